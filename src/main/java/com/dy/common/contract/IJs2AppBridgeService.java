package com.dy.common.contract;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dy.common.base.activity.MvpBaseActivity;

/**
 * ARouter service "/main/service/js_bridge" (the app module implements it): what a web page asks
 * of the app through Js2AppBridge.
 */
public interface IJs2AppBridgeService extends IProvider {

    void buyMember(MvpBaseActivity activity, String jsonStr);

    void jumpLandingPage(MvpBaseActivity activity, String url);

    void login(MvpBaseActivity activity);

    void moreMemberClass(MvpBaseActivity activity);

    void saveImageOpenWxScan(MvpBaseActivity activity, String url);

    void showWinterHolidayActivityDialog(MvpBaseActivity activity, String jsonStr);
}
