/*
 * Binds a DetailFragment at construction; invoke casts its argument to String, forwards it to
 * onPublishTaskNameResult, and returns null.
 */
package app.callback;

import com.welvotia.ui.fragment.home.DetailFragment;

import kotlin.jvm.functions.Function1;

public final class DetailFragmentPlayerCallback implements Function1 {
    public final DetailFragment fragment;

    public DetailFragmentPlayerCallback(DetailFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        fragment.onPublishTaskNameResult((String) obj);
        return null;
    }
}
