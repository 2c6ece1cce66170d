/*
 * Function1 adapter that forwards an Integer result to the captured AccountSecurityFragment's
 * onBindCallback.
 */
package app.mine.callbacks;

import com.welvotia.ui.fragment.Mine.AccountSecurityFragment;

import kotlin.jvm.functions.Function1;

public final class AccountSecurityCallback implements Function1 {
    public final AccountSecurityFragment fragment;

    public AccountSecurityCallback(AccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Integer value throws ClassCastException.
        this.fragment.onBindCallback((Integer) value);
        return null;
    }
}
