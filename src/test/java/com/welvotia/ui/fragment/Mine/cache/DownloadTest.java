package com.welvotia.ui.fragment.Mine.cache;

import static com.welvotia.AppRun.await;
import static com.welvotia.AppRun.call;
import static com.welvotia.AppRun.serve;
import static com.welvotia.AppRun.run;
import static com.welvotia.AppRun.startMain;
import static com.welvotia.AppRun.startServices;
import static com.welvotia.AppRun.tap;
import static com.welvotia.AppRun.tapRow;
import static com.welvotia.AppRun.end;
import static com.welvotia.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.dy.common.model.book.LessonsDBModel;
import com.welvotia.AppRun;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.services.MusicService;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.MediaPlayFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.util.BookCacheDBManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

/**
 * J36 and J37 (jobs.md §7) on a phone on Wi-Fi: the lessons of the free course 古诗词启蒙 (100001), claimed by a user
 * logged in by SMS code, downloaded with 全部缓存 of its detail page's download list, then played from the files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class DownloadTest {

    private BackendServer server;
    private MainActivity main;
    private DetailFragment detail;
    /** What the phone's media player (the old audio path's) was handed to play. */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void downloadTheCourse() throws Exception {
        server = serve();
        String token = AppRun.login(server, "13700137000").getAccessToken();
        call(server, token, "/appv2/order/createOrder?businessType=1&businessNo=100001"); // claimed, as its detail page's free button does
        // the phone: its media player decodes what it is handed as 2 s of sound; MusicService binds as Android binds it
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), music.onBind(new Intent()));
        main = startMain();
        // on Wi-Fi, as Android tells the receivers that ask (DownLoadBookManager's asks no question then)
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        main.findFragment(RootFragment.class).startFragment(DetailFragment.newInstance("100001", "课程列表"));
        run(4000);
        detail = main.findFragment(DetailFragment.class);
        detail.mFunctionMore.performClick();
        run(500);
        detail.functionPop.cacheCourseView.performClick(); // 下载
        run(2000);
        tap(detail.bookCachePop.findViewById(R.id.tvCacheAll).getRootView(), "全部缓存");
        await(() -> lesson("120004") != null && lesson("120004").getDownLoadStats() == 5 ? true : null);
    }

    @After
    public void stopServer() {
        end(server);
    }

    /** J36 + J37: the course's player plays a downloaded lesson from its file to its end (then goes on to the next);
     *  查看缓存 lists the downloads, and a tap on one plays its file (fetched whole from the backend) offline. */
    @Test
    public void downloadedLessonsPlayFromTheirFiles() throws Exception {
        detail.bookCachePop.dismiss();
        run(500);
        tapRow(detail.lessonListFragment.mCourseChapterExpandListView, "《春晓》");
        MediaPlayFragment player = main.findFragment(MediaPlayFragment.class);
        File file = new File(lesson("120001").getFilePath());
        assertEquals(16044, file.length()); // the lesson's media, as the backend serves it
        assertEquals(file.getPath(), player.mediaPlayDataList.get(0).url);
        startServices();
        await(() -> "《村居》".contentEquals(player.mDetailAudioPlayerView.lessonTitle.getText()) ? true : null); // played to its end
        main.onBackPressed();
        run(1000);

        detail.mFunctionMore.performClick();
        run(500);
        detail.functionPop.cacheCourseView.performClick(); // 下载
        run(2000);
        tap(detail.bookCachePop.findViewById(R.id.tvCacheLook).getRootView(), "查看缓存");
        MyCourseCacheDetailsFragment downloads = main.findFragment(MyCourseCacheDetailsFragment.class);
        List<String> texts = texts(downloads.getFinishFragment().getView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("《春晓》") && texts.contains("《晓出净慈寺送林子方》"));
        tap(downloads.getFinishFragment().getView(), "《春晓》");
        CacheBookAudioPlayFragment offline = main.findFragment(CacheBookAudioPlayFragment.class);
        assertTrue(texts(offline.getView(), new ArrayList<>()).contains("《春晓》"));
        assertEquals(DataSource.toDataSource(main, Uri.parse(file.getPath())), played.get(0));
    }

    private static LessonsDBModel lesson(String lessonsNo) {
        return BookCacheDBManager.INSTANCE.getLessonByBook("100001", lessonsNo);
    }
}
