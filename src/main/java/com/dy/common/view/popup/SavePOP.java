/*
 * Screen-width popup whose whole RelativeLayout content area works as one button. A tap calls
 * e(true) and then notifies the optional OnPopBtnListener with an empty string. Callers register
 * that listener through setListener; without one, a tap still calls e(true).
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.dy.common.R;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.RxViewUtils;

import razerdp.basepopup.BasePopupWindow;

public class SavePOP extends BasePopupWindow {
    public OnPopBtnListener listener;

    public SavePOP(Context context) {
        super(context);
        r0(false);
        q0(true);
        V(true);
        b0(false);
        z0(ScreenUtils.getScreenWidth());

        RelativeLayout content = (RelativeLayout) i(R.id.l0);

        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // e(true) runs before onConfirm, and the argument is always "" because this popup
                // holds no value to pass.
                SavePOP.this.e(true);
                if (listener != null)
                    listener.onConfirm("");
            }
        }, content);
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.getShowAnimation();
    }

    @Override
    public View x() {
        View root = c(R.layout.J);
        return root;
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.getDismissAnimation();
    }

    public void setListener(OnPopBtnListener listener) {
        this.listener = listener;
    }
}
