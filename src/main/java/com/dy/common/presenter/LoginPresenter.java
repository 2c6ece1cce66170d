/*
 * Presenter for the login and account screens. Each request method builds a JSON body, posts it
 * through ServerApi.postJson to a path under UrlConfigString.getBaseUrl(), applies the
 * TransformerUtils transformer, and subscribes an HttpObserver. That observer's showErrorMessage
 * override runs the base handling and then, in most methods, hands the message to a
 * LoginContract.LoginView method chosen for that request. Most methods show the progress HUD from
 * a doOnSubscribe hook. loginWithWeChat instead chains two OkGo calls to WeChat, logMultiDeviceOut
 * reports through two plain consumers, and updateGrade builds on loadUserInfo. Every callback
 * reads the view and fragment fields inherited from AbstractPresenter.
 */
package com.dy.common.presenter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dy.common.base.http.HttpObserver;
import com.dy.common.base.http.callback.StringCallback;
import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.base.view.BaseView;
import com.dy.common.contract.LoginContract;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.interfase.ServerApi;
import com.dy.common.util.MapParamsUtils;
import com.dy.common.util.SignResult;
import com.dy.common.util.SignUtils;
import com.dy.common.util.TransformerUtils;
import com.dy.common.util.UrlConfigString;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class LoginPresenter extends AbstractPresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * The fragment goes to AbstractPresenter. The methods below read it back as fragment, both for
     * MapParamsUtils and for its context in updateGrade.
     */
    public LoginPresenter(BaseMainFragment fragment) {
        super(fragment);
    }

    // Let the standalone callback classes of this package reach the protected view.
    public static BaseView getViewForProgress(LoginPresenter presenter) {
        return presenter.view;
    }

    /**
     * Returns the same view as getViewForProgress. LoginPresenter$9 calls it and casts the result
     * to LoginContract.LoginView before calling showLoginNotice.
     */
    public static BaseView getViewForNotice(LoginPresenter presenter) {
        return presenter.view;
    }

    /**
     * Used by LoginPresenter$14. All three accessors return the same field, so a null view here is
     * null through each of them.
     */
    public static BaseView getViewForLoading(LoginPresenter presenter) {
        return presenter.view;
    }

    /**
     * 申请注销
     *
     * @param userName  userName
     * @param code      code
     */
    @Override
    public void applyCancellation(String userName, String code) {
        // The keys pair with the trailing values of buildJsonStringParams by position: userName
        // first, then code.
        String[] keys = {"userName", "code"};
        JSONObject jsonObject = new MapParamsUtils(fragment).buildJsonStringParams(keys, userName, code);
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/user/applyCancellation";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        try {
                            ((LoginContract.LoginView) LoginPresenter.this.view).showLoginTip(errorMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 校验账号
     *
     * @param userName  userName
     */
    @Override
    public void checkAccount(String userName) {
        String[] keys = {"userName"};
        // presenter is captured as final so the anonymous hooks below can reach the inherited view
        // field.
        final LoginPresenter presenter = this;
        JSONObject jsonObject = new MapParamsUtils(fragment).buildJsonStringParams(keys, userName);
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/login/checkAccount";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        ((LoginContract.LoginView) presenter.view).showLoginDetail(errorMessage);
                    }
                });
    }

    /**
     * 校验注销
     */
    @Override
    public void checkCancellation() {
        // The body is an empty JSON object, so this call sends no parameters of its own.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/user/checkCancellation";
        final LoginPresenter presenter = this;
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        try {
                            ((LoginContract.LoginView) presenter.view).showLoginResult(errorMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 校验登录用户信息状态
     */
    @Override
    public void checkUserInfoStatus() {
        final LoginPresenter presenter = this;
        // As in checkCancellation, the body is empty, and the message ends at showLoginInfo with
        // view exceptions printed.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/user/checkUserInfoStatus";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        try {
                            ((LoginContract.LoginView) presenter.view).showLoginInfo(errorMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     *  微信登录
     *
     * @param resp     resp
     * @param callback callback
     */
    @Override
    public void loginWithWeChat(SendAuth.Resp resp, Consumer<String> callback) {
        //登录回调
        String WeChatAppId = "YOUR_WECHAT_APP_ID";
        String secret = "YOUR_WECHAT_APP_SECRET";
        // The first call exchanges resp.code for an access token at WeChat's OAuth endpoint, with
        // appid, secret and code joined into the query string. resp must be non-null, or resp.code
        // throws before any request starts.
        OkGo.<String>d("https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + WeChatAppId
                + "&secret="
                + secret
                + "&code="
                + resp.code + "&grant_type=authorization_code").execute(new StringCallback() {
            @Override
            public void c(Response<String> response) {
                try {
                    // The reply is parsed as JSON. A reply that is not JSON throws a
                    // JSONException, which the catch at the end prints, and the flow stops there.
                    JSONObject jsonObject = new JSONObject(response.a());
                    // When the reply carries errcode, the flow ends here: neither the view nor
                    // callback is called.
                    if (!jsonObject.has("errcode")) {
                        // The second call asks for the WeChat user profile, using the access_token
                        // and openid from the first reply. If either key is absent, getString
                        // throws, and the outer catch prints the exception.
                        PostRequest wxPostRequest = OkGo.r("https://api.weixin.qq.com/sns/userinfo")
                                .params("access_token", jsonObject.getString("access_token"));
                        wxPostRequest.params("openid", jsonObject.getString("openid"));
                        wxPostRequest.execute(new StringCallback() {

                            @Override
                            public void c(Response<String> response) {
                                String content = response.a();
                                // This callback can run after the view is detached, so the view is
                                // null-checked. The same content then goes to callback when one is
                                // given, in that order.
                                if (LoginPresenter.this.view != null) {
                                    ((LoginContract.LoginView) LoginPresenter.this.view).showLoginHint(content);
                                }
                                if (callback!=null) {
                                    try {
                                        callback.accept(content);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退出多端登录
     *
     * @param callback   callback
     */
    @Override
    public void logMultiDeviceOut(Consumer<String> callback) {
        final LoginPresenter presenter = this;
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/login/logMultiDeviceOut";
        // Posts an empty body. Apart from the HUD shown on subscribe, the view is not involved.
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                }).subscribe(new Consumer<Response<String>>() {
            @Override
            public void accept(Response<String> response) throws Exception {
                try {
                    // callback is not null-checked. A null callback throws a NullPointerException
                    // inside the try, which is only printed.
                    callback.accept(response.a());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                try {
                    // On failure, callback receives the throwable's message, which can be null for
                    // an exception built without one. Success text and error text thus arrive
                    // through the same callback.
                    callback.accept(throwable.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 多端登录
     *
     * @param contexts        contexts
     * @param aliyuncsToken   aliyuncsToken
     * @param authCode        authCode
     * @param imageUrl        imageUrl
     * @param nickName        nickName
     * @param type            type
     * @param unionId         unionId
     * @param userName        userName
     */
    @Override
    public void loginAppMultiDevice(Activity contexts, String aliyuncsToken, String authCode, String imageUrl,
                                    String nickName, String type, String unionId, String userName) {
        final LoginPresenter presenter = this;
        // TextUtils.isEmpty treats null and "" alike, so either one sends the fixed default avatar
        // address instead.
        String photoUrl = TextUtils.isEmpty(imageUrl) ? "https://cdn.example//admin/user/default.png" : imageUrl;
        String channelSource;
        // The channel is read from the manifest meta-data key app_channel. If the package manager
        // or package name is null, or the lookup throws NameNotFoundException, default_channel is
        // sent instead.
        if (contexts.getPackageManager() != null && contexts.getPackageName() != null) {
            try {
                channelSource = contexts.getPackageManager()
                        .getApplicationInfo(contexts.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString("app_channel");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                channelSource = "default_channel";
            }
        } else {
            channelSource = "default_channel";
        }
        String deviceId;
        // Any exception while reading ANDROID_ID falls back to UMConfigure.getUmengZID, so
        // deviceId holds whichever source succeeded.
        try {
            deviceId = Settings.System.getString(contexts.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceId = UMConfigure.getUmengZID(contexts);
        }
        // keys1 and the values below match one for one, eleven each. imageUrl receives photoUrl
        // and source is the fixed int 1. deviceType joins manufacturer and model with a hyphen, so
        // maker Acme with model X1 gives Acme-X1. A new key needs its value at the same position.
        String[] keys1 = new String[] {"aliyuncsToken", "authCode", "imageUrl", "nickName", "type", "unionId", "userName", "source", "channelSource", "deviceType", "deviceId"};
        JSONObject jsonParams1 =
                new MapParamsUtils(fragment).buildJsonParams(keys1,
                        aliyuncsToken,
                        authCode,
                        photoUrl,
                        nickName,
                        type,
                        unionId,
                        userName,
                        1,
                        channelSource,
                        Build.MANUFACTURER + "-" + Build.MODEL,
                        deviceId
                );

        String url = UrlConfigString.getBaseUrl()
                + "/appv2/login/appMultiDeviceLogin";
        ServerApi.postJson(String.class, jsonParams1, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        ((LoginContract.LoginView) presenter.view).showLoginWarning(errorMessage);
                    }
                });
    }

    /**
     * 多端账号登录
     *
     * @param userName   userName
     * @param password   password
     * @param deviceId   deviceId
     */
    @Override
    public void accountMultiDeviceLogin(String userName, String password, String deviceId) {
        // The server key is spelled passWord. deviceType is built the same manufacturer-model way
        // as in loginAppMultiDevice, while deviceId comes from the caller here instead of being
        // read from the system.
        String[] keys = {"userName", "passWord", "deviceType", "deviceId"};
        final LoginPresenter presenter = this;
        JSONObject jsonObject = new MapParamsUtils(fragment).buildJsonStringParams(keys, userName, password, Build.MANUFACTURER + "-" + Build.MODEL, deviceId);
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/login/accountMultiDevicelogin";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        ((LoginContract.LoginView) presenter.view).showLoginMessage(errorMessage);
                    }
                });
    }

    /**
     * 取消注销
     */
    @Override
    public void removeCancellation() {
        final LoginPresenter presenter = this;
        // The body is empty, and the message is routed to showLoginAlert with any view exception
        // printed.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/user/delCancellation";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        try {
                            ((LoginContract.LoginView) presenter.view).showLoginAlert(errorMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 发送验证码
     *
     * @param type     type
     * @param userName userName
     * @param areaCode areaCode
     */
    @Override
    public void sendAuthCode(int type, String userName, String areaCode) {
        // The signature is derived from userName alone. Its sign and timestamp fill the last two
        // body values, so both must come from this one SignResult.
        final SignResult signResult = SignUtils.createSign(userName);
        String[] keys = {"type", "userName", "areaCode", "sign", "ts"};
        final LoginPresenter presenter = this;
        // The observer is built before the request so that setUseDefaultHandling can be switched
        // off first. The message still reaches sendAuthCodeCallback after the base
        // showErrorMessage.
        HttpObserver<String> stringHttpObserver = new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String errorMessage) {
                super.showErrorMessage(errorMessage);
                ((LoginContract.LoginView) presenter.view).sendAuthCodeCallback(errorMessage);
            }
        };
        // The setting is made before subscribe below, so it is already in place when a response
        // arrives.
        stringHttpObserver.setUseDefaultHandling(false);
        // type is an int, and the five values follow keys in order: type, userName, areaCode,
        // sign, ts.
        JSONObject jsonObject = new MapParamsUtils(fragment).buildJsonParams(keys, type, userName, areaCode, signResult.sign, signResult.timestamp);
        String url = UrlConfigString.getBaseUrl() + "/appv2/user/login/v2/sendAuthCode";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(stringHttpObserver);
    }

    /**
     * 保存用户等级
     *
     * @param gradeType   gradeType
     * @param value       value
     */
    @Override
    public void saveUserGrade(int gradeType, int value) {
        // value is sent under the key grade, not value.
        String[] keys = {"gradeType", "grade"};
        final LoginPresenter presenter = this;
        // Unlike the other calls, MapParamsUtils is built here without the fragment.
        JSONObject jsonObject = new MapParamsUtils().buildJsonParams(keys, gradeType, value);
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/login/saveUserGrade";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        ((LoginContract.LoginView) presenter.view).showLoginStatus(errorMessage);
                    }
                });

    }

    /**
     * 设置密码
     *
     * @param userName userName
     * @param password password
     * @param code     code
     */
    @Override
    public void setPassword(String userName, String password, String code) {
        // As in accountMultiDeviceLogin, the password travels under passWord, here alongside the
        // code.
        String[] keys = {"userName", "passWord", "code"};
        final LoginPresenter presenter = this;
        JSONObject jsonObject = new MapParamsUtils(fragment).buildJsonStringParams(keys, userName, password, code);
        String url = UrlConfigString.getBaseUrl() + "/appv2/login/setPassword";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        ((LoginContract.LoginView) presenter.view).showLoginError(errorMessage);
                    }
                });
    }

    /**
     * 解绑第三方
     * @param callback   callback
     */
    @Override
    public void unbindThirdParty(Function1<String, Unit> callback) {
        // The body is empty, and there is no doOnSubscribe hook, so no HUD appears.
        JSONObject jsonObject = new JSONObject();
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/user/info/unBingThirdParty";
        ServerApi.postJson(String.class, jsonObject, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        // A null callback is skipped, so the call still completes with only the
                        // base handling.
                        if (callback != null) callback.invoke(errorMessage);
                    }
                });
    }

    /**
     * 更新用户信息
     * @param json      json
     * @param callback  callback
     */
    @Override
    public void updateUserInfo(JSONObject json, Consumer<String> callback) {
        final LoginPresenter presenter = this;
        String url = UrlConfigString.getBaseUrl()
                + "/appv2/user/info/updUserInfo";
        // json is posted as given, with no keys added, so the caller alone decides the body.
        ServerApi.postJson(String.class, json, url)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((LoginContract.LoginView) presenter.view).showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String errorMessage) {
                        super.showErrorMessage(errorMessage);
                        try {
                            // callback runs before updateUserInfoCallBack inside one try. If
                            // callback is null or throws, the view call is skipped and only a
                            // stack trace is printed.
                            callback.accept(errorMessage);
                            ((LoginContract.LoginView) presenter.view).updateUserInfoCallBack(errorMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 设置年级之后重新获取用户信息并保存，再通知页面刷新年级
     */
    public void updateGrade() {
        loadUserInfo(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The string handed to this Consumer is reduced to its data object by
                // JsonUtils.optData. A null result, or a fragment without a context, skips both
                // the save and the bus post.
                JSONObject result = com.dy.common.util.JsonUtils.optData(s);
                if (result != null && fragment.getContext() != null) {
                    // Only userTokenResult is replaced. accessToken and availableBalance keep
                    // their stored values, and the whole object is written back.
                    com.dy.common.model.user.UserInfo userInfo = com.dy.common.util.UserSPUtils.getInstance().getUserInfo(fragment.getContext());
                    userInfo.setUserTokenResult(com.dy.common.util.GsonUtils.fromJson(result.toString(), com.dy.common.model.user.UserInfo.UserTokenResult.class));
                    com.dy.common.util.UserSPUtils.getInstance().saveUserInfo(fragment.getContext(), userInfo);
                    // The bus post with value true under updateGradeInfo_key comes after
                    // saveUserInfo returns, and only when the save branch ran.
                    com.dy.common.util.RxBus.getBus().post("updateGradeInfo_key", true);
                }
            }
        });
    }
}
