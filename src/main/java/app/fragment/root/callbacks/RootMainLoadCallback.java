/*
 * A stateless no-argument callback that calls the static RootMainFragment.noOpCallback and returns
 * null; one INSTANCE serves every caller.
 */
package app.fragment.root.callbacks;

import com.welvotia.ui.fragment.root.RootMainFragment;

import kotlin.jvm.functions.Function0;

public final class RootMainLoadCallback implements Function0 {
    public static final RootMainLoadCallback INSTANCE = new RootMainLoadCallback();

    @Override
    public final Object invoke() {
        RootMainFragment.noOpCallback();
        return null;
    }
}
