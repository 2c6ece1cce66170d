package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for confirmPurchase. Position 1 goes through Conversions, and run returns null
 * whatever the method produced.
 */
public class DetailPlayFragment$AjcClosure9 extends AroundClosure {
    public DetailPlayFragment$AjcClosure9(Object[] state) {
        super(state);
    }

    // Runs the original body of the advised method with the stored arguments
    @Override
    public Object run(Object[] args) {
        DetailPlayFragment.confirmPurchase((DetailPlayFragment) this.a[0], Conversions.a(this.a[1]), (JoinPoint) this.a[2]);
        return null;
    }
}
