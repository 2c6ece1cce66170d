/*
 * Binds a DetailFragment at construction; invoke casts its argument to String, forwards it to
 * onCourseDetailResult, and returns null.
 */
package app.callback;

import com.welvotia.ui.fragment.home.DetailFragment;

import kotlin.jvm.functions.Function1;

public final class DetailFragmentLoadCallback implements Function1 {
    public final DetailFragment fragment;

    public DetailFragmentLoadCallback(DetailFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        fragment.onCourseDetailResult((String) obj);
        return null;
    }
}
