/*
 * Forwards the login interceptor's proceed call to OrderStatuListFragment.refreshFromStart,
 * unpacking the fragment, refresh layout and join point in the order onRefresh packed them.
 */
package com.welvotia.ui.fragment.Mine.order;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshFromStartClosure extends AroundClosure {
    public RefreshFromStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        OrderStatuListFragment.refreshFromStart((OrderStatuListFragment) this.state[0], (RefreshLayout) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
