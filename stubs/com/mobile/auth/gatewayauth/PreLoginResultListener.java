/* Stand-in for the Aliyun one-key phone-number login SDK (com.mobile.auth.gatewayauth), a vendor
   sign-in SDK that is not served: result of PhoneNumberAuthHelper.accelerateLoginPage. */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String tokenRetJson);
}
