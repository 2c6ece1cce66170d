package com.welvotia.ui.fragment.integral;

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

import androidx.fragment.app.Fragment;

import com.dy.common.contract.LoginContract;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.SplashActivity;
import com.welvotia.ui.fragment.Mine.MineFragment;
import com.welvotia.ui.fragment.integral.pay.IntegralPayConfirmFragment;
import com.welvotia.ui.fragment.integral.pay.IntegralPayFailedFragment;
import com.welvotia.ui.fragment.integral.pay.IntegralPaySuccessfulFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlin.Unit;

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
        login();
    }

    @After
    public void stopServer() {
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
        AddCommonHeaderUtils.addTokenHeader(user.getAccessToken());
        UserSPUtils.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    private static MainActivity startMain() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            run(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the launcher opened no activity", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(4000);
        return main;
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

    /** The fragment of that class anywhere in the activity, tabs and pages within pages too. */
    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
