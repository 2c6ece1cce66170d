package com.welvotia.ui.fragment.integral;

import static com.welvotia.AppRun.call;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.popup;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.tap;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welvotia.AppRun;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.MineFragment;
import com.welvotia.ui.fragment.integral.pay.IntegralPayFailedFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * J46 points centre and J48 points orders, for a new user (0 points) logged in by SMS code, from the Mine tab of
 * MainActivity as the launcher opens it, against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsCentreTest {

    private BackendServer server;
    private String token;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = AppRun.serve();
        token = AppRun.login(server, "13700137046").getAccessToken();
    }

    @After
    public void stopServer() {
        AppRun.end(server);
    }

    /** J46: opening the points centre signs the user in for the day (+5), shows the total, and its detail page lists
     *  the sign-in. */
    @Test
    public void pointsCentreSignsInAndListsIt() throws Exception {
        MainActivity main = startMain();
        openMine(main).llyIntegral.performClick();
        run(4000);
        IntegralCenterFragment centre = find(main, IntegralCenterFragment.class);
        assertNotNull(centre);
        assertEquals("5", ((android.widget.TextView) centre.getView().findViewById(R.id.creditTotal)).getText().toString());
        assertEquals(5, call(server, token, "/appv2/shop/point/mybalance").getJSONObject("data").getInt("creditTotal"));
        centre.getView().findViewById(R.id.integralDetail).performClick();
        run(3000);
        List<String> texts = texts(find(main, IntegralDetailFragment.class).getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("每日签到"));
    }

    /** J48: an unpaid cash order of the mall (诗词卡片) in the points orders, opened from the mall's toolbar; 去支付
     *  offers WeChat and Alipay but not points (cash goods), and confirming pays again: unpaid on the stand-in, so the
     *  failed page shows and the order stays unpaid. */
    @Test
    public void unpaidPointsOrderIsPaidAgain() throws Exception {
        String orderNo = call(server, token, "/appv2/shop/business/cashiermain?goodsId=3&number=1&payType=1&receiptName=Zhang"
                + "&receiptPhone=13700137046&receiptArea=Beijing&receiptAddress=Donghuamen1").getJSONObject("data").getString("orderNo");
        MainActivity main = startMain();
        openMine(main).llyShopping.performClick();
        run(3000);
        find(main, IntegralGoodsListFragment.class).toolbar.getMenu().performIdentifierAction(R.id.integral_order, 0);
        run(3000);
        IntegralOrderListFragment list = find(main, IntegralOrderListFragment.class);
        View row = list.mOrderListView.getChildAt(0);
        assertTrue(texts(row, new ArrayList<>()).contains("诗词卡片"));
        row.findViewById(R.id.btnPay).performClick();
        run(2000);
        List<String> shown = texts(popup(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("支付宝支付") && !shown.contains("积分支付"));
        tap(popup(), "确认支付");
        run(2000);
        assertNotNull(find(main, IntegralPayFailedFragment.class));
        assertEquals(1, call(server, token, "/appv2/shop/order/details?orderNo=" + orderNo).getJSONObject("data").getInt("state"));
    }

    /** The Mine tab, selected on the bottom bar. */
    private static MineFragment openMine(MainActivity main) throws Exception {
        AppRun.selectTab(main, 2);
        return find(main, MineFragment.class);
    }
}
