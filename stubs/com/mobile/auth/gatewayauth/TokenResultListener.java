/* Stand-in for the Aliyun one-key phone-number login SDK (com.mobile.auth.gatewayauth), a vendor
   sign-in SDK that is not served: result of PhoneNumberAuthHelper.getLoginToken, a TokenRet as JSON. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String tokenRetJson);

    void onTokenFailed(String tokenRetJson);
}
