/*
 * Exposes OrderDetailFragment.onCoverBitmapReady as a Kotlin Function2 bound to the fragment given
 * at construction.
 */
package app.ui.order.detail.callback;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;
import com.welvotia.ui.fragment.Mine.order.OrderDetailFragment;

import kotlin.jvm.functions.Function2;

public final class OrderDetailImageCallback implements Function2 {
    public final OrderDetailFragment fragment;

    public OrderDetailImageCallback(OrderDetailFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // No view is captured, so the fragment gets only the Bitmap and Transition; a wrong type
        // in either argument throws ClassCastException.
        fragment.onCoverBitmapReady((Bitmap) p1, (Transition) p2);
        return null;
    }
}
