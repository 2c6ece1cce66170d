/*
 * Clips the image drawing to a shape before AppCompatImageView draws it. onDraw rebuilds one
 * reused Path on each draw from the view's current size and the public type and cornerRadius
 * fields, clips the canvas to that path, draws, then restores the canvas.
 */
package com.dy.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that clips its picture: {@link #type} 0 draws it as is, 1 as a circle, 2 with rounded
 * corners of {@link #cornerRadius} px.
 */
public class ImageViewPlus extends AppCompatImageView {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND = 2;

    public int type = TYPE_NORMAL;
    public int cornerRadius;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Type 0, or a view not yet sized, draws unclipped. Any type other than 0 or 1 falls
        // through to the rounded-corner path below.
        if (type == TYPE_NORMAL || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_CIRCLE) {
            // The circle fits the shorter side and is centred: a 200×100 view gets radius 50 at
            // (100, 50), so the ends of the wider side are cut off.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Restoring to the saved count keeps the clip from spreading to whatever the canvas draws
        // after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
