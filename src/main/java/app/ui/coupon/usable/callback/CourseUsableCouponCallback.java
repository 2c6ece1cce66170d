/*
 * Exposes CourseUsableCouponFragment.onCouponsLoaded as a Kotlin Function1 bound to the fragment
 * given at construction.
 */
package app.ui.coupon.usable.callback;

import com.welvotia.ui.fragment.Mine.coupon.courseusable.CourseUsableCouponFragment;

import kotlin.jvm.functions.Function1;

public final class CourseUsableCouponCallback implements Function1 {
    public final CourseUsableCouponFragment fragment;

    public CourseUsableCouponCallback(CourseUsableCouponFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException, while null passes through
        // unchanged.
        fragment.onCouponsLoaded((String) obj);
        return null;
    }
}
