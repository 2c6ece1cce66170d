/*
 * Reports caught errors to Bugly's CrashReport and can set the user id attached to those reports.
 * Each message is wrapped in a Throwable subclass chosen by a type string, so reports of different
 * kinds can be told apart.
 */
package com.dy.common.util

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

/**
 *  崩溃日志上传工具类
 */
class CrashUtils {
    class NoTokenThrowable(msg: String): Throwable(msg)
    class DownLoadUrlThrowable(msg: String): Throwable(msg)
    class DetailTopBgThrowable(msg: String): Throwable(msg)
    class CourseAudioThrowable(msg: String): Throwable(msg)
    class CourseVideoThrowable(msg: String): Throwable(msg)
    class CourseMediaDataThrowable(msg: String): Throwable(msg)
    class CourseOPENMediaDataThrowable(msg: String): Throwable(msg)
    class TogetherDataThrowable(msg: String): Throwable(msg)
    class LeBoExtraThrowable(msg: String) : Throwable(msg)
    companion object{
        // 收集崩溃日志
        fun reportCatchedError(type: String, funDes: String, errorMsg: String) {
            // For example, funDes "download" and errorMsg "404" give "功能：download  ---------
            // 404".
            val exInfo = "功能：${funDes}  ---------  ${errorMsg}"
            // Type strings not listed here fall back to a plain Throwable that still carries the
            // message.
            val throwable = when (type) {
                "download_url_error" -> DownLoadUrlThrowable(exInfo)
                "course_detail_list_error" -> CourseMediaDataThrowable(exInfo)
                "detail_top_bgcolor" -> DetailTopBgThrowable(exInfo)
                "player_audio" -> CourseAudioThrowable(exInfo)
                "player_video" -> CourseVideoThrowable(exInfo)
                "course_detail_open_list" -> CourseOPENMediaDataThrowable(exInfo)
                "together_data_error" -> TogetherDataThrowable(exInfo)
                "lebo_extra_error" -> LeBoExtraThrowable(exInfo)
                "no_token_error" -> NoTokenThrowable(exInfo)
                else -> Throwable(exInfo)
            }
            // The throwable is only posted and never thrown, so the caller keeps running after the
            // report.
            CrashReport.postCatchedException(throwable)
        }
        fun setCrashUserId(context: Context, uid: String){
            CrashReport.setUserId(context,uid)
        }
    }
}
