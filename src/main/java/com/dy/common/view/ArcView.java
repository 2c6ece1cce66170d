/*
 * Draws a filled band whose bottom edge bulges downward in a quadratic curve, shaded with a
 * horizontal gradient from startColor to endColor. The constructor reads the arc height and colors
 * from styled attributes. The fallback start color comes from the backgroundHexColor string in
 * SPUtils. onMeasure keeps width and height only from EXACTLY specs, and onSizeChanged builds the
 * gradient across the measured width. onDraw paints a rectangle down to height minus arcHeight,
 * then the curved strip below it. setmBgColor swaps both colors for one solid color and redraws.
 */
package com.dy.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.R;

public class ArcView extends View {
    public LinearGradient linearGradient;
    public Paint paint;
    public Rect clipRect = new Rect(0, 0, 0, 0);
    public Path path = new Path();
    /**
     * Pixel space below the rectangle that is reserved for the curve, read from the attribute with
     * a default of 0.
     */
    public int arcHeight;
    public int startColor;
    public int endColor;

    /**
     * Updated only from EXACTLY measure specs, so under wrap_content they keep their earlier
     * value, which starts at 0.
     */
    public int width;
    public int height;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.s);
        arcHeight = typedArray.getDimensionPixelSize(R.styleable.s_arcHeight, 0);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color.
        startColor = typedArray.getColor(R.styleable.s_arcStartColor, Color.parseColor(SPUtils.getInstance().getString("backgroundHexColor","#FA3134")));
        // With no end color attribute, the gradient runs from startColor to the same color, which
        // gives a solid fill.
        endColor = typedArray.getColor(R.styleable.s_arcEndColor, startColor);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // reset() also clears the shader, so the gradient is applied again below on every pass.
        // startColor only shows while linearGradient is still null before the first size change.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(startColor);
        paint.setShader(linearGradient);
        clipRect.set(0, 0, width, height - arcHeight);
        canvas.drawRect(clipRect, paint);
        path.reset();
        path.moveTo(0, height - arcHeight);
        // A quadratic curve with its control point at the bottom edge dips only halfway to it. For
        // example, with height 200 and arcHeight 40, the rectangle ends at 160 and the curve's
        // lowest point is at 180.
        path.quadTo(width >> 1, height, width, height - arcHeight);
        // Filling the open path closes it back to its start, so the area between the chord at
        // height minus arcHeight and the curve is painted.
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpeed = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpeed = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSpeed;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSpeed;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs horizontally across the measured width and clamps to the end colors
        // beyond it.
        linearGradient = new LinearGradient(0, 0, getMeasuredWidth(
        ), 0, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }

    public void setmBgColor(int mBgColor) {
        this.startColor = mBgColor;
        this.endColor = mBgColor;
        // The new gradient is not set on the paint here; onDraw applies linearGradient on its next
        // pass, which invalidate() triggers.
        linearGradient = new LinearGradient(0, 0, getMeasuredWidth(
        ), 0, startColor, endColor, Shader.TileMode.CLAMP);
        invalidate();
    }
}
