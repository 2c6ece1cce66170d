/*
 * AspectJ around-closure whose run calls DetailMusicPlay1Fragment.afterHandlerCourseDetails from
 * six state slots. Slots 1 and 3 are JSONArrays, slots 2 and 4 go through Conversions.b, and slot
 * 5 is the join point.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.json.JSONArray;

public class DetailMusicPlay1Fragment$AjcClosure5 extends AroundClosure {
    public DetailMusicPlay1Fragment$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        DetailMusicPlay1Fragment.afterHandlerCourseDetails((DetailMusicPlay1Fragment) state[0], (JSONArray) state[1], Conversions.b(state[2]), (JSONArray) state[3], Conversions.b(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
