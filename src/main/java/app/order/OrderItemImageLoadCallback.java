/*
 * Function2 bridge that ties a loaded Bitmap and its Transition to a fixed view holder and passes
 * them to the adapter's handleCoverReady.
 */
package app.order;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.adapter.order.OrderAdapter;

import kotlin.jvm.functions.Function2;

public final class OrderItemImageLoadCallback implements Function2 {
    public final OrderAdapter adapter;
    public final BaseViewHolder holder;

    public OrderItemImageLoadCallback(OrderAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object bitmap, Object transition) {
        // Same shape as the rounded-cover callback but calls the other adapter handler.
        this.adapter.handleCoverReady(this.holder, (Bitmap) bitmap, (Transition) transition);
        return null;
    }
}
