/*
 * Adds the user's access token to OkGo's global request headers and removes it again. Both add
 * methods put the same token under accessToken and Authorization, so every later OkGo request
 * carries both. clearAuthHeaders removes those two keys from the shared header set.
 */
package com.dy.common.util;

import android.text.TextUtils;

import com.dy.common.model.user.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;

public class AddCommonHeaderUtils {
    /**
     * 添加认证头部信息
     */
    public static void addAuthHeaders(UserInfo userInfo) {
        // A null user or an empty token leaves the current common headers untouched.
        if(userInfo == null || TextUtils.isEmpty(userInfo.getAccessToken())){
            return;
        }
        HttpHeaders httpHeaders = new HttpHeaders("accessToken", userInfo.getAccessToken());
        httpHeaders.put("Authorization", userInfo.getAccessToken());
        OkGo.getInstance().addCommonHeaders(httpHeaders);
    }
    /**
     * 添加认证头部信息
     */
    public static void addTokenHeader(String accessToken) {
        // An empty token is reported through CrashUtils rather than set, and the existing headers
        // stay as they were.
        if(TextUtils.isEmpty(accessToken)){
            String errorMsg="本地UserInfo中accessToken为空";
            CrashUtils.Companion.reportCatchedError("no_token_error", "addHeader", errorMsg);
            return;
        }
        try {
            HttpHeaders httpHeaders = new HttpHeaders("accessToken", accessToken);
            httpHeaders.put("Authorization", accessToken);
            OkGo.getInstance().addCommonHeaders(httpHeaders);
        } catch (Exception e) {
            String errorMsg="header中设置token时异常，错误信息："+e.getMessage();
            CrashUtils.Companion.reportCatchedError("no_token_error", "addHeader", errorMsg);
        }
    }
    /**
     * 清除认证头部信息
     */
    public static void clearAuthHeaders() {
        HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
        if (httpHeaders != null) {
            httpHeaders.remove("accessToken");
            httpHeaders.remove("Authorization");
        }
        //清除okgo缓存
        try {
            // Any exception from this cache call is caught and dropped, so the header removal
            // above stands either way.
            CacheManager.getInstance().c();
        } catch (Exception e) {
        }
    }
}
