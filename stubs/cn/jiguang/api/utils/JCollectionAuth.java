/* Stand-in for the JPush/JIGUANG Android SDK (cn.jiguang.*), a vendor push SDK that is not served:
   the user's consent to data collection, kept in the stand-in's SharedPreferences. */
package cn.jiguang.api.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public final class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        JPushInterface.prefs(context).edit().putBoolean("collection_auth", auth).apply();
    }
}
