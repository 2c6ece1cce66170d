/*
 * Around-advice closure for DetailFragment.startConfirmOrder(): when InterceptAspect proceeds, run
 * takes the fragment and join point from its saved state and calls
 * DetailFragment.doStartConfirmOrder.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailFragment$AjcClosure5 extends AroundClosure {
    public DetailFragment$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetailFragment.doStartConfirmOrder((DetailFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
