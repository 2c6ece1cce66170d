/* Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), not served: a banner over androidx ViewPager2 that
 * shows the pages of a BaseBannerAdapter, can loop and auto-play, can show neighbour pages (page margin, reveal
 * widths, extra page transformer), draws a dot indicator, and reports page changes and page clicks with real
 * (not looped) positions. The project calls it under real names and under obfuscated ones (two sets):
 * F/a(adapter) = setAdapter, G/a(bool) = setAutoPlay, H/b(bool) = setCanLoop, O/a(listener) =
 * setOnPageClickListener, P/h = setPageMargin, Q/i = setPageStyle, S/c(int,int) = setRevealWidth(left, right),
 * M/f(int) = setIndicatorVisibility, N = setInterval, T = setScrollDuration, J = setIndicatorSliderColor,
 * K = setIndicatorSliderRadius, U/c(bool) = showIndicatorWhenOneItem, d = addPageTransformer, e/a() = create,
 * f(list) = create(list), c(list) = refreshData, D/a(callback) = registerOnPageChangeCallback, V = startLoop,
 * W = stopLoop. */
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    /** The page style that shows the neighbour pages beside the current one. */
    private static final int PAGE_STYLE_MULTI_PAGE = 8;

    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int interval = 3000;
    private int scrollDuration;
    private int pageMargin;
    private int pageStyle;
    private int revealLeft;
    private int revealRight;
    private ViewPager2.PageTransformer extraTransformer;
    private int indicatorVisibility = VISIBLE;
    private boolean indicatorWhenOneItem;
    private int indicatorNormalColor = Color.parseColor("#88FFFFFF");
    private int indicatorCheckedColor = Color.WHITE;
    private float indicatorRadius;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean looping;
    private ValueAnimator pageAnimator;

    private final Runnable autoPlayStep = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getListSize() < 2) {
                return;
            }
            int next = pager.getCurrentItem() + 1;
            if (next >= adapter.getItemCount()) {
                pager.setCurrentItem(0, false);
            } else {
                scrollTo(next);
            }
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        setWillNotDraw(false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate(); // indicator
            }
        });
    }

    // ---- configuration (each returns this for chaining) ----

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.pageClickListener = pageClickListener;
        }
        return this;
    }

    public BannerViewPager<T> F(BaseBannerAdapter<T> adapter) {
        return setAdapter(adapter);
    }

    public BannerViewPager<T> a(BaseBannerAdapter<T> adapter) {
        return setAdapter(adapter);
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            W();
        }
        return this;
    }

    public BannerViewPager<T> G(boolean autoPlay) {
        return setAutoPlay(autoPlay);
    }

    public BannerViewPager<T> a(boolean autoPlay) {
        return setAutoPlay(autoPlay);
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> H(boolean canLoop) {
        return setCanLoop(canLoop);
    }

    public BannerViewPager<T> b(boolean canLoop) {
        return setCanLoop(canLoop);
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> O(OnPageClickListener listener) {
        return setOnPageClickListener(listener);
    }

    public BannerViewPager<T> a(OnPageClickListener listener) {
        return setOnPageClickListener(listener);
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        this.pageMargin = margin;
        return this;
    }

    public BannerViewPager<T> P(int margin) {
        return setPageMargin(margin);
    }

    public BannerViewPager<T> h(int margin) {
        return setPageMargin(margin);
    }

    /** setPageStyle: 8 shows the neighbour pages beside the current one. */
    public BannerViewPager<T> Q(int pageStyle) {
        // Only 8 changes the layout here, and only at create(). Any other value leaves plain pages
        // unless reveal widths are set. The library's overlapping and scaling page styles have no
        // scale or overlap effect in this stub.
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> i(int pageStyle) {
        return Q(pageStyle);
    }

    /** setRevealWidth: how much of the left and right neighbour pages shows. */
    public BannerViewPager<T> S(int left, int right) {
        this.revealLeft = left;
        this.revealRight = right;
        return this;
    }

    public BannerViewPager<T> c(int left, int right) {
        return S(left, right);
    }

    /** setIndicatorVisibility (View.VISIBLE / INVISIBLE / GONE). */
    public BannerViewPager<T> M(int visibility) {
        this.indicatorVisibility = visibility;
        invalidate();
        return this;
    }

    public BannerViewPager<T> f(int visibility) {
        return M(visibility);
    }

    /** Time between two auto-play steps, ms. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> N(int interval) {
        return setInterval(interval);
    }

    /** setScrollDuration: how long an auto-play step takes to slide, ms. */
    public BannerViewPager<T> T(int duration) {
        // Only auto-play steps use this duration here, through the fake drag in scrollTo. The
        // library sets the duration on the pager's layout manager, so its other smooth page
        // changes follow it too. Here setCurrentItem keeps ViewPager2's own speed.
        this.scrollDuration = duration;
        return this;
    }

    /** setIndicatorSliderColor(normal, checked). */
    public BannerViewPager<T> J(int normalColor, int checkedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        invalidate();
        return this;
    }

    /** setIndicatorSliderRadius, px. */
    public BannerViewPager<T> K(int radius) {
        this.indicatorRadius = radius;
        invalidate();
        return this;
    }

    /** showIndicatorWhenOneItem. */
    public BannerViewPager<T> U(boolean show) {
        this.indicatorWhenOneItem = show;
        invalidate();
        return this;
    }

    public BannerViewPager<T> c(boolean show) {
        return U(show);
    }

    /** addPageTransformer: applied to the pages besides the page margin. */
    public BannerViewPager<T> d(ViewPager2.PageTransformer transformer) {
        // Only one extra transformer is kept, so a second call replaces the first. The library
        // adds each one to its composite transformer. It takes effect at the next create().
        this.extraTransformer = transformer;
        return this;
    }

    // ---- building and data ----

    /** create: attaches the adapter and the page layout to the pager; data may follow with refreshData. */
    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("BannerViewPager: set an adapter before create()");
        }
        adapter.loop = canLoop;
        adapter.pageClickListener = pageClickListener;
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        boolean multiPage = pageStyle == PAGE_STYLE_MULTI_PAGE || revealLeft > 0 || revealRight > 0;
        if (multiPage) {
            inner.setPadding(revealLeft + pageMargin, 0, revealRight + pageMargin, 0);
            inner.setClipToPadding(false);
            pager.setOffscreenPageLimit(1);
        }
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) {
            transformer.addTransformer(new MarginPageTransformer(pageMargin));
        }
        if (extraTransformer != null) {
            transformer.addTransformer(extraTransformer);
        }
        pager.setPageTransformer(transformer);
        if (pager.getAdapter() != adapter) {
            pager.setAdapter(adapter);
        }
    }

    public void e() {
        create();
    }

    public void a() {
        create();
    }

    public void create(List<? extends T> list) {
        create();
        refreshData(list);
    }

    public void f(List<? extends T> list) {
        create(list);
    }

    /** refreshData: shows these items from the first page on. */
    public void refreshData(List<? extends T> list) {
        if (adapter == null) {
            throw new IllegalStateException("BannerViewPager: set an adapter before refreshData()");
        }
        if (pager.getAdapter() != adapter) {
            create();
        }
        W();
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(startPosition(), false);
        invalidate();
        V();
    }

    public void c(List<? extends T> list) {
        refreshData(list);
    }

    /** refreshData (set 1, RelationGraphFragment). */
    public void B(List<? extends T> list) {
        refreshData(list);
    }

    private int startPosition() {
        if (!adapter.isLooping()) {
            return 0;
        }
        int size = adapter.getListSize();
        return (BaseBannerAdapter.LOOP_FACTOR / 2) * size;
    }

    // ---- pages ----

    public int getCurrentItem() {
        return adapter == null ? pager.getCurrentItem() : adapter.getRealPosition(pager.getCurrentItem());
    }

    /** Moves to the page of this real position (smoothly). */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getListSize() == 0) {
            return;
        }
        int current = pager.getCurrentItem();
        pager.setCurrentItem(current - adapter.getRealPosition(current) + item, true);
    }

    /** Page changes, with real positions. */
    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                callback.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                callback.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callback.onPageScrollStateChanged(state);
            }
        });
    }

    public void D(ViewPager2.OnPageChangeCallback callback) {
        registerOnPageChangeCallback(callback);
    }

    public void a(ViewPager2.OnPageChangeCallback callback) {
        registerOnPageChangeCallback(callback);
    }

    private int real(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    // ---- auto-play ----

    /** startLoop: auto-play, when it is on and there is more than one page. */
    public void V() {
        W();
        if (autoPlay && adapter != null && adapter.getListSize() > 1) {
            looping = true;
            postDelayed(autoPlayStep, interval);
        }
    }

    /** stopLoop */
    public void W() {
        if (looping) {
            removeCallbacks(autoPlayStep);
            looping = false;
        }
    }

    private void scrollTo(int next) {
        if (scrollDuration <= 0 || pager.getWidth() == 0) {
            pager.setCurrentItem(next, true);
            return;
        }
        // a fake drag over one page width lets the step take scrollDuration ms
        if (pageAnimator != null) {
            pageAnimator.cancel();
        }
        int distance = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        pageAnimator = ValueAnimator.ofInt(0, distance);
        pageAnimator.setDuration(scrollDuration);
        final int[] dragged = {0};
        pageAnimator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            if (pager.isFakeDragging()) {
                pager.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
        });
        pageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                pager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
            }
        });
        pageAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (looping) {
                removeCallbacks(autoPlayStep);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (looping) {
                removeCallbacks(autoPlayStep);
                postDelayed(autoPlayStep, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && pager.getAdapter() == adapter) {
            V();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        W();
        if (pageAnimator != null) {
            pageAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- indicator ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // This stub draws plain dots itself, centred near the bottom edge. The library uses an
        // indicator view with selectable styles, slide modes, gravity and margins. Example: with a
        // radius of 6 px and 3 items, total = 36 + 24 = 60, the first centre is at (width - 60) /
        // 2 + 6, and y = height - 24.
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getListSize();
        if (indicatorVisibility != VISIBLE || count == 0 || (count == 1 && !indicatorWhenOneItem)) {
            return;
        }
        float r = indicatorRadius;
        float gap = 2 * r;
        float total = count * 2 * r + (count - 1) * gap;
        float x = (getWidth() - total) / 2f + r;
        float y = getHeight() - 4 * r;
        int current = getCurrentItem();
        for (int i = 0; i < count; i++) {
            indicatorPaint.setColor(i == current ? indicatorCheckedColor : indicatorNormalColor);
            canvas.drawCircle(x, y, r, indicatorPaint);
            x += 2 * r + gap;
        }
    }
}
