/*
 * Combines a CourseChapterListManager and an ImageView fixed at construction with the Bitmap and
 * Glide Transition passed to invoke.
 */
package app.ui.home.manager.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.welvotia.ui.fragment.home.manager.CourseChapterListManager;

import kotlin.jvm.functions.Function2;

public final class CourseChapterListImageCallback implements Function2 {
    public final CourseChapterListManager manager;
    public final ImageView imageView;

    public CourseChapterListImageCallback(CourseChapterListManager manager, ImageView imageView) {
        this.manager = manager;
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The ImageView is passed first, ahead of the two invoke arguments; a wrong type in either
        // argument makes its cast throw ClassCastException.
        manager.onChapterImageReady(imageView, (Bitmap) p1, (Transition) p2);
        return null;
    }
}
