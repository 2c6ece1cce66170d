/*
 * Binds a MediaPlayFragment at construction and forwards each invoke argument to
 * updateLessonProgress.
 */
package app.callback;

import com.welvotia.ui.fragment.home.MediaPlayFragment;
import com.lzy.okgo.model.Progress;

import kotlin.jvm.functions.Function1;

public final class MediaPlayFragmentProgressCallback implements Function1 {
    public final MediaPlayFragment fragment;

    public MediaPlayFragmentProgressCallback(MediaPlayFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an OkGo Progress object, or this cast throws ClassCastException.
        fragment.updateLessonProgress((Progress) obj);
        return null;
    }
}
