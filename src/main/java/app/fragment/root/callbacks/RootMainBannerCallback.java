/*
 * Holds one RootMainFragment and, when invoked with no arguments, calls its onOrderClicked and
 * returns null.
 */
package app.fragment.root.callbacks;

import com.welvotia.ui.fragment.root.RootMainFragment;

import kotlin.jvm.functions.Function0;

public final class RootMainBannerCallback implements Function0 {
    /**
     * Set once in the constructor; each invoke acts on this fragment only.
     */
    public final RootMainFragment fragment;

    public RootMainBannerCallback(RootMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onOrderClicked();
        return null;
    }
}
