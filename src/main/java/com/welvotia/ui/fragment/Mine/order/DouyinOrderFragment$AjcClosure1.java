/*
 * Carries the fragment, the JSON string and the join point into the AspectJ around advice. When
 * the Async aspect proceeds, run passes those three saved values, in that order, to loadOrderPage.
 */
package com.welvotia.ui.fragment.Mine.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DouyinOrderFragment$AjcClosure1 extends AroundClosure {
    public DouyinOrderFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        DouyinOrderFragment.loadOrderPage((DouyinOrderFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
