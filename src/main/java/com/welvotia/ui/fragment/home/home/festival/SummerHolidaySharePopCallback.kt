/*
 * Turns a share result string into days and lessons text for the fragment's share pop, or calls
 * the pop's a() and shows a toast when parsing fails.
 */
package com.welvotia.ui.fragment.home.home.festival

import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils

class SummerHolidaySharePopCallback : Function1<String, Unit> {
    /**
     * Must be assigned before invoke, or the lateinit access throws.
     */
    lateinit var fragment: SummerHolidayFragment

    override fun invoke(result: String) {
        val json = JsonUtils.toJsonObject(result)
        if (json == null) {
            fragment.sharePop?.a()
            ToastUtils.show("获取分享内容失败")
            return
        }
        val daysText = json.optString("days")
        val studyText = json.optString("lessons")
        fragment.sharePop?.setDayAndStudyText(daysText, studyText)
    }
}
