/*
 * Runs the static RootMainFragment.noOpCallback3 when invoked with no arguments and returns null;
 * it holds no state, so INSTANCE is shared.
 */
package app.fragment.root.callbacks;

import com.welvotia.ui.fragment.root.RootMainFragment;

import kotlin.jvm.functions.Function0;

public final class RootMainRefreshCallback implements Function0 {
    public static final RootMainRefreshCallback INSTANCE = new RootMainRefreshCallback();

    @Override
    public final Object invoke() {
        RootMainFragment.noOpCallback3();
        return null;
    }
}
