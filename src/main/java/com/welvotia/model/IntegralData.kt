package com.welvotia.model

/**
 * <pre>
 *     @desc    : 积分相关数据Bean
 * </pre>
 */
object IntegralData {
    /**
     * 签到二维码Bean
     * @param imageUrl 二维码图片链接
     * @param id 任务ID
     * @param name 任务名称
     * @param businessNo 任务编号
     * @param qrcode 二维码字段
     */
    data class IntegralDaySignInBean(
        val id: String,
        val name: String,
        val businessNo: String,
        val qrcode: String,
        val imageUrl: String
    )

    /**
     * Credit is kept as a String, so any arithmetic must parse it first; incrReduce is stored
     * separately as an Int.
     */
    data class IntegralDetailBean(
        val taskName: String,
        val createTime: String,
        val credit: String,
        val incrReduce: Int
    )
}
