/* Stand-in for the Lelink cast SDK (com.hpplay.*), not served: result of LelinkSourceSDK.bindSdk(). */
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {

    void onBindCallback(boolean success);
}
