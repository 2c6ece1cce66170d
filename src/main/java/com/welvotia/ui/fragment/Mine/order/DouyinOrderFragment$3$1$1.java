/*
 * Handles the state popup's buttons for one order row. A confirm whose data equals the confirm
 * text that showStatePop sets after a successful own-account claim opens that row with popToRoot
 * true. Any other value, and cancel, does nothing.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.text.TextUtils;

import com.dy.common.interfase.OnPopBtnListener;

public class DouyinOrderFragment$3$1$1 implements OnPopBtnListener<String> {
    public final DouyinOrderFragment$3$1 popListener;

    public DouyinOrderFragment$3$1$1(DouyinOrderFragment$3$1 popListener) {
        this.popListener = popListener;
    }

    @Override
    public void onConfirm(String data) {
        try {
            if (TextUtils.equals(data, "立即学习")) {
                DouyinOrderFragment.openItem(this.popListener.itemListener.fragment, this.popListener.val$model, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
    }
}
