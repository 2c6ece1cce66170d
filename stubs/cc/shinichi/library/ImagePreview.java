/* Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library), not served: start() opens a plain
 * full-screen dialog showing the image through Glide 4 (served); a tap or Back closes it. */
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

/**
 * start() builds the viewer as a Dialog over the caller's activity, holding a fit-center ImageView
 * with no pinch zoom or panning, whereas the library starts its own preview activity whose
 * large-image viewer zooms and pans.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Activity> contextRef;
    private String image;
    private boolean showCloseButton = true;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Activity context) {
        this.contextRef = new WeakReference<>(context);
        return this;
    }

    /** Whether the viewer shows a close button (tap and Back close it either way). */
    public ImagePreview I(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    /** Opens the viewer; does nothing without a live activity or an image. */
    public void start() {
        Activity activity = contextRef != null ? contextRef.get() : null;
        if (activity == null || activity.isFinishing() || image == null || image.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showCloseButton) {
            TextView close = new TextView(activity);
            close.setText("\u00D7");
            close.setTextColor(Color.WHITE);
            close.setTextSize(28);
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            close.setPadding(pad, pad, pad, pad);
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        dialog.setCancelable(true);
        Glide.with(activity).load(image).into(imageView);
        dialog.show();
    }
}
