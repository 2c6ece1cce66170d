/*
 * Function2 bridge for an image load result. It captures the adapter, the target ImageView and its
 * layout params, and on invoke passes them with the loaded Bitmap and Transition to the adapter's
 * setImageWidth.
 */
package app.exchange;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.welvotia.adapter.exchange.ExchangeListAdapter;

import kotlin.jvm.functions.Function2;

public final class ExchangeImageLoadCallback implements Function2 {
    public final ExchangeListAdapter adapter;
    public final ViewGroup.LayoutParams layoutParams;
    public final ImageView imageView;

    public ExchangeImageLoadCallback(ExchangeListAdapter adapter, ViewGroup.LayoutParams layoutParams, ImageView imageView) {
        this.adapter = adapter;
        this.layoutParams = layoutParams;
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object bitmap, Object transition) {
        // Both casts are unchecked, so a wrong argument type throws ClassCastException before
        // setImageWidth runs.
        this.adapter.setImageWidth(this.layoutParams, this.imageView, (Bitmap) bitmap, (Transition) transition);
        return null;
    }
}
