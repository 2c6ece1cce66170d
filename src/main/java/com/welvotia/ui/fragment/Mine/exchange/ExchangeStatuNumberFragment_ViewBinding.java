/*
 * Binds the nine views of ExchangeStatuNumberFragment's layout to its public fields and clears
 * them again. It has the shape ButterKnife looks up by class name when ButterKnife.bind is called
 * from onCreateView. The constructor runs once per inflated view, and unbind is its single paired
 * teardown.
 */
package com.welvotia.ui.fragment.Mine.exchange;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class ExchangeStatuNumberFragment_ViewBinding implements Unbinder {
    public ExchangeStatuNumberFragment target;

    @UiThread
    public ExchangeStatuNumberFragment_ViewBinding(ExchangeStatuNumberFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or has another type, so the layout
        // must contain every one of these ids.
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", AppCompatEditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", LinearLayout.class);

        // These three are bound as plain View because the fragment only changes their visibility
        // and click listeners.
        target.mReceiptInfoContainerView = Utils.findRequiredView(source,R.id.receipt_info_container,"field 'mReceiptInfoContainerView'");
        target.mReceiptGuideView = Utils.findRequiredView(source,R.id.receipt_guide,"field 'mReceiptGuideView'");
        target.mReceiptInfoView = Utils.findRequiredView(source,R.id.receipt_info,"field 'mReceiptInfoView'");

        target.mReceiptNameView = Utils.findRequiredViewAsType(source,R.id.receipt_name,"field 'mReceiptNameView'",TextView.class);
        target.mReceiptPhoneView = Utils.findRequiredViewAsType(source,R.id.receipt_phone,"field 'mReceiptPhoneView'",TextView.class);
        target.mReceiptAddressView = Utils.findRequiredViewAsType(source,R.id.receipt_address,"field 'mReceiptAddressView'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeStatuNumberFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field lets the fragment drop its views after onDestroyView; any later
        // handler that touches them would see null.
        target.edtCode = null;
        target.btnConfirm = null;
        target.nsv = null;
        target.mReceiptInfoContainerView = null;
        target.mReceiptGuideView = null;
        target.mReceiptInfoView = null;
        target.mReceiptNameView = null;
        target.mReceiptPhoneView = null;
        target.mReceiptAddressView = null;
    }
}
