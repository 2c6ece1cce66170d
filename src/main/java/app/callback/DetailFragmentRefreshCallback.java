/*
 * Binds a DetailFragment at construction; invoke casts its argument to String, forwards it to
 * onPublishGuideResult, and returns null.
 */
package app.callback;

import com.welvotia.ui.fragment.home.DetailFragment;

import kotlin.jvm.functions.Function1;

public final class DetailFragmentRefreshCallback implements Function1 {
    public final DetailFragment fragment;

    public DetailFragmentRefreshCallback(DetailFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        fragment.onPublishGuideResult((String) obj);
        return null;
    }
}
