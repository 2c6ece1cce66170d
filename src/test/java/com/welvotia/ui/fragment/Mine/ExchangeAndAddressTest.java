package com.welvotia.ui.fragment.Mine;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvotia.AppRun;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.exchange.ExchangeStatuFragment;
import com.welvotia.ui.fragment.Mine.exchange.ExchangeStatuListFragment;
import com.welvotia.ui.fragment.Mine.exchange.ExchangeStatuNumberFragment;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.home.PayFailedFragment;
import com.welvotia.ui.fragment.home.UserAddressEditFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * J44 the exchange centre and J45 the address book, for a new user (no address) logged in by SMS code, from the
 * Mine tab of MainActivity as the launcher opens it, against the backend stand-in on loopback (whose shop.json
 * holds the code WV8M2Q7K and the shop order DY3300000003).
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeAndAddressTest {

    private static final String PHONE = "13700137044";

    private BackendServer server;
    private String token;
    private MainActivity main;

    @Before
    public void startServerAndApp() throws Exception {
        server = AppRun.serve();
        token = AppRun.login(server, PHONE).getAccessToken();
        main = startMain();
    }

    @After
    public void stopServer() {
        AppRun.end(server);
    }

    /** J44: the centre opens on its code tab; a wrong code is refused; the receipt guide then asks for an address,
     *  which the user fills in; the right code is redeemed (the assistant shows) and the records tab lists it. */
    @Test
    public void codeIsRedeemedOnceAndRecorded() throws Exception {
        ExchangeStatuFragment exchange = openExchange();
        assertEquals(0, exchange.viewPager.getCurrentItem()); // Mine opens the centre on 兑换码
        ExchangeStatuListFragment code = (ExchangeStatuListFragment) exchange.pagerAdapter.getItem(0);
        redeem(code, "WRONG000");
        assertTrue(texts(popup(), new ArrayList<>()).contains("兑换码无效或已被使用"));
        tap(popup(), "我知道了");
        code.getView().findViewById(R.id.receipt_guide).performClick();
        run(2000);
        UserAddressEditFragment edit = find(main, UserAddressEditFragment.class);
        edit.mUserNameView.setText("张三");
        edit.mUserPhoneView.setText(PHONE);
        edit.mUserAreaView.performClick();
        run(1000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        edit.mUserDetailAddressView.setText("东华门街道1号");
        edit.mSaveInfoBtnView.performClick();
        run(2000);
        assertEquals("张三", ((TextView) code.getView().findViewById(R.id.receipt_name)).getText().toString());

        redeem(code, "WV8M2Q7K");
        assertTrue(texts(popup(), new ArrayList<>()).contains("添加助教老师"));
        tap(exchange.tab, "兑换记录");
        run(1500);
        assertTrue(exchange.tab.getTitleView(2).getTextSize() > exchange.tab.getTitleView(0).getTextSize()); // selected title
        List<String> records = texts(((Fragment) exchange.pagerAdapter.getItem(2)).getView(), new ArrayList<>());
        assertTrue(records.toString(), records.contains("古文观止选讲") && records.contains("兑换码(线上)：WV8M2Q7K"));
        assertEquals("张三", call(server, token, "/appv2/order/getUserReceipt").getJSONObject("data").getString("receiptName"));
    }

    /** J44 by order number: a shop order's number claims its course (查看订单 is offered); the claim uses the receipt
     *  up, so another claim first asks for an address and sends nothing. */
    @Test
    public void shopOrderNumberIsClaimedOnce() throws Exception {
        ExchangeStatuFragment exchange = openExchange();
        tap(exchange.tab, "订单编号");
        ExchangeStatuNumberFragment number = (ExchangeStatuNumberFragment) exchange.pagerAdapter.getItem(1);
        redeem(number, "DY3300000003");
        assertTrue(texts(popup(), new ArrayList<>()).contains("查看订单"));
        assertTrue(get(server, token, "/appv2/course/getCourseDetail?courseNo=100002").contains("\"buyFlag\":1"));
        redeem(number, "DY3300000003");
        assertTrue(texts(popup(), new ArrayList<>()).contains("查看订单")); // no second answer from the server
    }

    /** J45: Mine → settings → 我的地址 → add: the region picked on the wheels, the address saved and listed. */
    @Test
    public void addressIsAddedAndListed() throws Exception {
        openMine().rlSetting.performClick();
        run(2000);
        find(main, SettingFragment.class).rlAddress.performClick();
        run(2000);
        MyAddressFragment book = find(main, MyAddressFragment.class);
        book.getView().findViewById(R.id.btnAdd).performClick();
        run(2000);
        fillAddress();
        List<String> texts = texts(book.getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains(PHONE) && texts.contains("东华门街道1号"));
        JSONObject saved = call(server, token, "/appv2/user/address/list").getJSONArray("data").getJSONObject(0);
        assertTrue(saved.toString(), !saved.getString("receiptProvince").isEmpty() && !saved.getString("receiptCounty").isEmpty());
    }

    /** J45 from an order (J39): goods (诗词绘本课, with a book) need an address; the first one, added from the order
     *  page, lets 提交订单 go on, and the order carries it as its receipt. */
    @Test
    public void firstAddressAddedFromTheOrderPageIsSent() throws Exception {
        openCourse(main, "诗经绘本课（含实体书）").btnConfirm.performClick();
        run(3000);
        ConfirmFragment confirm = find(main, ConfirmFragment.class);
        confirm.btnConfirm.performClick();
        run(1500);
        assertNull(find(main, PayFailedFragment.class));
        confirm.mReceiptInfoContainerView.performClick();
        run(2000);
        fillAddress();
        assertEquals("张三", confirm.mReceiptNameView.getText().toString());
        confirm.btnConfirm.performClick();
        run(4000);
        assertNotNull(find(main, PayFailedFragment.class));
        JSONObject order = call(server, token, "/appv2/order/getMyOrders?orderStatus=2").getJSONArray("data").getJSONObject(0);
        assertEquals("100006", order.getString("businessNo"));
        assertEquals("张三", order.getString("receiptName"));
        assertEquals(PHONE, order.getString("receiptPhone"));
    }

    // ---------------------------------------------------------------------------------------------

    private MineFragment openMine() throws Exception {
        AppRun.selectTab(main, 2);
        return find(main, MineFragment.class);
    }

    private ExchangeStatuFragment openExchange() throws Exception {
        openMine().rlyCenter.performClick();
        run(3000);
        return find(main, ExchangeStatuFragment.class);
    }

    /** The code typed into the page's field, then its confirm button. */
    private static void redeem(Fragment page, String code) throws Exception {
        ((TextView) page.getView().findViewById(R.id.edtCode)).setText(code);
        run(500);
        page.getView().findViewById(R.id.btnConfirm).performClick();
        run(3000);
    }

    /** EditAddressFragment filled in: name, phone, the region the wheels open on, the street; then saved. */
    private void fillAddress() throws Exception {
        View form = find(main, EditAddressFragment.class).getView();
        ((TextView) form.findViewById(R.id.editName)).setText("张三");
        ((TextView) form.findViewById(R.id.editPhoto)).setText(PHONE);
        form.findViewById(R.id.llAddress).performClick();
        run(1000);
        tap(popup(), "确定");
        ((TextView) form.findViewById(R.id.editDetail)).setText("东华门街道1号");
        form.findViewById(R.id.btnSave).performClick();
        run(3000);
    }
}
