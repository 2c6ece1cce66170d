/*
 * Methods that JavaScript in a WebView can call by name through @JavascriptInterface. WebView
 * calls them off the main thread, so each posts its work to the activity with runOnUiThread before
 * touching fragments.
 */
package com.welvotia.util;

import android.webkit.JavascriptInterface;

import com.dy.common.base.activity.MvpBaseActivity;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import org.json.JSONObject;

/**
 * JS回调原生方法
 */
public class Js2AppBridge {
    public MvpBaseActivity activity;

    public Js2AppBridge(MvpBaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void login(){
        activity.runOnUiThread(() -> {
            RootFragment fragment = activity.findFragment(RootFragment.class);
            // The code does not say what 200 stands for.
            fragment.startLoginPage(200);
        });
    }

    @JavascriptInterface
    public void buyMember(String appid, String jsonstr){
        if (activity == null){
            return;
        }
        activity.runOnUiThread(() -> {
            try {
                // A malformed jsonstr throws here, and the catch below only prints the trace, so
                // no page opens.
                JSONObject json = new JSONObject(jsonstr);
                String memberNo = "";
                memberNo = json.optString("memberNo");
                // The whole object is passed on again along with the memberNo read from it.
                activity.startFragment(ConfirmFragment.newInstanceVip(memberNo,"2", json.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void moreMemberClass(){
        if (activity == null){
            return;
        }
        activity.runOnUiThread(() -> JumpUtils.jumpToHomeAndReset(activity));
    }


}
