/*
 * Supplies banner pages for the banner widget. The view factory builds each page as a rounded
 * ImageViewPlus showing the default course cover. The loader then swaps in the remote image,
 * fetched through Glide with the entry's path and key, rounded to the same dp_6 radius.
 */
package com.dy.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dy.common.R;
import com.dy.common.model.BannerItem;
import com.dy.common.model.MyGlideUrl;
import com.dy.common.widget.ImageViewPlus;
import com.geek.banner.loader.BannerEntry;
import com.geek.banner.loader.BannerLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BannerLoaderImpl implements BannerLoader<String,ImageView> {

    /**
     * Any failure, including an entry that is not a BannerItem, is only printed, so the page keeps
     * whatever it showed before.
     */
    @Override
    public void a(Context context, BannerEntry entry, int position, ImageView imageView) {
        try {
            BannerItem item = (BannerItem) entry;
            // The later placeholder call uses the view's current drawable and takes the place of
            // the course cover placeholder, so the old picture stays while the new one loads.
            Glide.with(context)
                    .load(new MyGlideUrl(item.getBannerPath(),item.getPathCosKey()))
                    .override(imageView.getWidth(),imageView.getHeight())
                    .transform(new RoundedCornersTransformation(context.getResources().getDimensionPixelSize(R.dimen.dp_6), 0))
                    .placeholder(R.drawable.course_cover_one)
                    .error(R.drawable.course_cover_one)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a page view showing the cover resource, so a page is not blank before the loader
     * runs.
     */
    @Override
    public ImageView a(Context context, int position) {
        ImageViewPlus imageView = new ImageViewPlus(context);
        imageView.setImageResource(R.drawable.course_cover_one);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.type = 2;
        imageView.cornerRadius= context.getResources().getDimensionPixelSize(R.dimen.dp_6);
        return imageView;
    }
}
