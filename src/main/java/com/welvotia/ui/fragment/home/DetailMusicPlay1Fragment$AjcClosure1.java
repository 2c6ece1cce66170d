/*
 * AspectJ around-closure whose run calls DetailMusicPlay1Fragment.trackBuyClick with state slot 0
 * as the fragment and slot 1 as the join point. It ignores args and returns null.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailMusicPlay1Fragment$AjcClosure1 extends AroundClosure {
    public DetailMusicPlay1Fragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        DetailMusicPlay1Fragment.trackBuyClick((DetailMusicPlay1Fragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
