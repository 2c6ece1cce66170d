package com.welvotia.ui.fragment.home;

import static com.welvotia.AppRun.closeMain;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UrlConfigString;
import com.welvotia.AppRun;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.root.RootFragment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    private String token;

    @Before
    public void startServerAndLogIn() throws Exception {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f); // animations off, as on a test device
        server = BackendServer.start();
        UrlConfigString.currentBaseUrl = server.baseUrl();
        token = AppRun.login(server, PHONE).getAccessToken();
    }

    @After
    public void stopServer() {
        closeMain();
        AddCommonHeaderUtils.clearAuthHeaders();
        server.stop();
    }

    /** J39 + J40: the order page shows the course, its price and the best coupon; paying creates an unpaid order and
     *  shows the failure. */
    @Test
    public void payingACourseLeavesAnUnpaidOrderAndShowsPayFailed() throws Exception {
        MainActivity main = startMain();
        main.findFragment(RootFragment.class).startFragment(ConfirmFragment.newInstance("100002"));
        run(3000);
        ConfirmFragment confirm = main.findFragment(ConfirmFragment.class);
        assertNotNull(confirm);
        List<String> texts = texts(confirm.rvCourseInfo, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("论语精读") && texts.contains("49.00"));
        assertEquals("-¥20", confirm.tvCouponOrderPrice.getText().toString()); // the best usable coupon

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

    /** What the backend answers the logged-in user on that path (read off the app's own requests). */
    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("accessToken", token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
