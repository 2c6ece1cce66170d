/*
 * Turns a WeChat Pay response into a PayResult carrying the payment type, raw response, error code
 * and a message. It posts the result on RxBus under the pay key, then closes the activity for
 * every response it receives.
 */
package com.welvotia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dy.common.util.Config;
import com.dy.common.util.RxBus;
import com.welvotia.model.PayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Describe:微信支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_PAY_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest intent; the API object from onCreate is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing, but the activity still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResult result = new PayResult();
            result.setPayType(Config.payTypeWechat);
            result.setBaseResp(resp);
            // The raw SDK error code is kept as a string alongside the message.
            result.setResultCode(String.valueOf(resp.errCode));
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                result.setMsg("支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                // For ERR_COMM the SDK's error text is used when present, otherwise a fixed hint
                // to check the WeChat login.
                result.setMsg(TextUtils.isEmpty(resp.errStr) ? "请检查微信是否正常登录" : resp.errStr);
            } else {
                // Every other code, including user cancel, gets the cancel message.
                result.setMsg("取消支付");
            }
            RxBus.getBus().post("pay_rxbus_key", result);
        }
        finish();
    }
}
