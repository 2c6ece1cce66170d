/* Stand-in for the Pgyer SDK (com.pgyer.pgyersdk.PgyerSDKManager), a vendor crash/update SDK that is not
   served: a reported exception goes to the Android log instead of Pgyer's server. a(Exception) is the
   obfuscated name the code calls for reportException. */
package com.pgyer.pgyersdk;

import android.util.Log;

public final class PgyerSDKManager {

    private PgyerSDKManager() {
    }

    public static void reportException(Exception e) {
        Log.e("PgyerSDK", "reported exception", e);
    }

    public static void a(Exception e) {
        reportException(e);
    }
}
