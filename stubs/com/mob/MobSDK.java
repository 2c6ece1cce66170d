/* Stand-in for MobTech's MobSDK (com.mob.MobSDK), part of the ShareSDK vendor SDK, not served: records
   whether the user accepted MobTech's privacy policy; ShareSDK platforms refuse to share until then. */
package com.mob;

public final class MobSDK {

    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /** Whether submitPolicyGrantResult(true, ..) was called (read by the ShareSDK stand-in). */
    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
