package com.welvotia.ui.fragment.home.home;

import static com.welvotia.AppRun.closeMain;
import static com.welvotia.AppRun.find;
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

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.util.UserSPUtils;
import com.welvotia.AppRun;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.free.FreeWatchListFragment;
import com.welvotia.ui.fragment.home.home.festival.DecFestivalFragment;
import com.welvotia.ui.fragment.home.home.festival.Double11Fragment;
import com.welvotia.ui.fragment.home.home.festival.FestivalQIXiFragment;
import com.welvotia.ui.fragment.home.search.SearchFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import neil.dy.loginlibrary.LoginActivity;

/** The home tab's pages as the launcher opens them, against the backend stand-in: J12 category tabs, J57 campaign
 *  tabs, J13 grade choice, J14 daily reading, J15 free videos, J16 message centre, J17 search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabPagesTest {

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

    /** J12: the read-together tab lists its course groups; the member zone asks a guest to log in and its button opens the login screen. */
    @Test
    public void categoryTabsShowTheirPages() throws Exception {
        MainActivity main = startMain();
        View strip = find(main, HomeFragment.class).getDataBinding().stlHomeTab;
        tap(strip, "伴读");
        List<String> texts = texts(find(main, TogetherReadFragment.class).getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("国学经典") && texts.contains("论语精读"));

        tap(strip, "会员专区");
        ReadVipFragment vip = find(main, ReadVipFragment.class);
        assertEquals("登录后查看会员权益", vip.getDataBinding().tvReadVipDesc.getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start opened
        }
        vip.getDataBinding().ivReadVipButton.performClick();
        run(1000);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J57: the qixi tab shows its two courses; the double-11 buy button and the anniversary page's buy-now (a grade
     *  picked in its popup) open the orders of the campaign's membership and course. */
    @Test
    public void campaignTabsShowTheirOffers() throws Exception {
        AppRun.login(server, PHONE);
        MainActivity main = startMain();
        View strip = find(main, HomeFragment.class).getDataBinding().stlHomeTab;
        tap(strip, "七夕");
        FestivalQIXiFragment qixi = find(main, FestivalQIXiFragment.class);
        assertEquals("论语精读", qixi.getDataBinding().tvMasterName.getText().toString());
        assertEquals("古诗词启蒙", qixi.getDataBinding().tvSubsidiaryName.getText().toString());

        tap(strip, "双11");
        find(main, Double11Fragment.class).getDataBinding().lavBuyNow.performClick();
        run(2000);
        List<String> order = texts(find(main, ConfirmFragment.class).getView(), new ArrayList<>());
        assertTrue(order.toString(), order.contains("年度会员"));
        main.onBackPressed();
        run(1000);

        tap(strip, "两周年");
        find(main, DecFestivalFragment.class).getDataBinding().ivButton.performClick();
        run(1000);
        tap(popup(), "四年级");
        order = texts(find(main, ConfirmFragment.class).getView(), new ArrayList<>());
        assertTrue(order.toString(), order.contains("古文观止选讲"));
    }

    /** J13: a user with no grade is asked for one; the grade chosen is kept, and the next launch does not ask again. */
    @Test
    public void gradeChosenIsKept() throws Exception {
        AppRun.login(server, PHONE);
        MainActivity main = startMain();
        HomeFragment home = find(main, HomeFragment.class);
        tap(home.getGradeListPopup().confirmButton.getRootView(), "二年级");
        home.getGradeListPopup().confirmButton.performClick();
        run(2000);
        assertEquals("2", UserSPUtils.getInstance().getUserInfo(main).getUserTokenResult().getGradeKey());
        closeMain();
        assertNull(find(startMain(), HomeFragment.class).getGradeListPopup());
    }

    /** J14: the daily card opens today's reading; a swipe to a members-only one and its play button ask to join,
     *  which opens the membership page. */
    @Test
    public void dailyReadingLocksMembersOnlyDays() throws Exception {
        AppRun.login(server, PHONE);
        MainActivity main = startMain();
        find(main, RecommendFragment.class).getDataBinding().layoutEveryDayRead.performClick();
        run(3000);
        EveryDayReadFragment read = find(main, EveryDayReadFragment.class);
        assertEquals("孔融让梨", read.getDataBinding().tvTitle.getText().toString());
        RecyclerView days = read.getDataBinding().rvEveryDay;
        days.smoothScrollToPosition(2);
        run(2000);
        assertEquals("凿壁偷光", read.getDataBinding().tvTitle.getText().toString());
        days.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivPausePlay).performClick();
        run(1000);
        tap(popup(), "成为怡家人");
        assertNotNull(find(main, OpenVIPFragment.class));
    }

    /** J15: the home strip of free videos ends in a "more" tile; the list it opens shows the first ten videos with
     *  their play counts, and pulling it up brings the rest. */
    @Test
    public void freeVideosListPagesThroughAll() throws Exception {
        MainActivity main = startMain();
        RecyclerView strip = find(main, RecommendFragment.class).getDataBinding().rvFreeWatch;
        strip.scrollToPosition(10);
        run(500);
        strip.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.check_more).performClick();
        run(2000);
        FreeWatchListFragment list = find(main, FreeWatchListFragment.class);
        assertEquals(10, list.rv.getAdapter().getItemCount());
        assertTrue(texts(list.rv, new ArrayList<>()).contains("1024"));
        long t = SystemClock.uptimeMillis(); // a finger sweeping the list up to its end
        int y = list.refreshLayout.getHeight() - 10;
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, y - 100 * i, 0));
        }
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 100, y - 2000, 0));
        run(2000);
        assertEquals(12, list.rv.getAdapter().getItemCount());
    }

    /** J16: the badge counts the unread messages; a course message opens the course, closing it shows the centre
     *  again, and leaving the centre brings the badge down to the one still unread. */
    @Test
    public void messageCentreOpensTargetsAndBadgeFollows() throws Exception {
        AppRun.login(server, PHONE);
        MainActivity main = startMain();
        HomeFragment home = find(main, HomeFragment.class);
        assertEquals("2", home.getDataBinding().tvHomeMessage.getText().toString());
        home.getDataBinding().flHomeMessage.performClick();
        run(2000);
        MessageFragment centre = find(main, MessageFragment.class);
        tap(centre.getView(), "论语精读上新");
        assertEquals("100002", find(main, DetailFragment.class).getArguments().getString("courseNo"));
        main.onBackPressed();
        run(1000);
        assertTrue(centre.isVisible());
        assertTrue(main.findFragment(RootFragment.class).isHidden());
        main.onBackPressed();
        run(2000);
        assertEquals("1", home.getDataBinding().tvHomeMessage.getText().toString());
    }

    /** J17: a search lists the matching courses; a search with no match clears them and says nothing was found. */
    @Test
    public void searchSaysWhenNothingIsFound() throws Exception {
        MainActivity main = startMain();
        find(main, HomeFragment.class).getDataBinding().llHomeSearch.performClick();
        run(2000);
        SearchFragment search = find(main, SearchFragment.class);
        EditText box = search.getDataBinding().searchET;
        box.setText("论语");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(2000);
        assertTrue(texts(search.getDataBinding().rvResult, new ArrayList<>()).contains("论语精读"));
        box.setText("火星");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(2000);
        List<String> shown = texts(search.getDataBinding().rvResult, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("没有找到相关内容，换个关键词试试"));
        assertFalse(shown.contains("论语精读"));
    }
}
