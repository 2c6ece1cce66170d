package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for friendshipDownDoalog. The cast type at each position must match that method's
 * parameters in order, or run throws ClassCastException.
 */
public class DetailPlayFragment$AjcClosure11 extends AroundClosure {
    public DetailPlayFragment$AjcClosure11(Object[] state) {
        super(state);
    }

    // Runs the original body of the advised method with the stored arguments
    @Override
    public Object run(Object[] args) {
        DetailPlayFragment.friendshipDownDoalog((DetailPlayFragment) this.a[0], (String) this.a[1], (String) this.a[2],
                (String) this.a[3], (JoinPoint) this.a[4]);
        return null;
    }
}
