/*
 * Picks tracks from a caller's list by finding the id saved in shared preferences under
 * Config.playIndexHashIdKey, and screens tracks by the status field in each model's JSON text.
 * getNextMusic and getPreviousMusic both locate that saved id through indexOfCurrentMusic, then
 * step, wrap, repeat or pick at random according to the play type. A null list or an id that is
 * not found yields null. filterAvailable and notifyUnavailable share one rule, that a status of
 * "0" marks a track unavailable: the first drops such a track and the second updates the
 * notification through MediaPlayerHelp's service.
 */
package com.welvotia.helps;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.util.Config;
import com.welvotia.MyApplication;
import com.welvotia.model.MusicModel;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class AudioPlayerManager {
    /**
     * Created lazily by getInstance on first use, with no locking; the manager keeps no other
     * state.
     */
    public static AudioPlayerManager instance;

    public static AudioPlayerManager getInstance() {
        if (null == instance) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    /**
     * 当前播放音频的索引
     *
     * @param musicList
     * @return
     */
    public int indexOfCurrentMusic(List<MusicModel> musicList) {
        if (musicList == null) {
            return -1;
        }
        for (int i = 0; i < musicList.size(); i++) {
            // The saved id is read again for each element, and the first match wins, so duplicate
            // ids resolve to the lowest index.
            if (musicList.get(i).getMusicId().equals(SPUtils.getInstance().getString(Config.playIndexHashIdKey))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 过滤不可用的音频
     *
     * @param musicInfoDTO
     * @return
     */
    public MusicModel filterAvailable(MusicModel musicInfoDTO) {
        if (musicInfoDTO == null) {
            return null;
        }
        try {
            // Malformed JSON text, or JSON without a "status" value, throws here, and the model is
            // then treated as unavailable and null is returned.
            JSONObject jsonObject = new JSONObject(musicInfoDTO.getJsonObject());
            if (TextUtils.equals(jsonObject.getString("status"), "0")) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return musicInfoDTO;
    }

    /**
     * 通知不可用音频
     *
     * @param musicInfoDTO
     */
    public void notifyUnavailable(MusicModel musicInfoDTO) {
        if (musicInfoDTO == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(musicInfoDTO.getJsonObject());
            // Only a status of "0" triggers the update; parse errors are swallowed without
            // logging, unlike in filterAvailable.
            if (TextUtils.equals(jsonObject.getString("status"), "0")) {
                NotificationHelp.updateNotification(jsonObject.toString(), MediaPlayerHelp.getInstance(MyApplication.getOrCreateInstance()).getService(), false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取下一首音频
     *
     * @param musicList
     * @param playType
     * @return
     */
    public MusicModel getNextMusic(List<MusicModel> musicList, int playType) {
        MusicModel musicInfoDTO = null;
        // A found index implies a non-empty list, which keeps nextInt in the random case from
        // being given zero.
        int currentPlayIndex = indexOfCurrentMusic(musicList);
        if (musicList == null || currentPlayIndex == -1) {
            return null;
        }
        // Play types with no case here fall through the switch and return null.
        switch (playType) {
            case 0: // 顺序播放
                int nextIndex = currentPlayIndex + 1;
                if (nextIndex >= musicList.size()) {
                    return null;
                }
                if (musicList.size() > 0) {
                    musicInfoDTO = musicList.get(nextIndex);
                }
                break;
            case 2: // 列表循环
                // Example: in a list of three with the saved id at index 2, type 0 returns null
                // because index 3 is past the end, while type 2 wraps to index 0.
                nextIndex = currentPlayIndex + 1;
                if (nextIndex >= musicList.size()) {
                    nextIndex = 0;
                }
                if (musicList.size() > 0) {
                    musicInfoDTO = musicList.get(nextIndex);
                }
                break;
            case 3: // 单曲循环
                musicInfoDTO = musicList.get(currentPlayIndex);
                break;
            case 1: // 随机播放
                Random random = new Random();
                // Picks uniformly from the whole list, so the current track can be chosen again.
                int r = random.nextInt(musicList.size());
                if (musicList.size() > 0) {
                    musicInfoDTO = musicList.get(r);
                }
                break;
        }
        return musicInfoDTO;
    }


    /**
     * 获取上一首音频
     *
     * @param musicList
     * @param playType
     * @return
     */
    public MusicModel getPreviousMusic(List<MusicModel> musicList, int playType) {
        MusicModel musicInfoDTO = null;
        int currentPlayIndex = indexOfCurrentMusic(musicList);
        if (musicList == null) {
            return null;
        }
        if (currentPlayIndex == -1) {
            return null;
        }
        switch (playType) {
            case 0: // 顺序播放
                int prevIndex = currentPlayIndex - 1;
                if (prevIndex < 0) {
                    return null;
                }
                if (musicList.size() > 0) {
                    musicInfoDTO = musicList.get(prevIndex);
                }
                break;
            case 2: // 列表循环
                prevIndex = currentPlayIndex - 1;
                // Example: with the current index at 0 in a list of three, type 0 returns null,
                // while type 2 wraps to index 2 (size - 1).
                if (prevIndex < 0) {
                    prevIndex = musicList.size() - 1;
                }
                if (prevIndex >= musicList.size()) {
                    prevIndex = 0;
                }
                if (musicList.size() != 0) {
                    musicInfoDTO = musicList.get(prevIndex);
                }
                break;
            case 3: // 单曲循环
                musicInfoDTO = musicList.get(currentPlayIndex);
                break;
            case 1: // 随机播放
                Random random = new Random();
                int r = random.nextInt(musicList.size());
                if (musicList.size() > 0) {
                    musicInfoDTO = musicList.get(r);
                }
                break;
        }
        return musicInfoDTO;
    }
}
