/* Stand-in for Fragmentation(X)-SwipeBack 1.x (me.yokeyword.fragmentation.SwipeBackLayout), not
 * served: wraps a fragment's content view; dragging it to the right from the left edge (edge width
 * set by EdgeLevel) slides it away, showing the fragment underneath with a parallax shift and a
 * fading scrim, and pops the fragment once the drag or fling passes the threshold. Built on the
 * served androidx ViewDragHelper. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SwipeBackLayout extends FrameLayout {
    /** Width of the strip a drag must start in: MIN a narrow edge, MED half the width, MAX the whole width. */
    public enum EdgeLevel {
        MAX, MIN, MED
    }

    /** Share of the width past which a released drag pops the fragment. */
    private static final float FINISH_THRESHOLD = 0.4f;
    private static final int SCRIM_ALPHA = 0x99;

    private final ViewDragHelper dragHelper;
    private final int minEdgePx;
    private final float minFlingVelocity;
    private EdgeLevel edgeLevel = EdgeLevel.MIN;
    private float parallaxOffset = 0.33f;
    private boolean enableGesture = true;
    private View content;
    private Fragment fragment;
    /** The fragment shown underneath while dragging (hidden by the manager otherwise). */
    private Fragment preFragment;
    private boolean edgeTouched;
    private float scrollPercent;
    private int contentLeft;
    private boolean popped;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        float density = context.getResources().getDisplayMetrics().density;
        minEdgePx = (int) (20 * density + 0.5f);
        minFlingVelocity = 400 * density;
        dragHelper.setMinVelocity(minFlingVelocity);
    }

    public void setEdgeLevel(EdgeLevel edgeLevel) {
        this.edgeLevel = edgeLevel;
    }

    /** How far (share of the width) the fragment underneath starts shifted left when the drag begins. */
    public void setParallaxOffset(float offset) {
        this.parallaxOffset = offset;
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    /** Makes view this layout's content, for fragment (an ISupportFragment Fragment). */
    public void attachToFragment(ISupportFragment fragment, View view) {
        this.fragment = Transactions.asFragment(fragment);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getBackground() == null) {
            // Opaque content: the fragment underneath shows only where the content slid away.
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            int background = a.getResourceId(0, 0);
            a.recycle();
            if (background != 0) {
                view.setBackgroundResource(background);
            }
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content = view;
        contentLeft = 0;
        scrollPercent = 0;
        popped = false;
    }

    private int edgeSize() {
        switch (edgeLevel) {
            case MAX:
                return getWidth();
            case MED:
                return getWidth() / 2;
            default:
                return minEdgePx;
        }
    }

    /** A swipe needs content, a back-stack step of its own to pop and a fragment underneath. */
    private boolean canSwipe() {
        if (!enableGesture || content == null || fragment == null || !fragment.isAdded() || popped) {
            return false;
        }
        FragmentManager fm = fragment.getParentFragmentManager();
        return Transactions.isStartedTop(fm, fragment) && Transactions.previousOf(fm, fragment) != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            edgeTouched = ev.getX() <= edgeSize();
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            edgeTouched = event.getX() <= edgeSize();
        }
        try {
            dragHelper.processTouchEvent(event);
            return true;
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A relayout mid-drag keeps the content where the finger put it.
        if (content != null && contentLeft != 0) {
            content.offsetLeftAndRight(contentLeft - content.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == content && scrollPercent > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            int alpha = (int) (SCRIM_ALPHA * (1 - scrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return result;
    }

    private void showPreFragment() {
        if (preFragment != null || fragment == null || !fragment.isAdded()) {
            return;
        }
        preFragment = Transactions.previousOf(fragment.getParentFragmentManager(), fragment);
        View preView = preFragment != null ? preFragment.getView() : null;
        if (preView != null) {
            preView.setVisibility(VISIBLE);
        }
    }

    private void movePreFragment() {
        View preView = preFragment != null ? preFragment.getView() : null;
        if (preView != null) {
            preView.setTranslationX(-parallaxOffset * preView.getWidth() * (1 - scrollPercent));
        }
    }

    /** Back to rest: the fragment underneath returns to its place and, if still hidden, out of sight. */
    private void resetPreFragment() {
        View preView = preFragment != null ? preFragment.getView() : null;
        if (preView != null) {
            preView.setTranslationX(0);
            if (preFragment.isHidden()) {
                preView.setVisibility(GONE);
            }
        }
        preFragment = null;
    }

    private void popFragment() {
        if (popped) {
            return;
        }
        popped = true;
        View preView = preFragment != null ? preFragment.getView() : null;
        if (preView != null) {
            preView.setTranslationX(0);
        }
        preFragment = null;
        ((ISupportFragment) fragment).getSupportDelegate().pop();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == content && edgeTouched && canSwipe();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            showPreFragment();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return enableGesture ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = changedView.getWidth() == 0 ? 0 : Math.abs((float) left / changedView.getWidth());
            movePreFragment();
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean finish = xvel > minFlingVelocity || (xvel >= 0 && scrollPercent > FINISH_THRESHOLD);
            dragHelper.settleCapturedViewAt(finish ? releasedChild.getWidth() : 0, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            if (scrollPercent >= 1f) {
                popFragment();
            } else {
                contentLeft = 0;
                scrollPercent = 0;
                resetPreFragment();
            }
        }
    }
}
