/*
 * Builds the one-key login page appearance and hands it to the auth helper in a single
 * setAuthUIConfig call. Sizes come from dimension resources converted from pixels to dp or sp,
 * images are named by resource string, and the two policy links are read from shared preferences.
 * The button label depends on the login mode, while orientation and the starting checkbox state
 * depend on the device.
 */
package neil.dy.loginlibrary.utils.login;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.loginlibrary.R;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import neil.dy.loginlibrary.LoginFragment;

/**
 * @Describe 自定义View（Xml）
 */
public class CustomXmlConfig extends BaseUIConfig {

    public CustomXmlConfig(MvpBaseActivity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    /**
     * mentModel only picks the button label: BINDWX gives the bind-and-login text, and any other
     * value gives the one-key text.
     */
    public void configureAuthUi(LoginFragment.ONEKEYMODEL mentModel) {
        // Fixed at false, so setSwitchAccHidden below always hides the switch-account control.
        boolean isSupportSwitchAccount = false;
        // Only on API 26 does the page follow the orientation of the activity behind it; every
        // other version forces sensor-driven portrait.
        int screenOrientation = Build.VERSION.SDK_INT == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        String brand = Build.MANUFACTURER;
        // Huawei/Honor devices start with the privacy checkbox unchecked
        boolean isPrivacyAutoAlert = !(brand.toUpperCase().equals("HUAWEI") || brand.toUpperCase().equals("HONOR"));
        // getDimension returns pixels, so each size is converted with px2dp or px2sp before it
        // reaches the builder; logo width and height share dimen a, so the logo is square. Both
        // policy links use the URLs stored under the "agreement" and "privacyPolicy" keys. The
        // same animation pair is passed for entering and leaving the page.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setNavColor(Color.WHITE)
                .setNavHidden(true)
                .setStatusBarHidden(false)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setLogoHidden(false)
                .setLogoImgPath("one_key_login_logo")//应用内部logo
                .setLogoWidth(ConvertUtils.px2dp(activity.getResources().getDimension(R.dimen.a)))
                .setLogoHeight(ConvertUtils.px2dp(activity.getResources().getDimension(R.dimen.a)))
                .setLogoOffsetY(ConvertUtils.px2dp(activity.getResources().getDimension(R.dimen.b)))
                .setSloganHidden(true)
                .setNumberColor(Color.parseColor("#222222"))
                .setNumberSize(ConvertUtils.px2sp(activity.getResources().getDimension(R.dimen.e)))
                .setNumFieldOffsetY(ConvertUtils.px2dp(activity.getResources().getDimension(R.dimen.c)))
                .setLogBtnText(mentModel == LoginFragment.ONEKEYMODEL.BINDWX ? "绑定并登录" : "一键登录")
                .setLogBtnTextColor(Color.parseColor("#525252"))
                .setLogBtnTextSize(ConvertUtils.px2sp(activity.getResources().getDimension(R.dimen.d)))
                .setLogBtnWidth(ConvertUtils.px2dp(activity.getResources().getDimension(com.dy.common.R.dimen.c)))
                .setLogBtnHeight(ConvertUtils.px2dp(activity.getResources().getDimension(com.dy.common.R.dimen.e)))
                .setLogBtnBackgroundPath("bg_ff8200_24_3")//应用内部图片
                .setLogBtnOffsetY(ConvertUtils.px2dp(activity.getResources().getDimension(com.dy.common.R.dimen.b)))
                .setAppPrivacyOne("《服务条款》", SPUtils.getInstance().getString("agreement"))
                .setAppPrivacyTwo("《隐私条款》", SPUtils.getInstance().getString("privacyPolicy"))
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#ff8200"))
                .setUncheckedImgPath("no_check")
                .setCheckedImgPath("check")
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.BLACK)
                .setPrivacyState(isPrivacyAutoAlert)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setWebNavTextSize(ConvertUtils.px2sp(activity.getResources().getDimension(com.dy.common.R.dimen.k)))
                .setWebNavReturnImgPath("back")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setScreenOrientation(screenOrientation)
                .setProtocolGravity(Gravity.CENTER)
                .setSwitchAccHidden(!isSupportSwitchAccount)
                .setCheckboxHidden(false)
                .setPrivacyTextSize(ConvertUtils.px2sp(activity.getResources().getDimension(com.dy.common.R.dimen.i)))
                .create());
    }

}
