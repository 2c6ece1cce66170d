/*
 * Declares the login MVP pair. The presenter sends account, verification-code, password,
 * third-party and account-cancellation requests. The view receives server answers as text. Several
 * presenter methods instead take an RxJava Consumer or a Kotlin Function1, which is the callback
 * they are given for their result.
 */
package com.dy.common.contract;

import android.app.Activity;

import com.dy.common.base.AbstractContract;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * 登录
 *
 */
public interface LoginContract extends AbstractContract {

    /**
     * Each callback receives the server's answer text. MVPBaseFragment implements all of them;
     * a login screen overrides the ones of the requests it makes.
     */
    interface LoginView extends View {
        /**
         * Implementers must define this and the ten following abstract callbacks; only
         * showLoginMessage and updateUserInfoCallBack have empty defaults.
         */
        void showLoginAlert(String msg);

        void showLoginResult(String msg);

        void showLoginWarning(String msg);

        void showLoginTip(String msg);

        void showLoginError(String msg);

        void showLoginInfo(String msg);

        void showLoginDetail(String msg);

        void showLoginStatus(String msg);

        void showLoginNotice(String msg);

        void showLoginHint(String msg);

        /** Result of sendAuthCode. */
        void sendAuthCodeCallback(String msg);

        /** Result of accountMultiDeviceLogin. */
        default void showLoginMessage(String msg) {
        }

        /** Result of updateUserInfo. */
        default void updateUserInfoCallBack(String msg) {
        }
    }

    interface LoginPresenter extends Presenter {
        void applyCancellation(String userName, String code);

        void checkAccount(String userName);

        void checkCancellation();

        void checkUserInfoStatus();

        /**
         * Takes the WeChat SDK's SendAuth.Resp from an authorization; the result goes to callback
         * rather than to a view method.
         */
        void loginWithWeChat(SendAuth.Resp resp, Consumer<String> callback);

        void logMultiDeviceOut(Consumer<String> callback);

        /**
         * Eight String parameters with no type difference, so the compiler cannot catch swapped
         * arguments; call sites must keep this exact order.
         */
        void loginAppMultiDevice(Activity contexts, String aliyuncsToken, String authCode, String imageUrl,
                                 String nickName, String type, String unionId, String userName);

        void accountMultiDeviceLogin(String userName, String password, String deviceId);

        void removeCancellation();

        /**
         * The type code is an int and areaCode travels beside userName; both go into one request
         * whose answer reaches sendAuthCodeCallback.
         */
        void sendAuthCode(int type, String userName, String areaCode);

        void saveUserGrade(int gradeType, int value);

        void setPassword(String userName, String password, String code);

        /**
         * Typed as Kotlin Function1 so Kotlin lambdas pass directly; a Java caller's lambda must
         * return Unit.INSTANCE.
         */
        void unbindThirdParty(Function1<String, Unit> callback);

        void updateUserInfo(JSONObject json, Consumer<String> callback);
    }
}
