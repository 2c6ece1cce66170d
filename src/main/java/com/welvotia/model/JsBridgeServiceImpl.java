/*
 * ARouter service at "/main/service/js_bridge" that turns bridge calls with string arguments into
 * in-app actions on a given MvpBaseActivity. The actions are opening a VIP confirm page, jumping
 * to a landing target, opening login or a popup through RootFragment, returning home, and saving
 * an image before opening WeChat. The two methods that parse JSON catch and print any exception,
 * so malformed input leaves the screen as it was. init does nothing.
 */
package com.welvotia.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.contract.IJs2AppBridgeService;
import com.dy.common.util.IWXAPIUtils;
import com.dy.common.util.ImageUtils;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.util.JumpUtils;

import kotlin.Unit;

import org.json.JSONObject;

@Route(path = "/main/service/js_bridge")
public class JsBridgeServiceImpl implements IJs2AppBridgeService {

    @Override
    public void init(Context context) {

    }

    /**
     * Adapts the Kotlin callback that must return Unit; when granted is false nothing happens.
     */
    private static Unit openWeChatIfGranted(MvpBaseActivity mvpBaseActivity, Boolean granted) {
        if (granted) {
            IWXAPIUtils.openWeChat(mvpBaseActivity);
        }
        return null;
    }

    @Override
    public void buyMember(MvpBaseActivity mvpBaseActivity, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Example: {"memberNo":"M1"} opens ConfirmFragment with "M1", the fixed type "2", and
            // the whole JSON re-serialized as the last argument.
            mvpBaseActivity.startFragment(ConfirmFragment.newInstanceVip(jsonObject.optString("memberNo"), "2", jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jumpLandingPage(MvpBaseActivity mvpBaseActivity, String str) {
        try {
            JSONObject opeData = new JSONObject(str);
            // optInt yields 0 when targetType is missing or not numeric, so such input jumps with
            // type "0".
            String type = opeData.optInt("targetType") + "";
            String name = "app_h5";
            // Only targetType 5 can replace the default name "app_h5", and only with a non-empty
            // activityName. For example, {"targetType":5,"activityName":""} still passes "app_h5".
            if (opeData.optInt("targetType") == 5) {
                String activityName = opeData.optString("activityName");
                if (!TextUtils.isEmpty(activityName)) {
                    name = activityName;
                }
            }
            JumpUtils.jumpByType(mvpBaseActivity, type, opeData.optString("targetText"), opeData.optString("title"), name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(MvpBaseActivity mvpBaseActivity) {
        mvpBaseActivity.findFragment(RootFragment.class).startLoginPage(200);
    }

    @Override
    public void moreMemberClass(MvpBaseActivity mvpBaseActivity) {
        JumpUtils.jumpToHomeAndReset(mvpBaseActivity);
    }

    @Override
    public void saveImageOpenWxScan(MvpBaseActivity mvpBaseActivity, String url) {
        // WeChat opens only inside the callback, and only when it receives granted as true.
        new ImageUtils().requestSaveUrlImage(url, mvpBaseActivity, granted -> openWeChatIfGranted(mvpBaseActivity, granted));
    }

    @Override
    public void showWinterHolidayActivityDialog(MvpBaseActivity mvpBaseActivity, String jsonStr) {
        mvpBaseActivity.findFragment(RootFragment.class).showWinterHolidayPop(jsonStr);
    }
}
