/*
 * Runnable that carries a lesson list and a catalog list, fixed at construction, for the
 * fragment's music service.
 */
package com.welvotia.ui.fragment.home;

import java.util.ArrayList;

// Hands the lesson lists to the music service and to the fragment
public class DetailMusicPlay1Fragment$7 implements Runnable {
    public final DetailMusicPlay1Fragment fragment;
    public final ArrayList lessonList;
    public final ArrayList catalogList;

    public DetailMusicPlay1Fragment$7(DetailMusicPlay1Fragment detailMusicPlay1Fragment, ArrayList arrayList, ArrayList arrayList2) {
        this.fragment = detailMusicPlay1Fragment;
        this.lessonList = arrayList;
        this.catalogList = arrayList2;
    }

    @Override
    public void run() {
        // With no service, the fragment's own lesson list is left untouched as well.
        if (DetailMusicPlay1Fragment.getMusicService(this.fragment) == null) {
            return;
        }
        DetailMusicPlay1Fragment.getMusicService(this.fragment).setLessonList(this.lessonList);
        DetailMusicPlay1Fragment.getMusicService(this.fragment).setCatalogList(this.catalogList);
        // Shuffle is switched off every time, after both lists are in place on the service.
        DetailMusicPlay1Fragment.getMusicService(this.fragment).setShuffle(false);
        // The fragment receives the same list instance that was handed to the service.
        this.fragment.setLessonList(this.lessonList);
    }
}
