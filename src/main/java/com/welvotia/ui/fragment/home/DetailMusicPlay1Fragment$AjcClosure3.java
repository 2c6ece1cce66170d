/*
 * AspectJ around-closure whose run calls DetailMusicPlay1Fragment.selectLesson with the fragment
 * in state slot 0, a string in slot 1 and the join point in slot 2.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailMusicPlay1Fragment$AjcClosure3 extends AroundClosure {
    public DetailMusicPlay1Fragment$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        DetailMusicPlay1Fragment.selectLesson((DetailMusicPlay1Fragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
