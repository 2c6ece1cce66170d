package com.welvotia.ui.fragment.home;

import static com.welvotia.AppRun.await;
import static com.welvotia.AppRun.call;
import static com.welvotia.AppRun.serve;
import static com.welvotia.AppRun.closeMain;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.newProcess;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.startServices;
import static com.welvotia.AppRun.tap;
import static com.welvotia.AppRun.tapRow;
import static com.welvotia.AppRun.end;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.dy.common.view.BookView;
import com.welvotia.AppRun;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.player.audio.AudioPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * J31–J34 (jobs.md §5) for a user logged in by SMS code who has claimed the free course 古诗词启蒙 (100001): its
 * first lesson 《春晓》 started by the play button of its card on the home page, in MainActivity as the launcher opens
 * it, with the audio service started as Android starts the services the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp") // a phone tall enough to show the catalogue under the page header
public class LessonPlayerTest {

    private BackendServer server;
    private String token;
    private MainActivity main;
    private MediaPlayFragment player;

    @Before
    public void openFirstLesson() throws Exception {
        server = serve();
        token = AppRun.login(server, "13700137000").getAccessToken();
        call(server, token, "/appv2/order/createOrder?businessType=1&businessNo=100001"); // claimed, as its detail page's free button does
        main = startMain();
        View card = find(main.findViewById(R.id.rvRecommend), "古诗词启蒙");
        while (!(card instanceof BookView)) card = (View) card.getParent();
        ((BookView) card).dataBinding.e.performClick(); // the card's play button
        player = await(() -> main.findFragment(MediaPlayFragment.class));
        run(4000);
    }

    @After
    public void stopServer() {
        end(server);
    }

    /** J31: the player's 目录 lists the course's lessons under their chapter; picking 《村居》 there plays it. */
    @Test
    public void catalogueSwitchesTheLesson() throws Exception {
        player.mOpenChapterListView.performClick();
        run(1000);
        ExpandableListView list = player.chapterListPopup.expandListView;
        assertTrue(player.chapterListPopup.isShowing());
        tapRow(list, "《村居》");
        assertEquals("《村居》", player.mDetailAudioPlayerView.lessonTitle.getText().toString());
    }

    /** J32: the lesson plays in the audio service with its notification; the sleep timer 播完当前 stops it at its end. */
    @Test
    public void sleepTimerStopsAtTheLessonsEnd() throws Exception {
        startServices();
        await(() -> AudioPlayerManager.getInstance(main, "audio_player_background").isPlayingState() ? true : null);
        player.mDetailAudioPlayerView.findViewById(R.id.switch_play_timer).performClick();
        run(500);
        player.timerPopup.oneLessonView.performClick();
        startServices();
        assertEquals("播完当前", player.mDetailAudioPlayerView.playTimerText.getText().toString());
        await(() -> "定时".contentEquals(player.mDetailAudioPlayerView.playTimerText.getText()) ? true : null); // the lesson ended
        startServices();
        run(3000);
        assertEquals("《春晓》", player.mDetailAudioPlayerView.lessonTitle.getText().toString());
        NotificationManager notes = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        View shown = shadowOf(notes).getAllNotifications().get(0).contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(main));
        assertNotNull(find(shown, "《春晓》"));
    }

    /** J33: paused and left, the lesson shows at once in the tabs' mini player; one picked in its list is there on the
     *  next start. */
    @Test
    public void miniPlayerKeepsTheLessonPickedInIt() throws Exception {
        startServices();
        await(() -> AudioPlayerManager.getInstance(main, "audio_player_background").isPlayingState() ? true : null);
        player.mDetailAudioPlayerView.findViewById(R.id.start).performClick(); // pause
        startServices();
        main.onBackPressed(); // back on the home tab
        run(1000);
        assertEquals(View.VISIBLE, main.mFloatAudioPlayerView.getVisibility());
        assertEquals("《春晓》", main.mFloatAudioPlayerView.lessonTitle.getText().toString());
        main.mFloatAudioPlayerView.findViewById(R.id.choose_lesson).performClick();
        run(1000);
        tap(FloatAudioPlayerViewManager.getInstance().mediaListPop.recyclerView, "《村居》");
        assertEquals("《村居》", main.mFloatAudioPlayerView.lessonTitle.getText().toString());

        closeMain();
        newProcess(); // the next start
        main = startMain();
        assertEquals(View.VISIBLE, main.mFloatAudioPlayerView.getVisibility());
        assertEquals("《村居》", main.mFloatAudioPlayerView.lessonTitle.getText().toString());
    }

    /** J34: leaving the player keeps the lesson as the course's last one on the backend. */
    @Test
    public void leavingThePlayerKeepsTheLastLesson() throws Exception {
        main.onBackPressed();
        run(1500);
        assertEquals("120001", call(server, token, "/app/user/lessons-point/lastPlayedPoint?courseNo=100001").getJSONObject("data").getString("lessonsNo"));
    }
}
