/*
 * Forwards the single argument of a one-argument call, cast to String, to the held fragment's
 * onAdDataReceived and returns null.
 */
package app.fragment.root.callbacks;

import com.welvotia.ui.fragment.root.RootMainFragment;

import kotlin.jvm.functions.Function1;

public final class RootMainStringCallback implements Function1 {
    public final RootMainFragment fragment;

    public RootMainStringCallback(RootMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException; null passes through.
        fragment.onAdDataReceived((String) obj);
        return null;
    }
}
