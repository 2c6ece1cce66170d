/* Stand-in for RichText 3 (com.zzhoujay.richtext), not served: renders an HTML string into a TextView with
 * android.text.Html; <img> sources are loaded through Glide 4 (served) and fitted to the view's width. */
package com.zzhoujay.richtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders the HTML with Html.fromHtml and gives each <img> an ImageHolder drawable, sized from a
 * cached size file when caching is on. It then loads each source through Glide, scales the bitmap
 * down to the text width, writes its size to a file named by the MD5 hex of the source, and sets
 * the text again so the layout takes the new bounds. A shared pending counter calls the done
 * callback once every load has succeeded or failed, or at once when there are no images. A long
 * press finds the image span under the last ACTION_DOWN point and hands the source list and its
 * index to the listener. Sizes are read and written only after initCacheDir or n has set cacheDir;
 * until then sizeFile returns null.
 */
public class RichText {

    /** Where image sizes are kept for CacheType.layout and CacheType.all. */
    private static volatile File cacheDir;

    private final String source;
    private CacheType cacheType = CacheType.all;
    private OnImageLongClickListener imageLongClickListener;
    private Callback doneCallback;

    private RichText(String source) {
        this.source = source != null ? source : "";
    }

    /** Sets up the cache folder (under the app's cache dir). */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "richText");
        if (dir.isDirectory() || dir.mkdirs()) {
            cacheDir = dir;
        }
    }

    /** Sets RichText up for the app (the cache folder). */
    public static void n(Context context) {
        initCacheDir(context);
    }

    /** Starts a rendering of the given HTML. */
    public static RichText j(String html) {
        return new RichText(html);
    }

    public RichText cache(CacheType cacheType) {
        this.cacheType = cacheType != null ? cacheType : CacheType.none;
        return this;
    }

    public RichText imageLongClick(OnImageLongClickListener listener) {
        this.imageLongClickListener = listener;
        return this;
    }

    public RichText done(Callback callback) {
        this.doneCallback = callback;
        return this;
    }

    /** Renders the HTML into textView, then loads its images. */
    @SuppressLint("ClickableViewAccessibility")
    public void into(TextView textView) {
        final List<String> urls = new ArrayList<>();
        final List<ImageHolder> holders = new ArrayList<>();
        Spanned spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, src -> {
            ImageHolder holder = new ImageHolder();
            int[] size = cacheType != CacheType.none ? readSize(src) : null;
            if (size != null) {
                int[] fitted = fit(textView, size[0], size[1]);
                holder.setBounds(0, 0, fitted[0], fitted[1]);
            }
            urls.add(src);
            holders.add(holder);
            return holder;
        }, null);
        textView.setText(spanned);

        if (imageLongClickListener != null) {
            final OnImageLongClickListener listener = imageLongClickListener;
            final float[] touch = new float[2];
            textView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touch[0] = event.getX();
                    touch[1] = event.getY();
                }
                return false;
            });
            textView.setOnLongClickListener(v -> {
                int position = imageAt(textView, touch[0], touch[1], urls);
                return position >= 0 && listener.imageLongClicked(urls, position);
            });
        }

        final int[] pending = {urls.size()};
        if (pending[0] == 0) {
            if (doneCallback != null) {
                doneCallback.done(true);
            }
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            final String src = urls.get(i);
            final ImageHolder holder = holders.get(i);
            Glide.with(textView)
                    .asBitmap()
                    .load(src)
                    .diskCacheStrategy(cacheType == CacheType.all ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                    .skipMemoryCache(cacheType == CacheType.none)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (cacheType != CacheType.none) {
                                writeSize(src, bitmap.getWidth(), bitmap.getHeight());
                            }
                            int[] fitted = fit(textView, bitmap.getWidth(), bitmap.getHeight());
                            Drawable image = new BitmapDrawable(textView.getResources(), bitmap);
                            image.setBounds(0, 0, fitted[0], fitted[1]);
                            holder.image = image;
                            holder.setBounds(0, 0, fitted[0], fitted[1]);
                            // Lays the text out again with the image's size.
                            textView.setText(textView.getText());
                            finishOne();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            finishOne();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            holder.image = null;
                        }

                        private void finishOne() {
                            if (--pending[0] == 0 && doneCallback != null) {
                                doneCallback.done(true);
                            }
                        }
                    });
        }
    }

    /** Index in urls of the image under (x, y) of the view, or -1. */
    private static int imageAt(TextView textView, float x, float y, List<String> urls) {
        Layout layout = textView.getLayout();
        if (layout == null || !(textView.getText() instanceof Spanned)) {
            return -1;
        }
        int line = layout.getLineForVertical((int) (y - textView.getTotalPaddingTop() + textView.getScrollY()));
        int offset = layout.getOffsetForHorizontal(line, x - textView.getTotalPaddingLeft() + textView.getScrollX());
        Spanned text = (Spanned) textView.getText();
        ImageSpan[] spans = text.getSpans(Math.max(0, offset - 1), offset + 1, ImageSpan.class);
        for (ImageSpan span : spans) {
            int index = urls.indexOf(span.getSource());
            if (index >= 0) {
                return index;
            }
        }
        return -1;
    }

    /** The image size scaled down to the view's text width. */
    private static int[] fit(TextView textView, int width, int height) {
        int available = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
        if (available <= 0) {
            available = textView.getResources().getDisplayMetrics().widthPixels;
        }
        if (width > available && width > 0) {
            height = (int) ((long) height * available / width);
            width = available;
        }
        return new int[]{width, height};
    }

    private static File sizeFile(String src) {
        File dir = cacheDir;
        if (dir == null || src == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name + ".size");
        } catch (Exception e) {
            return null;
        }
    }

    private static int[] readSize(String src) {
        File file = sizeFile(src);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64];
            int length = in.read(buffer);
            String[] parts = new String(buffer, 0, Math.max(length, 0), StandardCharsets.UTF_8).trim().split(",");
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (Exception e) {
            return null;
        }
    }

    private static void writeSize(String src, int width, int height) {
        File file = sizeFile(src);
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((width + "," + height).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // A size that could not be kept is measured again next time.
        }
    }

    /** Stands in the text for an image until it has loaded. */
    private static final class ImageHolder extends Drawable {
        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (image != null) {
                image.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (image != null) {
                image.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
