/*
 * Sends analytics events as JSON to the backend's /event/tracking/report endpoint through OkGo,
 * and stores failed events in a local DAO table so they can be retried. report lets an event
 * through only when the user is logged in or the key is on the login-free list, stamps it in
 * seconds and hands it to upload. upload builds fixed app and device fields, lifts businessNo,
 * orderNo and userNo out of extra into top-level fields and sends the remaining keys as one JSON
 * string. On failure onError inserts a row. uploadPendingEvents rebuilds extra from each of the
 * current user's rows, deletes the row and calls upload again. upload mutates the caller's extra
 * map.
 */
package com.welvotia.util

import android.os.Build
import android.text.TextUtils
import com.dy.common.base.http.callback.StringCallback
import com.dy.common.db.SYDSAgentModelDao
import com.dy.common.model.SYDSAgentModel
import com.dy.common.util.UrlConfigString
import com.dy.common.util.UserSPUtils
import com.welvotia.MyApplication
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import org.json.JSONObject

/**
 * Has no fields of its own; its state lives in the DAO table and the user preferences.
 */
object SYDSAgentUtils {

    // Re-sends the events stored for the current user, removing each from the database first
    fun uploadPendingEvents() {
        // Any exception from the query, JSON parsing or delete ends the loop silently, and rows
        // not yet reached stay for the next call.
        try {
            // Selects rows by the current user's number, or by -1 when there is no token result;
            // -1 matches the rows onError stores when userNo was null.
            val pendingList = MyApplication.getDaoSession().getSYDSAgentModelDao()
                .queryBuilder()
                .where(
                    SYDSAgentModelDao.Properties.UserNo.eq(
                        UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).userTokenResult?.userNo ?: -1
                    )
                )?.list()
            if (pendingList != null) {
                for (item in pendingList) {
                    val extra = HashMap<String, Any>()
                    // event businessNo
                    if (!TextUtils.isEmpty(item.businessNo)) {
                        extra["businessNo"] = item.businessNo
                    }
                    // event orderNo
                    if (!TextUtils.isEmpty(item.orderNo)) {
                        extra["orderNo"] = item.orderNo
                    }
                    // For APP_login the stored userNo goes back into extra, so upload sends it as
                    // a top-level userNo.
                    if (item.eventKey == "APP_login") {
                        extra["userNo"] = item.userNo.toString()
                    }
                    if (!TextUtils.isEmpty(item.extend)) {
                        // extend is JSON of the leftover extra map, so its keys merge back in;
                        // Gson parses numbers as Double, so a stored 5 comes back as 5.0.
                        extra.putAll(Gson().fromJson(item.extend, Map::class.java) as Map<String, Any>)
                    }
                    // Deleted before re-upload because a failed upload inserts a fresh row, so
                    // keeping this one would duplicate it.
                    MyApplication.getDaoSession().getSYDSAgentModelDao().delete(item)
                    // Resends the original event time in seconds, not the time of the retry.
                    upload(item.eventKey, item.localTimestamp.toLong(), extra)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Event keys that may be tracked without an access token; a null key matches none.
     */
    fun isLoginFreeEvent(eventKey: String?): Boolean {
        return "APP_Course_Play_Click" == eventKey
                || "APP_HomePage_Tab_Btn_Click" == eventKey
                || "APP_HomePage_Activity_Exposure" == eventKey
                || "APP_HomePage_Activity_Click" == eventKey
                || "APP_2nd_Anniversary_Buy_Click" == eventKey
    }

    fun canTrack(eventKey: String?): Boolean {
        // True when an access token is present or the key is on the login-free list.
        return !TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance())?.accessToken) || isLoginFreeEvent(
            eventKey
        )
    }

    fun reportWithBusinessNo(
        eventKey: String, courseNo: String,
        extra: HashMap<String, Any>
    ) {
        // Overwrites any businessNo already in extra with courseNo; extra must be mutable because
        // upload removes keys from it.
        extra["businessNo"] = courseNo
        report(eventKey, extra)
    }

    fun report(
        eventKey: String, extra: HashMap<String, Any>? = null
    ) {
        if (!canTrack(eventKey)) {
            return
        }
        // The timestamp is in whole seconds, so 12345 ms becomes 12.
        upload(eventKey, System.currentTimeMillis() / 1000, extra)
    }

    /**
     * Does no canTrack check itself: report checks before calling it, and uploadPendingEvents
     * calls it directly.
     */
    fun upload(
        eventKey: String?, localTimestamp: Long,
        extra: HashMap<String, Any>?
    ) {
        val userInfo = UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance())
        // Read before the request, so onError stores the user number as it was when the event was
        // sent.
        val userNo = userInfo?.userTokenResult?.userNo
        val deviceModel = Build.MODEL
        val deviceManufacturer = Build.MANUFACTURER
        val sysVersion = Build.VERSION.RELEASE.toString()
        val param = HashMap<String, Any?>()
        param["eventKey"] = eventKey
        param["appId"] = "1"
        param["deviceType"] = "$deviceManufacturer:$deviceModel"
        param["osType"] = "Android"
        param["osVersion"] = sysVersion
        param["appVersion"] = "3.0.8"
        param["localTimestamp"] = localTimestamp

        // Declared outside the extra block, so onError can still store these values after they
        // have been removed from extra.
        var businessNo = ""
        var orderNo = ""
        // With a null extra, no businessNo, orderNo, userNo or extra field is sent, even for
        // login-free events.
        if (extra != null) {
            val userInfo1 = UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance())
            // events allowed without login are reported under a fixed user number
            if (TextUtils.isEmpty(userInfo1?.accessToken)) {
                if (isLoginFreeEvent(eventKey)) {
                    extra["userNo"] = "1472373195410640896"
                }
            }


            // event businessNo
            if (extra.containsKey("businessNo")) {
                // remove takes the key out of the caller's map, so the leftover extra and
                // onError's extend no longer contain it.
                businessNo = extra.remove("businessNo").toString()
                param["businessNo"] = businessNo
            }
            // event orderNo
            if (extra.containsKey("orderNo")) {
                orderNo = extra.remove("orderNo").toString()
                param["orderNo"] = orderNo
            }
            if (extra.containsKey("userNo")) {
                param["userNo"] = extra.remove("userNo").toString()
            }
            // The leftover keys are sent as one JSON string, so {a=1} becomes the string {"a":1}
            // under extra.
            if (extra.size > 0) {
                val values = Gson().toJson(extra)
                param["extra"] = values
            }
        }
        val url = UrlConfigString.getBaseUrl() + "/event/tracking/report"
        // Tagged with the URL, so OkGo can cancel all of these requests by that tag.
        OkGo.post<String>(url)
            .tag(url)
            .upJson(JSONObject(param))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : StringCallback() {
                // A failed event is stored locally with the same fields, for uploadPendingEvents to
                // send again, and extend holds only the keys left in extra.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    val agentModel = SYDSAgentModel()
                    // A null userNo becomes -1, which matches the query key that
                    // uploadPendingEvents uses for a missing user.
                    agentModel.userNo = userNo?.toLong() ?: -1L
                    agentModel.eventKey = eventKey
                    agentModel.localTimestamp = localTimestamp
                    agentModel.deviceType = "$deviceManufacturer:$deviceModel"
                    agentModel.osVersion = sysVersion
                    agentModel.appVersion = "3.0.8"
                    agentModel.appId = "1"
                    agentModel.osType = "Android"
                    if (!TextUtils.isEmpty(businessNo)) {
                        agentModel.businessNo = businessNo
                    }
                    if (!TextUtils.isEmpty(orderNo)) {
                        agentModel.orderNo = orderNo
                    }
                    // extend is written only when keys remain; userNo was already removed from
                    // extra, so for APP_login it is added back here.
                    if (extra != null) {
                        if (extra.size > 0) {
                            if ("APP_login" == eventKey) {
                                extra["userNo"] = agentModel.userNo.toString()
                            }
                            agentModel.extend = Gson().toJson(extra)
                        }
                    }
                    // Each failed attempt inserts one row, and nothing limits how many times an
                    // event is retried.
                    MyApplication.getDaoSession().getSYDSAgentModelDao().insert(agentModel)
                }

                // Delivered events are not stored.
                override fun onSuccess(response: Response<String>?) {
                }
            })
    }

}
