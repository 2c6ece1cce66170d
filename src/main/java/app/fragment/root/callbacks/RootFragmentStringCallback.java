/*
 * Adapts a one-argument call into the static RootFragment.showHtmlToast and returns null; the
 * class is stateless, so the single INSTANCE can be shared.
 */
package app.fragment.root.callbacks;

import com.welvotia.ui.fragment.root.RootFragment;

import kotlin.jvm.functions.Function1;

public final class RootFragmentStringCallback implements Function1 {
    public static final RootFragmentStringCallback INSTANCE = new RootFragmentStringCallback();

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException; null passes the cast.
        RootFragment.showHtmlToast((String) obj);
        return null;
    }
}
