/* Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget), not served (JCenter only): told of seeking. Obfuscated
 * names as implemented: c = onSeeking, a = onStartTrackingTouch, b = onStopTrackingTouch. */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** onSeeking: the progress changed. */
    void c(SeekParams seekParams);

    /** onStartTrackingTouch */
    void a(IndicatorSeekBar seekBar);

    /** onStopTrackingTouch */
    void b(IndicatorSeekBar seekBar);
}
