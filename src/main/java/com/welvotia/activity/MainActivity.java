/*
 * Hosts the root fragment and handles app-wide bus events: purchase and VIP prompts, login, logout
 * and payment results, and callbacks from the floating audio player. initData binds views, applies
 * the stored user's auth headers, builds MainPresenter with RootFragment as its view, and wires
 * FloatAudioPlayerViewManager, whose callbacks lead back to the prompts or open MediaPlayFragment.
 * Playback status events restore the last position from the local DotModel table or from the
 * server. They then register a progress listener that caches the position and, for logged-in
 * users, reports each new whole multiple of the course interval. Purchases pass through
 * InterceptAspect before startBuyCourseBody runs.
 */
package com.welvotia.activity;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Intercept;
import cn.com.superLei.aoparms.aspect.InterceptAspect;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.DotModel;
import com.dy.common.model.book.ErrorDotDBModel;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.receiver.LockLrcReceiver;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.Config;
import com.dy.common.util.CrashUtils;
import com.dy.common.util.FileUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ThreadFactoryUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.TipPOP;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.helps.MediaPlayerHelp;
import com.welvotia.model.MusicModel;
import com.welvotia.player.audio.AudioPlayService;
import com.welvotia.player.audio.FloatAudioPlayerView;
import com.welvotia.player.audio.listener.IFloatAudioCallbackMainActivity;
import com.welvotia.services.MusicService;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.home.MediaPlayFragment;
import com.welvotia.ui.fragment.home.PayLoadingFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.util.DownLoadBookManager;
import com.welvotia.util.JumpUtils;
import com.welvotia.util.MobclickAgentUtils;
import com.welvotia.util.SYDSAgentUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.iflytek.aistudy.appdeviceid.AppDeviceIdGenerator;
import com.iflytek.aistudy.appdeviceid.DeviceIdCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zzhoujay.richtext.RichText;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.UUID;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other code can open this activity by its path
 * string.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends MvpBaseActivity {

    /**
     * Created in initData; it is the view attached to mainPresenter and the fragment whose bottom
     * bar setTabBarVisible toggles.
     */
    public RootFragment rootFragment;
    /**
     * Null until initData runs; onDestroy calls detachView on it without a null check, and
     * progress uploads and last-position lookups go through it.
     */
    public MainPresenter mainPresenter;

    public Unbinder unbinder;

    @BindView(R.id.float_audio_view)
    public FloatAudioPlayerView mFloatAudioPlayerView;

    /**
     * Completed in onActivityResult with a Uri array on API 21 and up, a single Uri below that, or
     * null when nothing usable came back, then reset to null so each assignment is answered at
     * most once.
     */
    public ValueCallback uploadCallback;

    /**
     * Decremented in the device-id error callback; a new fetch starts only while it stays above
     * zero, so the first attempt is followed by at most nine retries.
     */
    public int deviceIdRetries = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_root_app;
    }

    @Override
    public Presenter createPresenter() {
        // No presenter comes from the base class; MainPresenter is built in initData instead,
        // attached to RootFragment.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化第三方sdk
        initSdks();

        // These stored keys are cleared at every launch; with SPF_Last_Lesson_No removed,
        // playIndexStatuID_KEY loads DotModel key 0 until a new lesson number is stored.
        SYDSAgentUtils.INSTANCE.report("APP_start_first", null);
        SPUtils.getInstance().remove(Config.closeStatueClassKey);
        SPUtils.getInstance().remove(Config.closeNumberKey);
        SPUtils.getInstance().remove("CloseImage_KEY");
        SPUtils.getInstance().remove(Config.SPF_Last_Lesson_No);
        // Registers with RxBus so the @Subscribe methods below get events, skipped when the
        // inherited rxBus field is already non-null.
        if (rxBus == null) {
            RxBus.getBus().register(this);
        }

        fetchDeviceIdForChannel();
    }

    @Override
    public void initData() {
        // Must run before FloatAudioPlayerViewManager.init below, because ButterKnife fills
        // mFloatAudioPlayerView here.
        unbinder = ButterKnife.bind(this);
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(this);
        AddCommonHeaderUtils.addAuthHeaders(userInfo);
        // Crash reports and the push alias are tagged with the user number only when a token
        // result with a non-empty user number is stored.
        if (userInfo.getUserTokenResult() != null && !TextUtils.isEmpty(userInfo.getUserTokenResult().getUserNo())) {
            CrashUtils.Companion.setCrashUserId(MyApplication.getOrCreateInstance(), userInfo.getUserTokenResult().getUserNo());
            JPushInterface.setAlias(this, 0, userInfo.getUserTokenResult().getUserNo());
        }
        //加载根Fragment
        rootFragment = RootFragment.newInstance();
        // Presenter and fragment refer to each other: RootFragment is both the constructor
        // argument and the attached view.
        mainPresenter = new MainPresenter(rootFragment);
        mainPresenter.attachView(rootFragment);
        replaceFragment(R.id.flt, rootFragment, true, false);
        // lockLrcListener is set by its field initializer, so it already exists here; the receiver
        // uses the application context and is unregistered in onDestroy.
        lockLrcReceiver = new LockLrcReceiver(getApplicationContext());
        lockLrcReceiver.setListener(lockLrcListener);
        lockLrcReceiver.register(getApplicationContext());

        //初始化FloatAudioPlayerViewManager
        FloatAudioPlayerViewManager.init(mFloatAudioPlayerView, mainPresenter);
        // Must follow init, because setupFloatAudioCallback does nothing while getInstance()
        // returns null.
        setupFloatAudioCallback();
    }

    /**
     * 处理Intent中的URI跳转
     */
    public final void handleIntentUri(Uri uri) {
        // 处理URI跳转
        if (uri != null) {
            // A null uri is ignored; after parsing, the data of getIntent() is cleared.
            JumpUtils.parseDeepLink(this, uri.toString());
            //清除Intent的data
            getIntent().setData(null);
        }
    }

    /**
     * 初始化第三方的sdk
     */
    public final void initSdks() {
        MyApplication.initSmartRefresh();
        RichText.n(this);
        // Download tasks are restored on a worker thread from ThreadFactoryUtils, so onCreate does
        // not wait for them.
        ThreadFactoryUtils.execute(this::initDownloadBooks);
        // Any failure while checking the brand or deleting the webview directory is swallowed, so
        // startup continues.
        try {
            // VIVO 机型清理 app_webview 目录
            if (Build.BRAND.toUpperCase().contains("VIVO")) {
                FileUtils.deleteFile(getFilesDir() + File.separator + "app_webview");
            }
        } catch (Exception e) {
        }
        String deviceId;
        // The Umeng ZID is used only when reading android_id throws; a null android_id goes to
        // CrashReport unchanged.
        try {
            deviceId = Settings.System.getString(getContentResolver(), "android_id");
        } catch (Exception e) {
            deviceId = UMConfigure.getUmengZID(this);
        }
        CrashReport.setDeviceId(this, deviceId);
        CrashReport.setDeviceModel(this, Build.MODEL);
    }

    /**
     * 初始化下载任务
     */
    private void initDownloadBooks() {
        DownLoadBookManager.INSTANCE.restoreDownloadTasks(this);
    }

    /**
     * Bus handler that the floating player's onNeedBuyCourse also calls directly. Cancel does
     * nothing; confirm logs the click and goes through startBuyCourse, where InterceptAspect may
     * stop the purchase before its body runs.
     */
    @Subscribe(tags = {@Tag("show_buy_course_dialog")})
    public void showBuyCourseDialog(final CourseDetailInfoBean courseDetailInfoBean) {
        MobclickAgentUtils.onEventPayDialogShow(this, courseDetailInfoBean.name);

        showTipPopup(getString(R.string.string_title_tip), "购买后可学习全部课程", new OnPopBtnListener() {

            @Override
            public void onConfirm(Object obj) {
                MobclickAgentUtils.onEventPayDialogConfirmClick(MainActivity.this, courseDetailInfoBean.name);
                startBuyCourse(courseDetailInfoBean);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * AspectJ 织入后的方法：经 InterceptAspect 拦截判断后再执行 startBuyCourseBody
     */
    @Intercept("aop_intercepter_login")
    private void startBuyCourse(CourseDetailInfoBean courseInfo) {
        // The state array must be in the order the closure's run casts it: activity, course bean,
        // join point.
        try {
            JoinPoint joinPoint = Factory.makeJP(startBuyCoursePointcut, this, this, courseInfo);
            InterceptAspect aspect = InterceptAspect.aspectOf();
            Object[] state = {this, courseInfo, joinPoint};
            // linkClosureAndJoinPoint gives back the join point the aspect proceeds on; proceeding
            // calls the closure's run, which reaches startBuyCourseBody.
            ProceedingJoinPoint proceedingJoinPoint = new MainActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            // The @Intercept annotation is looked up by reflection once and cached in the static
            // field; if two threads find it null at the same time, both just repeat the same
            // lookup.
            Annotation annotation = interceptAnnotation;
            if (annotation == null) {
                annotation = MainActivity.class.getDeclaredMethod("startBuyCourse", CourseDetailInfoBean.class)
                        .getAnnotation(Intercept.class);
                interceptAnnotation = annotation;
            }
            aspect.doInterceptMethod(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the aspect throws, checked or not, without wrapping
            // it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Stores a progress point in the local ErrorDotDBModel table, only for a stored user with a
     * non-empty user number. courseNo and lessonsNo in s must be numeric strings or Long.parseLong
     * throws, empty included. The stored value is i * longTime; reportPlayProgressToServer passes
     * its multiple and interval, so m = 3 with a 30-second interval stores 90.
     */
    public static Unit saveErrorDot(JSONObject s, int i, int longTime, String userPage) {
        UserInfo.UserTokenResult userTokenResult = UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).getUserTokenResult();
        if (userTokenResult != null && !TextUtils.isEmpty(userTokenResult.getUserNo())) {
            ErrorDotDBModel errorDotDBModel = new ErrorDotDBModel();
            errorDotDBModel.setUserId(Long.parseLong(userTokenResult.getUserNo()));
            errorDotDBModel.setBookId(Long.parseLong(s.optString("courseNo")));
            errorDotDBModel.setLessonId(Long.parseLong(s.optString("lessonsNo")));
            errorDotDBModel.setPointValue(i * longTime);
            MyApplication.getDaoSession().getErrorDotDBModelDao().insert(errorDotDBModel);
        }
        return null;
    }

    /**
     * Same prompt flow as showBuyCourseDialog, but confirm opens OpenVIPFragment directly with no
     * intercept step; the cast requires findFragment to return a RootFragment.
     */
    @Subscribe(tags = {@Tag("show_buy_vip_dialog")})
    public void showBuyVipDialog(final CourseDetailInfoBean courseDetailInfoBean) {
        MobclickAgentUtils.onEventPayDialogShow(this, courseDetailInfoBean.name);
        showTipPopup(getString(R.string.string_title_tip), "加入会员可学习全部课程", new OnPopBtnListener() {

            @Override
            public void onConfirm(Object obj) {
                MobclickAgentUtils.onEventPayDialogConfirmClick(MainActivity.this, courseDetailInfoBean.name);
                final RootFragment parentFragment = (RootFragment) findFragment(RootFragment.class);
                parentFragment.startFragment(OpenVIPFragment.newInstance("音视频切换弹窗"));
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * showTipPopup dismisses a visible prompt before replacing this reference, and
     * dismissPayCourseDialog closes it from the bus.
     */
    public TipPOP tipPopup = null;

    public final void showTipPopup(String title, String totalDesc, OnPopBtnListener onPopBtnListener) {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
        tipPopup = new TipPOP(this);
        tipPopup.setTitleText(title);
        tipPopup.setMessageText(totalDesc);
        tipPopup.setDefaultTexts();
        tipPopup.setListener(onPopBtnListener);
        tipPopup.showPopupWindow();
    }

    /**
     * Built once in the static initializer and passed to Factory.makeJP on each startBuyCourse
     * call.
     */
    public static JoinPoint.StaticPart startBuyCoursePointcut = null;
    public static Annotation interceptAnnotation;

    static {
        initJoinPoints();
    }

    /**
     * 初始化当前类所用到的切面点
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        // The signature fields mirror startBuyCourse's declaration: modifiers, name, declaring
        // type, parameter type and name, no exceptions, void return.
        startBuyCoursePointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "startBuyCourse", "com.welvotia.activity.MainActivity",
                        "com.welvotia.bean.CourseDetailInfoBean", "courseInfo", "", "void"), 489);
    }

    /**
     * startBuyCourse 的原始方法体，拦截通过后执行
     */
    public static final void startBuyCourseBody(MainActivity activity, CourseDetailInfoBean courseDetailInfoBean, JoinPoint joinPoint) {
        final RootFragment parentFragment = (RootFragment) activity.findFragment(RootFragment.class);
        // Free courses skip the confirmation page and go straight to PayLoadingFragment with the
        // price as a string; all others open ConfirmFragment with only the course number.
        if (courseDetailInfoBean.isFreeCourse()) {
            PayLoadingFragment payLoadingFragment = PayLoadingFragment.newInstance(courseDetailInfoBean.courseNo, String.valueOf(courseDetailInfoBean.price), "1", "0");
            parentFragment.startFragment(payLoadingFragment);
        } else {
            ConfirmFragment confirmFragment = ConfirmFragment.newInstance(courseDetailInfoBean.courseNo);
            parentFragment.startFragment(confirmFragment);
        }
    }

    /**
     * 设置全局音频回调以接收课程加载事件
     */
    public final void setupFloatAudioCallback() {
        // Nothing is registered without a manager instance. The callback is set before
        // fetchCourseDetail, so any callback the fetch triggers finds this handler in place.
        if (FloatAudioPlayerViewManager.getInstance() != null) {
            FloatAudioPlayerViewManager.getInstance().setCallbackMainActivity(new IFloatAudioCallbackMainActivity() {
                @Override
                public void onNeedBuyCourse(CourseDetailInfoBean courseDetailInfo) {
                    // 需要购买课程时展示购买对话框
                    showBuyCourseDialog(courseDetailInfo);
                }

                @Override
                public void onCourseLoaded(CourseDetailInfoBean courseDetailInfo, int chapterIndex, int lessonIndex) {
                    // 课程加载成功后启动MediaPlayFragment
                    if (courseDetailInfo != null && courseDetailInfo.courseCatalogue != null && !courseDetailInfo.courseCatalogue.isEmpty()) {
                        RootFragment rootFragment = (RootFragment) findFragment(RootFragment.class);
                        if (rootFragment != null) {
                            MediaPlayFragment mediaPlayFragment = (MediaPlayFragment) rootFragment.findFragment(MediaPlayFragment.class);
                            if (mediaPlayFragment == null) {
                                mediaPlayFragment = MediaPlayFragment.newInstance(courseDetailInfo, chapterIndex, lessonIndex);
                                // Request code 1 is the same one onNewIntent uses when it opens
                                // the player page.
                                rootFragment.startFragmentForResult(mediaPlayFragment, 1);
                            } else {
                                rootFragment.popToFragment(MediaPlayFragment.class, false);
                            }
                        } else {
                            // 当前没有RootFragment，关闭浮窗
                            FloatAudioPlayerViewManager.hideView();
                        }

                    } else {
                        ToastUtils.showShortToast("数据异常，请重试！");
                        // 数据异常，关闭浮窗
                        FloatAudioPlayerViewManager.hideView();
                    }
                }

                @Override
                public void onNeedBuyVip(CourseDetailInfoBean courseDetailInfo) {
                    // 需要VIP时展示VIP对话框
                    showBuyVipDialog(courseDetailInfo);
                }
            });

            FloatAudioPlayerViewManager.getInstance().fetchCourseDetail(getApplicationContext());
        }
    }

    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void closePlayMusicPage_key(Integer integer) {
        // Handles the loginSuccessful_key event: it reports the login with the user number, sets
        // the push alias, finishes every activity above this one while keeping it, and resets the
        // floating player.
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(this);
        if (userInfo.getUserTokenResult() != null) {
            HashMap<String, Object> reportParams = new HashMap<>();
            reportParams.put("userNo", userInfo.getUserTokenResult().getUserNo());
            SYDSAgentUtils.INSTANCE.report("APP_login", reportParams);
            JPushInterface.setAlias(this, 0, userInfo.getUserTokenResult().getUserNo());
        }
        ActivityUtils.finishToActivity(this, false, true);
        FloatAudioPlayerViewManager fav = FloatAudioPlayerViewManager.getInstance();
        if (fav != null) {
            fav.reset(getApplicationContext());
        }
    }

    /**
     * onNewIntent also calls this directly before it opens the player page.
     */
    @Subscribe(tags = {@Tag("dismiss_pay_course_dialog")})
    public void dismissPayCourseDialog(String s) {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    public void navigateToLogin(LoginPresenter loginPresenter) {
        // Navigation uses the ARouter path string, so the login screen is resolved at run time.
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }

    public LockLrcReceiver lockLrcReceiver;
    /**
     * Created at construction, before initData hands it to the receiver; each broadcast is
     * forwarded to onLockLrcBroadcast.
     */
    public LockLrcReceiver.LockLrcReceiverListener lockLrcListener = new LockLrcReceiver.LockLrcReceiverListener() {
        @Override
        public void onReceive2(Context ctx, Intent intent) {
            onLockLrcBroadcast(ctx, intent);
        }
    };

    public final void onLockLrcBroadcast(Context ctx, Intent intent) {
        // Acts only on screen-off while MusicService runs, then starts LockActivity in a new,
        // cleared task with no transition animation; a broadcast with a null action would throw at
        // equals.
        if (intent.getAction().equals(LockLrcReceiver.screenOffAction)) {
            if (ServiceUtils.isServiceRunning(MusicService.class)) {
                Intent i = new Intent(MainActivity.this, LockActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        }
    }

    public void stopAudioService() {
        // 关闭后台播放service
        Intent playMusicIntent2 = new Intent(this, AudioPlayService.class);
        stopService(playMusicIntent2);
        // hideView is static, so the floating view is hidden even when no manager instance exists
        // to mark stopped.
        if (FloatAudioPlayerViewManager.getInstance() != null) {
            FloatAudioPlayerViewManager.getInstance().markStopped();
        }
        FloatAudioPlayerViewManager.hideView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled. Each path below gives uploadCallback exactly one
        // value and then nulls it, null included for a cancelled result or a path that can't be
        // resolved.
        if (requestCode == 121564) {
            if (uploadCallback == null) {
                return;
            }
            // A result counts only when resultCode is RESULT_OK and data is non-null.
            Uri res = (data != null && resultCode == RESULT_OK) ? data.getData() : null;
            if (res == null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
                return;
            }
            String path = FileUtils.getPathFromUri(this, res);
            if (TextUtils.isEmpty(path)) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
                return;
            }
            // The content Uri is swapped for a file Uri built from the resolved path.
            res = Uri.fromFile(new File(path));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                uploadCallback.onReceiveValue(new Uri[]{res});
            } else {
                uploadCallback.onReceiveValue(res);
            }
            uploadCallback = null;
        }
    }

    /**
     * Last reported interval multiple, read and written under the lock on this; it starts at 0,
     * and 0 is never reported.
     */
    public int lastReportedValue = 0;

    /**
     * Reports once each time playback enters a new multiple of pointValue seconds. Example:
     * pointValue 30 and position 95000 ms give 95 s, m = 3 and a reported point of 90; later ticks
     * up to 119 s keep m = 3 and are skipped. Seeking back to a smaller multiple reports again,
     * because only inequality is checked.
     */
    public final void reportPlayProgressToServer(long position, long progressInterval, JSONObject jsonObject) {
        try {
            int courseIntervalSeconds = jsonObject.getInt("pointValue");
            // Guards the division below; a zero or negative interval is ignored.
            if (courseIntervalSeconds <= 0) return;

            // 计算当前应该上报的倍数 m
            long playedSeconds = position / 1000;
            int m = (int) (playedSeconds / courseIntervalSeconds);

            // lastReportedValue is updated before the upload is attempted, so a multiple is not
            // sent again by later ticks even when there is no current track or the upload fails.
            synchronized (this) {
                // 上报条件：m > 0 且 m 不同于上次
                if (m > 0 && lastReportedValue != m) {
                    // 更新最后上报值
                    lastReportedValue = m;

                    MediaPlayerHelp mediaPlayerHelp = MediaPlayerHelp.getInstance(getApplicationContext());
                    // Course and lesson numbers come from the player's current track; the
                    // jsonObject argument supplies only the interval.
                    if (mediaPlayerHelp != null && mediaPlayerHelp.getCurrentMusic() != null) {
                        MusicModel musicModel = mediaPlayerHelp.getCurrentMusic();
                        String data = musicModel.getJsonObject();
                        JSONObject object = new JSONObject(data);
                        int pointValue = m * courseIntervalSeconds;

                        // The upload callback hands its result, with this tick's multiple and
                        // interval, to saveErrorDot.
                        mainPresenter.uploadLessonPoint(
                                object.getString("courseNo"),
                                object.getString("lessonsNo"),
                                String.valueOf(pointValue),
                                result -> saveErrorDot(object, m, courseIntervalSeconds, result)
                        );
                    }
                }
            }
        } catch (Exception e) {
            // JSON errors, such as a missing pointValue or courseNo, are printed and dropped, so
            // the player keeps running.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with setHoldFlag in onStop, so the flag is cleared each time this activity
        // returns to the foreground.
        FloatAudioPlayerViewManager.clearHoldFlag();
    }

    @Override
    public void onStop() {
        super.onStop();
        FloatAudioPlayerViewManager.setHoldFlag();
    }

    /**
     * Starting at 0 means the first back press always shows the toast, since the current time
     * minus 0 is far above 2000.
     */
    public long lastBackPressTime = 0;

    @Override
    public void b() {
        // With more than one back-stack entry a fragment is popped. Otherwise a press more than
        // 2000 ms after the last toast shows the toast again, and a press within 2000 ms sends the
        // user to the home screen instead of finishing the activity. Example: presses at 0 and
        // 1500 ms go home; presses at 0 and 2500 ms toast twice.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 1) {
            // 执行正常的pop操作
            popFragment();
        } else {
            long timeMills = System.currentTimeMillis();
            if (timeMills - lastBackPressTime > 2000) {
                ToastUtils.showShortToast(" 再点击一次退回桌面 ");
                lastBackPressTime = timeMills;
            } else {
                Intent backIntent = new Intent(Intent.ACTION_MAIN);
                backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                backIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(backIntent);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 优先处理播放跳转逻辑
        if (intent.hasExtra("jump_media_play")) {
            String courseNo = intent.getStringExtra("course_no");
            // 获取浮窗管理器实例
            FloatAudioPlayerViewManager manager = FloatAudioPlayerViewManager.getInstance();
            // 检查是否已在播放页
            MediaPlayFragment playFragment = (MediaPlayFragment) findFragment(MediaPlayFragment.class);
            boolean isInPlayFragment = (playFragment != null);
            if (!isInPlayFragment && manager != null) {

                // 从浮窗管理器获取当前课程信息
                CourseLessonInfoBean currentLesson = manager.getCurrentLesson();
                // The player opens only when none is found, the manager exists, course_no is
                // non-empty and matches the manager's course, and a current lesson is known;
                // otherwise nothing happens.
                if (!TextUtils.isEmpty(courseNo) && courseNo.equals(manager.getCourseNo()) && currentLesson != null) {
                    // 关闭购买弹窗（如果有）
                    dismissPayCourseDialog("");
                    // 启动播放Fragment
                    RootFragment rootFragment = (RootFragment) findFragment(RootFragment.class);
                    if (rootFragment != null) {
                        rootFragment.startFragmentForResult(
                                MediaPlayFragment.newInstance(manager.getCourseInfo(), currentLesson.chapterIndex, currentLesson.lessonIndex),
                                1
                        );
                    }
                }
            }
            return;
        }
        // 处理URI跳转
        Uri uri = intent.getData();
        // Deep-link handling runs first; a true needRestartApp then restarts the process.
        handleIntentUri(uri);
        // 处理应用重启逻辑
        if (intent.getBooleanExtra("needRestartApp", false)) {
            restartApp();
        }
    }

    public void restartApp() {
        // Schedules the launcher intent one second ahead with AlarmManager, then exits in finally
        // even if that throws; without a launch intent or an AlarmManager the process exits with
        // no restart scheduled.
        try {
            Context context = MyApplication.getOrCreateInstance();
            PackageManager packageManager = context.getPackageManager();
            Intent mainIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            if (mainIntent != null) {
                PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (mgr != null) {
                    long timeInMillis = System.currentTimeMillis() + 1000;  // 1秒后重启
                    mgr.set(AlarmManager.RTC, timeInMillis, mainPendingIntent);
                }
            }
        } catch (Exception ignored) {
        } finally {
            System.exit(0);
        }
    }

    /**
     * Refreshed on each playback status event and read by the progress listener to decide whether
     * to report; null until the first event arrives.
     */
    public UserInfo userInfo;


    /** 音乐播放状态回调 */
    @Subscribe(tags = {@Tag("playIndexStatuID_KEY")})
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void playIndexStatuID_KEY(String status) {
        // Only the prepared and start statuses do anything. On prepared, a saved local position
        // comes first: within 2000 ms of the end playback restarts at 0, otherwise it seeks there.
        // Example: duration 300000 and saved 298500 give 300500 >= 300000, so it seeks to 0.
        userInfo = UserSPUtils.getInstance().getUserInfo(this);
        try {
            if (TextUtils.equals(status, "playStatue_Prepared") || TextUtils.equals(status, "playStatue_Start")) {
                // 处理播放的位置
                if (TextUtils.equals(status, "playStatue_Prepared")) {
                    // The value stored under Config.SPF_Last_Lesson_No is used as the DotModel key, with empty
                    // mapped to 0. A non-numeric value throws and is absorbed by the outer catch.
                    DotModel dotModel = MyApplication.getDaoSession().getDotModelDao().load(Long.valueOf(TextUtils.isEmpty(SPUtils.getInstance().getString(Config.SPF_Last_Lesson_No)) ? "0" : SPUtils.getInstance().getString(Config.SPF_Last_Lesson_No)));
                    // A missing row and a stored 0 both mean there is no local position.
                    if ((null == dotModel || dotModel.getPointValue() == 0L)) {
                        // 已有用户信息但未登录时不再继续处理
                        if (null != userInfo && TextUtils.isEmpty(userInfo.getAccessToken())) {
                            // This return also skips registerSeekBarListener and the temp-lesson
                            // insert below.
                            return;
                        }
                        mainPresenter.loadLastPlayedPoint(SPUtils.getInstance().getString("courseNo"), SPUtils.getInstance().getString(Config.SPF_Last_Lesson_No), new Consumer<String>() {
                            @Override
                            public void accept(String data) throws Exception {
                                try {
                                    JSONObject jsonObject = JsonUtils.parseObject(data);
                                    if (null != jsonObject) {
                                        // getLong throws when pointValue is missing, and the inner
                                        // catch absorbs it.
                                        Long pointValue = jsonObject.getLong("pointValue");
                                        if (pointValue != 0L) {
                                            if (MediaPlayerHelp.getInstance(MainActivity.this) != null) {
                                                // The server value is multiplied by 1000 before
                                                // seeking, matching the millisecond positions stored
                                                // locally.
                                                MediaPlayerHelp.getInstance(MainActivity.this).seekTo(pointValue * 1000);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        if (dotModel.getPointValue() + 2000L >= MediaPlayerHelp.getInstance(this).getDuration()) {
                            MediaPlayerHelp.getInstance(this).seekTo(0);
                        } else {
                            MediaPlayerHelp.getInstance(this).seekTo(dotModel.getPointValue());
                        }
                    }

                    // Registered on each prepared event, after the seek has been issued.
                    registerSeekBarListener();
                }

                MediaPlayerHelp mediaPlayerHelp;
                mediaPlayerHelp = MediaPlayerHelp.getInstance(getApplicationContext());
                if (mediaPlayerHelp != null) {
                    try {
                        MusicModel musicModel = mediaPlayerHelp.getCurrentMusic();
                        if (null == musicModel) {
                            return;
                        }
                        String data = musicModel.getJsonObject();
                        JSONObject jsonObject = new JSONObject(data);
                        if (null != userInfo && !TextUtils.isEmpty(userInfo.getAccessToken())) {
                            // The temporary lesson record is inserted only on prepared, for a
                            // logged-in user, and while audio_service_isCache is false.
                            if (TextUtils.equals(status, "playStatue_Prepared") && !SPUtils.getInstance().getBoolean("audio_service_isCache")) {
                                mainPresenter.insertTempLessonsNo(jsonObject.getString("courseNo"), jsonObject.getString("lessonsNo"), null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // 捕获异常，避免进程崩溃
        }
    }

    /** 注册播放进度监听，缓存进度并上报 */
    public final void registerSeekBarListener() {
        // Stops without registering unless MusicService is running and the helper has a service.
        if (ServiceUtils.isServiceRunning(MusicService.class)) {
            if (MediaPlayerHelp.getInstance(MainActivity.this) == null) {
                return;
            }
            MusicService service = MediaPlayerHelp.getInstance(MainActivity.this).getService();
            if (service == null) {
                return;
            }
            // Each tick caches the position in DotModel, keyed by lesson number, only while the
            // track is the one stored under SPF_Last_Lesson_No; the prepared handler resumes from
            // it. A non-numeric music id throws at Long.valueOf and also skips the report for that
            // tick.
            service.setSeekBarListener(new MusicService.OnSeekBarChangeListener() {
                @Override
                public void onProgress(long position, long progressInterval) {
                    try {
                        //当前播放的进度 position
                        MusicModel musicModel = MediaPlayerHelp.getInstance(getApplicationContext()).getCurrentMusic();
                        JSONObject jsonObject = new JSONObject(musicModel.getJsonObject());

                        // 缓存当前课程的播放进度
                        if (TextUtils.equals(musicModel.getMusicId(), SPUtils.getInstance().getString(Config.SPF_Last_Lesson_No))) {
                            DotModel dotModel = new DotModel();
                            dotModel.setCourseNo(SPUtils.getInstance().getString("courseNo"));
                            dotModel.setLessonsNo(Long.valueOf(musicModel.getMusicId()));
                            dotModel.setPointValue(position);
                            MyApplication.getDaoSession().getDotModelDao().insertOrReplace(dotModel);
                        }

                        // userInfo is the field set by playIndexStatuID_KEY; reporting also needs
                        // an access token and a track status of "1".
                        if (null == userInfo) {
                            return;
                        }
                        //未登录状态
                        if (TextUtils.isEmpty(userInfo.getAccessToken())) {
                            return;
                        }

                        if (!TextUtils.equals(jsonObject.getString("status"), "1"))
                            return;

                        reportPlayProgressToServer(position, progressInterval, jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPaused() {
                }
            });
        }
    }

    public MainPresenter getMainPresenter() {
        return mainPresenter;
    }

    /** Shows or hides RootFragment's bottom tab bar (the old full-screen pages hide it). */
    public void setTabBarVisible(boolean visible) {
        // Does nothing before initData has created rootFragment or when it has no bottom bar.
        if (rootFragment != null && rootFragment.bottomBar != null) {
            rootFragment.bottomBar.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /** Window full screen (status bar hidden) on or off. */
    public void setFullScreenMode(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onDestroy() {
        // Relies on initData having run: mainPresenter, lockLrcReceiver and unbinder are all null
        // before that.
        mainPresenter.detachView();
        // unregistered from the bus by BaseActivity.onDestroy
        if (ServiceUtils.isServiceRunning(MusicService.class)) {
            ServiceUtils.stopService(MusicService.class);
        }
        lockLrcReceiver.unregister(getApplicationContext());
        // 解除绑定
        unbinder.unbind();
        MobclickAgent.onKillProcess(getApplicationContext());
        super.onDestroy();
    }

    /**
     * kdxf 渠道获取设备应用id
     */
    public final void fetchDeviceIdForChannel() {
        // Reads app_channel from the manifest meta-data; any lookup failure, absent meta-data
        // included, falls back to default_channel. Only kdxf goes on to a new plain thread, and
        // each retry from the error callback reads the channel again and starts another thread.
        String channel;
        if (getPackageManager() != null && getPackageName() != null) {
            try {
                ApplicationInfo info =
                        getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                channel = info.metaData.getString("app_channel");
            } catch (Exception e) {
                e.printStackTrace();
                channel = "default_channel";
            }
        } else {
            channel = "default_channel";
        }
        if (!"kdxf".equals(channel)) return;
        new Thread(() -> {
            generateAppDeviceId();
        }).start();
    }

    /**
     * 异步方式获取应用唯一设备 id
     */
    private void generateAppDeviceId() {
        // Both callbacks return at once when the activity is finishing. Otherwise each error
        // stores a fresh random UUID under kdxf_AppDeviceId, and a later success replaces it with
        // the real id and reports it.
        AppDeviceIdGenerator.INSTANCE.getDeviceId(this, new DeviceIdCallback() {
            @Override
            @TargetApi(3)
            public void onError(String errorCode, String errorMessage) {
                if (isFinishing()) {
                    return;
                }
                deviceIdRetries--;
                if (deviceIdRetries > 0) {
                    fetchDeviceIdForChannel();
                }
                // 失败时先保存一个随机 id
                String randomId = UUID.randomUUID().toString();
                SPUtils.getInstance().put("kdxf_AppDeviceId", randomId);
                errorCode.hashCode();
            }

            @Override
            public void onSuccess(String deviceId) {
                if (isFinishing()) {
                    return;
                }
                SPUtils.getInstance().put("kdxf_AppDeviceId", deviceId);
                HashMap<String, Object> reportParams = new HashMap<>();
                reportParams.put("kdxf_deviceId", deviceId);
                SYDSAgentUtils.INSTANCE.report("kdxf_deviceId", reportParams);
            }
        });
    }

    @Subscribe(tags = {@Tag("paySuccessful_KEY")})
    public void paySuccessful_KEY(String courseNo) {
        // Resets the floating player only when the paid course is the one it holds; an empty or
        // different course number leaves it alone.
        FloatAudioPlayerViewManager fav = FloatAudioPlayerViewManager.getInstance();
        if (null != fav && !TextUtils.isEmpty(fav.getCourseNo()) && fav.getCourseNo().equals(courseNo)) {
           fav.reset(getApplicationContext());
        }
    }

    /** 退出登录成功 */
    @Subscribe(tags = {@Tag("logOutSuccessful_key")})
    public void logOutSuccessful_key(Boolean aBoolean) {
        FloatAudioPlayerViewManager fav = FloatAudioPlayerViewManager.getInstance();
        if (fav != null) {
            fav.reset(getApplicationContext());
        }
        // The last-played course, module and lesson keys are blanked with empty strings, not
        // removed.
        SPUtils.getInstance().put(Config.lastPlayCourseNoKey, "");
        SPUtils.getInstance().put(Config.lastPlayModuleIdNoKey, "");
        SPUtils.getInstance().put(Config.lastPlayLessonNoKey, "");
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the method
     * never returns, and its RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
