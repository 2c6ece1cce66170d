package com.welvotia.helps;

import com.welvotia.model.MusicModel;

/**
 * The player side of the music service: what MediaPlayerHelp reports about the track it plays.
 */
public interface IMusic {
    MusicModel getCurrentMusic();

    long getCurrentPosition();

    long getDuration();
}
