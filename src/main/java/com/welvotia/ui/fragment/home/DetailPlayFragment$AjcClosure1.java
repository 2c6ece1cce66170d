package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for advisedAction; run ignores its args parameter and always returns null.
 */
public class DetailPlayFragment$AjcClosure1 extends AroundClosure {
    public DetailPlayFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    // Runs the original body of the advised method with the stored arguments
    @Override
    public Object run(Object[] args) {
        DetailPlayFragment.advisedAction((DetailPlayFragment) this.a[0], (JoinPoint) this.a[1]);
        return null;
    }
}
