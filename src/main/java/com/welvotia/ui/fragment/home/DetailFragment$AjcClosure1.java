/*
 * Around-advice closure for DetailFragment.share(): when InterceptAspect proceeds, run takes the
 * fragment and join point from its saved state and calls DetailFragment.doShare.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailFragment$AjcClosure1 extends AroundClosure {
    public DetailFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetailFragment.doShare((DetailFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
