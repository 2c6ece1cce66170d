/*
 * Holds no fields, so one shared INSTANCE suffices; each invoke casts its argument to String and
 * hands it to the static MediaPlayFragment$2.emptyFissionResult.
 */
package app.callback;

import com.welvotia.ui.fragment.home.MediaPlayFragment$2;

import kotlin.jvm.functions.Function1;

public final class MediaPlayFragment2StaticCallback implements Function1 {
    public static final MediaPlayFragment2StaticCallback INSTANCE =
            new MediaPlayFragment2StaticCallback();

    @Override
    public final Object invoke(Object obj) {
        MediaPlayFragment$2.emptyFissionResult((String) obj);
        return null;
    }
}
