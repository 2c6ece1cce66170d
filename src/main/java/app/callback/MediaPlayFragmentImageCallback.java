/*
 * Combines a position and an ImageView fixed at construction with the Bitmap and Glide Transition
 * passed to invoke.
 */
package app.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.welvotia.ui.fragment.home.MediaPlayFragment;

import kotlin.jvm.functions.Function2;

public final class MediaPlayFragmentImageCallback implements Function2 {
    public final int position;
    public final ImageView imageView;

    public MediaPlayFragmentImageCallback(int position, ImageView imageView) {
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Bitmap and the second a Transition; the cast of either one
        // fails with ClassCastException otherwise.
        MediaPlayFragment.scaleIntroImage(position, imageView, (Bitmap) p1, (Transition) p2);
        return null;
    }
}
