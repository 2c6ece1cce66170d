package com.welvotia.ui.fragment.home;

import static com.welvotia.AppRun.closeMain;
import static com.welvotia.AppRun.find;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.util.UrlConfigString;
import com.welvotia.activity.MainActivity;
import com.welvotia.player.audio.AudioPlayService;
import com.welvotia.ui.fragment.root.RootFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * J18, J21 and J31 with their purchase check (jobs.md §4, §5, §C): the course detail page of 论语精读 (100002,
 * sold, not bought) opened as the app opens it, a tap on its trial lesson and on a locked lesson.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp") // a phone tall enough to show the catalogue under the page header
public class CourseDetailScreenTest {

    private BackendServer server;
    private MainActivity main;
    private DetailFragment detail;

    @Before
    public void openCourseDetail() throws Exception {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f); // animations off, as on a test device
        server = BackendServer.start();
        UrlConfigString.currentBaseUrl = server.baseUrl();
        main = startMain();
        main.findFragment(RootFragment.class).startFragment(DetailFragment.newInstance("100002", "课程列表"));
        run(4000); // modules, detail and lessons come over loopback
        detail = main.findFragment(DetailFragment.class);
        assertNotNull(detail);
    }

    @After
    public void stopServer() {
        closeMain();
        server.stop();
    }

    /** J18/J21: the page shows the course's name and its chapters and lessons from the backend. */
    @Test
    public void detailShowsCourseAndLessons() {
        assertEquals("论语精读", detail.tvName.getText().toString());
        List<String> texts = texts(detail.lessonListFragment.getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("导读") && texts.contains("导读：为什么读论语") && texts.contains("孔子其人"));
    }

    /** J31: the trial lesson opens the player, handed the lesson's media URL as QiNiuHex decrypts it. */
    @Test
    public void trialLessonPlays() throws Exception {
        tapLesson("导读：为什么读论语");
        MediaPlayFragment player = main.findFragment(MediaPlayFragment.class);
        assertNotNull(player);
        assertEquals(server.baseUrl() + "/media/130001/lesson.wav", player.mediaPlayDataList.get(player.currentIndex).url);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioPlayService.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("switch_media_item_index", -1));
        assertTrue(SPUtils.getInstance().getString("play_data_list_set_up").contains(server.baseUrl() + "/media/130001/lesson.wav"));
    }

    /** §C: a locked lesson of a course not bought shows the buy dialog and opens no player. */
    @Test
    public void lockedLessonAsksToBuy() throws Exception {
        tapLesson("孔子其人");
        assertNull(main.findFragment(MediaPlayFragment.class));
        assertTrue(main.tipPopup != null && main.tipPopup.isShowing());
        assertEquals("购买后可学习全部课程", main.tipPopup.messageView.getText().toString());
    }

    /** A tap on the lesson's row of the catalogue list, its chapter "导读" opened first if it is closed. */
    private void tapLesson(String name) throws Exception {
        ExpandableListView list = detail.lessonListFragment.mCourseChapterExpandListView;
        if (find(list, name) == null) {
            tapRow(list, "导读");
        }
        tapRow(list, name);
    }

    private static void tapRow(ExpandableListView list, String text) throws Exception {
        View row = find(list, text);
        assertNotNull("no row " + text, row);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        run(1500);
    }
}
