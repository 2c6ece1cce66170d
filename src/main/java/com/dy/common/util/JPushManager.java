/*
 * Initializes JPush: it grants the SDK collection consent through JCollectionAuth, then enables
 * debug mode, initializes the SDK and turns on smart push.
 */
package com.dy.common.util;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

public class JPushManager {
    public static void initJPush(Context context) {
        JCollectionAuth.setAuth(context, true);
        //jpush进行初始化操作
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        JPushInterface.setSmartPushEnable(context, true);
    }
}
