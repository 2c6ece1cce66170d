/*
 * Holds the state array built in AlipayUtils.pay for AsyncAspect to proceed with; run() ignores
 * its argument and calls AlipayUtils.doPay with the four stored values, returning null.
 */
package com.welvotia.util;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlipayUtilsPayClosure extends AroundClosure {
    public AlipayUtilsPayClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AlipayUtils.doPay((AlipayUtils) this.state[0], (Activity) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
