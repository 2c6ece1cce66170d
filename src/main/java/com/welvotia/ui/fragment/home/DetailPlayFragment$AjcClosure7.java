package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for joinPurchaseCart. Position 1 must hold a String or null, or the cast throws.
 */
public class DetailPlayFragment$AjcClosure7 extends AroundClosure {
    public DetailPlayFragment$AjcClosure7(Object[] state) {
        super(state);
    }

    // Runs the original body of the advised method with the stored arguments
    @Override
    public Object run(Object[] args) {
        DetailPlayFragment.joinPurchaseCart((DetailPlayFragment) this.a[0], (String) this.a[1], (JoinPoint) this.a[2]);
        return null;
    }
}
