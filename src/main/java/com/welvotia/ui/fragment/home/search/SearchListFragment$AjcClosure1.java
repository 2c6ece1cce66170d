/*
 * Carries the fragment, the result string and the join point in its state array and, when the
 * async aspect proceeds, passes them in that order to handleSearchResult, returning null.
 */
package com.welvotia.ui.fragment.home.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of SearchListFragment.queryCallback when the async aspect proceeds.
 */
public class SearchListFragment$AjcClosure1 extends AroundClosure {
    public SearchListFragment$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        SearchListFragment.handleSearchResult((SearchListFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
