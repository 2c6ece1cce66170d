package com.welvotia.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.welvotia.R;

/**
 * Player variant that uses the item_mp3 layout.
 */
public class JzvdStdMp3 extends JzvdStd {
    public JzvdStdMp3(Context context) {
        super(context);
    }

    public JzvdStdMp3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mp3;
    }

    /**
     * This override is empty, so taps handled here start no player action.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void d0() {
        super.d0();
    }

    @Override
    public void e0() {
        super.e0();
    }

    @Override
    public void f0() {
        super.f0();
    }

    @Override
    public void g0() {
        // t0 is made visible after the super call, so it is the last visibility applied; h0, i0
        // and j0 do the same.
        super.g0();
        t0.setVisibility(VISIBLE);
    }

    @Override
    public void h0() {
        super.h0();
        t0.setVisibility(VISIBLE);
    }

    @Override
    public void i0() {
        super.i0();
        t0.setVisibility(VISIBLE);
    }

    @Override
    public void j0() {
        super.j0();
        t0.setVisibility(VISIBLE);

    }

    @Override
    public void k0() {
        super.k0();
    }

    @Override
    public void t(int width, int height) {
        super.t(width, height);
    }

    @Override
    public void z() {
        super.z();
    }
}
