/*
 * Permission-result callback that stores the context, URL and a follow-up Function1, then calls
 * downloadWithPermission on the captured ImageUtils with them and the grant flag.
 */
package app.image;

import android.content.Context;

import com.dy.common.util.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageShareCallback implements Function1 {
    public final ImageUtils imageUtils;
    public final Context context;
    public final String url;
    public final Function1 callback;

    public ImageShareCallback(ImageUtils imageUtils, Context context, String url, Function1 callback) {
        this.imageUtils = imageUtils;
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object granted) {
        // The inner callback is passed on unchanged, so its result comes from
        // downloadWithPermission and not from this class.
        this.imageUtils.downloadWithPermission(this.context, this.url, this.callback, (Boolean) granted);
        return null;
    }
}
