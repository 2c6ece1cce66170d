/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served (2.x on Central
 * has another package): a ViewGroup holding one content child, a header above it and a footer below.
 * Pulling the content down past the header height fires OnRefreshListener.onRefresh; pulling it up past
 * the footer height, or scrolling it to its bottom, fires OnLoadMoreListener.onLoadMore while load-more
 * is enabled. s() (finishRefresh) and v() (finishLoadMore) slide the header/footer away again.
 * The project calls the R8 build's names i/j/k/s/v; see RefreshLayout for what each one is. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content child between a header above and a footer below, and moves all three together
 * by a shared vertical offset. Touches that start at an edge the content cannot scroll past become
 * a drag; each move sets the offset and a RefreshState, which setState passes to both the header
 * and the footer. On release, release() either starts a refresh or load-more or slides the views
 * back. Scroll, layout and touch-end checks start load-more when the content reaches its bottom.
 * Unlike the library's SmartRefreshLayout, this stub has no nested-scrolling support and leaves
 * out most of the library's settings.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int ANIMATION_MS = 250;
    /** The content follows the finger at half its speed. */
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final RefreshHeader header;
    private final RefreshFooter footer;
    private final int touchSlop;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::onContentScrolled;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutWatcher = this::onContentScrolled;

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByCaller;
    private boolean autoLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    /** Vertical shift of the content: above 0 the header shows, below 0 the footer. */
    private int offset;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean draggingDown;
    private boolean wasAtBottom;
    private ValueAnimator animator;

    /** Header for every layout created afterwards (ClassicsHeader when none is set). */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    /** Footer for every layout created afterwards (ClassicsFooter when none is set). */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub the attributes go only to ViewGroup. The library reads its own srl attributes,
     * such as srlEnableLoadMore, from them, so those XML settings have no effect here; only the
     * static creators choose the header and footer.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.getView().setVisibility(INVISIBLE);
        footer.getView().setVisibility(INVISIBLE);
    }

    // ---- RefreshLayout ----

    /** setEnableLoadMore. */
    @Override
    public SmartRefreshLayout i(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByCaller = true;
        if (!enabled) {
            if (state == RefreshState.Loading) {
                v();
            } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
                dragging = false;
                animateOffset(0, () -> setState(RefreshState.None));
            }
        }
        return this;
    }

    /** setEnableAutoLoadMore. */
    @Override
    public SmartRefreshLayout j(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    /** setEnableLoadMoreWhenContentNotFull. */
    @Override
    public SmartRefreshLayout k(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** finishRefresh. */
    @Override
    public SmartRefreshLayout s() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            animateOffset(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    /** finishLoadMore. */
    @Override
    public SmartRefreshLayout v() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            animateOffset(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless i(boolean) already decided it. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    // ---- refresh / load-more ----

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateOffset(measuredHeightOf(header.getView()), null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            s();
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateOffset(-measuredHeightOf(footer.getView()), null);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            v();
        }
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        header.onStateChanged(this, oldState, newState);
        footer.onStateChanged(this, oldState, newState);
    }

    private void animateOffset(int target, Runnable onEnd) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (offset == target) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        ValueAnimator slide = ValueAnimator.ofInt(offset, target);
        slide.setDuration(ANIMATION_MS);
        slide.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        slide.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator = slide;
        slide.start();
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.getView().setTranslationY(offset);
        footer.getView().setTranslationY(offset);
        header.getView().setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.getView().setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private int measuredHeightOf(View view) {
        if (view.getMeasuredHeight() == 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return Math.max(1, view.getMeasuredHeight());
    }

    // ---- content ----

    /** The one child that is neither header nor footer. */
    private View content() {
        // In this stub the first child that is not the built header or footer is the content. The
        // library also takes a header or footer view declared as an XML child; here such a child
        // would be used as the content.
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child != header.getView() && child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View content = content();
        return content != null && canScroll(content, direction);
    }

    /** Whether view, or a scrolling view inside it, can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // A view scrolled to this edge is the scrolling view: what it holds does not count.
        if (view.canScrollVertically(-direction) || !(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int index = 0; index < group.getChildCount(); index++) {
            if (canScroll(group.getChildAt(index), direction)) {
                return true;
            }
        }
        return false;
    }

    /** Loads more when the content arrives at its bottom (once per arrival). Checked on scroll, layout and touch end. */
    private void onContentScrolled() {
        boolean atBottom = canContentScroll(-1) && !canContentScroll(1);
        if (atBottom && !wasAtBottom && !dragging && state == RefreshState.None && enableLoadMore && autoLoadMore) {
            startLoadMore();
        }
        wasAtBottom = atBottom;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutWatcher);
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onContentScrolled();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(event);
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(event);
                }
                if (dragging) {
                    dragTo(event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(MotionEvent event) {
        float dy = event.getY() - downY;
        float dx = event.getX() - downX;
        if (state != RefreshState.None || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        if (dy > 0 && enableRefresh && !canContentScroll(-1)) {
            draggingDown = true;
        } else if (dy < 0 && enableLoadMore && !canContentScroll(1)
                && (loadMoreWhenContentNotFull || canContentScroll(-1))) {
            draggingDown = false;
        } else {
            return;
        }
        dragging = true;
        downY += dy > 0 ? touchSlop : -touchSlop;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void dragTo(float distance) {
        int headerHeight = measuredHeightOf(header.getView());
        int footerHeight = measuredHeightOf(footer.getView());
        int pulled = (int) (distance * DRAG_RATE);
        if (draggingDown) {
            setOffset(Math.min(Math.max(0, pulled), headerHeight * 3));
            setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            setOffset(Math.max(Math.min(0, pulled), -footerHeight * 3));
            setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateOffset(0, () -> setState(RefreshState.None));
        }
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            height = content.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        int measuredWidth = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        int measuredHeight = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);

        int innerWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, measuredWidth - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (View edge : new View[]{header.getView(), footer.getView()}) {
            int fixed = edge.getLayoutParams().height;
            edge.measure(innerWidth, fixed > 0 ? MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + params.leftMargin;
            int contentTop = top + params.topMargin;
            content.layout(contentLeft, contentTop,
                    contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        View headerView = header.getView();
        headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        View footerView = footer.getView();
        int bottom = (b - t) - getPaddingBottom();
        footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        setOffset(offset);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params)
                : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
