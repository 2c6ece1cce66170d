/*
 * Binds each string in the list as an image URL into the item's ivImage view. The image loads
 * through GlideUtils with center crop and a course cover placeholder.
 */
package com.welvotia.adapter.course;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvotia.R;
import com.welvotia.util.GlideUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseWonderfulSentenceListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout passed in must contain an ivImage view for convert to find.
     */
    public CourseWonderfulSentenceListAdapter(int layoutResId, @Nullable List<String> stringList) {
        super(layoutResId, stringList);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, String s) {
        ImageView imageView = viewHolder.getView(R.id.ivImage);

        GlideUtils.INSTANCE.displayUrlWithOptions(s, imageView, new RequestOptions().centerCrop().placeholder(R.drawable.course_cover_one1));
    }
}
