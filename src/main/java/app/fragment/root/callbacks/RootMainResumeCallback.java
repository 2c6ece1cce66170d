/*
 * Keeps a reference to one RootMainFragment and, on each no-argument invoke, calls its
 * onCouponClicked, then returns null.
 */
package app.fragment.root.callbacks;

import com.welvotia.ui.fragment.root.RootMainFragment;

import kotlin.jvm.functions.Function0;

public final class RootMainResumeCallback implements Function0 {
    /**
     * Assigned once by the constructor and never replaced.
     */
    public final RootMainFragment fragment;

    public RootMainResumeCallback(RootMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onCouponClicked();
        return null;
    }
}
