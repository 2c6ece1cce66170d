/* Stand-in for the Lelink cast SDK (com.hpplay.*), not served: pass-through message callbacks. */
package com.hpplay.sdk.source.api;

public interface IRelevantInfoListener {

    void onSendRelevantInfoResult(int option, String result);

    void onReverseInfoResult(int option, String result);
}
