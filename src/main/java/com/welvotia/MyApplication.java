package com.welvotia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.com.superLei.aoparms.AopArms;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dy.common.component.AppComponent;
import com.dy.common.component.DaggerAppComponent;
import com.dy.common.component.model.AppProviderModel;
import com.dy.common.db.DaoMaster;
import com.dy.common.db.DaoSession;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.DynamicTimeFormat;
import com.dy.common.util.JPushManager;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;


/**
 * The application: picks the server, opens the database, builds the app component, sets up routing, networking, the
 * login gate of the @Intercept("aop_intercepter_login") methods and the vendor SDKs.
 */
public class MyApplication extends Application {

    /** The key of the login gate on @Intercept methods. */
    public static final String INTERCEPT_LOGIN = "aop_intercepter_login";

    private static final String DB_NAME = "welvotia.db";

    private static MyApplication instance;
    private static DaoSession daoSession;
    private static AppComponent appComponent;
    private static HttpProxyCacheServer proxyCacheServer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // the server the environment switch (AppEnvSettingFragment) stored: release, else test
        UrlConfigString.currentBaseUrl = SPUtils.getInstance().getInt(UrlConfigString.appServerSpKey, UrlConfigString.environmentType)
                == UrlConfigString.environmentType ? UrlConfigString.productionBaseUrl : UrlConfigString.testBaseUrl;
        initARouter();
        initOkGo();
        openDatabase();
        appComponent = DaggerAppComponent.builder()
                .appProviderModel(new AppProviderModel(this, daoSession))
                .build();
        AopArms.setInterceptor(MyApplication::interceptLogin);
        initSdks();
    }

    public static Context getAppContext() {
        return getOrCreateInstance();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** This application, also when asked before onCreate has run (from the process's application object). */
    public static MyApplication getOrCreateInstance() {
        if (instance == null) {
            Application app = Utils.getApp();
            if (!(app instanceof MyApplication)) {
                throw new IllegalStateException("MyApplication is not the running application");
            }
            instance = (MyApplication) app;
        }
        return instance;
    }

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            getOrCreateInstance().openDatabase();
        }
        return daoSession;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /** The local proxy that caches the media it streams (created on first use). */
    public static synchronized HttpProxyCacheServer getProxyCacheServer() {
        if (proxyCacheServer == null) {
            proxyCacheServer = new HttpProxyCacheServer(getOrCreateInstance());
        }
        return proxyCacheServer;
    }

    public static void initOkGo() {
        OkGo.getInstance().init(getOrCreateInstance());
    }

    /** The header and footer of every SmartRefreshLayout. */
    public static void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s")));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    private synchronized void openDatabase() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    /**
     * ARouter registers the route tables arouter-compiler wrote (on a JVM host the build's stand-in for ARouter's
     * register plugin does, see stubs/com/alibaba/android/arouter/register).
     */
    private void initARouter() {
        try {
            ARouter.init(this);
        } catch (RuntimeException e) {
            Log.e("MyApplication", "ARouter init failed", e);
        }
    }

    /**
     * The login gate: an @Intercept("aop_intercepter_login") method runs only for a signed-in user
     * (one whose stored UserInfo has an access token); otherwise login opens and the method is blocked.
     */
    private static boolean interceptLogin(String key, String methodName) {
        if (!INTERCEPT_LOGIN.equals(key)) {
            return false;
        }
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getOrCreateInstance());
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccessToken())) {
            return false;
        }
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation(top);
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        }
        return true;
    }

    /**
     * The vendor SDKs MainActivity.initSdks relies on. Umeng gets its pre-init (no collection, no
     * upload; MainActivity asks it for its device id); JPush starts (a local stand-in). Bugly's
     * crash upload is not started: its app id is a placeholder and it would post to Tencent's
     * server, so the CrashReport calls do nothing.
     */
    private void initSdks() {
        try {
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channel());
        } catch (Throwable e) {
            Log.w("MyApplication", "Umeng pre-init failed", e);
        }
        try {
            JPushManager.initJPush(this);
        } catch (Throwable e) {
            Log.w("MyApplication", "JPush init failed", e);
        }
    }

    /** The "app_channel" meta-data of the manifest. */
    private String channel() {
        try {
            String channel = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("app_channel");
            return TextUtils.isEmpty(channel) ? "default_channel" : channel;
        } catch (Exception e) {
            return "default_channel";
        }
    }
}
