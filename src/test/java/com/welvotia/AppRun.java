package com.welvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.contract.LoginContract;
import com.dy.common.db.DaoMaster;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.MyApplication;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.SplashActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.player.audio.AudioPlayService;
import com.welvotia.player.audio.AudioPlayerManager;
import com.welvotia.player.media_player_interact_media_view.MultiMediaPlayerManager;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import neil.dy.loginlibrary.LoginByNumber2Fragment;
import neil.dy.loginlibrary.LoginByNumberActivity;
import neil.dy.loginlibrary.LoginByNumberFragment;

/** What the app's screen tests share: the start as Android makes it, the main looper in real time, an SMS login. */
public final class AppRun {

    /** The MainActivity startMain last set up. */
    public static ActivityController<MainActivity> shown;
    private static AudioPlayService audioService;

    private AppRun() {
    }

    /** The launcher SplashActivity, then the MainActivity it opens, with time for the home feed over loopback. */
    public static MainActivity startMain() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            run(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the launcher opened no activity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        shown = Robolectric.buildActivity(MainActivity.class, next).setup();
        run(4000);
        return shown.get();
    }

    /** A new process of the app: none of the mini player, audio players and media engines a start before left in static fields. */
    public static void newProcess() {
        FloatAudioPlayerViewManager.instance = null;
        AudioPlayerManager.instances.clear();
        MultiMediaPlayerManager.instances.clear();
        audioService = null;
    }

    /** A new install: a new process, no settings and no rows in the data base (both kept in static fields across tests). */
    public static void newInstall() {
        newProcess();
        SPUtils.getInstance().clear();
        Database db = MyApplication.getDaoSession().getDatabase();
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
        MyApplication.getDaoSession().clear();
    }

    /** The services the app started, as Android starts them: each command to the one AudioPlayService. */
    public static void startServices() throws InterruptedException {
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (command.getComponent().getClassName().equals(AudioPlayService.class.getName())) {
                if (audioService == null) {
                    audioService = Robolectric.buildService(AudioPlayService.class, command).create().get();
                }
                audioService.onStartCommand(command, 0, 1);
            }
        }
        run(200);
    }

    /** Ends the shown MainActivity: its looping animations stop with its window. */
    public static void closeMain() {
        if (shown != null) {
            shown.pause().stop().destroy();
            shown = null;
        }
    }

    /** LoginPresenter's SMS login with the code the server sent the phone, kept as LoginByNumber2Fragment keeps it. */
    public static UserInfo login(BackendServer server, String phone) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        LoginPresenter login = new LoginPresenter(null);
        login.attachView((LoginContract.LoginView) Proxy.newProxyInstance(AppRun.class.getClassLoader(),
                new Class<?>[]{LoginContract.LoginView.class}, (proxy, m, args) -> {
                    if (m.getName().equals("showLoginWarning")) answer.set((String) args[0]);
                    return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : null;
                }));
        login.sendAuthCode(2, phone, "86");
        String code = await(() -> server.sentCode(phone));
        login.loginAppMultiDevice(Robolectric.buildActivity(Activity.class).setup().get(), "", code, "", "", "2", "", phone);
        UserInfo user = GsonUtils.fromJson(JsonUtils.parseObject(await(answer::get)).toString(), UserInfo.class);
        AddCommonHeaderUtils.addTokenHeader(user.getAccessToken());
        UserSPUtils.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** The login library's SMS screens (LoginByNumberActivity), with the code the server sent this phone. */
    public static void loginBySms(BackendServer server, String phone) throws Exception {
        LoginByNumberActivity login = Robolectric.buildActivity(LoginByNumberActivity.class).setup().get();
        run(500);
        LoginByNumberFragment phoneScreen = login.findFragment(LoginByNumberFragment.class);
        phoneScreen.edtMobilNo.setText(phone);
        run(500);
        phoneScreen.btnConfirm.performClick();
        run(1500);
        login.findFragment(LoginByNumber2Fragment.class).verifyCode.setText(server.sentCode(phone));
        run(1500);
        UserInfo user = UserSPUtils.getInstance().getUserInfo(RuntimeEnvironment.getApplication());
        assertEquals(phone, user.getUserTokenResult().getUserName());
    }

    /** Lets the main looper run for the given time, real time too, so that answers over loopback arrive. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the value is in, for up to 10 s. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            run(50);
        }
        assertNotNull("nothing within 10 s", value.get());
        return value.get();
    }

    /** The fragment of that class anywhere in the activity, tabs and pages within pages too. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The TextView with that text under view, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under view. */
    public static List<String> texts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Taps the course card of that name in the home feed's recommend list; the detail page it opens, loaded. */
    public static DetailFragment openCourse(MainActivity main, String name) throws InterruptedException {
        tap(main.findViewById(R.id.rvRecommend), name);
        run(2500);
        return find(main, DetailFragment.class);
    }

    /** Taps what shows that text under root (the nearest view with a click listener), as a user does. */
    public static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(1500);
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** What the backend stand-in answers a user's request (parameters in the path's query). */
    public static String get(BackendServer server, String token, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("accessToken", token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The same answer as JSON. */
    public static JSONObject call(BackendServer server, String token, String path) throws Exception {
        return new JSONObject(get(server, token, path));
    }

    /** A tap on the row of a list (ListView, ExpandableListView) that shows that text, as the list takes a tap on it. */
    public static void tapRow(AdapterView<?> list, String text) throws InterruptedException {
        View row = find(list, text);
        assertNotNull("no row " + text, row);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        run(1500);
    }

    /** A new install on a test device (animations off) with a backend stand-in on loopback and the app pointed at it. */
    public static BackendServer serve() {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // ARouter's init runs once a JVM and keeps the first test's application: give it this test's, as a new process
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppRun.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        newInstall();
        BackendServer server = BackendServer.start();
        UrlConfigString.currentBaseUrl = server.baseUrl();
        return server;
    }

    /** Ends what serve() and startMain began (OkGo's common headers outlive the test); a new install for the tests after. */
    public static void end(BackendServer server) {
        closeMain();
        newInstall();
        AddCommonHeaderUtils.clearAuthHeaders();
        server.stop();
    }

    /** A tap on the bottom bar's tab (0 home, 1 bookshelf, 2 mine). */
    public static void selectTab(MainActivity main, int position) throws InterruptedException {
        main.findFragment(RootFragment.class).bottomBar.getItem(position).performClick();
        run(3000);
    }
}
