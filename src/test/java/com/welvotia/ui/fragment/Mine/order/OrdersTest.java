package com.welvotia.ui.fragment.Mine.order;

import static com.welvotia.AppRun.await;
import static com.welvotia.AppRun.call;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.get;
import static com.welvotia.AppRun.openCourse;
import static com.welvotia.AppRun.popup;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.tap;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.util.Js2AppBridge;
import com.welvotia.AppRun;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.MineFragment;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.PayFailedFragment;
import com.welvotia.ui.fragment.home.PaySuccessfulFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * J40 free claim's result page, J41 my orders, J42 shop-order claims and J49 a membership's order, in MainActivity
 * as the launcher opens it, against the backend stand-in on loopback (whose shop.json sends two shop orders to
 * 13700137042; it serves the H5 member page too).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private BackendServer server;
    private String token;

    @Before
    public void startServer() {
        server = AppRun.serve();
    }

    @After
    public void stopServer() {
        AppRun.end(server);
    }

    /** J40: after the free claim of 古诗词启蒙 the result page's button puts it on the shelf and opens its detail page
     *  over the root (popTo, then a start from the popped page), with no error. */
    @Test
    public void freeClaimResultOpensTheCourse() throws Exception {
        token = AppRun.login(server, "13700137040").getAccessToken();
        MainActivity main = startMain();
        openCourse(main, "古诗词启蒙").btnConfirm.performClick();
        run(4000);
        List<Throwable> crashes = new ArrayList<>(); // an uncaught error, which ends the app on a device
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        find(main, PaySuccessfulFragment.class).btnConfirm.performClick();
        run(3000);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertNull(find(main, PaySuccessfulFragment.class));
        DetailFragment detail = find(main, DetailFragment.class);
        assertTrue(detail != null && detail.isVisible());
        assertTrue(get(server, token, "/appv2/user/courseHistory?type=2").contains("古诗词启蒙"));
    }

    /** J41: an unpaid Alipay order of 论语精读 in the list; 去支付, WeChat chosen and confirmed, pays again through the
     *  pay page: the stand-in leaves it unpaid, so the pay-failed page shows and the order keeps status 2, now WeChat. */
    @Test
    public void unpaidOrderIsPaidAgainFromTheList() throws Exception {
        token = AppRun.login(server, "13700137041").getAccessToken();
        String orderNo = call(server, token, "/appv2/payment/unifiedOrder?businessNo=100002&businessType=1&payType=2").getJSONObject("data").getString("orderNo");
        MainActivity main = startMain();
        View row = row(openOrders(main), "论语精读");
        assertTrue(texts(row, new ArrayList<>()).contains("去支付"));
        row.findViewById(R.id.btnPay).performClick();
        run(1500);
        popup().findViewById(R.id.cbWechat).performClick();
        tap(popup(), "确认支付");
        assertNotNull(find(main, PayFailedFragment.class));
        JSONObject order = call(server, token, "/appv2/order/getOrder?orderNo=" + orderNo).getJSONObject("data");
        assertEquals(2, order.getInt("orderStatus"));
        assertEquals(1, order.getInt("payType"));
    }

    /** J42: the short-video and WeChat shop orders sent to the user's phone are listed; the course one claimed with
     *  this account shows the assistant, leaves the list and is the user's. */
    @Test
    public void shopOrderIsClaimedWithThisAccount() throws Exception {
        token = AppRun.login(server, "13700137042").getAccessToken();
        MainActivity main = startMain();
        OrderStatuListFragment list = openOrders(main);
        List<String> texts = texts(list.rv, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("抖店订单号：DY3300000001") && texts.contains("微信订单号：WX3300000002"));
        row(list, "抖店订单号：DY3300000001").findViewById(R.id.btnConfirm).performClick();
        run(1500);
        tap(popup(), "使用当前账号领取");
        run(2000);
        assertTrue(texts(popup(), new ArrayList<>()).contains("添加助教老师"));
        assertFalse(texts(list.rv, new ArrayList<>()).contains("抖店订单号：DY3300000001"));
        assertEquals(1, call(server, token, "/appv2/course/getCourseDetail?courseNo=100004").getJSONObject("data").getInt("buyFlag"));
    }

    /** J42 for another account: a wrong SMS code for its phone is refused and claims nothing; the code sent to it
     *  claims the membership order to that account, not to this one. */
    @Test
    public void shopOrderGoesToAnotherAccountOnlyWithItsCode() throws Exception {
        token = AppRun.login(server, "13700137042").getAccessToken();
        MainActivity main = startMain();
        OrderStatuListFragment list = openOrders(main);
        String other = "13700137099";
        View form = switchAccount(list, other);
        tap(form, "获取验证码");
        String code = await(() -> server.sentCode(other));
        enter(form, R.id.etCode, code.equals("0000") ? "1111" : "0000");
        tap(form, "确定");
        assertTrue(texts(list.rv, new ArrayList<>()).contains("微信订单号：WX3300000002"));

        form = switchAccount(list, other);
        enter(form, R.id.etCode, code);
        tap(form, "确定");
        run(2000);
        assertFalse(texts(list.rv, new ArrayList<>()).contains("微信订单号：WX3300000002"));
        assertEquals("0", call(server, token, "/appv2/user/info/getUserInfo").getJSONObject("data").getString("isMember"));
        String otherToken = AppRun.login(server, other).getAccessToken();
        assertEquals("1", call(server, otherToken, "/appv2/user/info/getUserInfo").getJSONObject("data").getString("isMember"));
    }

    /** J49: the membership entry loads the member page with the user's token; its 立即开通 of 月度会员 (the page's script
     *  hands the member to the app's syds bridge) opens the order page, whose pay button leaves an unpaid membership
     *  order: the pay-failed page shows and the user is no member. */
    @Test
    public void memberPageLeadsToAnUnpaidMembershipOrder() throws Exception {
        token = AppRun.login(server, "13700137049").getAccessToken();
        MainActivity main = startMain();
        AppRun.selectTab(main, 2);
        find(main, MineFragment.class).rlyOpenVip.performClick();
        run(3000);
        WebView web = find(main, OpenVIPFragment.class).getView().findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("memberRecharge") && url.contains("accesstoken=" + token));

        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher button = Pattern.compile("data-p='([^']*)'>立即开通").matcher(page); // the first member: 月度会员
        assertTrue(page, button.find());
        ((Js2AppBridge) shadowOf(web).getJavascriptInterface("syds")).buyMember("", button.group(1).replace("&#39;", "'").replace("&amp;", "&"));
        run(3000);
        ConfirmFragment confirm = find(main, ConfirmFragment.class);
        List<String> texts = texts(confirm.getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("月度会员"));

        confirm.btnConfirm.performClick();
        run(4000);
        assertNotNull(find(main, PayFailedFragment.class));
        JSONObject order = call(server, token, "/appv2/order/getMyOrders?orderStatus=2").getJSONArray("data").getJSONObject(0);
        assertEquals("500001", order.getString("businessNo"));
        assertEquals("2", order.getString("businessType"));
        assertEquals("0", call(server, token, "/appv2/user/info/getUserInfo").getJSONObject("data").getString("isMember"));
    }

    // ---------------------------------------------------------------------------------------------

    /** The Mine tab selected on the bottom bar, its orders entry, the first page (all orders). */
    private static OrderStatuListFragment openOrders(MainActivity main) throws Exception {
        AppRun.selectTab(main, 2);
        find(main, MineFragment.class).rlyOrder.performClick();
        run(3000);
        return find(main, OrderStatuFragment.class).tabPages.get(0).second;
    }

    /** The list's row that shows that text. */
    private static View row(OrderStatuListFragment list, String text) {
        RecyclerView rv = list.rv;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppRun.find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(rv, new ArrayList<>()));
    }

    /** 领取 on the WeChat order, 切换其他账号领取, and that phone typed into the popup it opens; the popup. */
    private static View switchAccount(OrderStatuListFragment list, String phone) throws Exception {
        row(list, "微信订单号：WX3300000002").findViewById(R.id.btnConfirm).performClick();
        run(1500);
        tap(popup(), "切换其他账号领取");
        View form = popup();
        enter(form, R.id.etPhone, phone);
        return form;
    }

    /** Text typed into the field of that id. */
    private static void enter(View form, int id, String text) throws Exception {
        ((EditText) form.findViewById(id)).setText(text);
        run(500);
    }
}
