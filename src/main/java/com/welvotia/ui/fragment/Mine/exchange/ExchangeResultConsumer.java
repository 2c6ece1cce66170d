/*
 * Handles a JSON exchange response string as an RxJava Consumer. It first broadcasts two refresh
 * events on the RxBus and hides the keyboard of the owning fragment. For an ok code, it then picks
 * an assistant popup from the response data, falling back to a plain success tip. The fragment
 * field must be set before accept runs, because the keyboard call, the popup contexts and the
 * tip's confirm action all go through it.
 */
package com.welvotia.ui.fragment.Mine.exchange;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.Config;
import com.dy.common.util.RxBus;
import com.dy.common.view.popup.CourseAssistantPOP;
import com.dy.common.view.popup.TipPOP;
import com.dy.common.view.popup.VipAssistantPOP;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class ExchangeResultConsumer implements Consumer<String> {

    public ExchangeStatuNumberFragment fragment;

    @Override
    @SuppressLint("CheckResult")
    public void accept(String s) throws Exception {
        // Both events are posted before any parsing, so they go out for every response, including
        // failures and malformed JSON.
        RxBus.getBus().post("updateUserInfo_key",true);
        RxBus.getBus().post("receiveDealerCourse_key",true);

        KeyboardUtils.hideSoftInput(fragment.edtCode);
        JSONObject jsonObject = new JSONObject(s);
        // Any code other than okCode takes the else branch and returns with no popup at all.
        if (TextUtils.equals(jsonObject.getString(Config.codeKey), String.valueOf(Config.okCode))) {
            JSONObject data = jsonObject.optJSONObject(Config.dataKey);
            if (data != null) {
                // getString throws JSONException when a key is missing, so all five keys must be
                // present even though each popup uses only some of them.
                String aAssistantTitle = data.getString("assistantTitle");
                String aAssistantDes = data.getString("assistantDes");
                String aAssistantQrCodeImg = data.getString("assistantQrCodeImg");
                String url = data.getString("serviceUrl");
                String id = data.getString("businessNo");
                if (TextUtils.isEmpty(aAssistantTitle) || TextUtils.isEmpty(aAssistantDes)) {
                    return;
                }
                BasePopupWindow pop = null;
                // A non-empty serviceUrl wins. Otherwise a QR image selects the course popup. With
                // neither, pop stays null and control falls through to the success tip.
                if (!TextUtils.isEmpty(url)) {
                    pop = new VipAssistantPOP(fragment.getContext(), url, aAssistantTitle, aAssistantDes, id, 2, 5);
                } else if (!TextUtils.isEmpty(aAssistantDes) && !TextUtils.isEmpty(aAssistantQrCodeImg)) {
                    pop = new CourseAssistantPOP(fragment.getContext(), aAssistantDes, aAssistantTitle, aAssistantQrCodeImg, 5);
                }
                if (pop != null) {
                    pop.A0();
                    return;
                }
            }
        } else {
            return;
        }
        // Reached for an ok response without data, or when neither assistant popup applies.
        TipPOP tipPOP = new TipPOP(fragment.getHostActivity());
        tipPOP.setListener(new OnPopBtnListener() {
            @Override
            public void onConfirm(Object o) {
                // Confirming switches the exchange host to tab index 1; nothing happens if that
                // fragment is not found.
                ExchangeStatuFragment exchangeStatuFragment = fragment.getHostActivity().findFragment(ExchangeStatuFragment.class);
                if (null != exchangeStatuFragment) {
                    exchangeStatuFragment.selectTab(1);
                }
            }

            @Override
            public void cancel() {

            }
        });
        tipPOP.setConfirmText("查看兑换记录");
        tipPOP.setCancelText("取消");
        tipPOP.setTitleText("兑换成功");
        tipPOP.setMessageText("兑换码兑换成功");
        tipPOP.A0();
    }
}
