package com.welvotia.ui.fragment.integral;

import static com.welvotia.AppRun.await;
import static com.welvotia.AppRun.closeMain;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.UrlConfigString;
import com.welvotia.R;
import com.welvotia.AppRun;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.MineFragment;
import com.welvotia.ui.fragment.integral.pay.IntegralPayConfirmFragment;
import com.welvotia.ui.fragment.integral.pay.IntegralPayFailedFragment;
import com.welvotia.ui.fragment.integral.pay.IntegralPaySuccessfulFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * J47 points mall, for a new user (0 points) logged in by SMS code, opened from the Mine tab's shopping entry in
 * MainActivity as the launcher opens it, against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    private static final String PHONE = "13700137011";

    private BackendServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        // animations off, as on a test device (the loading popup's endless Lottie loop would keep idle() busy)
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        server = BackendServer.start();
        UrlConfigString.currentBaseUrl = server.baseUrl();
        AppRun.login(server, PHONE);
    }

    @After
    public void stopServer() {
        closeMain();
        AddCommonHeaderUtils.clearAuthHeaders();
        server.stop();
    }

    /** J47: the Mine tab's shopping entry opens the points mall, which lists the goods of shop.json. */
    @Test
    public void mallListsTheGoods() throws Exception {
        IntegralGoodsListFragment mall = openMall(startMain());
        List<String> texts = texts(mall.getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("电子书签") && texts.contains("国学笔记本") && texts.contains("诗词卡片"));
    }

    /** J47: a new user (0 points, one address saved as EditAddressFragment saves it) buying the 10-point bookmark: the
     *  confirm page says the points are short and the backend refuses the points-only order, so the failed page
     *  opens and the success page does not. */
    @Test
    public void exchangeBeyondThePointsIsRefused() throws Exception {
        MainActivity main = startMain();
        IntegralGoodsListFragment mall = openMall(main);
        AtomicReference<String> added = new AtomicReference<>();
        mall.presenter.addAddress("张三", PHONE, "北京市", "北京市", "东城区", "暂不选择", "东华门街道1号", 1, a -> {
            added.set(a);
            return Unit.INSTANCE;
        });
        assertEquals(200, new JSONObject(await(added::get)).getInt("code"));
        mall.mGoodsListView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buy_btn).performClick();
        run(3000);
        find(main, IntegralGoodsDetailFragment.class).mBuyGoodsBtnView.performClick();
        run(3000);
        IntegralPayConfirmFragment confirm = find(main, IntegralPayConfirmFragment.class);
        assertNotNull("no confirm page", confirm);
        assertEquals("积分不足，剩余 0积分", confirm.mUserCreditView.getText().toString());
        confirm.mPayBtnView.performClick();
        run(3000);
        assertNotNull("no failed page", find(main, IntegralPayFailedFragment.class));
        assertNull(find(main, IntegralPaySuccessfulFragment.class));
    }

    // ---------------------------------------------------------------------------------------------

    /** The Mine tab selected on the bottom bar, then a tap on its points-mall entry. */
    private static IntegralGoodsListFragment openMall(MainActivity main) throws Exception {
        main.findFragment(RootFragment.class).bottomBar.getItem(2).performClick();
        run(3000);
        find(main, MineFragment.class).llyShopping.performClick();
        run(3000);
        IntegralGoodsListFragment mall = find(main, IntegralGoodsListFragment.class);
        assertNotNull("no points mall", mall);
        return mall;
    }
}
