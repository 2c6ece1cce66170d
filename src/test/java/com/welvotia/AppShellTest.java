package com.welvotia;

import static com.welvotia.AppRun.closeMain;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.UrlConfigString;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.SplashActivity;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import neil.dy.loginlibrary.LoginActivity;

/**
 * J1 and the login gate (jobs.md C) through the app as Android starts it: MyApplication, the launcher SplashActivity,
 * then the MainActivity it opens, against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    private BackendServer server;

    @Before
    public void startServer() {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f); // animations off, as on a test device
        server = BackendServer.start();
        UrlConfigString.currentBaseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        closeMain(); // its looping animations stop with its window
        AddCommonHeaderUtils.clearAuthHeaders(); // OkGo's common headers outlive the test
        server.stop();
    }

    /** J1: the launcher opens MainActivity, which shows RootFragment's three tabs and the home feed from the server. */
    @Test
    public void launcherOpensShellWithTabsAndHomeFeed() throws Exception {
        MainActivity main = startMain();
        assertNotNull(main.findFragment(RootFragment.class));
        List<String> texts = texts(main.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("首页") && texts.contains("书架") && texts.contains("我的"));
        assertTrue(texts.toString(), texts.contains("论语精读"));
    }

    /** J11: a course card of the home feed ("为你推荐") opens that course's detail page. */
    @Test
    public void homeCourseCardOpensCourseDetail() throws Exception {
        MainActivity main = startMain();
        View card = find(main.findViewById(R.id.rvRecommend), "论语精读");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        run(1000);
        DetailFragment detail = main.findFragment(DetailFragment.class);
        assertNotNull(detail);
        assertEquals("100002", detail.getArguments().getString("courseNo"));
    }

    /** The login gate on buying a course: refused (login opens) with no user, the order page opens once logged in. */
    @Test
    public void buyCourseGoesThroughTheLoginGate() throws Exception {
        MainActivity main = startMain();
        CourseDetailInfoBean course = GsonUtils.fromJson(
                "{\"courseNo\":\"100001\",\"name\":\"古诗词启蒙\",\"price\":99,\"pricingType\":1}", CourseDetailInfoBean.class);

        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start opened (the home page asks for the user's messages and points)
        }
        confirmBuyDialog(main, course);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(main.findFragment(ConfirmFragment.class));

        AppRun.loginBySms(server, "13700137000");
        confirmBuyDialog(main, course);
        assertNotNull(main.findFragment(ConfirmFragment.class));
    }

    /** The buy dialog as the "show_buy_course_dialog" event shows it, confirmed once its buttons are bound. */
    private static void confirmBuyDialog(MainActivity main, CourseDetailInfoBean course) throws Exception {
        main.showBuyCourseDialog(course);
        run(300);
        main.tipPopup.confirmButton.performClick();
        run(500);
    }
}
