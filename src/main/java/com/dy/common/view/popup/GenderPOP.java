/*
 * Gender choice popup holding two text views, the chosen gender string and an OnPopBtnListener.
 * GenderPOPOnClickListener reads and writes this state through the getters and setGender. Its
 * content comes from c(R.layout.z), and it takes its animations from AnimaTionUtils.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dy.common.R;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.AnimaTionUtils;

import razerdp.basepopup.BasePopupWindow;

public class GenderPOP extends BasePopupWindow {
    public TextView maleView;
    public TextView femaleView;
    /**
     * Stays null until setGender is called, which the click listener does on each male or female
     * tap.
     */
    public String gender;
    public OnPopBtnListener listener;

    public GenderPOP(Context context) {
        super(context);
    }

    public TextView getMaleView() {
        return maleView;
    }

    public TextView getFemaleView() {
        return femaleView;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public OnPopBtnListener getListener() {
        return listener;
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.getShowAnimation();
    }

    @Override
    public View x() {
        View root = c(R.layout.z);
        return root;
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.getDismissAnimation();
    }
}
