/*
 * Binds a DetailFragment at construction and forwards each invoke argument to onJointBooksResult.
 */
package app.callback;

import com.welvotia.ui.fragment.home.DetailFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DetailFragmentListCallback implements Function1 {
    public final DetailFragment fragment;

    public DetailFragmentListCallback(DetailFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        // The cast only checks that the argument is a List; its element types are not checked
        // here.
        fragment.onJointBooksResult((List<?>) obj);
        return null;
    }
}
