/*
 * Shows an order confirmation with the current user's name and a shipping address, and reports the
 * user's choice through a listener. bindAddress either fills the address from a bean or shows a
 * guide that opens an empty address editor; showReceiptInfo displays the address, and tapping it
 * opens the editor prefilled. Both routes start UserAddressEditFragment from OrderStatuFragment
 * with request code 10000, and the edited result comes back through onReceiptResult. The change
 * and confirm buttons report "0" or "1", but only while an address is present; otherwise they show
 * a toast.
 */
package com.welvotia.ui.view.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.model.home.UserAddressInfoBean;
import com.welvotia.ui.fragment.Mine.order.OrderStatuFragment;
import com.welvotia.ui.fragment.Mine.order.OrderStatuListFragment;
import com.welvotia.ui.fragment.home.UserAddressEditFragment;

import razerdp.basepopup.BasePopupWindow;

public class OrderDouYinPOP extends BasePopupWindow {
    public final TextView userNameView;
    public TextView receiptNameView;
    public TextView receiptPhoneView;
    public TextView receiptAddressView;
    public View receiptGuide;
    public View receiptInfo;
    /**
     * Set only by bindAddress when no address is given and cleared by onReceiptResult; while true
     * both action buttons are blocked.
     */
    public boolean addressMissing = false;
    /**
     * Area and street address are stored separately and joined only for display.
     */
    public String receiptArea = "";
    public String receiptAddress = "";
    public OrderStatuListFragment orderFragment;

    public View receiptInfoContainer;

    @Override
    public Animation C() {
        return AnimaTionUtils.createShowAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.pop_order_douyin);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.createDismissAnimation();
    }

    public OrderDouYinPOP(Context context, OrderStatuListFragment orderFragment) {
        super(context);
        r0(false);
        q0(false);
        V(true);
        this.orderFragment = orderFragment;
        View ivClose = i(R.id.ivClose);
        userNameView = i(R.id.tvUserName);
        View btnChange = i(R.id.tvClickChange);
        View btnConfirm = i(R.id.btnConfirm);
        userNameView.setText(String.valueOf(UserSPUtils.getInstance().getUserInfo(k()).getUserTokenResult().getUserName()));
        receiptInfoContainer = this.i(R.id.receipt_info_container);
        receiptGuide = this.i(R.id.receipt_guide);
        receiptInfo = this.i(R.id.receipt_info);
        receiptNameView = this.i(R.id.receipt_name);
        receiptPhoneView = this.i(R.id.receipt_phone);
        receiptAddressView = this.i(R.id.receipt_address);
        // One throttled handler serves all three buttons, distinguished by view identity.
        RxViewUtils.bindThrottledClick(view -> {
            if (view == ivClose) {
                d();
            } else if (btnChange == view) {
                if (addressMissing) {
                    ToastUtils.showShortToast("请先添加收货地址");
                } else {
                    // The listener may be null; change sends "0" and then calls d(), whereas
                    // confirm below sends "1" and calls e(false).
                    if (listener != null) {
                        listener.onConfirm("0");
                    }
                    d();
                }
            } else if (btnConfirm == view) {
                if (addressMissing) {
                    ToastUtils.showShortToast("请先添加收货地址");
                } else {
                    if (listener != null) {
                        listener.onConfirm("1");
                    }
                    e(false);
                }
            }
        }, ivClose, btnChange, btnConfirm);
    }

    /**
     * Set through setListener; each use checks for null first.
     */
    public OnPopBtnListener<String> listener;

    /**
     * Only the request code used when starting the editor, 10000, together with RESULT_OK is
     * handled; any other result leaves the current state unchanged.
     */
    public void onReceiptResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            addressMissing = false;
            // Area and address are stored before showReceiptInfo because it reads these fields to
            // build the address line.
            receiptArea = data.getString("receipt_area");
            receiptAddress = data.getString("receipt_address");
            showReceiptInfo(data.getString("receipt_name"),
                    data.getString("receipt_phone"));
        }
    }

    public void setListener(OnPopBtnListener<String> listener) {
        this.listener = listener;
    }

    public void bindAddress(UserAddressInfoBean addressInfoBean) {
        // A null bean and an empty address both count as missing.
        if (null == addressInfoBean || TextUtils.isEmpty(addressInfoBean.receiptAddress)) {
            receiptAddress = "";
            receiptGuide.setVisibility(View.VISIBLE);
            addressMissing = true;
            receiptGuide.setOnClickListener(v -> {
                // Navigation happens only when the host activity is MainActivity, but d() is
                // called either way.
                if (orderFragment.getActivity() instanceof MainActivity) {
                    OrderStatuFragment fragment = ((MainActivity) orderFragment.getActivity()).findFragment(OrderStatuFragment.class);
                    fragment.setSelectedFragment(orderFragment);
                    fragment.startFragmentWithPop(UserAddressEditFragment.newEmptyInstance(), 10000);
                }
                d();
            });
        } else {
            receiptAddress = addressInfoBean.receiptAddress;
            String receiptName = addressInfoBean.receiptName;
            String receiptPhone = addressInfoBean.receiptPhone;
            receiptArea = addressInfoBean.receiptArea;
            showReceiptInfo(receiptName, receiptPhone);
        }
        // Shown in both branches, so the section appears whether or not an address exists.
        receiptInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Callers set receiptArea and receiptAddress first, since the address line is their
     * concatenation, e.g. "West District " + "5 Main Road" shows "West District 5 Main Road".
     */
    public final void showReceiptInfo(String receiptName, String receiptPhone) {
        receiptNameView.setText(receiptName);
        receiptPhoneView.setText(receiptPhone);
        receiptAddressView.setText(receiptArea + receiptAddress);
        receiptGuide.setVisibility(View.GONE);
        receiptInfo.setVisibility(View.VISIBLE);
        receiptInfo.setOnClickListener(v -> {
            if (orderFragment.getActivity() instanceof MainActivity) {
                OrderStatuFragment fragment = ((MainActivity) orderFragment.getActivity()).findFragment(OrderStatuFragment.class);
                fragment.setSelectedFragment(orderFragment);
                // Name and phone are read back from the views, so the editor opens with exactly
                // what is on screen.
                fragment.startFragmentWithPop(UserAddressEditFragment.newInstance(receiptNameView.getText().toString(),
                        receiptPhoneView.getText().toString(), receiptArea, receiptAddress), 10000);
            }
            d();
        });
        receiptInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the name last shown by showReceiptInfo, or the view's initial text if that never
     * ran.
     */
    public String getReceiptNameText() {
        return receiptNameView.getText().toString();
    }

    public String getReceiptPhoneText() {
        return receiptPhoneView.getText().toString();
    }

    public String getReceiptArea() {
        return receiptArea;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }
}
