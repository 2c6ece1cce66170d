/*
 * Limits how large a RecyclerView using this LinearLayoutManager measures itself. Up to maxLine
 * items, it measures normally. Past that, it sizes itself along the scroll axis to maxLine times
 * the first item. isAutoMeasureEnabled and onMeasure use the same itemCount check, so switching
 * off auto-measure is what sends measuring into the custom branch of onMeasure.
 */
package me.simple.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MaxLineLinearLayoutManager(
    context: Context?,
    maxLine: Int
) : LinearLayoutManager(context) {

    /**
     * The setter checks the value before storing it, so assigning a value below 1 throws and keeps
     * the old value.
     */
    var maxLine: Int = maxLine
        set(value) {
            checkMaxLine(value)
            field = value
        }

    init {
        checkMaxLine(maxLine)
        this.maxLine = maxLine
    }

    /**
     * Accepts 1 or more; 0 or a negative value throws IllegalArgumentException.
     */
    fun checkMaxLine(value: Int) {
        if (value < 1) {
            throw IllegalArgumentException("maxLine = $value must > 1")
        }
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return when {
            itemCount <= maxLine -> {
                // 数量不超过maxLine时沿用默认的自动测量
                super.isAutoMeasureEnabled()
            }
            else -> {
                // Returning false once items exceed maxLine makes RecyclerView call onMeasure
                // below instead of running its auto-measure pass.
                false
            }
        }
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        when {
            itemCount <= maxLine || itemCount == 0 -> {
                super.onMeasure(recycler, state, widthSpec, heightSpec)
            }
            else -> {
                // Only position 0 is measured, and its decorated size (margins and item
                // decorations included) is used for every line.
                val view = recycler.getViewForPosition(0)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                var measureViewWidth = getDecoratedMeasuredWidth(view)
                var measureViewHeight = getDecoratedMeasuredHeight(view)
                // The view was added only so it could be measured, so it goes back to the recycler
                // before layout.
                removeAndRecycleView(view, recycler)

                val widthMode = View.MeasureSpec.getMode(widthSpec)
                val heightMode = View.MeasureSpec.getMode(heightSpec)

                // Example: vertical, first item 48px tall, maxLine 3, width spec EXACTLY 1080
                // gives 1080 x 144. In other width modes the item's own width is kept.
                when(orientation) {
                    HORIZONTAL -> {
                        // 高度可计算
                        if (heightMode == View.MeasureSpec.EXACTLY) {
                            measureViewHeight = View.MeasureSpec.getSize(heightSpec)
                        }

                        // 计算宽度
                        measureViewWidth *= maxLine
                    }
                    VERTICAL -> {
                        // 宽度可计算
                        if (widthMode == View.MeasureSpec.EXACTLY) {
                            measureViewWidth = View.MeasureSpec.getSize(widthSpec)
                        }

                        // 计算高度
                        measureViewHeight *= maxLine
                    }
                }

                setMeasuredDimension(measureViewWidth, measureViewHeight)
            }
        }
    }
}
