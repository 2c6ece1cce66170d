package com.welvotia.ui.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.json.JSONObject;

/**
 * Around-closure for runOnUiThread taking a JSONObject. A value of any other type at position 1
 * throws ClassCastException.
 */
public class DetailPlayFragment$AjcClosure15 extends AroundClosure {
    public DetailPlayFragment$AjcClosure15(Object[] state) {
        super(state);
    }

    // Runs the original body of the advised method with the stored arguments
    @Override
    public Object run(Object[] args) {
        DetailPlayFragment.runOnUiThread((DetailPlayFragment) this.a[0], (JSONObject) this.a[1], (JoinPoint) this.a[2]);
        return null;
    }
}
