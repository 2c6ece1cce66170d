/* Stand-in for apng-view (com.github.sahasbhop.apngview), not served: loads the image through Glide 4
 * (served). Glide shows an APNG as its first frame; animated GIFs play with the configured loop count. */
package com.github.sahasbhop.apngview;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ApngImageLoader {

    private static volatile ApngImageLoader instance;

    /** The shared loader. */
    public static ApngImageLoader r() {
        if (instance == null) {
            synchronized (ApngImageLoader.class) {
                if (instance == null) {
                    instance = new ApngImageLoader();
                }
            }
        }
        return instance;
    }

    /** Shows the image at url in imageView; config gives the play count (0 = endless) and autoplay. */
    public void n(String url, ImageView imageView, ApngConfig config) {
        final ApngConfig cfg = config != null ? config : new ApngConfig(0, true);
        Glide.with(imageView).load(url).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(cfg.numPlays > 0 ? cfg.numPlays : GifDrawable.LOOP_FOREVER);
                }
                super.onResourceReady(resource, transition);
                if (!cfg.autoPlay && resource instanceof Animatable) {
                    ((Animatable) resource).stop();
                }
            }
        });
    }

    /** How an animated image plays: numPlays times (0 = endless), started at once when autoPlay. */
    public static class ApngConfig {
        public final int numPlays;
        public final boolean autoPlay;

        public ApngConfig(int numPlays, boolean autoPlay) {
            this.numPlays = numPlays;
            this.autoPlay = autoPlay;
        }
    }
}
