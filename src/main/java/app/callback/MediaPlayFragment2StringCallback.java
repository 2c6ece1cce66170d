/*
 * Binds a MediaPlayFragment$2 at construction; invoke casts its argument to String, forwards it to
 * onFissionTemplates, and returns null.
 */
package app.callback;

import com.welvotia.ui.fragment.home.MediaPlayFragment$2;

import kotlin.jvm.functions.Function1;

public final class MediaPlayFragment2StringCallback implements Function1 {
    public final MediaPlayFragment$2 fragment;

    public MediaPlayFragment2StringCallback(MediaPlayFragment$2 fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        fragment.onFissionTemplates((String) obj);
        return null;
    }
}
