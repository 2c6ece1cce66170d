/*
 * Combines an ImageView fixed at construction with the Bitmap and Glide Transition passed to
 * invoke.
 */
package app.ui.integral.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.welvotia.ui.fragment.integral.IntegralGoodsDetailFragment;

import kotlin.jvm.functions.Function2;

public final class IntegralGoodsDetailImageCallback implements Function2 {
    public final ImageView imageView;

    public IntegralGoodsDetailImageCallback(ImageView imageView) { this.imageView = imageView; }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // No fragment instance is involved, because adjustBannerImageSize is static and gets
        // everything it needs from these three arguments.
        IntegralGoodsDetailFragment.adjustBannerImageSize(imageView, (Bitmap) p1, (Transition) p2);
        return null;
    }
}
