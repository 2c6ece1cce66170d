/* Stand-in for the Aliyun one-key phone-number login SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper),
   a vendor sign-in SDK that is not served. No carrier gateway can be reached from here, so asking for a
   login token (getLoginToken, accelerateLoginPage) fails as it does on a device that cannot take one-key
   login: the failure is reported on the main looper as TokenRet JSON, code 600007 when there is no usable
   SIM card, 600017 when no SDK secret was set, else 600011 (token not obtained). The auth page is never
   shown, so the app takes its SMS-login path; no token is ever handed out. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {

    private static final String TAG = "PhoneNumberAuthHelper";
    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener authListener;
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener uiClickListener;
    private String sdkSecret;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The one helper of the process; the listener given replaces the previous one. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.setAuthListener(listener);
        return instance;
    }

    public synchronized void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    public synchronized void setAuthSDKInfo(String secret) {
        this.sdkSecret = secret;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public synchronized void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public synchronized void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public synchronized void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Drops views added to the auth page in code; the app adds none (it uses XML layouts), so none are held. */
    public synchronized void removeAuthRegisterViewConfig() {
        log("removeAuthRegisterViewConfig: no view configs");
    }

    public synchronized void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    /** Asks for a login token; the failure goes to the TokenResultListener. */
    public synchronized void getLoginToken(Context context, int timeoutMillis) {
        final TokenResultListener listener = authListener;
        final String failure = failureJson();
        log("getLoginToken failed: " + failure);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(failure));
        }
    }

    /** Pre-fetches the number mask for the auth page; the failure goes to the given listener. */
    public synchronized void accelerateLoginPage(int timeoutMillis, final PreLoginResultListener listener) {
        final String failure = failureJson();
        log("accelerateLoginPage failed: " + failure);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed("", failure));
        }
    }

    /** Closes the auth page; the page is never opened by this stand-in, so there is none to close. */
    public synchronized void quitLoginPage() {
        log("quitLoginPage: no auth page is open");
    }

    /** Hides the loading view of the auth page; the page is never opened, so none is showing. */
    public synchronized void hideLoginLoading() {
        log("hideLoginLoading: no auth page is open");
    }

    private String failureJson() {
        String code;
        String msg;
        if (TextUtils.isEmpty(sdkSecret)) {
            code = "600017";
            msg = "AppID、Appkey解析失败";
        } else if (!simReady()) {
            code = "600007";
            msg = "未检测到sim卡";
        } else {
            code = "600011";
            msg = "获取token失败";
        }
        return new Gson().toJson(new TokenRet(code, msg, null));
    }

    private boolean simReady() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private void log(String message) {
        if (reporter.isLoggerEnable()) {
            Log.i(TAG, message);
        }
    }
}
