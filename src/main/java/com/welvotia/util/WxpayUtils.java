package com.welvotia.util;

import android.content.Context;

import com.dy.common.util.Config;
import com.dy.common.util.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvotia.model.PayResult;

import org.json.JSONObject;

/**
 * WeChat Pay: hands the order the server prepared (appid, partnerid, prepayid, package, noncestr,
 * timestamp, sign) to the WeChat app. Its answer comes back through wxapi.WXPayEntryActivity as
 * "pay_rxbus_key"; when WeChat cannot be asked at all, the same event reports the payment as failed.
 */
public class WxpayUtils {

    public void pay(Context context, JSONObject order) {
        boolean sent = false;
        try {
            String appId = order.optString("appid");
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
            if (api.isWXAppInstalled()) {
                api.registerApp(appId);
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = order.optString("partnerid");
                req.prepayId = order.optString("prepayid");
                req.packageValue = order.optString("package");
                req.nonceStr = order.optString("noncestr");
                req.timeStamp = order.optString("timestamp");
                req.sign = order.optString("sign");
                sent = api.sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!sent) {
            PayResult result = new PayResult();
            result.setPayType(Config.payTypeWechat);
            result.setResultCode(String.valueOf(BaseResp.ErrCode.ERR_COMM));
            result.setMsg("请先安装微信客户端");
            RxBus.getBus().post("pay_rxbus_key", result);
        }
    }
}
