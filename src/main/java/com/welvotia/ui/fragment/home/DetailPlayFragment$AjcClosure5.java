/*
 * Wraps one call for an around advice: run casts or converts six stored values by position and
 * hands them to the static buildUserJosn.
 */
package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.json.JSONArray;

public class DetailPlayFragment$AjcClosure5 extends AroundClosure {
    public DetailPlayFragment$AjcClosure5(Object[] state) {
        super(state);
    }

    // Runs the original body of the advised method with the stored arguments
    @Override
    public Object run(Object[] args) {
        // Slot order must match the parameter order of buildUserJosn, and run ignores its own
        // args.
        DetailPlayFragment.buildUserJosn((DetailPlayFragment) this.a[0], (JSONArray) this.a[1], Conversions.b(this.a[2]),
                (JSONArray) this.a[3], Conversions.b(this.a[4]), (JoinPoint) this.a[5]);
        return null;
    }
}
