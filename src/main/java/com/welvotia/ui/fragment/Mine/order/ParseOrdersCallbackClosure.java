/*
 * Forwards the async aspect's proceed call to OrderStatuListFragment.parseOrdersCallBack,
 * unpacking the fragment, reply JSON and join point that getMyOrdersCallBack packed.
 */
package com.welvotia.ui.fragment.Mine.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParseOrdersCallbackClosure extends AroundClosure {
    public ParseOrdersCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        OrderStatuListFragment.parseOrdersCallBack((OrderStatuListFragment) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
