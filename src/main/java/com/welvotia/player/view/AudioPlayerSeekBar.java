/*
 * Draws a seek track with a wide rounded thumb that carries "position/duration" text, plus
 * optional start and end time labels below it. Progress is held per mille, from 0 to 1000.
 * setProgress takes it from playback, while touch drags compute it from x and derive
 * currentPosition; each change reaches the listener through one reused AudioPlayerSeekParams. The
 * constructors read attributes first and then build the paints, and onMeasure computes the widths
 * and track rectangles that updateThumbPosition and onDraw rely on.
 */
package com.welvotia.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.welvotia.R;
import com.welvotia.util.MediaPlayerUtil;
import com.warkiz.widget.SizeUtils;

public class AudioPlayerSeekBar extends View{

    // 画笔
    public Paint trackPaint;
    /**
     * Bold paint for the text drawn inside the thumb.
     */
    public Paint timePaint;
    /**
     * Created only when showTime is set; it draws the labels under the track.
     */
    public TextPaint timeTextPaint;
    // 持久化进度
    public long progress;
    // 上一个进度
    public long lastProgress;
    // 触摸停靠区域
    public float thumbSlop;
    // 不可滑动部分的进度条高度
    public int unselectedTrackWidth;
    // 可滑动部分的进度条高度
    public int selectedTrackWidth;
    // 不可滑动部分的进度条颜色
    public int unselectedTrackColor;
    // 可滑动部分的进度条颜色
    public int selectedTrackColor;

    // thumb_param
    // 时间文本所占的高度
    public int textHeight;
    // 滑块的高度
    public int thumbHeight;
    // 滑块的背景色
    public int thumbHeightColor;
    // 滑块的宽度
    public float thumbHalfWidth;
    /**
     * Full thumb width. The thumb travels over viewWidth minus this value, which keeps half a
     * thumb clear at each end.
     */
    public int thumbWidth;

    // 时间文本画笔及其大小
    public int timeTextSize;
    // 时间文本颜色
    public int timeTextColor;
    /**
     * Kept for the SizeUtils calls in initPaints and onMeasure.
     */
    public final Context context;

    public AudioPlayerSeekBar(Context context) {
        // Delegates with null attributes, so every style default applies.
        this(context, null);
    }

