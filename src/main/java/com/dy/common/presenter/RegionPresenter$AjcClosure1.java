/*
 * AspectJ around-closure: when the async aspect proceeds, run() calls RegionPresenter.insertCities
 * with the presenter and join point kept in state.
 */
package com.dy.common.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegionPresenter$AjcClosure1 extends AroundClosure {
    public RegionPresenter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RegionPresenter.insertCities((RegionPresenter) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
