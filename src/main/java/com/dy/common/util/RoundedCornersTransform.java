/*
 * Glide transformation that center-crops the source to the target's aspect ratio and draws it with
 * rounded corners. transform finds the largest source region with the outWidth:outHeight ratio and
 * converts radius into source pixels. It then paints the region through a shader onto a pooled
 * ARGB_8888 bitmap and squares off any corner whose flag is false. All four flags start false, so
 * until setRoundedCorners is called every corner comes out square. The output has the region's
 * size, not outWidth by outHeight.
 */
package com.dy.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 圆角裁剪工具
 */
public class RoundedCornersTransform implements Transformation<Bitmap> {
    /**
     * Taken from Glide in the constructor; it supplies the output bitmap and receives it back
     * through BitmapResource.
     */
    public BitmapPool bitmapPool;
    /**
     * Radius in target pixels; transform scales it per call without changing the field.
     */
    public float radius;
    /**
     * 为 false 时左上角绘制为直角
     */
    public boolean roundTopLeft;
    /**
     * 为 false 时右上角绘制为直角
     */
    public boolean roundTopRight;
    /**
     * 为 false 时左下角绘制为直角
     */
    public boolean roundBottomLeft;
    /**
     * 为 false 时右下角绘制为直角
     */
    public boolean roundBottomRight;

    public RoundedCornersTransform(Context context, float radius) {
        bitmapPool = Glide.get(context)
                .getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // 按目标宽高比例裁剪原图
        int width;
        int height;
        // A wider target keeps the source width and cuts the height: a 200x100 target over a
        // 1000x800 source gives a 1000x500 region. If the height would exceed the source, it is
        // clamped and the width recomputed: a 1000x300 source gives 600x300.
        if (outWidth > outHeight) {
            float scaleW = outWidth;
            float scaleH = outHeight;
            width = source.getWidth();
            height = (int) (source.getWidth() * (scaleH / scaleW));
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * (scaleW / scaleH));
            }
        } else if (outWidth < outHeight) {
            // A taller target keeps the source height: a 100x200 target over a 1000x800 source
            // gives a 400x800 region, clamped on width in the same way.
            float scaleW = outWidth;
            float scaleH = outHeight;
            height = source.getHeight();
            width = (int) (source.getHeight() * (scaleW / scaleH));
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * (scaleH / scaleW));
            }
        } else {
            // A square target takes the shorter source side for both sides. A 1000x800 source gives
            // an 800x800 region offset 100 pixels from the left.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }
        // Converts radius from target pixels to source pixels: 10 with a 500-pixel region for a
        // 100-pixel target becomes 50. The field keeps the target value for the next load.
        float radius = this.radius * ((float) height / (float) outHeight);
        // Falls back to a new bitmap if the pool yields none.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // The offsets center the region in the source: the 1000x500 region of a 1000x800 source
        // starts 150 pixels down. The shader is shifted by their negatives, so canvas (0,0)
        // samples source (thumbX, thumbY).
        int thumbX = (source.getWidth() - width) / 2;
        int thumbY = (source.getHeight() - height) / 2;
        // With no offset the region starts at the source origin, so the shader needs no matrix.
        if (thumbX != 0 || thumbY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-thumbX, -thumbY);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //左上角圆角
        if (!roundTopLeft) {
            // A plain rectangle drawn with the same shader repaints the corner square with source
            // pixels and covers the rounded cut-out.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        //右上角圆角
        if (!roundTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        //左下角圆角
        if (!roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        //右下角圆角
        if (!roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    /**
     * 设置左上，右上，左下，右下四个角是否保留圆角，传 false 的角绘制为直角
     */
    public void setRoundedCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }
}
