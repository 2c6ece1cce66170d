/*
 * Closure that holds the fragment and the join point in state; run passes them to upLoadImagesImpl
 * and returns null because that method is void.
 */
package com.welvotia.ui.fragment.Mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 异步切面中执行 upLoadImagesImpl
 */
public class UpLoadImagesClosure extends AroundClosure {
    public UpLoadImagesClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        FeedbackFragment.upLoadImagesImpl((FeedbackFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
