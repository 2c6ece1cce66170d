/*
 * A two-argument callback that casts its inputs to a Bitmap and a Glide Transition and passes
 * them, with the held ImageView, to CheckBigImagePopup.ViewPagerAdapter.fitBitmapToWidth,
 * returning null.
 */
package app.popup.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.welvotia.ui.view.pop.CheckBigImagePopup;

import kotlin.jvm.functions.Function2;

public final class BigImageLoadListener implements Function2 {
    public final ImageView imageView;

    public BigImageLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object resource, Object transition) {
        // An argument of the wrong type fails here with ClassCastException.
        CheckBigImagePopup.ViewPagerAdapter.fitBitmapToWidth(imageView, (Bitmap) resource, (Transition) transition);
        return null;
    }
}
