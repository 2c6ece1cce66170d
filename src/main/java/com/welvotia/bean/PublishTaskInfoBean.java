/*
 * Represents a row in a post list, either a post with its replies (type 1) or a tip row (type 2),
 * with role checks and a like toggle. ReplyInfo reuses the outer ISTEACHER and ISASSISTANT
 * constants, so posts and replies share one set of role codes.
 */
package com.welvotia.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PublishTaskInfoBean implements MultiItemEntity {
    public static final int LIST_ITEM_CONTENT = 1;
    public static final int LIST_ITEM_TIP = 2;

    public static final int LIKED = 1;
    public static final int UNLIKED = 0;

    public static final int ISTEACHER = 1;

    public static final int ISASSISTANT = 2;

    public int itemType;

    public PublishTaskInfoBean(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public String topicName; // 帖子主题名称

    public String topicNo; // 帖子主题ID

    public String postNo; // 帖子ID

    public String postContent; // 帖子内容

    public List<String> postImageList; // 帖子图片列表

    public String showTime; // 显示时间（距离发布时间多长时间），如“15分钟前”

    public int replies; // 回复数量

    public int likes; // 点赞量

    public int isTeacher; // 发帖人类型（0 无  1 老师  2 助教）

    public String nickName; // 发帖人昵称

    public int isLikes; // 当前用户是否点赞（1 已点赞 0 未点赞）

    public List<ReplyInfo> replyList; // 回复列表

    public String userImage;

    /**
     * Static nested class; isTeacher 0 means none, so 0 makes both role checks false.
     */
    public static class ReplyInfo {
        public int isTeacher; // 发帖人类型（0 无  1 老师  2 助教）

        public String nickName; // 发帖人昵称

        public String postContent; // 帖子内容
        public boolean isAssistant() {
            return isTeacher == ISASSISTANT;
        }

        public boolean isTeacher() {
            return isTeacher == ISTEACHER;
        }
    }

    public boolean isAssistant() {
        return isTeacher == ISASSISTANT;
    }

    public boolean isTeacher() {
        return isTeacher == ISTEACHER;
    }

    public boolean isLiked() {
        return LIKED == isLikes;
    }

    /**
     * Toggles isLikes: 1 becomes 0, and 0 or any other value becomes 1; the likes count is left
     * unchanged.
     */
    public void setLikes() {
        isLikes = LIKED == isLikes ? UNLIKED : LIKED;
    }
}
