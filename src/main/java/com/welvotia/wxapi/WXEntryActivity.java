/*
 * Receives WeChat SDK callbacks for login and sharing. The intent that starts or re-enters the
 * activity goes to handleIntent, which calls onReq or onResp. A successful login response is
 * posted on RxBus under both the login and the bind key before the activity closes.
 */
package com.welvotia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dy.common.util.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
		api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
		// handleIntent reads the SDK data in the intent and calls back onReq or onResp on this
		// activity.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A fresh API object is created and registered for each new intent before it is handled.
		api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
		api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
		api.handleIntent(intent, this);
		Log.i("WeChatEntry", "WXEntryActivity onNewIntent");
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("WeChatEntry", "WXEntryActivity onReq:" + req);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Failed or cancelled responses and share results only close the activity.
		if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
			if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				Log.i("WeChatEntry", "微信分享操作.....");
			} else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
				Log.i("WeChatEntry", "微信登录操作.....");
				// The COMMAND_SENDAUTH check above ensures this is a SendAuth response.
				SendAuth.Resp resp = (SendAuth.Resp) baseResp;
				//登录
				RxBus.getBus().post("wechat_login_rxbus_key", resp);
				//绑定
				RxBus.getBus().post("wechat_bind_wx_rxbus_key", resp);
			}
		}
		// finish runs for every response, so the activity never stays on screen.
		finish();
	}
}