    public AudioPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 获取xml属性
        initAttributes(context, attrs);
        initPaints();
    }

    public AudioPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
        initPaints();
    }

    /**
     * Can run more than once: paints are created only when null, while text metrics, rectangles
     * and padding are recomputed each time.
     */
    public final void initPaints() {
        // Keeps progress within 0 to 1000.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1000) {
            progress = 1000;
        }
        if (trackPaint == null) {
            trackPaint = new Paint();
            trackPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setAntiAlias(true);
        if (showTime) {
            if (timeTextPaint == null) {
                timeTextPaint = new TextPaint();
                timeTextPaint.setAntiAlias(true);
                timeTextPaint.setTextAlign(Paint.Align.CENTER);
                timeTextPaint.setTextSize(timeTextSize);
                timeTextPaint.setColor(timeTextColor);
            }
            // The "00:00" bounds also give onMeasure the label width and the textHeight that is
            // added to the view's height.
            timeTextPaint.getTextBounds("00:00", 0, "00:00".length(), textBounds);
            textHeight = textBounds.height();
            // Labels sit below the thumb's vertical center by the track width plus one text
            // height, with the descent added to the baseline.
            timeTextY = thumbHeight / 2f + selectedTrackWidth + textHeight + timeTextPaint.descent();
        }
        if (timePaint == null) {
            timePaint = new TextPaint();
            timePaint.setAntiAlias(true);
            timePaint.setTextAlign(Paint.Align.CENTER);
            timePaint.setFakeBoldText(true);
            timePaint.setTextSize(textSize);
            timePaint.setColor(textColor);
        }
        Rect bounds = new Rect();
        timePaint.getTextBounds("00:00/00:00", 0, "00:00/00:00".length(), bounds);
        // Centers the thumb text vertically; with thumbHeight 54 and a text height of 24, the
        // baseline is (54 + 24) / 2 = 39.
        textBaseline = (thumbHeight + bounds.height()) * 1.0f / 2;
        lastProgress = progress;
        progressRect = new RectF();
        thumbRect = new RectF();
        // Extra touch margin on every side, used by isTouchInside.
        thumbSlop = SizeUtils.a(context, 5.0f);
        // Side padding equal to the selected track width keeps the round caps inside the view,
        // since they reach half a stroke past each line end.
        setPadding(selectedTrackWidth, 0, selectedTrackWidth, 0);
    }

    /**
     * Read from attributes. When false, no labels are drawn and textHeight stays 0, so the view is
     * only thumbHeight tall.
     */
    public boolean showTime;
    // 控件总宽度
    public int viewWidth;
    // 可滑动区域的宽度
    public int usableWidth;
    public float textBaseline;
    // 默认12dp
    public int textSize;
    // 默认#ffffff
    public int textColor;
    /**
     * Bounds of "00:00", filled by initPaints only when showTime is set; otherwise they stay empty
     * and the labels sit at the padding edges.
     */
    public final Rect textBounds = new Rect();
    /**
     * Shown as the first half of the thumb text; set by setProgress or derived from a drag.
     */
    public long currentPosition;
    public long duration;
    public float timeTextY;
    public int startTimeX;
    public int endTimeX;
    /**
     * Null until set; without it, change and tracking callbacks are skipped.
     */
    public AudioPlayerSeekChangeListener seekChangeListener;
    /**
     * The selected track, a zero-height line from the left padding to the thumb center.
     */
    public RectF progressRect;
    /**
     * The unselected track, from the thumb center to the right padding edge.
     */
    public RectF thumbRect;
    // 每个 seekBar 拥有一个 seekParams 对象来标记
    public AudioPlayerSeekParams seekParams;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        // A view without a parent skips the intercept handling.
        if (parent == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // From touch down until up or cancel, ancestors are asked not to intercept, so a
                // scrolling parent does not take over a drag.
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isTouchInside(float x, float y) {
        // The hit area is the full width and the thumb plus label height, each widened by
        // thumbSlop.
        boolean xr = x >= -thumbSlop && x <= viewWidth + thumbSlop;
        boolean yr = y >= -thumbSlop && y <= thumbHeight + textHeight + thumbSlop;
        return xr && yr;
    }

    public final void notifySeekChange(boolean fromUser) {
        // No callback fires when nothing listens or when the value did not change.
        if (seekChangeListener == null || lastProgress == progress) {
            return;
        }
        seekChangeListener.onProgressChanged(buildSeekParams(fromUser));
    }

    /**
     * Returns the same params object on every call, updated in place, so a listener must copy any
     * values it keeps.
     */
    public final AudioPlayerSeekParams buildSeekParams(boolean fromUser) {
        if (seekParams == null) {
            seekParams = new AudioPlayerSeekParams(this);
        }
        seekParams.progress = progress;
        seekParams.fromUser = fromUser;
        return seekParams;
    }

    /**
     * Redraws with postInvalidate, which may be called off the UI thread. The listener hears the
     * change with fromUser false.
     */
    public synchronized void setProgress(long progress , long cur, long duration) {
        lastProgress = this.progress;
        currentPosition = cur;
        this.duration = duration;
        // Below 0 becomes 0 and above 1000 becomes 1000.
        this.progress = progress >= 0 ? Math.min(progress, 1000) : 0;
        notifySeekChange(false);
        updateThumbPosition();
        postInvalidate();
    }

    public long getProgress() {
        return progress;
    }

    /**
     * The thumb is centered where the selected track ends.
     */
    private float getThumbCenterX() {
        return progressRect.right;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by plain index, so the numbers must follow the index order of the
        // AudioPlayerSeekBar styleable.
        TypedArray typedAttribute = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayerSeekBar);
        unselectedTrackWidth = typedAttribute.getDimensionPixelSize(9, SizeUtils.a(context, 1.5f));
        selectedTrackWidth = typedAttribute.getDimensionPixelSize(11, SizeUtils.a(context, 1.5f));
        unselectedTrackColor = typedAttribute.getColor(8, Color.parseColor("#D7D7D7"));
        selectedTrackColor = typedAttribute.getColor(10, Color.parseColor("#FF4081"));
        thumbHeight = typedAttribute.getDimensionPixelSize(2, SizeUtils.a(context, 18.0f));
        thumbWidth = typedAttribute.getDimensionPixelSize(5, SizeUtils.a(context, 88 * 1.0f));
        thumbHalfWidth = 1.0f * thumbWidth / 2;
        thumbHeightColor = typedAttribute.getColor(1, Color.parseColor("#ff222222"));
        textColor = typedAttribute.getColor(3, Color.parseColor("#FFFFFF"));
        textSize = typedAttribute.getDimensionPixelSize(4, SizeUtils.a(context, 12.0f));
        showTime = typedAttribute.getBoolean(0, false);
        timeTextSize = typedAttribute.getDimensionPixelSize(7, SizeUtils.c(context, 9.0f));
        timeTextColor = typedAttribute.getColor(6, Color.parseColor("#999999"));
        typedAttribute.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both times are formatted on every frame, for the labels and for the thumb text.
        String low = MediaPlayerUtil.formatTime(currentPosition);
        String hight = MediaPlayerUtil.formatTime(duration);
        // 画进度条文本的下定位
        if (showTime) {
            canvas.drawText(low, startTimeX, timeTextY, timeTextPaint);
            canvas.drawText(hight, endTimeX, timeTextY, timeTextPaint);
        }
        // 画可滑动部分的轨道
        trackPaint.setColor(selectedTrackColor);
        trackPaint.setStrokeWidth(selectedTrackWidth);
        canvas.drawLine(progressRect.left, progressRect.top, progressRect.right, progressRect.bottom, trackPaint);

        // 画不可滑动部分的轨道
        trackPaint.setColor(unselectedTrackColor);
        trackPaint.setStrokeWidth(unselectedTrackWidth);
        canvas.drawLine(thumbRect.left, thumbRect.top, thumbRect.right, thumbRect.bottom, trackPaint);

        // 画 thumb 背景
        float useX = getThumbCenterX();// 获取 thumb 中心点的x坐标。注意：是 thumb 的中心点坐标
        trackPaint.setColor(thumbHeightColor);
        float cornerRadius = thumbHeight / 2;
        // The thumb is drawn after both tracks, so it covers them around its center.
        canvas.drawRoundRect(useX - thumbHalfWidth, 0, useX + thumbHalfWidth, thumbHeight, cornerRadius, cornerRadius, trackPaint);

        // draw text
        canvas.drawText(low + "/" + hight, useX, textBaseline, timePaint);
    }

    /**
     * 更新进度滑块的位置
     */
    public final void updateThumbPosition() {
        // Example: usableWidth 512, thumbHalfWidth 44 and progress 500 give 500 * 512 / 1000 =
        // 256, so the thumb center sits at 300; the long math truncates before the half width is
        // added.
        progressRect.right = progress * usableWidth / 1000 + thumbHalfWidth;
        thumbRect.left = progressRect.right;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = SizeUtils.a(context, 170.0f);
        int measureWidth = View.resolveSize(defaultWidth,widthMeasureSpec);
        // Width falls back to the 170-based default unless the spec fixes it; the height is always
        // thumbHeight + textHeight.
        setMeasuredDimension(measureWidth, thumbHeight + textHeight);
        // 控件总宽度
        viewWidth = getMeasuredWidth();
        int paddingLeft = getPaddingStart();
        int paddingRight = getPaddingEnd();

        // Travel width; for example, a view 600 wide with an 88-wide thumb leaves 512.
        usableWidth = viewWidth - thumbWidth;
        // 开始时间文本的x坐标。
        startTimeX = textBounds.width() / 2 + paddingLeft;
        // 结束时间文本的x坐标。
        endTimeX = viewWidth - textBounds.width() / 2 - paddingRight;


        progressRect.left = paddingLeft;
        progressRect.top = 1.0f * thumbHeight / 2;
        progressRect.bottom = progressRect.top;

        thumbRect.top = 1.0f * thumbHeight / 2;
        thumbRect.right = viewWidth - paddingRight;
        thumbRect.bottom = thumbRect.top;

        // Recomputes the thumb from the new usableWidth, so a width change keeps the same
        // progress.
        updateThumbPosition();
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Progress goes through setProgress, so a restored value that differs reaches the
            // listener with fromUser false before the superclass state is restored.
            setProgress(bundle.getLong("progress"),
                    bundle.getLong("cur_play_position"),
                    bundle.getLong("play_duration"));
            Parcelable superState = bundle.getParcelable("instance_state");
            super.onRestoreInstanceState(superState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Progress, position and duration are bundled with the superclass state under fixed keys
        // that onRestoreInstanceState reads back.
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("instance_state", superState);
        bundle.putLong("progress", progress);
        bundle.putLong("cur_play_position", currentPosition);
        bundle.putLong("play_duration", duration);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // requestLayout is posted instead of being called during the size change, so a new layout
        // pass runs afterwards.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A disabled bar consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                // A down outside the widened area is not claimed. A down inside returns true,
                // which keeps the following moves and the up coming to this view.
                if (isTouchInside(event.getX(), event.getY())) {
                    if (seekChangeListener != null) {
                        seekChangeListener.onStartTrackingTouch(this);
                    }
                    updateProgressFromTouch(event);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are not bounded by the hit area; updateProgressFromTouch clamps the x
                // instead.
                updateProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stop tracking is reported on up and on cancel alike.
                if (seekChangeListener != null) {
                    seekChangeListener.onStopTrackingTouch(this);
                }
                invalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public final void updateProgressFromTouch(MotionEvent event) {
        // 根据触摸位置计算进度
        float move_x_position = event.getX() < thumbHalfWidth ? thumbHalfWidth : event.getX() > viewWidth - thumbHalfWidth ? viewWidth - thumbHalfWidth : event.getX();
        lastProgress = progress;
        // Example: x 300, half width 44 and usableWidth 512 give (300 - 44) * 1000 / 512 = 500;
        // with a duration of 120000, currentPosition becomes 60000.
        progress = (long) ((move_x_position - thumbHalfWidth) * 1000 / usableWidth);
        currentPosition =  ((int)progress * duration / 1000);

        updateThumbPosition();
        // The listener is notified with fromUser true after the thumb moves; an unchanged progress
        // sends nothing.
        notifySeekChange(true);
        invalidate();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // An unchanged state returns early. Otherwise alpha drops to 0.3 when disabled and goes
        // back to 1 when enabled.
        if (enabled == isEnabled()) {
            return;
        } else {
            super.setEnabled(enabled);
        }
        if (isEnabled()) {
            setAlpha(1f);
        } else {
            setAlpha(0.3f);
        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setOnSeekBarChangeListener(@NonNull AudioPlayerSeekChangeListener listener) {
        seekChangeListener = listener;
    }
}
