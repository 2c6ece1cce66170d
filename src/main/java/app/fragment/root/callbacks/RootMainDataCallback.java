/*
 * A stateless no-argument callback that calls the static RootMainFragment.noOpCallback2 and
 * returns null, so the single INSTANCE can be shared.
 */
package app.fragment.root.callbacks;

import com.welvotia.ui.fragment.root.RootMainFragment;

import kotlin.jvm.functions.Function0;

public final class RootMainDataCallback implements Function0 {
    public static final RootMainDataCallback INSTANCE = new RootMainDataCallback();

    @Override
    public final Object invoke() {
        RootMainFragment.noOpCallback2();
        return null;
    }
}
