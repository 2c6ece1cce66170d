/*
 * Mutable change record that one seek bar reuses: the per-mille progress, and whether a touch
 * caused the change.
 */
package com.welvotia.player.view;

public class AudioPlayerSeekParams {

    public AudioPlayerSeekBar seekBar;
    /**
     * progress: [0,1000]
     */
    public long progress;
    public boolean fromUser;

    public AudioPlayerSeekParams(AudioPlayerSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
