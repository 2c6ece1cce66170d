/*
 * Exposes DetailFragment.onPlanningResult as a no-argument Kotlin Function0 bound to the fragment
 * given at construction.
 */
package app.callback;

import com.welvotia.ui.fragment.home.DetailFragment;

import kotlin.jvm.functions.Function0;

public final class DetailFragmentResetCallback implements Function0 {
    public final DetailFragment fragment;

    public DetailFragmentResetCallback(DetailFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke() {
        fragment.onPlanningResult();
        return null;
    }
}
