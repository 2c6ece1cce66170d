package com.welvotia.ui.fragment.Mine;

import static com.welvotia.AppRun.await;
import static com.welvotia.AppRun.closeMain;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.UrlConfigString;
import com.welvotia.AppRun;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.coupon.MyCouponFragment;
import com.welvotia.ui.fragment.bookcase.BookCaseFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
        AppRun.login(server, PHONE);
    }

    @After
    public void stopServer() {
        closeMain();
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

    /** A tap on the bottom bar's tab, as the user selects it. */
    private static void selectTab(MainActivity main, int position) throws Exception {
        main.findFragment(RootFragment.class).bottomBar.getItem(position).performClick();
        run(3000);
    }
}
