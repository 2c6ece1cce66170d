package com.welvotia.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * J39 order confirmation and J40 pay result (jobs.md §9) for a user logged in by SMS code: the order page of 论语精读
 * (100002, 49.00) opened as MainActivity.startBuyCourseBody opens it, then its pay button, with the payment SDK
 * unable to pay (no WeChat app under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

    private static final String PHONE = "13700137000";

    private BackendServer server;
    private ActivityController<MainActivity> shown;
    private String token;

    @Before
    public void startServerAndLogIn() throws Exception {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f); // animations off, as on a test device
        server = BackendServer.start();
        UrlConfigString.currentBaseUrl = server.baseUrl();
        login();
    }

    @After
    public void stopServer() {
        if (shown != null) shown.pause().stop().destroy();
        AddCommonHeaderUtils.clearAuthHeaders();
        server.stop();
    }

    /** J39 + J40: the order page shows the course and its price; paying creates an unpaid order and shows the failure. */
    @Test
    public void payingACourseLeavesAnUnpaidOrderAndShowsPayFailed() throws Exception {
        MainActivity main = startMain();
        main.findFragment(RootFragment.class).startFragment(ConfirmFragment.newInstance("100002"));
        run(3000);
        ConfirmFragment confirm = main.findFragment(ConfirmFragment.class);
        assertNotNull(confirm);
        List<String> texts = texts(confirm.rvCourseInfo, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("论语精读") && texts.contains("49.00"));

        confirm.btnConfirm.performClick();
        run(4000);
        assertNull(main.findFragment(ConfirmFragment.class));
        assertNull(main.findFragment(PayLoadingFragment.class));
        PayFailedFragment failed = main.findFragment(PayFailedFragment.class);
        assertNotNull(failed);
        assertEquals("100002", failed.getArguments().getString("courseNo"));

        String orderNo = failed.getArguments().getString("orderNo");
        JSONObject order = JsonUtils.getDataObject(get("/appv2/order/getOrder?orderNo=" + orderNo));
        assertNotNull(order);
        assertEquals("100002", order.getString("businessNo"));
        assertEquals(2, order.getInt("orderStatus")); // unpaid
    }

    // ---------------------------------------------------------------------------------------------

    /** LoginPresenter's SMS login with the code the phone received, kept as LoginByNumber2Fragment keeps it. */
    private void login() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        LoginPresenter login = new LoginPresenter(null);
        login.attachView((LoginContract.LoginView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginContract.LoginView.class}, (proxy, m, args) -> {
                    if (m.getName().equals("showLoginWarning")) answer.set((String) args[0]);
                    return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : null;
                }));
        login.sendAuthCode(2, PHONE, "86");
        String code = await(() -> server.sentCode(PHONE));
        login.loginAppMultiDevice(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "", code, "", "", "2", "", PHONE);
        UserInfo user = GsonUtils.fromJson(JsonUtils.parseObject(await(answer::get)).toString(), UserInfo.class);
        token = user.getAccessToken();
        AddCommonHeaderUtils.addTokenHeader(token);
        UserSPUtils.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /** What the backend answers the logged-in user on that path (read off the app's own requests). */
    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("accessToken", token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private MainActivity startMain() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            run(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the launcher opened no activity", next);
        shown = Robolectric.buildActivity(MainActivity.class, next).setup();
        run(4000);
        return shown.get();
    }

    /** Runs the main looper, real time too, until the value is in, for up to 10 s. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) run(50);
        assertNotNull("nothing within 10 s", value.get());
        return value.get();
    }

    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
