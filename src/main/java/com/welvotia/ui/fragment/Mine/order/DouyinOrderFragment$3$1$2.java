/*
 * Handles the switch-account popup for one order row. onSendCode asks the fragment's
 * LoginPresenter to send a code to the given phone with the popup's area code. onConfirm splits
 * the result, stores the user name on the fragment and verifies both parts through the
 * MainPresenter. On success it shows the row's state popup, which $3$1 builds before this popup
 * exists.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.text.TextUtils;

import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.ToastUtils;
import com.welvotia.R;
import com.welvotia.ui.view.pop.OrderDouYinSwitchPOP;

import org.json.JSONObject;

public class DouyinOrderFragment$3$1$2 implements OrderDouYinSwitchPOP.OnPopBtnListener {
    public final DouyinOrderFragment$3$1 popListener;

    public DouyinOrderFragment$3$1$2(DouyinOrderFragment$3$1 popListener) {
        this.popListener = popListener;
    }

    @Override
    public void onConfirm(String result) {
        // the second part is the account's user name
        String[] resultArr = result.split("&");
        // Exactly two parts are needed: "x&y" gives "x" and "y", while "x", "x&" (split drops the
        // trailing empty part) or "a&b&c" show the JSON error toast instead.
        if (resultArr.length == 2) {
            // The name is stored before verification, so it stays set even when verification
            // fails; showStatePop uses it as the phone when ownAccount is false.
            DouyinOrderFragment.setUserName(this.popListener.itemListener.fragment, resultArr[1]);
            ((MainPresenter) DouyinOrderFragment.getFragmentPresenter(this.popListener.itemListener.fragment)).verifyAuthCode(resultArr[0], resultArr[1], json -> {
                JSONObject obj = new JSONObject((String) json);
                // The code is compared as text, so the response's code field must equal the
                // decimal string of SUCCESS_CODE.
                if (TextUtils.equals(obj.getString(Config.CODE_KEY), String.valueOf(Config.SUCCESS_CODE))) {
                    DouyinOrderFragment$3$1.getStatePop(this.popListener).showPopupWindow();
                } else {
                    ToastUtils.show(obj.getString(Config.MSG_KEY));
                }
            });
        } else {
            ToastUtils.show(this.popListener.itemListener.fragment.getString(R.string.string_json_error));
        }
    }

    @Override
    public void onSendCode(String phone) {
        DouyinOrderFragment.getLoginPresenter(this.popListener.itemListener.fragment).sendAuthCode(1, phone, DouyinOrderFragment.getSwitchPop(this.popListener.itemListener.fragment).getAreaCode());
    }
}
