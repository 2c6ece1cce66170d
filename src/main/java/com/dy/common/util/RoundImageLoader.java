/*
 * Banner image loader. It loads each path with Glide at the ImageView's current size, rounds the
 * corners with radius 10 and no margin, shows a placeholder while loading and on error, and caches
 * fully on disk. The views it creates keep their aspect ratio and get horizontal padding from
 * banner_padding and 10 pixels vertically.
 */
package com.dy.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dy.common.R;
import com.youth.banner.loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RoundImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).override(imageView.getWidth(), imageView.getHeight())
                .transform(new RoundedCornersTransformation(10, 0))
                .error(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.banner_padding), 10,
                context.getResources().getDimensionPixelSize(R.dimen.banner_padding), 10);
        return imageView;
    }
}
