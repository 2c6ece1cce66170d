/*
 * Holds no fields, so one shared INSTANCE suffices; each invoke casts its argument to String and
 * hands it to the static DetailFragment$4.noopResult.
 */
package app.callback;

import com.welvotia.ui.fragment.home.DetailFragment$4;

import kotlin.jvm.functions.Function1;

public final class DetailFragment4StaticStringCallback implements Function1 {
    public static final DetailFragment4StaticStringCallback INSTANCE = new DetailFragment4StaticStringCallback();

    @Override
    public final Object invoke(Object obj) {
        DetailFragment$4.noopResult((String) obj);
        return null;
    }
}
