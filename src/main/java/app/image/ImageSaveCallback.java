/*
 * Permission-result callback that holds a bitmap and a context and, when invoked with the grant
 * flag, hands all three to ImageUtils.saveBitmapIfGranted.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.dy.common.util.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageSaveCallback implements Function1 {
    public final Bitmap bitmap;
    public final Context context;

    public ImageSaveCallback(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    public final Object invoke(Object granted) {
        // The Boolean cast lets null through; any other type throws.
        ImageUtils.saveBitmapIfGranted(this.bitmap, this.context, (Boolean) granted);
        return null;
    }
}
