/*
 * Draws a spinning-arc loading indicator. At construction, init() builds a round-capped stroked
 * paint and two property animators that run together for one second, repeating forever: one grows
 * and shrinks the arc's sweep, the other spins it. Each animator step calls a setter that stores
 * the angle and requests a redraw. onDraw then rotates the canvas by the current rotation and
 * draws the arc inside bounds that onMeasure insets by the stroke width.
 */
package com.welvotia.ui.video.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.welvotia.R;
import com.welvotia.ui.video.utils.DipAndPx;

public class LoadingView extends View {
    public Paint paint;
    public int strokeWidth;
    public float rotateAngle;
    public float sweepAngle;
    public RectF arcBounds;
    public ObjectAnimator sweepAnimator;
    public ObjectAnimator rotateAnimator;
    public AnimatorSet animatorSet;

    public float getRotateAngle() {
        return rotateAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        postInvalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        postInvalidate();
    }

    public LoadingView(Context context) {
        super(context);
        // Set before init(), which copies strokeWidth into the paint.
        strokeWidth = DipAndPx.dipToPx(getContext(), 1.0F);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = DipAndPx.dipToPx(getContext(), 1.0F);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = DipAndPx.dipToPx(getContext(), 1.0F);
        init();
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.color_ffD200));
        arcBounds = new RectF();

        // The animators find setSweepAngle and setRotateAngle by these property names through
        // reflection, so renaming the setters stops the animation. CycleInterpolator(0.5f) runs
        // half a sine wave, so the sweep climbs from 0 to 180 at mid-cycle and falls back to 0.
        sweepAnimator = ObjectAnimator.ofFloat(LoadingView.this, "sweepAngle", 0.0f, 180.0f);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.setInterpolator(new CycleInterpolator(0.5f));

        // Goes from 0 to 720 degrees linearly in each cycle of the set, which makes two full turns
        // per second.
        rotateAnimator = ObjectAnimator.ofFloat(LoadingView.this, "rotateAngle", 0.0f, 720.0f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(sweepAnimator,rotateAnimator);
        // The set's duration applies to both animators, so both cycles last 1000 ms and stay in
        // step.
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotates about the view centre, so the arc, which starts at 0 degrees on the right side,
        // spins in place.
        canvas.rotate(rotateAngle,getWidth()/2,getHeight()/2);
        canvas.drawArc(arcBounds,0,sweepAngle,false,paint);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Insets by the stroke width so the round-capped stroke stays inside the view; for
        // example, a 40x40 view with a 3 px stroke gets bounds from 3 to 37.
        arcBounds.set(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth, getMeasuredHeight() - strokeWidth);
    }

}
