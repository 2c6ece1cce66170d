/*
 * Exposes IntegralPayConfirmFragment.onAddressResult as a Kotlin Function1 bound to the fragment
 * given at construction.
 */
package app.ui.integral.pay.callback;

import com.welvotia.ui.fragment.integral.pay.IntegralPayConfirmFragment;

import kotlin.jvm.functions.Function1;

public final class IntegralPayConfirmCallback implements Function1 {
    public final IntegralPayConfirmFragment fragment;

    public IntegralPayConfirmCallback(IntegralPayConfirmFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException, while null passes through
        // unchanged.
        fragment.onAddressResult((String) obj);
        return null;
    }
}
