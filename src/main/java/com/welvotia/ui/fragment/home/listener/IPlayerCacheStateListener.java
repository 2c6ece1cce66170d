package com.welvotia.ui.fragment.home.listener;

import org.json.JSONObject;

/**
 * The audio lesson page (DetailMusicPlay1Fragment) tells its host (MusicPlayRootFragment) the
 * current lesson's download state and the course it belongs to, for the host's cache button.
 */
public interface IPlayerCacheStateListener {
    /** state: the lesson's download status (OkGo Progress: 1 waiting, 2 loading, 5 finished, else none). */
    void onCacheStateChanged(int state, JSONObject lessonJson);

    /** The course's name and cover (for the download task) and whether its lessons may be downloaded (bought / VIP). */
    void onCourseInfoChanged(String courseName, String coverUrl, boolean canDownload, JSONObject lessonJson);
}
