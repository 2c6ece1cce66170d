package com.welvotia;

import static com.welvotia.AppRun.closeMain;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.selectTab;
import static com.welvotia.AppRun.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dy.common.fragment.webview.H5DetailFragment;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.SplashActivity;
import com.welvotia.ui.fragment.Mine.AboutFragment;
import com.welvotia.ui.fragment.Mine.MineFragment;
import com.welvotia.ui.fragment.Mine.SettingFragment;
import com.welvotia.ui.fragment.Mine.order.OrderStatuFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import cn.jpush.android.api.JPushInterface;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.BackendServer;
import neil.dy.loginlibrary.LoginActivity;

/**
 * The start's jobs from the launcher against the backend stand-in: J2 links, J3 the session guard, J4 the home
 * advert, J9 the server's config (terms pages), J58 analytics, J59 the push alias.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static final String PHONE = "13700137000";

    private BackendServer server;

    @Before
    public void startServer() {
        server = AppRun.serve();
    }

    @After
    public void stopServer() {
        AppRun.end(server);
    }

    /** J2: a link to a course (the launcher's VIEW filter) reaches the running MainActivity, which opens the course. */
    @Test
    public void courseLinkOpensTheCourse() throws Exception {
        MainActivity main = startMain();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("androiddyw://courseDetail?courseNo=100003"))).setup().get();
        for (int i = 0; i < 40 && !splash.isFinishing(); i++) run(100);
        Intent link = shadowOf(splash).getNextStartedActivity(); // after MainActivity, the link as its new intent
        assertEquals(Uri.parse("androiddyw://courseDetail?courseNo=100003"), link.getData());
        AppRun.shown.newIntent(link); // MainActivity is singleTask: the link comes as a new intent
        run(1000);
        assertEquals("100003", find(main, DetailFragment.class).getArguments().getString("courseNo"));
    }

    /** J3 for a guest: the start stays on the home page, with no login screen and no offline notice. */
    @Test
    public void guestStartOpensNoLogin() throws Exception {
        MainActivity main = startMain();
        assertTrue(startedActivities().isEmpty());
        assertNull(main.findFragment(RootFragment.class).offlinePopup);
    }

    /** J3: a token the server no longer knows (4001): one offline notice, the user is logged out (the Mine tab shows
     *  点击登录 once the login page is left), its button opens login; after an SMS login the tab offers 编辑资料. */
    @Test
    public void endedSessionShowsOfflineNoticeThenLogin() throws Exception {
        String token = AppRun.login(server, PHONE).getAccessToken();
        MainActivity main = startMain();
        selectTab(main, 2);
        MineFragment mine = find(main, MineFragment.class);
        assertEquals(View.GONE, mine.tvStartLogin.getVisibility());
        assertEquals(200, answer("/appv2/login/logMultiDeviceOut", token).getInt("code")); // ended on another device
        selectTab(main, 0);
        selectTab(main, 2); // shown again, the tab asks for the user
        RootFragment root = main.findFragment(RootFragment.class);
        assertTrue(root.offlinePopup != null && root.offlinePopup.isShowing());
        assertEquals("为保证您的账户安全，请重新登录", root.offlinePopup.contentView.getText().toString());
        assertTrue(TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(main).getAccessToken()));
        assertTrue(startedActivities().isEmpty());
        root.offlinePopup.confirmButton.performClick();
        run(500);
        assertEquals(List.of(LoginActivity.class.getName()), startedActivities());
        AppRun.shown.pause().resume(); // the login page left with back
        run(500);
        assertEquals(View.VISIBLE, mine.tvStartLogin.getVisibility());
        AppRun.loginBySms(server, PHONE); // then logs in (J50/J51)
        run(2000);
        assertEquals(View.VISIBLE, mine.llyEdit.getVisibility()); // 编辑资料
    }

    /** J3: an account disabled since its login (4003): the start's requests leave one 禁用通知; 联系平台 closes it. */
    @Test
    public void disabledAccountShowsOneNotice() throws Exception {
        AppRun.login(server, PHONE);
        server.disable(PHONE);
        MainActivity main = startMain();
        assertEquals(1, shownCount(main, "禁用通知"));
        shown(main, w -> find(w, "联系平台")).performClick();
        run(500);
        assertEquals(0, shownCount(main, "禁用通知"));
    }

    /** J4 for a guest: the advert of the home page shows; its picture opens its target (a course). */
    @Test
    public void homeAdvertOpensItsTarget() throws Exception {
        MainActivity main = startMain();
        shown(main, w -> w.findViewById(com.dy.common.R.id.iv_activity_point_pic)).performClick();
        run(1000);
        assertEquals("100002", find(main, DetailFragment.class).getArguments().getString("courseNo"));
    }

    /** J4 for a user with an unpaid order: the home page shows the order; a tap opens the orders. */
    @Test
    public void homeOrderAdvertOpensTheOrders() throws Exception {
        String token = AppRun.login(server, PHONE).getAccessToken();
        answer("/appv2/coupon/SetUserCoupon", token); // the new-user coupons, given and shown at an earlier start
        answer("/appv2/home/getHomeAd", token);
        assertEquals(200, answer("/appv2/payment/unifiedOrder?businessType=1&businessNo=100002&payType=1", token).getInt("code"));
        MainActivity main = startMain();
        View order = shown(main, w -> w.findViewById(com.dy.common.R.id.v_order));
        assertNotNull(find(order.getRootView(), "论语精读"));
        order.performClick();
        run(2000);
        assertNotNull(find(main, OrderStatuFragment.class));
    }

    /** J9: the start fetches the server's config: About shows its phone and hours, and its terms row opens the page. */
    @Test
    public void aboutShowsConfigAndTermsPage() throws Exception {
        MainActivity main = startMain();
        selectTab(main, 2);
        find(main, MineFragment.class).rlyAbout.performClick();
        run(2000);
        AboutFragment about = find(main, AboutFragment.class);
        assertEquals("4000000000", about.tvServiceMobile.getText().toString());
        assertEquals("工作日 9:00-18:00", about.tvWorkTime.getText().toString());
        about.rly1.performClick();
        run(2000);
        H5DetailFragment page = find(main, H5DetailFragment.class);
        assertEquals(server.baseUrl() + "/h5/page/agreement", shadowOf(page.webView).getLastLoadedUrl());
    }

    /** J58: an event the server did not get (offline start) is sent at the next start, and a delivered one never again. */
    @Test
    public void eventsLostOfflineAreSentOnceLater() throws Exception {
        long since = System.currentTimeMillis() / 1000;
        AppRun.login(server, PHONE);
        try (ServerSocket closed = new ServerSocket(0)) {
            UrlConfigString.currentBaseUrl = "http://127.0.0.1:" + closed.getLocalPort(); // nothing answers there
        }
        startMain();
        closeMain();
        UrlConfigString.currentBaseUrl = server.baseUrl();
        startMain();
        assertEquals(2, starts(since));
        closeMain();
        startMain();
        assertEquals(3, starts(since));
    }

    /** J59: the start sets the logged-in user's number as the push alias; logging out in Settings removes it (J52), and
     *  the Mine tab shows 点击登录 again (J50). */
    @Test
    public void pushAliasFollowsLoginAndLogout() throws Exception {
        String token = AppRun.login(server, PHONE).getAccessToken();
        MainActivity main = startMain();
        String userNo = UserSPUtils.getInstance().getUserInfo(main).getUserTokenResult().getUserNo();
        assertEquals(userNo, JPushInterface.prefs(main).getString("alias", null));

        selectTab(main, 2);
        find(main, MineFragment.class).flSetting.performClick();
        run(2000);
        find(main, SettingFragment.class).btnOutLoginConfirm.performClick();
        run(500);
        find(shown(main, w -> find(w, "是否退出登录")).getRootView(), "确定").performClick();
        run(2000);
        assertNull(JPushInterface.prefs(main).getString("alias", null));
        assertEquals(View.VISIBLE, find(main, MineFragment.class).tvStartLogin.getVisibility()); // J50/J52: 点击登录 again
        assertEquals(4001, answer("/appv2/user/info/getUserInfo", token).getInt("code")); // the session ended
    }

    // ---------------------------------------------------------------------------------------------

    /** The activities started since the last call, by class name. */
    private static List<String> startedActivities() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /** How many "APP_start_first" events stamped since then the server holds. */
    private int starts(long since) throws Exception {
        int n = 0;
        for (String e : server.events()) {
            JSONObject event = new JSONObject(e);
            if ("APP_start_first".equals(event.getString("eventKey")) && event.getLong("localTimestamp") >= since) n++;
        }
        return n;
    }

    /** The stand-in's answer to a request of the user's own (as another device of theirs sends it). */
    private JSONObject answer(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("accessToken", token);
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** How many windows (the activity's and popups) show that text. */
    private static int shownCount(MainActivity main, String text) {
        int n = 0;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            View v = find(window, text);
            if (v != null && v.isShown()) n++;
        }
        return n;
    }

    /** The shown view that lookup finds in any window (the activity's or a popup's); fails if none. */
    private static View shown(MainActivity main, Function<View, View> lookup) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            View v = lookup.apply(window);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("not shown");
    }
}
