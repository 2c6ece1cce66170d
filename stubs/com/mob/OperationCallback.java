/* Stand-in for MobTech's MobSDK (com.mob.OperationCallback), not served: completion of a MobSDK call. */
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T result);
}
