/*
 * Around-advice closure that holds the fragment, the Bundle and the join point in state; run
 * passes them to onLazyInitViewImpl and returns null because that method is void.
 */
package com.welvotia.ui.fragment.Mine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 权限切面放行后执行 onLazyInitViewImpl
 */
public class LazyInitViewClosure extends AroundClosure {
    public LazyInitViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        FeedbackFragment.onLazyInitViewImpl((FeedbackFragment) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
