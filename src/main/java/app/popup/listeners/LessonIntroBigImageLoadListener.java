/*
 * Receives a loaded resource and its Glide Transition, casts them to Bitmap and Transition, and
 * passes them with the stored ImageView to
 * CheckLessonIntroBigImagePopup.ViewPagerAdapter.fitBitmapToWidth, returning null.
 */
package app.popup.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.welvotia.ui.view.pop.CheckLessonIntroBigImagePopup;

import kotlin.jvm.functions.Function2;

public final class LessonIntroBigImageLoadListener implements Function2 {
    public final ImageView imageView;

    public LessonIntroBigImageLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object resource, Object transition) {
        // Either cast throws ClassCastException if the argument has another type.
        CheckLessonIntroBigImagePopup.ViewPagerAdapter.fitBitmapToWidth(
            imageView, (Bitmap) resource, (Transition) transition
        );
        return null;
    }
}
