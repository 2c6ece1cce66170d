/*
 * Supplies default implementations of the login, order, main and search view callbacks, so a
 * fragment can extend this one class and override only the callbacks it needs. Most bodies are
 * empty and drop their argument. Three callbacks persist server responses instead: showMessage
 * caches a parsed JSON object under Config.dictionaryJsonObjectKey, getUserInfoCallBack merges a
 * token result into the saved UserInfo, and saveAppConfig copies a fixed set of configuration keys
 * into the default SPUtils store. Each of the three prints any exception and returns normally.
 * Storage is written only when parsing yields a non-null object.
 */
package com.dy.common.fragment;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.contract.LoginContract;
import com.dy.common.contract.MainContract;
import com.dy.common.contract.OrderContract;
import com.dy.common.contract.SearchContract;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.Config;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UserSPUtils;

import org.json.JSONObject;

/**
 * P is passed straight to BaseBackFragment; subclasses in this package supply createPresenter and
 * return null when they need no presenter.
 */
public abstract class MVPBaseFragment<P extends Presenter> extends BaseBackFragment<P> implements
        LoginContract.LoginView, OrderContract.OrderView ,MainContract.MainView, SearchContract.OrderView {


    /**
     * An empty body like this one makes the callback a no-op, so a subclass that needs the login
     * alert must override it.
     */
    @Override
    public void showLoginAlert(String alertMessage) {

    }

    @Override
    public void showLoginResult(String loginResult) {

    }

    @Override
    public void showLoginWarning(String loginWarning) {

    }

    @Override
    public void showLoginTip(String loginTip) {

    }


    /**
     * Parses the message and, on success, caches the whole object as a string for later reads of
     * the dictionary key. The raw message is never stored, so input the parser rejects leaves the
     * previously cached value in place.
     */
    @Override
    public void showMessage(String message) {
        SPUtils spUtils = SPUtils.getInstance();
        try {
            // A null result means there is nothing to store and is not treated as an error.
            JSONObject jsonObject = JsonUtils.parseObject(message);
            if (jsonObject != null) {
                // Stored through toString, so readers must parse it again into a JSON object.
                spUtils.put(Config.dictionaryJsonObjectKey, jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The main-view callbacks from here on ignore their message unless overridden, and their names
     * are kept exactly as the contract declares them.
     */
    @Override
    public void showMainMessageA(String message) {

    }

    @Override
    public void showMainMessageA2(String message) {

    }

    @Override
    public void showMainMessageC(String message) {

    }

    @Override
    public void showMainMessageK0(String message) {

    }

    @Override
    public void showMainMessageE(String message) {

    }

    @Override
    public void showMainMessageQ1(String message) {

    }

    @Override
    public void showMainMessageL0(String message) {

    }

    @Override
    public void showMainMessageM(String message) {

    }

    @Override
    public void showMainMessageV0(String message) {

    }

    @Override
    public void showMainMessageP0(String message) {

    }

    @Override
    public void showMessageX(String message) {

    }

    @Override
    public void showMainMessageU0(String message) {

    }

    @Override
    public void showLoginError(String message) {

    }


    @Override
    public void showMainMessageX0(String message) {

    }

    @Override
    public void showMainMessageB1(String message) {

    }


    @Override
    public void showMainMessageY0(String message) {

    }

    @Override
    public void showOrderMessageL0(String message) {

    }

    @Override
    public void showOrderMessageJ1(String message) {

    }

    @Override
    public void showOrderMessageJ0(String message) {

    }

    @Override
    public void getIntegralOrdersCallBack(String message) {

    }

    @Override
    public void orderDouyinRecordsPageCallBack(String s) {

    }

    @Override
    public void queryAppDealerCourseRecordResult(String s) {

    }

    /**
     * Reads the payload's data object, converts it with Gson into a UserTokenResult and writes it
     * into the stored UserInfo, leaving the rest of the stored profile as it was.
     */
    @Override
    public void getUserInfoCallBack(String s) {
        try {
            JSONObject jsonObject = JsonUtils.parseDataObject(s);
            if(jsonObject != null){
                // Load-modify-save: the existing UserInfo is read first so that fields this
                // response does not carry survive the save two lines below.
                UserInfo userInfoM = UserSPUtils.getInstance().getUserInfo(getContext());
                userInfoM.setUserTokenResult(GsonUtils.fromJson(jsonObject.toString(), UserInfo.UserTokenResult.class));
                // Both the read and the write use getContext(), so this expects the fragment to be
                // attached when the callback arrives.
                UserSPUtils.getInstance().saveUserInfo(getContext(), userInfoM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMyOrdersCallBack(String s) {

    }

    @Override
    public void showMainMessageZ0(String s) {

    }

    @Override
    public void showLoginInfo(String s) {

    }

    @Override
    public void showMainMessageH(String  s) {

    }

    @Override
    public void showMainMessageK(String s) {

    }

    @Override
    public void showMainMessageT(String s) {

    }

    @Override
    public void showMainMessageW0(String s) {

    }

    @Override
    public void showMainMessageI0(String s) {

    }

    @Override
    public void showMainMessageQ0(String s) {

    }

    @Override
    public void showMainMessageR0(String s) {

    }

    @Override
    public void showMainMessageM0(String s) {

    }

    @Override
    public void showMainMessageR(String s) {

    }

    @Override
    public void showMainMessageQ(String s) {

    }

    @Override
    public void showMainMessageZ(String s) {

    }

    @Override
    public void showLoginDetail(String s) {

    }

    @Override
    public void sendAuthCodeCallback(String s) {

    }

    @Override
    public void showLoginStatus(String s) {

    }

    @Override
    public void showLoginNotice(String s) {

    }

    @Override
    public void showLoginHint(String s){

    }
   @Override
    public void showOrderMessageS0(String s) {
    }

    /**
     * Copies each listed key from the response's data object into SPUtils. A key the response
     * omits keeps its stored value, because the current stored value is passed as the fallback.
     */
    @Override
    public void saveAppConfig(String s) {
    try {
        JSONObject jsonObject = JsonUtils.parseDataObject(s);
        if(jsonObject != null){
            SPUtils mSPUtils = SPUtils.getInstance();
            // Example: if the data object is {"workTime":"9-18"}, workTime becomes "9-18" while
            // serviceMobile is rewritten with the value it already had.
            mSPUtils.put("serviceMobile",jsonObject.optString("serviceMobile", mSPUtils.getString("serviceMobile")));
            mSPUtils.put("workTime",jsonObject.optString("workTime", mSPUtils.getString("workTime")));
            mSPUtils.put("agreement",jsonObject.optString("agreement", mSPUtils.getString("agreement")));
            mSPUtils.put("privacyPolicy",jsonObject.optString("privacyPolicy", mSPUtils.getString("privacyPolicy")));
            mSPUtils.put("selfInfomationClause",jsonObject.optString("selfInfomationClause", mSPUtils.getString("selfInfomationClause")));
            mSPUtils.put("thirdPartyInfomationClause",jsonObject.optString("thirdPartyInfomationClause", mSPUtils.getString("thirdPartyInfomationClause")));
            mSPUtils.put("cosRequestSwitch",jsonObject.optString("cosRequestSwitch", mSPUtils.getString("cosRequestSwitch")));
            mSPUtils.put("logoutSwitch",jsonObject.optString("logoutSwitch", mSPUtils.getString("logoutSwitch")));
            mSPUtils.put("logoutVersion",jsonObject.optString("logoutVersion", mSPUtils.getString("logoutVersion")));
            mSPUtils.put("trillOrderRemark",jsonObject.optString("trillOrderRemark", mSPUtils.getString("trillOrderRemark")));
            mSPUtils.put("wxShopOrderRemark",jsonObject.optString("wxShopOrderRemark", mSPUtils.getString("wxShopOrderRemark")));
            mSPUtils.put("weChatService",jsonObject.optString("weChatService", mSPUtils.getString("weChatService")));
            mSPUtils.put("appSearchDefWord",jsonObject.optString("appSearchDefWord", mSPUtils.getString("appSearchDefWord")));
            mSPUtils.put("relationSwitch",jsonObject.optString("relationSwitch", mSPUtils.getString("relationSwitch")));
            // This key and appVideoMarkSwitch are read and stored as ints, unlike the string keys,
            // so readers must use getInt for them.
            mSPUtils.put("doubleElevenActivitySwitch",jsonObject.optInt("doubleElevenActivitySwitch", mSPUtils.getInt("doubleElevenActivitySwitch")));
            mSPUtils.put("doubleElevenActivityImgUrl",jsonObject.optString("doubleElevenActivityImgUrl", mSPUtils.getString("doubleElevenActivityImgUrl")));
            mSPUtils.put("xueersiMiniprogramConfig",jsonObject.optString("xueersiMiniprogramConfig", mSPUtils.getString("xueersiMiniprogramConfig")));
            mSPUtils.put("appVideoMarkSwitch",jsonObject.optInt("appVideoMarkSwitch", mSPUtils.getInt("appVideoMarkSwitch")));
        }
    } catch (Exception e) {
        // An exception here does not undo the puts already made above it.
        e.printStackTrace();
    }
    }

    @Override
    public void showMainMessageX(String s) {
    }

    @Override
    public void showMainMessageY(String s) {
    }
}
