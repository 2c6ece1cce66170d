package com.welvotia.ui.fragment.home.relation.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Bottom panel of the relation graph (a person's details). It rests in one of three states:
 * 0 open (its content fills the layout), 1 half open (content starts at half the height),
 * 2 closed (content moved below the bottom edge). The content can be dragged between them and
 * snaps to the nearest state; while open, a drag downwards is left to the inner scroll view until
 * it is back at its top ({@link #setNestScrolly}).
 */
public class RelationScrollLayout extends FrameLayout {

    public static final int STATUS_OPEN = 0;
    public static final int STATUS_HALF = 1;
    public static final int STATUS_CLOSED = 2;

    public interface OnScrollChangedListener {
        /** the content's distance from the top edge, in px, while it moves */
        void onScrollChanged(int state);

        /** the state the content came to rest in */
        void onStatusChanged(int cuState);
    }

    private OnScrollChangedListener listener;
    private int status = STATUS_CLOSED;
    private int nestScrolly;
    private final int touchSlop;
    private float downY;
    private float startOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public RelationScrollLayout(Context context) {
        this(context, null);
    }

    public RelationScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /** scroll position of the inner scroll view; 0 means it is at its top */
    public int getNestScrolly() {
        return nestScrolly;
    }

    public void setNestScrolly(int nestScrolly) {
        this.nestScrolly = nestScrolly;
    }

    public int getStatus() {
        return status;
    }

    private float offsetOf(int state) {
        int h = getHeight();
        if (state == STATUS_OPEN) return 0f;
        if (state == STATUS_HALF) return h / 2f;
        return h;
    }

    private float currentOffset() {
        return getChildCount() > 0 ? getChildAt(0).getTranslationY() : 0f;
    }

    private void applyOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (listener != null) listener.onScrollChanged((int) offset);
    }

    /** moves the content to the given state (0 open, 1 half, 2 closed) */
    public void scrollToStatus(int target) {
        final int state = Math.max(STATUS_OPEN, Math.min(STATUS_CLOSED, target));
        if (animator != null) animator.cancel();
        if (getHeight() == 0) {
            // not laid out yet: settle once the size is known
            post(() -> scrollToStatus(state));
            status = state;
            return;
        }
        animator = ValueAnimator.ofFloat(currentOffset(), offsetOf(state));
        animator.setDuration(250);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                status = state;
                if (listener != null) listener.onStatusChanged(state);
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offsetOf(status));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startOffset = currentOffset();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // when open, upward drags and drags inside a scrolled list belong to the list
                    boolean listOwns = status == STATUS_OPEN && (dy < 0 || nestScrolly > 0);
                    if (!listOwns) {
                        dragging = true;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startOffset = currentOffset();
                return status != STATUS_CLOSED;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                float offset = Math.max(0f, Math.min(getHeight(), startOffset + ev.getY() - downY));
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float now = currentOffset();
                    int nearest = STATUS_OPEN;
                    for (int s = STATUS_HALF; s <= STATUS_CLOSED; s++) {
                        if (Math.abs(offsetOf(s) - now) < Math.abs(offsetOf(nearest) - now)) nearest = s;
                    }
                    scrollToStatus(nearest);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
