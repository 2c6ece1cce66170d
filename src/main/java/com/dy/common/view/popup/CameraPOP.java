/*
 * A bottom popup with three buttons wired in the constructor. Camera and album both go through
 * choose, which dismisses first and then hands CAMERA or ALBUM to the listener's onConfirm. Cancel
 * dismisses and calls the listener's cancel. The content view and the show and dismiss animations
 * come from the library's creation callbacks, and show opens the window.
 */
package com.dy.common.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.dy.common.R;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.AnimaTionUtils;

import razerdp.basepopup.BasePopupWindow;

/** Bottom sheet to pick a photo source: onConfirm(1) camera, onConfirm(2) album; cancel closes. */
public class CameraPOP extends BasePopupWindow {
    /**
     * These are the values passed to onConfirm, so callers compare the Integer they receive
     * against them.
     */
    public static final int CAMERA = 1;
    public static final int ALBUM = 2;
    /**
     * May stay null; taps then still dismiss the popup, but nothing is told.
     */
    private OnPopBtnListener<Integer> listener;

    public CameraPOP(Activity activity) {
        super(activity);
        findViewById(R.id.tv_camera_take).setOnClickListener(v -> choose(CAMERA));
        findViewById(R.id.tv_camera_album).setOnClickListener(v -> choose(ALBUM));
        findViewById(R.id.tv_camera_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    private void choose(int source) {
        dismiss();
        if (listener != null) {
            listener.onConfirm(source);
        }
    }

    public void setListener(OnPopBtnListener<Integer> listener) {
        this.listener = listener;
    }

    public void show() {
        showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.common_pop_camera);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimaTionUtils.getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimaTionUtils.getDismissAnimation();
    }
}
