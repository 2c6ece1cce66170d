package com.dy.common.bean

import java.io.Serializable

/**
 * Serializable so it can be put in a Bundle; fields default to empty strings.
 */
class BannerBean: Serializable {
    var id: String=""  //索引
    var name: String=""  //名称
    var description: String=""   //描述
    var imageUrl:String=""   //轮播图url地址
    var businessType: String =""   //业务类型
    var businessNo:String=""  // 业务编号
    var hrefUlr:String=""   //跳转链接
    var targetType: String="" //目标类型
    var targetText: String="" //目标文本
    var targetPath: String=""//目标路径
}
