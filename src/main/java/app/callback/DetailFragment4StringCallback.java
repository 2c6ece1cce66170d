/*
 * Binds a DetailFragment$4 at construction; invoke casts its argument to String, forwards it to
 * onFissionResult, and returns null.
 */
package app.callback;

import com.welvotia.ui.fragment.home.DetailFragment$4;

import kotlin.jvm.functions.Function1;

public final class DetailFragment4StringCallback implements Function1 {
    public final DetailFragment$4 fragment;

    public DetailFragment4StringCallback(DetailFragment$4 fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        fragment.onFissionResult((String) obj);
        return null;
    }
}
