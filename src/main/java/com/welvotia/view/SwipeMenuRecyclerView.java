/*
 * Lets each row of this RecyclerView slide sideways to reveal a menu held in the row's second
 * child. onInterceptTouchEvent records the down point and finds the touched row with
 * findChildPosition. It also closes any other open row and measures the menu width, and it claims
 * the gesture on a mostly horizontal move past the touch slop or faster than 600 px/s.
 * onTouchEvent then drags the row's scrollX between 0 and menuWidth, and on up or cancel starts
 * the Scroller towards fully open or closed, which computeScroll applies frame by frame. The
 * public fields carry gesture state between these calls.
 */
package com.welvotia.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe:横滑列表
 */

public class SwipeMenuRecyclerView extends RecyclerView {

    // touch event
    public float lastX;
    public float downX;
    public float downY;
    /**
     * Width of the touched row's second child, or -1 when the row does not have exactly two
     * children; -1 makes onTouchEvent skip dragging and settling.
     */
    public int menuWidth;
    public int touchSlop;
    public boolean isSwiping;
    /**
     * Adapter position, taken as first visible position plus child index.
     */
    public int touchedPosition;
    /**
     * Row last touched; it is kept across gestures so the next down can close it if it is still
     * open.
     */
    public ViewGroup itemView;
    public VelocityTracker velocityTracker;

    public Rect hitRect;
    public Scroller scroller;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    // close the menu
    public void closeMenu() {
        // A nonzero scrollX means the row is at least partly open; it snaps shut with no
        // animation.
        if (itemView != null && itemView.getScrollX() != 0) {
            itemView.scrollTo(0, 0);
        }
    }

    public final void addMovementToTracker(MotionEvent event) {
        // The tracker is created lazily, so after releaseVelocityTracker the next event starts a
        // fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public int findChildPosition(int x, int y) {
        if (getLayoutManager() == null) {
            return RecyclerView.NO_POSITION;
        }
        // The layout manager must be a LinearLayoutManager or this cast throws; child index i maps
        // to position firstVisible + i, e.g. 5 + 2 = 7.
        int firstVisible = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        // One Rect is reused across calls instead of allocating one per touch.
        Rect frame = hitRect;
        if (frame == null) {
            frame = new Rect();
            hitRect = frame;
        }
        int count = getChildCount();
        // Scanning from the last child down lets the child drawn on top win where hit rects
        // overlap.
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstVisible + i;
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public void computeScroll() {
        // While the animation runs, invalidate schedules another frame, so computeScroll is called
        // again until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            itemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        addMovementToTracker(event);

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any settling animation and leaves the row where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;

                touchedPosition = findChildPosition(x, y);
                if (touchedPosition != RecyclerView.NO_POSITION) {
                    ViewGroup oldItemView = itemView;
                    // Subtracting the first visible position turns the adapter position back into
                    // a child index.
                    itemView = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    // Only a different row that is still open is snapped shut.
                    if (oldItemView != null && itemView != oldItemView && oldItemView.getScrollX() != 0) {
                        oldItemView.scrollTo(0, 0);
                    }

                    // get the menu width
                    if (itemView.getChildCount() == 2) {
                        menuWidth = itemView.getChildAt(1).getWidth();
                    } else {
                        menuWidth = -1;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // calculate the velocity, you can use this velocity to judge(判断) whether to roll to open or close
                // the menu
                velocityTracker.computeCurrentVelocity(1000);
                // With units of 1000 these velocities are in pixels per second.
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();

                // judge (is or is not to slide)
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSwiping = true;
                    return true;
                }

                // With touchSlop 8, a move of 10 px sideways and 3 px down is claimed as a swipe.
                if ((Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math
                        .abs(y - downY))) {
                    isSwiping = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                releaseVelocityTracker();
                break;
            }
        }
        // Anything else is left to RecyclerView, which handles vertical scrolling.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When no swipe is active, any open row closes at once, so scrolling or tapping the list
        // shuts the menu.
        if (!isSwiping || touchedPosition == RecyclerView.NO_POSITION) {
            closeMenu();
            releaseVelocityTracker();
            return super.onTouchEvent(event);
        }

        float x = event.getX();
        addMovementToTracker(event);

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (menuWidth == -1) {
                    break;
                }

                // Delta is positive when the finger moves left: lastX 200 and x 190 open the row
                // by 10 px.
                float delta = lastX - x;
                // A step is applied only if the new scrollX stays in (0, menuWidth]; with scrollX
                // 95, menuWidth 100 and delta 10, the whole step is dropped, not clamped.
                if (itemView.getScrollX() + delta <= menuWidth && itemView
                        .getScrollX() + delta > 0) {
                    itemView.scrollBy((int) delta, 0);
                }
                lastX = x;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (menuWidth != -1) {
                    int scrollX = itemView.getScrollX();
                    // calculate the velocity, you can use this velocity to judge(判断) whether to roll to open or
                    // close the menu

                    velocityTracker.computeCurrentVelocity(1000);

                    // A leftward fling opens the row; the duration in ms equals the distance left,
                    // e.g. scrollX 40 and menuWidth 100 gives 60 px over 60 ms.
                    if (velocityTracker.getXVelocity() < -600) {
                        // roll to open the menu quickly
                        scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0,
                                Math.abs(menuWidth - scrollX));
                    } else if (velocityTracker.getXVelocity() >= 600) {
                        // roll to close the menu quickly
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else {

                        // A slow release settles to the nearer end: with menuWidth 100, scrollX 50
                        // opens and 49 closes.
                        if (scrollX >= menuWidth / 2) {
                            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0,
                                    Math.abs(menuWidth - scrollX));
                        } else if (scrollX < menuWidth / 2) {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                    }
                    // Invalidating starts the computeScroll loop that drives the animation.
                    invalidate();
                }
                // The reset makes the next gesture qualify as a swipe again in
                // onInterceptTouchEvent.
                menuWidth = -1;
                isSwiping = false;
                touchedPosition = RecyclerView.NO_POSITION;
                releaseVelocityTracker();
                break;
            }
        }
        // Every event of an active swipe is consumed, so the list does not scroll meanwhile.
        return true;
    }
}
