/* Stand-in for GeekBanner (com.geek.banner.Banner), not served (JitPack only): an endless, auto-playing image
 * banner over androidx ViewPager2. Its pages are made and filled by a BannerLoader from a list of BannerEntry
 * items; a dot indicator shows the current item; a tap reports the item's position. Obfuscated names as called:
 * a(BannerLoader) = setBannerLoader, a(List) = loadImagePaths; OnBannerClickListener.a = onBannerClick. */
package com.geek.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.geek.banner.loader.BannerEntry;
import com.geek.banner.loader.BannerLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    public interface OnBannerClickListener {
        /** onBannerClick(position) */
        void a(int position);
    }

    private static final int LOOP_FACTOR = 500;
    private static final int INTERVAL = 3000;

    private final ViewPager2 pager;
    private final List<BannerEntry> entries = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private BannerLoader loader;
    private OnBannerClickListener clickListener;
    private boolean playing;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (entries.size() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setAdapter(new PageAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        setWillNotDraw(false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    /** setBannerLoader */
    public Banner a(BannerLoader loader) {
        this.loader = loader;
        return this;
    }

    /** loadImagePaths: shows these items (BannerEntry objects) from the first one on and starts auto-play. */
    public void a(List<?> items) {
        stop();
        entries.clear();
        if (items != null) {
            for (Object item : items) {
                entries.add((BannerEntry) item);
            }
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(entries.size() > 1 ? (LOOP_FACTOR / 2) * entries.size() : 0, false);
        invalidate();
        start();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    private int real(int position) {
        return entries.isEmpty() ? 0 : position % entries.size();
    }

    private void start() {
        stop();
        if (entries.size() > 1) {
            playing = true;
            postDelayed(step, INTERVAL);
        }
    }

    private void stop() {
        playing = false;
        removeCallbacks(step);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(step);
        } else if (playing && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(step);
            postDelayed(step, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = entries.size();
        if (count < 2) {
            return;
        }
        float r = dotRadius;
        float x = (getWidth() - (count * 4 * r - 2 * r)) / 2f + r;
        float y = getHeight() - 4 * r;
        int current = real(pager.getCurrentItem());
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == current ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            canvas.drawCircle(x, y, r, dotPaint);
            x += 4 * r;
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return entries.size() > 1 ? entries.size() * LOOP_FACTOR : entries.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (loader == null) {
                throw new IllegalStateException("Banner: set a BannerLoader before loading items");
            }
            View page = loader.a(parent.getContext(), 0);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int realPosition = real(position);
            loader.a(getContext(), entries.get(realPosition), realPosition, holder.itemView);
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.a(realPosition);
                }
            });
        }
    }
}
