/*
 * Reacts to the order popup's choice for one row, remembered together with its position and model.
 * Data "1" marks the claim as being for the logged-in account and shows the state popup. Any other
 * value marks it for another account, creates the LoginPresenter once per fragment and builds a
 * new switch popup. That popup's area-code button opens the area-code list, and its buttons go to
 * $3$1$2. The state popup is created lazily here, and its p0 callback runs showStatePop for this
 * row.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.text.TextUtils;

import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.presenter.LoginPresenter;
import com.welvotia.model.home.DouyinOrderMultiItemModel;
import com.welvotia.ui.view.pop.OrderDouYinStatePOP;
import com.welvotia.ui.view.pop.OrderDouYinSwitchPOP;

import neil.dy.loginlibrary.AreaCodeListFragment;

public class DouyinOrderFragment$3$1 implements OnPopBtnListener<String> {
    /**
     * Created on the first confirm and reused afterwards; $3$1$2 reads it through getStatePop.
     */
    public OrderDouYinStatePOP statePop;
    public final DouyinOrderFragment$3 itemListener;
    public final DouyinOrderMultiItemModel val$model;
    public final int val$position;

    public DouyinOrderFragment$3$1(DouyinOrderFragment$3 itemListener, int position, DouyinOrderMultiItemModel model) {
        this.itemListener = itemListener;
        this.val$position = position;
        this.val$model = model;
    }

    /**
     * Static accessor that lets the nested switch-popup listener reach the state popup of this
     * row.
     */
    public static OrderDouYinStatePOP getStatePop(DouyinOrderFragment$3$1 listener) {
        return listener.statePop;
    }

    @Override
    public void onConfirm(String data) {
        try {
            // The state popup is built once per listener. Each time it shows, it sends the claim for the
            // same row.
            if (this.statePop == null) {
                this.statePop = new OrderDouYinStatePOP(this.itemListener.fragment.getContext());
                this.statePop.p0(() -> {
                    DouyinOrderFragment.showStatePop(this.itemListener.fragment, this.val$position, this.statePop);
                });
                this.statePop.setPopBtnListener(new DouyinOrderFragment$3$1$1(this));
            }
            // TextUtils.equals handles null, so null data takes the other-account branch.
            if (TextUtils.equals(data, "1")) {
                DouyinOrderFragment.setOwnAccount(this.itemListener.fragment, true);
                this.statePop.showPopupWindow();
                return;
            }
            DouyinOrderFragment.setOwnAccount(this.itemListener.fragment, false);
            // The LoginPresenter is shared by the fragment: it is built and attached only once,
            // and onDestroyView detaches it.
            if (DouyinOrderFragment.getLoginPresenter(this.itemListener.fragment) == null) {
                DouyinOrderFragment.setLoginPresenter(this.itemListener.fragment, new LoginPresenter(this.itemListener.fragment));
                DouyinOrderFragment.getLoginPresenter(this.itemListener.fragment).attachView(this.itemListener.fragment);
            }
            // A fresh switch popup replaces any earlier one on every other-account choice, so the
            // fragment's switchPop, which areaCode_notify_key shows again, points at the latest
            // one.
            DouyinOrderFragment.setSwitchPop(this.itemListener.fragment, new OrderDouYinSwitchPOP(this.itemListener.fragment));
            DouyinOrderFragment.getSwitchPop(this.itemListener.fragment).setOnAreaCodeListener(() -> {
                // The popup is dismissed before the area-code list is pushed; the fragment's
                // areaCode_notify_key shows it again once a code is picked.
                DouyinOrderFragment.getSwitchPop(this.itemListener.fragment).dismiss(false);
                this.itemListener.fragment.startFragment(AreaCodeListFragment.newInstance());
            });
            DouyinOrderFragment.getSwitchPop(this.itemListener.fragment).setPopBtnListener(new DouyinOrderFragment$3$1$2(this));
            // Guard against showing the same popup twice.
            if (!DouyinOrderFragment.getSwitchPop(this.itemListener.fragment).isShowing()) {
                DouyinOrderFragment.getSwitchPop(this.itemListener.fragment).showPopupWindow();
            }
        } catch (Exception e) {
            // Errors anywhere in this flow are only printed, and whatever popups were already
            // shown stay as they are.
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
    }
}
