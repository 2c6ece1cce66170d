package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for doDowonLoadTask. Position 1 goes through Conversions instead of a cast; the
 * others are cast directly.
 */
public class DetailPlayFragment$AjcClosure13 extends AroundClosure {
    public DetailPlayFragment$AjcClosure13(Object[] state) {
        super(state);
    }

    // Runs the original body of the advised method with the stored arguments
    @Override
    public Object run(Object[] args) {
        DetailPlayFragment.doDowonLoadTask((DetailPlayFragment) this.a[0], Conversions.c(this.a[1]), (JoinPoint) this.a[2]);
        return null;
    }
}
