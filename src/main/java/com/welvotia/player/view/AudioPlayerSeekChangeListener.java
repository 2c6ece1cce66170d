/*
 * Receives touch start, progress changes and touch end from an AudioPlayerSeekBar.
 */
package com.welvotia.player.view;

public interface AudioPlayerSeekChangeListener {
    void onStartTrackingTouch(AudioPlayerSeekBar seekBar);

    void onProgressChanged(AudioPlayerSeekParams params);

    void onStopTrackingTouch(AudioPlayerSeekBar seekBar);
}
