/*
 * Adds paging to a LinearLayoutManager by installing a PagerSnapHelper and a child attach listener
 * when it is attached to a RecyclerView. The scroll methods record the latest scroll delta. The
 * attach listener turns the first child attach into onInitComplete, and each child detach into
 * onPageRelease using that delta's sign. onScrollStateChanged reports the snapped page once
 * scrolling stops. Each callback reads the listener field when it fires, so the listener can be
 * set before or after attaching.
 */
package com.dy.common.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that turns a RecyclerView into a one-item-per-screen pager (TikTok style):
 * pages snap, and an {@link OnViewPagerListener} hears when a page settles or leaves.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * May be null, in which case events are dropped. If no listener is set at the first child
     * attach, onInitComplete fires on a later attach instead, because initComplete stays false
     * until a listener hears it.
     */
    private OnViewPagerListener listener;
    /** onInitComplete is told once, for the first page laid out. */
    private boolean initComplete;
    /** Direction of the last scroll: positive towards the next page. */
    private int lastDelta;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    if (listener != null && !initComplete) {
                        initComplete = true;
                        listener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (listener != null) {
                        // isNext is true when the last delta was zero or positive. A detach before
                        // any scroll therefore also counts as next, since lastDelta starts at 0.
                        listener.onPageRelease(lastDelta >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when another
        // OnFlingListener is already set. On a reattach the helper is still installed, so this
        // check skips it.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        // This listener is removed in onDetachedFromWindow, so reattaching does not register it
        // twice and double every event.
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Pages are reported only once scrolling has fully stopped, so a fling across several
        // pages gives one onPageSelected, for the page it lands on.
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        // findSnapView picks the child nearest the snap point, or returns null when there are no
        // children.
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // isBottom compares against the adapter's last index: with 10 items, settling on position
        // 9 passes true.
        listener.onPageSelected(position, position == getItemCount() - 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // This records the requested delta, not the amount actually consumed. A positive dy means
        // scrolling towards later items.
        lastDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
