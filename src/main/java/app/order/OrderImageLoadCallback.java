/*
 * Function2 bridge that ties a loaded Bitmap and its Transition to a fixed view holder and passes
 * them to the adapter's handleRoundedCoverReady.
 */
package app.order;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.adapter.order.OrderAdapter;

import kotlin.jvm.functions.Function2;

public final class OrderImageLoadCallback implements Function2 {
    public final OrderAdapter adapter;
    public final BaseViewHolder holder;

    public OrderImageLoadCallback(OrderAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object bitmap, Object transition) {
        // Unchecked casts, so a wrong argument type throws before the adapter is called.
        this.adapter.handleRoundedCoverReady(this.holder, (Bitmap) bitmap, (Transition) transition);
        return null;
    }
}
