/*
 * Base for one-key login page configurations, holding the host activity, its application context
 * and the auth helper. createConfig picks the concrete subclass from an integer type code.
 */
package neil.dy.loginlibrary.utils.login;

import android.app.Activity;
import android.content.Context;

import com.dy.common.base.activity.MvpBaseActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseUIConfig {

    public PhoneNumberAuthHelper authHelper;
    public Activity activity;

    public Context context;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        // The activity must not be null, or this dereference throws.
        context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * Only type 6, which matches index 6 in Constant.uiTypeNames, yields a CustomXmlConfig; every
     * other value returns null, so callers must check the result.
     */
    public static BaseUIConfig createConfig(int type, MvpBaseActivity activity, PhoneNumberAuthHelper mPhoneNumberAuthHelper) {
        BaseUIConfig config;
        switch (type) {


            case 6: {
                config = new CustomXmlConfig(activity, mPhoneNumberAuthHelper);
                break;
            }
            default: {
                config = null;
                break;
            }

        }
        return config;
    }
}
