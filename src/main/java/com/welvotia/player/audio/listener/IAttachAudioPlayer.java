package com.welvotia.player.audio.listener;

/** Events of the attached (appendix) audio player view. */
public interface IAttachAudioPlayer {
    void onPlayStatusChanged(int playStatus);

    void onPlayButtonClick(boolean onlyControlPlaybackStatus);
}
