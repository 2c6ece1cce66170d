/*
 * Banner image loader: displayImage draws each path with Glide, and createImageView gives the
 * banner plain ImageViews.
 */
package com.dy.common.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The application context ties the Glide request to the application, not to a single
        // screen.
        Glide.
                with(context.getApplicationContext()).
                load(path).
                into(imageView);

    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Sized to wrap its content inside a LinearLayout.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return imageView;
    }
}
