/*
 * Binds each view of the order detail layout to its matching field on OrderDetailFragment, and
 * clears them all again on unbind. The constructor runs once per inflated view tree and resolves
 * every id eagerly, so a layout missing any of these ids fails at bind time rather than on first
 * use. The binding keeps the fragment as target until unbind, which also makes a second unbind an
 * error.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; it is null after unbind, which is how a
     * repeated unbind is detected.
     */
    public OrderDetailFragment target;

    /**
     * Every lookup here is required: findRequiredView throws IllegalStateException naming the
     * field when an id is absent from source, and findRequiredViewAsType also throws when the
     * found view is not of the given class. Must run on the UI thread because it touches views.
     */
    @UiThread
    public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
        this.target = target;

        // vEmpty, mCourseDetailInfoView, the three container or service views and btnStudy are
        // typed only as View, so they use the uncast lookup.
        target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
        // The id name differs from the field name, and the failure message reports the field name.
        target.mCourseDetailInfoView = Utils.findRequiredView(source, R.id.course_detail_info, "field 'mCourseDetailInfoView'");
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        target.expressNo = Utils.findRequiredViewAsType(source, R.id.expressNo, "field 'expressNo'", TextView.class);
        target.rlyPayTime = Utils.findRequiredViewAsType(source, R.id.rlyPayTime, "field 'rlyPayTime'", RelativeLayout.class);
        target.rlyPayType = Utils.findRequiredViewAsType(source, R.id.rlyPayType, "field 'rlyPayType'", RelativeLayout.class);
        target.mReceiptInfoContainerView = Utils.findRequiredView(source, R.id.receipt_info_container, "field 'mReceiptInfoContainerView'");
        target.mReceiptInfoView = Utils.findRequiredViewAsType(source, R.id.receipt_info, "field 'mReceiptInfoView'", TextView.class);
        target.mExpressInfoContainerView = Utils.findRequiredView(source, R.id.express_info_container, "field 'mExpressInfoContainerView'");
        target.mContactServiceView = Utils.findRequiredView(source, R.id.contact_service, "field 'mContactServiceView'");
        target.rlyExpressNo = Utils.findRequiredViewAsType(source, R.id.rlyExpressNo, "field 'rlyExpressNo'", RelativeLayout.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", AppCompatButton.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        // btnRly is looked up as a RelativeLayout, not a button, so the layout must declare
        // R.id.btnRly as that type or the cast check throws.
        target.btnRly = Utils.findRequiredViewAsType(source, R.id.btnRly, "field 'btnRly'", RelativeLayout.class);
        // The field btnConfirmOrder is filled from R.id.btnConfirmOrderDetail, so renaming either
        // side needs this line changed to match.
        target.btnConfirmOrder = Utils.findRequiredViewAsType(source, R.id.btnConfirmOrderDetail, "field 'btnConfirmOrder'", AppCompatButton.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
        target.tvThirdPartyChannelType = Utils.findRequiredViewAsType(source, R.id.tvThirdPartyChannelType, "field 'tvThirdPartyChannelType'", TextView.class);
        target.tvPayTimeTip = Utils.findRequiredViewAsType(source, R.id.tvPayTimeTip, "field 'tvPayTimeTip'", TextView.class);
        target.rlyThirdPartyChannelType = Utils.findRequiredViewAsType(source, R.id.rlyThirdPartyChannelType, "field 'rlyThirdPartyChannelType'", RelativeLayout.class);
        target.btnStudy = Utils.findRequiredView(source, R.id.btnStudy, "field 'btnStudy'");

    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so the instance is marked spent, while the local
        // copy is still used below.
        this.target = null;

        // Fields are nulled in the same order they were bound, and each bound field is nulled
        // here.
        target.vEmpty = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.tvTitle2 = null;
        target.tvTotalPrice = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.orderNo = null;
        target.tvStatus = null;
        target.tvStatus2 = null;
        target.mCourseDetailInfoView = null;
        target.ivImage = null;
        target.tvPayTime = null;
        target.tvPayType = null;
        target.tvCopy = null;
        target.expressNo = null;
        target.rlyPayTime = null;
        target.rlyPayType = null;
        target.mReceiptInfoContainerView = null;
        target.mReceiptInfoView = null;
        target.mExpressInfoContainerView = null;
        target.mContactServiceView = null;
        target.rlyExpressNo = null;
        target.btnPay = null;
        target.btnCancel = null;
        target.btnRly = null;
        target.btnConfirmOrder = null;
        target.tvTitle1 = null;
        target.tvThirdPartyChannelType = null;
        target.tvPayTimeTip = null;
        target.rlyThirdPartyChannelType = null;
        target.btnStudy = null;
    }
}
