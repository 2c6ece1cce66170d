/*
 * Holds network configuration in mutable static fields: signing keys, a preference key,
 * environment flags and the base addresses for each environment. getBaseUrl returns the current
 * base and falls back to the production base when the current one is empty or null.
 */
package com.dy.common.util;

import android.text.TextUtils;

/**
 * 网络连接字符串管理
 */

public class UrlConfigString {


    /**
     * signKey holds the same literal as SIGN_KEY below.
     */
    public static String signKey = "<SIGN_KEY>";

    // Keys of the media URL encoding (com.welvotia.util.QiNiuHex): SIGN_KEY is the same key as signKey.
    public static String SIGN_KEY = "<SIGN_KEY>";
    public static String URL_KEY = "<URL_KEY>";
    public static String QINIU_KEY = "<QINIU_KEY>";

    public static String appServerSpKey = "sp_key_app_server";

    public static int environmentType = 1;

    public static int debugMode;

    // 正式环境
    public static String productionBaseUrl = "https://app.example";

    // 测试环境
    public static String testBaseUrl = "https://test.example";
    // ES(研发)环境
    public static String esBaseUrl = "http://es.example:8083";

    public static String devBaseUrl = "http://192.168.30.206:8083";


    public static String currentBaseUrl = "https://app.example";

    public static String backupEsBaseUrl = "http://es.example:8083";

    /**
     * TextUtils.isEmpty treats null and "" alike, so clearing currentBaseUrl sends every caller
     * back to productionBaseUrl.
     */
    public static String getBaseUrl() {

        return TextUtils.isEmpty(currentBaseUrl) ? productionBaseUrl : currentBaseUrl;
    }


    public static String getOpenApiUrl(){
        return "https://openapi.xunfeixxj.com";
    }


}
