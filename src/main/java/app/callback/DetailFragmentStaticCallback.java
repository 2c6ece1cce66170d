/*
 * Holds no fields, so one shared INSTANCE suffices; each invoke calls the static
 * DetailFragment$1.onUnitResult and returns null.
 */
package app.callback;

import com.welvotia.ui.fragment.home.DetailFragment$1;

import kotlin.jvm.functions.Function0;

public final class DetailFragmentStaticCallback implements Function0 {
    public static final DetailFragmentStaticCallback INSTANCE = new DetailFragmentStaticCallback();

    @Override
    public final Object invoke() {
        DetailFragment$1.onUnitResult();
        return null;
    }
}
