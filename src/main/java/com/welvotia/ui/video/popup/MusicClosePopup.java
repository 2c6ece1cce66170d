/*
 * A popup offering seven close options (three counted options, options tagged 15, 30 and 60, and a
 * dismiss option) that reports the picked option as a string to one registered listener. The
 * constructor attaches the click handlers, then restores which option is highlighted from two
 * values kept in SPUtils storage. Every highlight change goes through selectOption, which resets
 * all seven options with resetOptionStyles before styling one of them, so only one looks selected.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.component.scope.FragmentScope;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.Config;
import com.dy.common.util.RxViewUtils;
import com.welvotia.R;

import javax.inject.Inject;

import razerdp.basepopup.BasePopupWindow;

@FragmentScope
public class MusicClosePopup extends BasePopupWindow {
    /**
     * Set through setCloseChangeListener; the throttled handler does nothing while it is null.
     */
    public onCloseChangeListener closeChangeListener;

    @Inject
    public MusicClosePopup(Context context) {
        // Java runs the field initializers right after super(context) returns, so every view field
        // below is assigned before these handlers are attached, even though the fields are
        // declared after the constructor.
        super(context);
        closeDismissText.setOnClickListener(view -> {
            closeChangeListener.onCloseSelected("close_clean");
            // Passing null makes selectOption highlight the dismiss option.
            selectOption(null);
            a();
        });
        closeLayout.setOnClickListener(view -> a());
        RxViewUtils.bindThrottledClick(view -> {
            // Without a listener the tap leaves the stored keys and the highlight unchanged.
            if (closeChangeListener == null) return;
            // Clearing both keys means a popup built later restores the dismiss option, unless
            // something writes them again.
            SPUtils.getInstance().remove(Config.CURRENT_CLOSE_LESSONS_TYPE);
            SPUtils.getInstance().remove(Config.CURRENT_CLOSE);
            selectOption(((TextView) view));
            // Views are compared by identity; closeDismissText is the only other bound view, so it
            // reaches the final branch and reports "close_clean". For example, tapping close30Text
            // reports "close_30".
            if (closeOneText == view) {
                closeChangeListener.onCloseSelected("close_player_one");
            } else if (closeTwoText == view) {
                closeChangeListener.onCloseSelected("close_player_two");
            } else if (closeThreeText == view) {
                closeChangeListener.onCloseSelected("close_player_third");
            } else if (close15Text == view) {
                closeChangeListener.onCloseSelected("close_15");
            } else if (close30Text == view) {
                closeChangeListener.onCloseSelected("close_30");
            } else if (close60Text == view) {
                closeChangeListener.onCloseSelected("close_60");
            } else {
                closeChangeListener.onCloseSelected("close_clean");
            }
            a();
        }, new View[]{closeOneText, closeTwoText, closeThreeText,
                close15Text,
                close30Text,
                close60Text,
                closeDismissText});
        // A result of -1 means the key is absent. Counts 1 to 3 take precedence over the string in
        // Config.CURRENT_CLOSE; any other count or string falls back to the dismiss option.
        int value = SPUtils.getInstance().getInt(Config.CURRENT_CLOSE_LESSONS_TYPE, -1);
        if (value == 1) {
            selectOption(closeOneText);
        } else if (value == 2) {
            selectOption(closeTwoText);
        } else if (value == 3) {
            selectOption(closeThreeText);
        } else if (TextUtils.equals(SPUtils.getInstance().getString(Config.CURRENT_CLOSE),
                "close_15")) {
            selectOption(close15Text);
        } else if (TextUtils.equals(SPUtils.getInstance().getString(Config.CURRENT_CLOSE),
                "close_30")) {
            selectOption(close30Text);
        } else if (TextUtils.equals(SPUtils.getInstance().getString(Config.CURRENT_CLOSE),
                "close_60")) {
            selectOption(close60Text);
        } else {
            selectOption(closeDismissText);
        }
    }

    /**
     * Each option is looked up by id in the inflated layout; a view of another type there would
     * throw ClassCastException here, during construction.
     */
    public final TextView closeOneText = (TextView) b(R.id.tvClose1);
    public final TextView closeTwoText = (TextView) b(R.id.tvClose2);
    public final TextView closeThreeText = (TextView) b(R.id.tvClose3);
    public final TextView close15Text =
            (TextView) b(R.id.tvClose4);
    public final TextView close30Text =
            (TextView) b(R.id.tvClose5);
    public final TextView close60Text =
            (TextView) b(R.id.tvClose6);
    public final RelativeLayout closeLayout = (RelativeLayout) b(R.id.tvClose);
    public final TextView closeDismissText = (TextView) b(R.id.tvCloseDismiss);

    @Override
    public View l() {
        return a(R.layout.popup_video_close);
    }

    /**
     * All seven options are reset first, so the previous highlight is cleared whichever option is
     * chosen. A null argument highlights the dismiss option, and any other TextView is highlighted
     * even if it is not one of the seven.
     */
    public void selectOption(TextView selectedView) {
        resetOptionStyles(closeOneText, closeTwoText, closeThreeText,
                close15Text,
                close30Text,
                close60Text,
                closeDismissText);
        if (selectedView != null) {
            // 设置选中选项的样式（例如背景或颜色）
            selectedView.setBackgroundResource(R.drawable.audio_popup_bg1);
            selectedView.setTextColor(getContext().getResources().getColor(R.color.color_525252));
            selectedView.getPaint().setFakeBoldText(true);
        } else {
            closeDismissText.setBackgroundResource(R.drawable.audio_popup_bg1);
            closeDismissText.setTextColor(getContext().getResources().getColor(R.color.color_525252));
            closeDismissText.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public Animation m() {
        return AnimaTionUtils.verticalDismissAnimation();
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.verticalShowAnimation();
    }

    public TextView getCloseOneText() {
        return closeOneText;
    }

    public TextView getCloseTwoText() {
        return closeTwoText;
    }

    public TextView getCloseThreeText() {
        return closeThreeText;
    }

    /**
     * Sets a transparent background, grey text and non-bold text on each view in order; an empty
     * argument list changes nothing.
     */
    public void resetOptionStyles(TextView... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setBackgroundResource(R.color.color_00FFFFFF);
            views[i].setTextColor(getContext().getResources().getColor(R.color.color_999999));
            views[i].getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setCloseChangeListener(onCloseChangeListener closeChangeListener) {
        this.closeChangeListener = closeChangeListener;
    }

    /**
     * Receives one of seven strings: close_player_one, close_player_two, close_player_third,
     * close_15, close_30, close_60 or close_clean.
     */
    public interface onCloseChangeListener {
        void onCloseSelected(String option);
    }
}
