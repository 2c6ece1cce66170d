package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for setAudioType. run ignores its args parameter and always gives null back to
 * the caller.
 */
public class DetailPlayFragment$AjcClosure3 extends AroundClosure {
    public DetailPlayFragment$AjcClosure3(Object[] state) {
        super(state);
    }

    // Runs the original body of the advised method with the stored arguments
    @Override
    public Object run(Object[] args) {
        DetailPlayFragment.setAudioType((DetailPlayFragment) this.a[0], (String) this.a[1], (JoinPoint) this.a[2]);
        return null;
    }
}
