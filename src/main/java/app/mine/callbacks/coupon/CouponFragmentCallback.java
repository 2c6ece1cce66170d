/*
 * Function1 adapter that stores a coupon fragment and a position, then forwards that position with
 * the String value to onCouponsLoaded.
 */
package app.mine.callbacks.coupon;

import com.welvotia.ui.fragment.Mine.coupon.BaseCouponFragment;

import kotlin.jvm.functions.Function1;

public final class CouponFragmentCallback implements Function1 {
    public final BaseCouponFragment fragment;
    public final int position;

    public CouponFragmentCallback(BaseCouponFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object value) {
        // The position comes from construction, so each instance serves exactly one index.
        this.fragment.onCouponsLoaded(this.position, (String) value);
        return null;
    }
}
