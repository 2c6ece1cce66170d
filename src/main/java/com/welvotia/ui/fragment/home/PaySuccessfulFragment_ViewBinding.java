/*
 * Looks up the six views that PaySuccessfulFragment uses and writes them into the fragment's
 * public fields as soon as it is constructed, then clears them again in unbind. The fragment must
 * be bound once and unbound once: it is kept here only so unbind can find it.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class PaySuccessfulFragment_ViewBinding implements Unbinder {
    public PaySuccessfulFragment fragment;

    @UiThread
    public PaySuccessfulFragment_ViewBinding(PaySuccessfulFragment fragment, View source) {
        // The fragment is kept so that unbind can null the same fields later; it also serves as
        // the marker for whether the bindings are still live.
        this.fragment = fragment;
        // Each lookup is required: Utils throws if the layout lacks the id, and the quoted field
        // name goes into the error message. The typed lookups below also check the view's class.
        View vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
        fragment.vEmpty = vEmpty;
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
        fragment.btnConfirm2 = Utils.findRequiredViewAsType(source, R.id.btnConfirm2, "field 'btnConfirm2'", AppCompatButton.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        fragment.mBuySuccessTipView = Utils.findRequiredViewAsType(source, R.id.buy_success_tip, "field 'mBuySuccessTipView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessfulFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a second unbind call finds null and
        // throws instead of silently doing nothing.
        this.fragment = null;
        fragment.vEmpty = null;
        fragment.toolbar = null;
        fragment.btnConfirm = null;
        fragment.btnConfirm2 = null;
        fragment.tvTitle = null;
        fragment.mBuySuccessTipView = null;
    }
}
