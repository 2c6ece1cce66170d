/*
 * Shows an image from a URL in a popup, scaled to the image view's width with its aspect ratio
 * kept, and passes save and share taps to a listener. A fixed pool of three threads loads the
 * bitmap synchronously through Glide. The result is stored in the shared bitmap field, which the
 * throttled click handler reads, so save and share are ignored until loading finishes.
 */
package com.welvotia.ui.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.SimpleAnimationUtils;
import com.welvotia.R;
import com.welvotia.ui.view.pop.listener.IDetailIntroducePopup;

import java.util.concurrent.ExecutionException;

import razerdp.basepopup.BasePopupWindow;

/*描述：显示大纲的通用模板*/
public class CheckOutlinePopup extends BasePopupWindow {
    /**
     * Stays null until the background load succeeds, and stays null if it fails.
     */
    public Bitmap bitmap;
    public final ImageView imageView;
    public final View saveView;
    public final View shareView;
    public final IDetailIntroducePopup listener;

    public CheckOutlinePopup(Context context, String imageUrl, IDetailIntroducePopup listener) {
        super(context);
        this.listener = listener;
        imageView = (ImageView) b(R.id.out_line_image_view);
        saveView = b(R.id.out_line_save);
        shareView = b(R.id.out_line_share);
        g(false);
        f(false);
        // One throttled handler serves all three views, and a null listener makes every tap a
        // no-op.
        RxViewUtils.bindThrottledClick(view -> {
            if (listener != null) {
                // Save and share do nothing until the bitmap has loaded, or once it is recycled;
                // the image tap always dismisses.
                if (view != imageView && (bitmap == null || bitmap.isRecycled())) return;
                if (view == shareView) {
                    listener.shareImage(bitmap);
                } else if (view == saveView) {
                    listener.saveImage(bitmap);
                } else if (view == imageView) {
                    a();
                }
            }
        }, new View[]{shareView, saveView, imageView});
        // Glide's submit().get() blocks, so the load must run on the worker pool. If it throws,
        // onSuccess is not called and bitmap stays null.
        ThreadUtils.executeByFixed(3, new ThreadUtils.SimpleTask<Object>() {
            private boolean waitedForLayout;

            @Override
            public Object doInBackground() throws InterruptedException, ExecutionException {
                bitmap = Glide.with(k())
                        .asBitmap()
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit()
                        .get();
                return null;
            }

            @Override
            public void onSuccess(Object data) {
                int imgWidth = bitmap.getWidth();
                int imgHeight = bitmap.getHeight();
                //获取图片控件的宽
                int screenWidth = imageView.getMeasuredWidth();
                // When the view has not been measured yet, onSuccess retries once after the next
                // layout pass. The flag allows only one retry, so a width that is still zero gives
                // a zero height.
                if (screenWidth == 0 && !waitedForLayout) {
                    waitedForLayout = true;
                    imageView.post(() -> onSuccess(data));
                    return;
                }
                //按控件宽度等比计算图片高度
                float sca = (float) screenWidth * imgHeight / imgWidth;
                int imageHeight = (int) sca;
                // With any other LayoutParams type, the size is not applied and the bitmap is
                // never set.
                if (imageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    params.width = screenWidth;
                    params.height = imageHeight;
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(bitmap);
                }
            }

        });

    }

    @Override
    public Animation m() {
        return SimpleAnimationUtils.createMainAnimation(false);
    }

    @Override
    public Animation C() {
        // With false, each child animation keeps its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(SimpleAnimationUtils.createSecondaryAnimation(true));
        animationSet.addAnimation(SimpleAnimationUtils.createMainAnimation(true));
        return animationSet;
    }

    @Override
    public View l() {
        return a(R.layout.pop_check_outline);
    }

}
