/*
 * AspectJ around-closure whose run calls DetailMusicPlay1Fragment.openLessonFromStart with the
 * fragment in slot 0, three strings in slots 1 to 3, and the join point in slot 4.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailMusicPlay1Fragment$AjcClosure13 extends AroundClosure {
    public DetailMusicPlay1Fragment$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        DetailMusicPlay1Fragment.openLessonFromStart((DetailMusicPlay1Fragment) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
