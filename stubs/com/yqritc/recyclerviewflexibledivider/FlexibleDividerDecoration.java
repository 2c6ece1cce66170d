/* Stand-in for RecyclerView-FlexibleDivider 1.4 (com.yqritc.recyclerviewflexibledivider), not served (JCenter only):
 * the shared part of the horizontal and vertical divider decorations. The project calls the builder under its
 * real names and under obfuscated short names (two sets, l/p/r/u/m and b/d/c); each short name hands on to the
 * real member it stands for. The decoration reserves room for the divider and paints it in that room. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SIZE = 2;

    protected final Paint paint = new Paint();
    protected final int size;
    /** Space left free at the two ends of each divider (left/right, or top/bottom for a vertical one). */
    protected final int marginStart;
    protected final int marginEnd;
    protected final boolean showLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        marginStart = builder.marginStart;
        marginEnd = builder.marginEnd;
        showLastDivider = builder.showLastDivider;
    }

    /** True for a horizontal divider (below each item), false for a vertical one (right of each item). */
    protected abstract boolean isHorizontal();

    /** Whether the item at this adapter position gets a divider after it. */
    protected boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        if (showLastDivider) {
            return true;
        }
        int count = adapter.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spans = grid.getSpanCount();
            if (isHorizontal()) {
                // not in the last row
                return lookup.getSpanGroupIndex(position, spans) < lookup.getSpanGroupIndex(count - 1, spans);
            }
            // not in the last column
            return lookup.getSpanIndex(position, spans) + lookup.getSpanSize(position) < spans;
        }
        return position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, 0);
        } else if (isHorizontal()) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean grid = parent.getLayoutManager() instanceof GridLayoutManager;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int tx = (int) child.getTranslationX();
            int ty = (int) child.getTranslationY();
            if (isHorizontal()) {
                int left = grid ? child.getLeft() - lp.leftMargin : parent.getPaddingLeft();
                int right = grid ? child.getRight() + lp.rightMargin : parent.getWidth() - parent.getPaddingRight();
                int top = child.getBottom() + lp.bottomMargin + ty;
                c.drawRect(left + marginStart + tx, top, right - marginEnd + tx, top + size, paint);
            } else {
                int top = child.getTop() - lp.topMargin;
                int bottom = child.getBottom() + lp.bottomMargin;
                if (grid) {
                    // also cover the crossing with the horizontal divider below the item
                    bottom += parent.getLayoutManager().getBottomDecorationHeight(child);
                }
                int left = child.getRight() + lp.rightMargin + tx;
                c.drawRect(left, top + marginStart + ty, left + size, bottom - marginEnd + ty, paint);
            }
        }
    }

    /** Builder shared by both decorations; T is the concrete builder so the chain keeps its type. */
    public abstract static class Builder<T extends Builder<T>> {
        protected final Context context;
        int color = Color.parseColor("#E0E0E0");
        int size = DEFAULT_SIZE;
        int marginStart;
        int marginEnd;
        boolean showLastDivider;

        protected Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        protected T self() {
            return (T) this;
        }

        public T colorResId(int colorId) {
            color = ContextCompat.getColor(context, colorId);
            return self();
        }

        /** colorResId (obfuscated name). */
        public T l(int colorId) {
            return colorResId(colorId);
        }

        /** colorResId (obfuscated name, second set). */
        public T b(int colorId) {
            return colorResId(colorId);
        }

        public T sizeResId(int sizeId) {
            size = context.getResources().getDimensionPixelSize(sizeId);
            return self();
        }

        /** sizeResId (obfuscated name). */
        public T p(int sizeId) {
            return sizeResId(sizeId);
        }

        /** sizeResId (obfuscated name, second set). */
        public T d(int sizeId) {
            return sizeResId(sizeId);
        }

        public T showLastDivider() {
            showLastDivider = true;
            return self();
        }

        /** showLastDivider (obfuscated name). */
        public T m() {
            return showLastDivider();
        }

        /** showLastDivider (obfuscated name, second set). */
        public T b() {
            return showLastDivider();
        }

        protected void margins(int startId, int endId) {
            marginStart = context.getResources().getDimensionPixelSize(startId);
            marginEnd = context.getResources().getDimensionPixelSize(endId);
        }
    }
}
