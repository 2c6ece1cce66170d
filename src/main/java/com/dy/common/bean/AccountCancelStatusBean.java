/*
 * Holds an account's cancellation state. isCanceled() needs apply to be 1 and a non-empty
 * cancelTime, while isCanceledOnlyCheckTime() looks only at the time.
 */
package com.dy.common.bean;

import android.text.TextUtils;

/**
 * 想要注销
 */
public class AccountCancelStatusBean {
    public int apply;
    public String cancelTime;

    public boolean isCanceled() {
        return apply == 1 && !TextUtils.isEmpty(cancelTime);
    }

    public boolean isCanceledOnlyCheckTime() {
        return !TextUtils.isEmpty(cancelTime);
    }
}
