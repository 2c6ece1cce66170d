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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dy.common.contract.LoginContract;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.SplashActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** What the app's screen tests share: the start as Android makes it, the main looper in real time, an SMS login. */
public final class AppRun {

    /** The MainActivity startMain last set up. */
    public static ActivityController<MainActivity> shown;

    private AppRun() {
    }

    /** The launcher SplashActivity, then the MainActivity it opens, with time for the home feed over loopback. */
    public static MainActivity startMain() throws Exception {
        // ARouter keeps the Application of the first test in this JVM for a navigation() given no context: this test's one
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, RuntimeEnvironment.getApplication());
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

    /** The backend stand-in on loopback with the app pointed at it, animations off as on a test device. */
    public static BackendServer startServer() {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        BackendServer server = BackendServer.start();
        UrlConfigString.currentBaseUrl = server.baseUrl();
        return server;
    }

    /** Ends what a test started: the shown MainActivity, OkGo's auth headers (they outlive the test), the server. */
    public static void stop(BackendServer server) {
        closeMain();
        AddCommonHeaderUtils.clearAuthHeaders();
        server.stop();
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

    /** A tap on the text under view: performClick on the nearest view, itself or a parent, that takes clicks. */
    public static void tap(View view, String text) throws InterruptedException {
        View v = find(view, text);
        assertNotNull("no \"" + text + "\" on the screen", v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        run(2000);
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
}
