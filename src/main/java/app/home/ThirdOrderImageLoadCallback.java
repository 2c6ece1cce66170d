/*
 * Function2 bridge that binds a view holder to its adapter so that a loaded course Bitmap and its
 * Transition reach onCourseImageReady for that row.
 */
package app.home;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.adapter.home.ThirdOrderReceiveRecordsAdapter;

import kotlin.jvm.functions.Function2;

public final class ThirdOrderImageLoadCallback implements Function2 {
    public final ThirdOrderReceiveRecordsAdapter adapter;
    public final BaseViewHolder holder;

    public ThirdOrderImageLoadCallback(ThirdOrderReceiveRecordsAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object bitmap, Object transition) {
        // The holder is fixed at construction, so the callback always updates the row it was
        // created for.
        this.adapter.onCourseImageReady(this.holder, (Bitmap) bitmap, (Transition) transition);
        return null;
    }
}
