/*
 * Offers play-limit options: no limit, one, two or three lessons, or 15, 30 or 60 minutes. A tap
 * on an option highlights it, maps the view to a fixed string key, passes that key to the timer
 * listener and calls d(). selectOptionByKey maps a key back to its view so the current choice can
 * be shown without notifying anyone. Highlighting works by resetting all seven views to the plain
 * look, then giving the target a drawable background, darker text and fake bold.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.RxViewUtils;
import com.welvotia.R;

import razerdp.basepopup.BasePopupWindow;

public class MediaPlayTimerPopup extends BasePopupWindow {
    public final TextView noLimitView;
    public final TextView oneLessonView;
    public final TextView twoLessonView;
    public final TextView thirdLessonView;
    public final TextView minute15View;
    public final TextView minute30View;
    public final TextView minute60View;
    /**
     * Null until setTimerChangeListener; while null, option taps do nothing, not even restyling.
     */
    public ITimerChange timerChangeListener;

    public MediaPlayTimerPopup(Context context) {
        super(context);

        noLimitView = i(R.id.audio_play_no_limit);
        oneLessonView = i(R.id.audio_play_one_lesson);
        twoLessonView = i(R.id.audio_play_two_lesson);
        thirdLessonView = i(R.id.audio_play_third_lesson);
        minute15View = i(R.id.audio_play_15_minute);
        minute30View = i(R.id.audio_play_30_minute);
        minute60View = i(R.id.audio_play_60_minute);

        i(R.id.close_pop).setOnClickListener(this::onCloseClick);
        // All seven options share one handler passed through RxViewUtils.bindThrottledClick, and
        // the handler tells them apart by identity.
        RxViewUtils.bindThrottledClick(this::onTimerOptionClick, noLimitView, oneLessonView,
                twoLessonView, thirdLessonView, minute15View, minute30View, minute60View);
    }

    private void onCloseClick(View v) {
        d();
    }

    private void onTimerOptionClick(View v) {
        if (timerChangeListener == null) {
            return;
        }
        TextView target = (TextView) v;
        selectOption(target);
        String timerKey;
        // Compared by reference with the fields; noLimitView, or any view matching none of them,
        // falls through to the no-limit key.
        if (oneLessonView == target) {
            timerKey = "audio_play_one_lesson";
        } else if (twoLessonView == target) {
            timerKey = "audio_play_two_lesson";
        } else if (thirdLessonView == target) {
            timerKey = "audio_play_third_lesson";
        } else if (minute15View == target) {
            timerKey = "audio_play_15_minute";
        } else if (minute30View == target) {
            timerKey = "audio_play_30_minute";
        } else if (minute60View == target) {
            timerKey = "audio_play_60_minute";
        } else {
            timerKey = "audio_play_no_limit";
        }
        // The listener is told after the tapped option was restyled and before d() runs.
        timerChangeListener.onTimerChange(timerKey);
        d();
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.verticalDismissAnimation();
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.verticalShowAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.popup_media_timer);
    }

    /**
     * Puts back the plain look on each given view; selectOption calls it with all seven so only
     * its target keeps the highlight.
     */
    public void resetOptionStyles(TextView... options) {
        for (TextView option : options) {
            option.setBackgroundResource(R.color.color_00FFFFFF);
            option.setTextColor(k().getResources().getColor(R.color.color_999999));
            option.getPaint().setFakeBoldText(false);
        }
    }

    public void selectOption(TextView option) {
        // Resetting all seven first means only one option shows the highlight, whatever was chosen
        // before.
        resetOptionStyles(noLimitView, oneLessonView, twoLessonView, thirdLessonView, minute15View, minute30View, minute60View);
        option.setBackgroundResource(R.drawable.audio_popup_bg1);
        option.setTextColor(k().getResources().getColor(R.color.color_525252));
        option.getPaint().setFakeBoldText(true);
    }

    public void setTimerChangeListener(ITimerChange timerChangeListener) {
        this.timerChangeListener = timerChangeListener;
    }

    /**
     * Inverse of the mapping in onTimerOptionClick; null or an unmatched key selects noLimitView.
     * It only restyles and does not call the listener.
     */
    public void selectOptionByKey(String timerKey) {
        if ("audio_play_one_lesson".equals(timerKey)) {
            selectOption(oneLessonView);
        } else if ("audio_play_two_lesson".equals(timerKey)) {
            selectOption(twoLessonView);
        } else if ("audio_play_third_lesson".equals(timerKey)) {
            selectOption(thirdLessonView);
        } else if ("audio_play_15_minute".equals(timerKey)) {
            selectOption(minute15View);
        } else if ("audio_play_30_minute".equals(timerKey)) {
            selectOption(minute30View);
        } else if ("audio_play_60_minute".equals(timerKey)) {
            selectOption(minute60View);
        } else {
            selectOption(noLimitView);
        }
    }

    public interface ITimerChange {
        void onTimerChange(String timerKey);
    }
}
