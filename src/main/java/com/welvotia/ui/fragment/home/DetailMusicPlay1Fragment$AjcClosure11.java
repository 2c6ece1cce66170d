/*
 * AspectJ around-closure whose run calls DetailMusicPlay1Fragment.navigateLesson with state slots
 * 0 to 2, passing slot 1 through Conversions.a first. It ignores args and returns null.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DetailMusicPlay1Fragment$AjcClosure11 extends AroundClosure {
    public DetailMusicPlay1Fragment$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        DetailMusicPlay1Fragment.navigateLesson((DetailMusicPlay1Fragment) state[0], Conversions.a(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
