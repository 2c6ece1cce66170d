/*
 * Around-advice closure for DetailFragment.clickPlanning(): when InterceptAspect proceeds, run
 * takes the fragment and join point from its saved state and calls openStudyPlanning_aroundBody0.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailFragment$AjcClosure7 extends AroundClosure {
    public DetailFragment$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetailFragment.openStudyPlanning_aroundBody0((DetailFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
