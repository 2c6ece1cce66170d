package com.welvotia.ui.fragment.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.SplashActivity;
import com.welvotia.ui.fragment.Mine.coupon.MyCouponFragment;
import com.welvotia.ui.fragment.bookcase.BookCaseFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import java.lang.reflect.Proxy;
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

import backend.BackendServer;

/**
 * J50 Mine tab, J38 bookshelf tab and J43 my coupons, for a user logged in by SMS code, in MainActivity as the
 * launcher opens it, against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabsTest {

    private static final String PHONE = "13700137000";

    private BackendServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        // animations off, as on a test device: the loading popup's endless Lottie loop (shown while a request of the
        // logged-in start runs) would keep Robolectric's idle() in setup() drawing frames for ever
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

    /** J50: the Mine tab, selected on the bottom bar, shows the user's nickname and masked phone. */
    @Test
    public void mineTabShowsTheUser() throws Exception {
        MainActivity main = startMain();
        selectTab(main, 2);
        List<String> texts = texts(find(main, MineFragment.class).getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("书友7000") && texts.contains("137****7000"));
    }

    /** J38: the bookshelf tab lists the course the user added to the shelf (as DetailFragment adds it). */
    @Test
    public void bookshelfTabListsTheShelf() throws Exception {
        MainActivity main = startMain();
        AtomicReference<Object> added = new AtomicReference<>();
        find(main, BookCaseFragment.class).presenter.addCourseHistory("100003", added::set);
        assertEquals(200, new JSONObject((String) await(added::get)).getInt("code"));
        selectTab(main, 1);
        List<String> texts = texts(find(main, BookCaseFragment.class).getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("史记故事"));
    }

    /** J43: the Mine tab's coupon entry opens MyCouponFragment, which lists the user's new-user coupons (given when
     *  the home tab showed: RootMainFragment.setUserCoupon). */
    @Test
    public void couponEntryListsTheUsersCoupons() throws Exception {
        MainActivity main = startMain();
        selectTab(main, 2);
        find(main, MineFragment.class).llyCoupon.performClick();
        run(3000);
        MyCouponFragment coupons = find(main, MyCouponFragment.class);
        assertNotNull(coupons);
        List<String> texts = texts(coupons.getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("新人课程券") && texts.contains("论语专享券") && texts.contains("会员立减券"));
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
        AddCommonHeaderUtils.addTokenHeader(user.getAccessToken());
        UserSPUtils.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /** A tap on the bottom bar's tab, as the user selects it. */
    private static void selectTab(MainActivity main, int position) throws Exception {
        main.findFragment(RootFragment.class).bottomBar.getItem(position).performClick();
        run(3000);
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
