package com.welvotia.util;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Forwards the proceeding pay() call to AlipayUtils.doPay.
 */
public class AlipayUtilsPayClosure extends AroundClosure {
    public AlipayUtilsPayClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object c(Object[] objArr) {
        // The index casts must follow the array order built in AlipayUtils.pay.
        AlipayUtils.doPay((AlipayUtils) this.a[0], (Activity) this.a[1], (String) this.a[2], (JoinPoint) this.a[3]);
        return null;
    }
}
