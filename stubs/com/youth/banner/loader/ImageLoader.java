/* Stand-in for Banner 1.4 (com.youth.banner.loader.ImageLoader), not served (JCenter only; 2.x has no loader
 * package): the image loader a Banner 1.x uses, which makes each page's ImageView and loads a path into it. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; subclasses may make their own. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
