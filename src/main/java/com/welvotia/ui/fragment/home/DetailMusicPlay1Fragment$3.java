/*
 * Runnable tied at construction to one DetailMusicPlay1Fragment. run reads getMusicService twice,
 * once for the null test and once to call updatePlayState.
 */
package com.welvotia.ui.fragment.home;

// Forwards to the fragment's music service, if one is set
public class DetailMusicPlay1Fragment$3 implements Runnable {
    public final DetailMusicPlay1Fragment fragment;

    public DetailMusicPlay1Fragment$3(DetailMusicPlay1Fragment detailMusicPlay1Fragment) {
        this.fragment = detailMusicPlay1Fragment;
    }

    @Override
    public void run() {
        if (DetailMusicPlay1Fragment.getMusicService(this.fragment) != null) {
            DetailMusicPlay1Fragment.getMusicService(this.fragment).updatePlayState();
        }
    }
}
