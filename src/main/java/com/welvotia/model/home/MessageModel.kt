/*
 * Keeps a mutable list of message records, where only each record's status can change after
 * creation.
 */
package com.welvotia.model.home

class MessageModel {

    var messageList = arrayListOf<MessageBean>()

    data class MessageBean(
        // 消息的 ID
        val id: String,
        // 消息标题
        val title: String,
        // 消息内容
        val content: String,
        // 消息创建的时间
        val createTime: String,
        // 消息跳转目标类型
        val targetType: String,
        // 消息跳转目标
        val targetText: String,
        // 消息状态
        var status: Int
    )
}
