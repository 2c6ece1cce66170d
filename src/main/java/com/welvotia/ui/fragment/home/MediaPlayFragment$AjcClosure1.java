/*
 * Lets InterceptAspect run the share request later: run takes the fragment and join point that
 * shareCourse stored and calls requestShareInfo with them.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MediaPlayFragment$AjcClosure1 extends AroundClosure {
    public MediaPlayFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaPlayFragment.requestShareInfo((MediaPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
