/*
 * Draws a dashed line through the centre of a view, either horizontally or vertically.
 * Construction reads colour, stroke width, dash length, gap and direction from layout attributes
 * and sets up one shared Paint. onSizeChanged records the view size, and onDraw rebuilds one
 * shared Path from these fields on every draw. Before a size is recorded, width and height are 0,
 * so the path stays empty.
 */
package com.welvotia.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.welvotia.R

class DashLineView : View {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        // The other two constructors chain to this one, so every construction runs it. It runs
        // after the property initializers, so the defaults already exist as fallbacks.
        initAttributes(context, attrs)
    }

    /**
     * 所在控件的宽与高
     */
    private var width = 0
    private var height = 0

    /**
     * 默认颜色
     */
    private val defaultColor = context.resources.getColor(R.color.color_ff8200)

    /**
     * 默认画笔宽度
     */
    private val defaultStrokeWidth = context.resources.getDimension(R.dimen.dp_1)

    /**
     * 默认虚线宽度4dp
     */
    private val defaultDashLength = context.resources.getDimension(R.dimen.dp_4)

    /**
     * 默认虚线间间距4dp
     */
    private val defaultDashGap = context.resources.getDimension(R.dimen.dp_4)

    /**
     * 水平方向有横坐标，竖直方向只有y坐标
     */
    private val horizontalOrientation = 0
    /**
     * onDraw handles only these two values. Any other orientation read from attributes leaves the
     * path empty, so nothing is drawn.
     */
    private val verticalOrientation = 1

    /**
     * 画笔颜色,画笔宽
     */
    private var color = defaultColor
    private var strokeWidth = defaultStrokeWidth

    /**
     * 虚线的宽度,间距
     */
    private var dashLength = defaultDashLength
    private var dashGap = defaultDashGap

    /**
     * 虚线方向
     */
    private var orientation = horizontalOrientation
    private var paint: Paint? = null
    private var path: Path? = null

    /**
     * 初始化参数
     *
     * @param context
     * @param attrs
     */
    private fun initAttributes(context: Context?, attrs: AttributeSet?) {
        path = Path()
        paint = Paint()
        // 无 context 时使用默认值；属性下标：0颜色 1方向 2虚线宽度 3间距 4画笔宽度
        val typedArray: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.d0)
        color = typedArray?.getColor(0, defaultColor) ?: defaultColor
        strokeWidth = typedArray?.getDimension(4, defaultStrokeWidth) ?: defaultStrokeWidth
        dashLength = typedArray?.getDimension(2, defaultDashLength) ?: defaultDashLength
        dashGap = typedArray?.getDimension(3, defaultDashGap) ?: defaultDashGap
        orientation = typedArray?.getInt(1, horizontalOrientation) ?: horizontalOrientation
        // All values are already copied into fields, so the array can be released here.
        typedArray?.recycle()
        paint?.isAntiAlias = true
        paint?.style = Paint.Style.STROKE
        paint?.strokeWidth = strokeWidth
        paint?.color = color
    }

    override fun onDraw(canvas: Canvas) {
        if (path == null || paint == null || canvas == null) {
            return
        }
        // The Path is reused across draws, so without a reset the old segments would pile up.
        path!!.reset()
        if (orientation == horizontalOrientation) {
            //水平方向
            path!!.moveTo(0f, (height / 2).toFloat())
            var i = 0f
            // For a width of 18 with dash 4 and gap 4, this draws 0–4, 8–12 and 16–20, then stops
            // at i=24. A dash that starts inside the view is always drawn at full length.
            while (i < width) {
                val end = i + dashLength
                path!!.lineTo(end, (height / 2).toFloat())
                i = end + dashGap
                // Moving without drawing leaves the gap blank.
                path!!.moveTo(i, (height / 2).toFloat())
            }
        } else if (orientation == verticalOrientation) {
            //竖直方向
            path!!.moveTo((width / 2).toFloat(), 0f)
            var i = 0f
            while (i < height) {
                val end = i + dashLength
                path!!.lineTo((width / 2).toFloat(), end)
                i = end + dashGap
                path!!.moveTo((width / 2).toFloat(), i)
            }
        }
        canvas.drawPath(path!!, paint!!)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // onDraw uses these values for the line's extent and its integer-halved centre.
        width = w
        height = h
    }
}
