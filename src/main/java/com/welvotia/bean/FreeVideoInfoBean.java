package com.welvotia.bean;

public class FreeVideoInfoBean {
    public String videoId; // 视频编号

    public int videoPlayCount; // 观看人数

    public String videoCover; // 视频封面

    public String videoName; // 视频名称

    public String videoUrl; // 视频链接

    public String targetText; // 链接内容

    public String targetTitle; // 弹窗标题
    public String targetImageUrl;

    /**
     * targetType is a String, so compare it as text, for example "0", not the int 0.
     */
    public String targetType; // 链接类型（0-视频,1-图片,2-房,3-文章,4-文本）
}
