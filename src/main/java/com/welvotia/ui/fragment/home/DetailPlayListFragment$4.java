/*
 * Loads the course_special_image drawable as a Bitmap through Glide in the background task,
 * blocking on the future until decoding finishes. The success callback then resizes the fragment's
 * mSpecialImageView so the bitmap keeps its aspect ratio, and shows the bitmap in it. The fragment
 * field must be assigned before the task runs, because both steps read it.
 */
package com.welvotia.ui.fragment.home;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.welvotia.R;

import java.util.concurrent.ExecutionException;

public class DetailPlayListFragment$4 extends ThreadUtils.SimpleTask<Bitmap> {
    public DetailPlayListFragment fragment;

    @Override
    public Bitmap doInBackground() throws ExecutionException, InterruptedException {
        RequestBuilder<Bitmap> builder = Glide.with(fragment.getContext())
                .asBitmap()
                .load(R.drawable.course_special_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        FutureTarget<Bitmap> futureTarget = builder.submit();
        return futureTarget.get();
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        int oriWidth = bitmap.getWidth();
        int oriHeight = bitmap.getHeight();
        int width = fragment.mSpecialImageView.getMeasuredWidth();
        // Height follows the view's measured width at the bitmap's ratio. For example, a 400×300
        // bitmap in a 1080 px wide view gives 1080×300/400 = 810 px. A width of 0 before layout
        // gives a height of 0.
        int height = (int) (width * oriHeight * 1.0f / oriWidth);
        // Only FrameLayout params are resized; with any other params type the bitmap is not set
        // either.
        if (fragment.mSpecialImageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.mSpecialImageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            fragment.mSpecialImageView.setLayoutParams(layoutParams);
            fragment.mSpecialImageView.setImageBitmap(bitmap);
        }
    }
}
