/*
 * Binds a DetailFragment at construction; invoke casts its argument to String, forwards it to
 * onCourseInfoResult, and returns null.
 */
package app.callback;

import com.welvotia.ui.fragment.home.DetailFragment;

import kotlin.jvm.functions.Function1;

public final class DetailFragmentTitleCallback implements Function1 {
    public final DetailFragment fragment;

    public DetailFragmentTitleCallback(DetailFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        fragment.onCourseInfoResult((String) obj);
        return null;
    }
}
