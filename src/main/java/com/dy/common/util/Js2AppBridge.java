/*
 * Exposes app actions to JavaScript running in a WebView, through methods marked
 * @JavascriptInterface. The WebView calls these on its own bridge thread, so each public method
 * uses runOnUiThread to move the work to the main thread. The private action then looks up
 * IJs2AppBridgeService by its ARouter path and delegates to it with the held activity.
 */
package com.dy.common.util;

import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.contract.IJs2AppBridgeService;

public class Js2AppBridge {

    /**
     * The activity passed to every service call; it is public and can be replaced or cleared after
     * construction.
     */
    public MvpBaseActivity activity;

    public Js2AppBridge(MvpBaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(() -> loginAction());
    }

    /**
     * The service is resolved through ARouter on each call and cast to IJs2AppBridgeService;
     * nothing is cached between calls.
     */
    private void loginAction() {
        ((IJs2AppBridgeService) ARouter.getInstance().build("/main/service/js_bridge").navigation()).login(activity);
    }

    @JavascriptInterface
    public void buyMember(String jumpUrl, String products) {
        // A null activity turns the call into a no-op instead of failing on runOnUiThread.
        if (activity == null) return;
        activity.runOnUiThread(() -> buyMemberAction(products));
    }

    private void buyMemberAction(String products) {
        ((IJs2AppBridgeService) ARouter.getInstance().build("/main/service/js_bridge").navigation()).buyMember(activity, products);
    }

    @JavascriptInterface
    public void showWinterHolidayActivityDialog(String imageUrl) {
        // Same guard as in buyMember; imageUrl is passed on to the service as received from
        // JavaScript.
        if (activity == null) return;
        activity.runOnUiThread(() -> showWinterHolidayAction(imageUrl));
    }

    private void showWinterHolidayAction(String imageUrl) {
        ((IJs2AppBridgeService) ARouter.getInstance().build("/main/service/js_bridge").navigation()).showWinterHolidayActivityDialog(activity, imageUrl);
    }

    @JavascriptInterface
    public void saveImageOpenWxScan(String imageUrl) {
        if (activity == null) return;
        activity.runOnUiThread(() -> saveImageAction(imageUrl));
    }

    private void saveImageAction(String imageUrl) {
        ((IJs2AppBridgeService) ARouter.getInstance().build("/main/service/js_bridge").navigation()).saveImageOpenWxScan(activity, imageUrl);
    }

    @JavascriptInterface
    public void jumpLandingPage(String landingPageUrl) {
        if (activity == null) return;
        activity.runOnUiThread(() -> jumpLandingPageAction(landingPageUrl));
    }

    private void jumpLandingPageAction(String landingPageUrl) {
        ((IJs2AppBridgeService) ARouter.getInstance().build("/main/service/js_bridge").navigation()).jumpLandingPage(activity, landingPageUrl);
    }

    @JavascriptInterface
    public void moreMemberClass() {
        if (activity == null) return;
        activity.runOnUiThread(() -> moreMemberClassAction());
    }

    private void moreMemberClassAction() {
        ((IJs2AppBridgeService) ARouter.getInstance().build("/main/service/js_bridge").navigation()).moreMemberClass(activity);
    }

}
