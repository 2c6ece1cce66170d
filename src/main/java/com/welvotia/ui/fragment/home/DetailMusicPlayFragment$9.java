/*
 * Runnable that, when run, hands the held music list to the fragment, saves value in SPUtils
 * preferences under Config.KEY_MUSIC_PLAY, and then gives the fragment's music service the held
 * play list. All four fields are fixed at construction.
 */
package com.welvotia.ui.fragment.home;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.util.Config;

import java.util.ArrayList;

public class DetailMusicPlayFragment$9 implements Runnable {
	public final DetailMusicPlayFragment fragment;
	public final ArrayList musicList;
	public final String value;
	public final ArrayList playList;
	public DetailMusicPlayFragment$9(DetailMusicPlayFragment fragment, ArrayList musicList, String value, ArrayList playList) {
		this.fragment = fragment;
		this.musicList = musicList;
		this.value = value;
		this.playList = playList;
	}
	
	@Override
	public void run() {
		fragment.setMusicList(musicList);
		SPUtils.getInstance().put(Config.KEY_MUSIC_PLAY, value);
		DetailMusicPlayFragment.getMusicService(fragment).setPlayList(playList);
	}
}
