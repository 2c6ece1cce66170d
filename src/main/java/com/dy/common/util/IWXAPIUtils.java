/*
 * Opens the WeChat app or a WeChat customer-service chat from the given context, showing a toast
 * when WeChat is not available.
 */
package com.dy.common.util;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class IWXAPIUtils {

    /**
     *    微信跳转
     * */
    public static void openWeChat(Context context){
        try {
            // getLaunchIntentForPackage returns null when the app is not installed, so the next
            // line throws and the catch shows the install prompt.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");//先获取intent
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            context.startActivity(intent);

        } catch (Exception e) {
            ToastUtils.showShortToast("请先安装微信");
        }
    }
    /**
     *    微信客服跳转，客服链接取自本地保存的 weChatService
     * */
    public static void openCustomerService(Context context,String url) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        try{
            boolean isOk = api.isWXAppInstalled();
            if(!isOk){
                ToastUtils.showShortToast("请先安装微信客户端");
            }
        }catch (Exception e){
            ToastUtils.showShortToast("请先安装微信客户端");
        }


        // The request is sent only when the installed WeChat reports an API level at or above this
        // threshold; otherwise nothing happens and no toast appears.
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            //打开客服必填的ID
            req.corpId = "YOUR_WECHAT_CORP_ID";
            //微信客服url
            req.url = SPUtils.getInstance().getString("weChatService");
            api.sendReq(req);
        }
    }
}
