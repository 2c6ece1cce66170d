/*
 * Plays course 100005's video lessons on a TV through the cast flow. Setup starts the backend,
 * logs a user in by SMS and claims the course with that token. It also registers one device with
 * the Lelink SDK before any screen opens. The test then walks from the course detail to its lesson
 * list, the player, the device picker and the cast page, waiting with run() after each step so
 * loopback answers and fragment changes land. The expected titles follow the lesson order the
 * server gives course 100005.
 */
package com.welvotia.cast;

import static com.welvotia.AppRun.call;
import static com.welvotia.AppRun.serve;
import static com.welvotia.AppRun.tap;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.tapRow;
import static com.welvotia.AppRun.end;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.welvotia.AppRun;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.MediaPlayFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * J35 (jobs.md §6): the video lessons of the free course 成语故事动画 (100005), claimed by a user logged in by SMS code,
 * cast from the player to the TV that the cast stand-in finds on the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class CastTest {

    private BackendServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = serve();
        String token = AppRun.login(server, "13700137000").getAccessToken();
        // Claims the course for this user before the app starts, so the detail page loads it
        // already owned.
        call(server, token, "/appv2/order/createOrder?businessType=1&businessNo=100005");
        // The name given here is the text the picker's row is later found by.
        LelinkSourceSDK.getInstance().addDevice(new LelinkServiceInfo("tv-1", "客厅电视"));
    }

    @After
    public void stopServer() {
        end(server);
    }

    /** The player's cast button opens the device picker; the TV picked plays the lesson, and the next one on 下一集. */
    @Test
    public void castsTheLessonsToThePickedTv() throws Exception {
        MainActivity main = startMain();
        main.findFragment(RootFragment.class).startFragment(DetailFragment.newInstance("100005", "课程列表"));
        // A long wait: the detail page fetches the course and its lessons over loopback before its
        // tabs exist to tap.
        run(4000);
        tap(main.findFragment(DetailFragment.class).getView(), "课程目录");
        // The lessons sit in a child fragment of the detail page, so the lesson title is searched
        // in that fragment's view.
        tap(main.findFragment(DetailFragment.class).lessonListFragment.getView(), "守株待兔");
        MediaPlayFragment player = main.findFragment(MediaPlayFragment.class);
        player.mDetailVideoPlayerView.findViewById(R.id.normal_screen_cast).performClick();
        run(3000);
        CastDeviceBrowseFragment picker = main.findFragment(CastDeviceBrowseFragment.class);
        assertNotNull(picker);
        tapRow(picker.deviceList, "客厅电视");
        run(2000);
        CastFragment2 cast = main.findFragment(CastFragment2.class);
        TextView title = cast.getView().findViewById(R.id.cast_title);
        assertEquals("守株待兔", title.getText().toString());
        // The same title view is asserted again after 下一集, so the cast page must update it in
        // place rather than replace its view.
        cast.getView().findViewById(R.id.btn_video_next).performClick();
        run(2000);
        assertEquals("亡羊补牢", title.getText().toString());
    }
}
