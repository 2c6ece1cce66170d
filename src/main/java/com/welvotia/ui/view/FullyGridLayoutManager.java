/*
 * Gives a grid RecyclerView a measured size built from item sizes: measureItem binds and measures
 * the view for position 0 into the shared measuredSize array, and onMeasure reads that array after
 * each call. Along the layout's orientation the size is added once per row or column, across it
 * the first item's size is used, and EXACTLY specs from the parent replace either result.
 */
package com.welvotia.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch output of measureItem: [0] is width and [1] is height, both including margins; it
     * keeps its old values when nothing is measured.
     */
    public final int[] measuredSize = new int[2];
    /**
     * A State made here, separate from the one onMeasure receives; measureItem compares positions
     * with this object's item count.
     */
    public final RecyclerView.State itemState = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public final void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measureDimension) {
        if (position < this.itemState.getItemCount()) {
            try {
                // Position 0 is bound whatever position is asked for, so every item is sized like
                // the first.
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measureDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measureDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Hands the measured view back to the recycler once its size has been read.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int count = getItemCount();
        int spanCount = getSpanCount();
        for (int i = 0; i < count; i++) {
            this.measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), this.measuredSize);
            if (getOrientation() == HORIZONTAL) {
                // Example: vertical, spanCount 3 and 7 items: i = 0, 3 and 6 add height, giving 3
                // rows.
                if (i % spanCount == 0) {
                    width = width + measuredSize[0];
                }
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + measuredSize[1];
                }
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }

        // 按照View的规范进行测量
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        // With AT_MOST or UNSPECIFIED, the summed size is kept as it is.
        setMeasuredDimension(width, height);
    }
}
