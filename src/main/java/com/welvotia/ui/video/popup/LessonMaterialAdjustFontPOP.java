/*
 * Popup with an IndicatorSeekBar for the material's font size: the seek bar's b callback passes
 * the current progress to the listener, and setFontProgress moves the bar from outside. The
 * constructor calls q0(true), and only a dismiss animation is supplied.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;
import com.welvotia.ui.fragment.home.listener.ILessonMaterialAdjustFont;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import razerdp.basepopup.BasePopupWindow;

public class LessonMaterialAdjustFontPOP extends BasePopupWindow {
    public IndicatorSeekBar fontSeekBar;
    public final ILessonMaterialAdjustFont listener;

    public LessonMaterialAdjustFontPOP(Context context,ILessonMaterialAdjustFont listener) {
        super(context);
        this.listener = listener;
        fontSeekBar = i(R.id.adjust_font_bar);
        fontSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void a(IndicatorSeekBar seekBar) {

            }

            @Override
            public void b(IndicatorSeekBar seekBar) {
                // Only b reports progress; a and c are left empty, so the listener hears nothing
                // from those callbacks, and a null listener makes b do nothing.
                if(listener!=null){
                    listener.adjustFontSize(seekBar.getProgress());
                }
            }

            @Override
            public void c(SeekParams seekParams) {

            }
        });
        q0(true);
    }

    /**
     * Only moves the bar; this method itself does not call the listener.
     */
    public void setFontProgress(int progress){
        fontSeekBar.setProgress(progress);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.verticalDismissAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.popup_lesson_material_adjust_font);
    }
}
