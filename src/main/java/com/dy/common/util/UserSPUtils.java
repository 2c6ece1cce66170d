/*
 * Persists the logged-in user's UserInfo as JSON in a private SharedPreferences file through
 * RxSharedPreferencesUtils. It also reads the member status from that stored info and stores
 * integer app settings through SharedpreferencesUtil. Each getPreference call builds a fresh Gson
 * and RxSharedPreferences over the same file, so no preference object is cached between calls.
 */
package com.dy.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dy.common.model.user.UserInfo;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;

public class UserSPUtils {


    public String userInfoKey = "user_info";

    public static final UserSPUtils INSTANCE = new UserSPUtils();

    public static UserSPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 获取会员状态，未登录时返回"0"
     */
    public static String getMemberStatus(Context context) {
        // The value stays "0" when no user info or token result is stored. Otherwise it is
        // whatever the stored token result holds.
        String memberStatus = "0";
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(context);
        if (userInfo != null) {
            UserInfo.UserTokenResult userTokenResult = userInfo.getUserTokenResult();
            if (userTokenResult != null) {
                memberStatus = userTokenResult.getMemberStatus();
            }
        }
        return memberStatus;
    }

    public void saveAppInfoInt(Context context, String key, int value) {

        SharedpreferencesUtil.putInt(context, "app_info", key, value);
    }

    public int getAppInfoInt(Context context, String key) {

        return SharedpreferencesUtil.getInt(context, "app_info", key);
    }


    /**
     * The file name and the key used by getUserInfo and saveUserInfo are both userInfoKey,
     * "user_info". The application context is used, so passing an activity does not keep that
     * activity alive.
     */
    public <T> Preference<T> getPreference(Context context, Class<T> type, String key) {

        Gson gson = new Gson();

        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(userInfoKey, Context.MODE_PRIVATE);

        RxSharedPreferences rxSp = RxSharedPreferences.create(sp);

        return new RxSharedPreferencesUtils(rxSp, gson).getPreference(type, key);

    }


    public UserInfo getUserInfo(Context context) {

        // When nothing is stored, get returns the default from RxSharedPreferencesUtils, which is
        // a freshly constructed UserInfo rather than null. So null here only comes from a failed
        // default construction.
        Preference<UserInfo> preference = getPreference(context, UserInfo.class, userInfoKey);

        if (preference == null) {

            return null;
        }

        return preference.get();
    }

    public void saveUserInfo(Context context, UserInfo data) {

        // Passing null deletes the stored entry instead of writing a value.
        if (data == null) {

            getPreference(context, UserInfo.class, userInfoKey).delete();

            return;
        }

        // UserNo为空时默认设为"0"
        if (data.getUserTokenResult() != null && TextUtils.isEmpty(data.getUserTokenResult().getUserNo())) {
            data.getUserTokenResult().setUserNo("0");
        }
        getPreference(context, UserInfo.class, userInfoKey).set(data);
    }
}
