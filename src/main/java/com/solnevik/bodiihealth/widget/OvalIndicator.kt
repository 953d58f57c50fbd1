/*
 * Draws a row of page dots centred in the view. The dot at pageIndex uses the selected color and
 * radius, and it is drawn as a rounded pill when the shape is SELECT_SHAPE_RECT. Sizes, gap,
 * colors and shape are read from styled attributes in init and can be changed later through
 * setters. Each setter invalidates the view, and a setter that changes geometry also requests a
 * layout. The dot count and current index come from setPageCount, updatePageSelect, or a ViewPager
 * or ViewPager2 listener that the setup methods register; that listener also forwards each
 * selected position to a caller callback.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.bodiihealth.R
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min

class OvalIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        /**
         * Values for the oi_select_shape attribute and for setSelectShape; any value other than
         * SELECT_SHAPE_RECT is drawn as a circle.
         */
        const val SELECT_SHAPE_RECT = 1
        const val SELECT_SHAPE_CIRCLE = 0

        private const val DEF_UNSELECT_COLOR = Color.WHITE
        private const val DEF_SELECT_COLOR = Color.RED

        /**
         * Raw pixel default for both radii and for the gap when the attributes are absent.
         */
        private const val DEF_RADIUS = 8f
    }

    private val selectPaint: Paint // 选中时颜色画笔
    private val unSelectPaint: Paint // 未选中时颜色画笔

    private var pageIndex = 0 // 当前页
    private var count = 0 // 总数

    private var radius = DEF_RADIUS // 圆点半径
    private var selectRadius = DEF_RADIUS // 选中状态时圆点半径
    private var ovalInterval = DEF_RADIUS // 圆点间隔

    private var selectColor = DEF_SELECT_COLOR // 选中时颜色
    private var unSelectColor = DEF_UNSELECT_COLOR // 未选中时颜色

    private var selectShape = SELECT_SHAPE_CIRCLE // 选中时形状

    init {
        selectPaint = Paint().apply {
            isAntiAlias = true
        }
        unSelectPaint = Paint().apply {
            isAntiAlias = true
        }

        // Reads every attribute and then recycles the TypedArray; the paints receive their colors
        // only after this, because the colors are read here.
        context.obtainStyledAttributes(attrs, R.styleable.OvalIndicator).apply {
            radius = getDimension(R.styleable.OvalIndicator_oi_radius, DEF_RADIUS)
            selectRadius = getDimension(R.styleable.OvalIndicator_oi_select_radius, DEF_RADIUS)
            ovalInterval = getDimension(R.styleable.OvalIndicator_oi_oval_interval, DEF_RADIUS)

            selectColor = getColor(R.styleable.OvalIndicator_oi_select_color, DEF_SELECT_COLOR)
            unSelectColor = getColor(R.styleable.OvalIndicator_oi_unselect_color, DEF_UNSELECT_COLOR)

            selectShape = getInt(R.styleable.OvalIndicator_oi_select_shape, SELECT_SHAPE_CIRCLE)
            recycle()
        }

        selectPaint.color = selectColor
        unSelectPaint.color = unSelectColor
    }

    /**
     * With no pages, nothing is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        if (count < 1) return

        // A first pass sums the widths so the row can be centred. With 3 dots, radius 8,
        // selectRadius 12, gap 8 and index 1 selected, the total is 16 + 8 + 24 + 8 + 16 = 72. In
        // a view 200 px wide, the first dot then starts at (200 - 72) / 2 = 64.
        var totalWidth = 0f
        for (index in 0 until count) {
            totalWidth += 2 * (if (index == pageIndex) selectRadius else radius)
            if (index < count - 1) {
                totalWidth += ovalInterval
            }
        }

        // 指示器绘制开始位置绘制到视图中心
        var left = (width - totalWidth) / 2f
        val cY = height / 2f
        for (i in 0 until count) {
            val right: Float
            // This local shadows the radius field, so the rect branch below reaches the field
            // through this.radius.
            val radius = if (i == pageIndex) selectRadius else radius
            val top = cY - radius
            val bottom = cY + radius
            right = left + 2 * radius

            if (i == pageIndex) {
                // The pill keeps the unselected height (2 * radius) but takes the selected width
                // (2 * selectRadius). Its x corner radius is capped at the smaller radius. With
                // radius 8 and selectRadius 16, the result is a 32 x 16 rectangle with 8 x 8
                // corners.
                if (selectShape == SELECT_SHAPE_RECT) {
                    canvas.drawRoundRect(
                        left,
                        cY - this.radius,
                        left + 2 * selectRadius,
                        cY + this.radius,
                        min(this.radius, selectRadius),
                        this.radius,
                        selectPaint
                    )
                } else {
                    canvas.drawOval(left, top, right, bottom, selectPaint)
                }
            } else {
                canvas.drawOval(left, top, right, bottom, unSelectPaint)
            }
            // Advances past this dot plus the gap, using the same widths as the first pass so the
            // row ends where totalWidth predicted.
            left = right + ovalInterval
        }
    }

    /**
     * Width always takes the spec size, whatever the mode. Height uses the parent's size when the
     * mode is EXACTLY, and otherwise fits the larger diameter; radii 8 and 12 give 24.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (2 * max(selectRadius, radius)).toInt()
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                MeasureSpec.getSize(heightMeasureSpec)
            } else h
        )
    }

    /**
     * 设置椭圆间隔
     */
    fun setOvalInterval(ovalInterval: Float) {
        // Returns early when the value is unchanged, which avoids a layout and a redraw.
        if (this.ovalInterval == ovalInterval) return
        this.ovalInterval = ovalInterval
        requestLayout()
        invalidate()
    }

    /**
     * 条目总数
     */
    fun setPageCount(c: Int) {
        // Only redraws, because count does not affect the measured height.
        count = c
        pageIndex = 0 // 重置当前页
        invalidate()
    }

    /**
     * 设置椭圆半径
     */
    fun setRadius(radius: Float) {
        // Radius feeds the height in onMeasure, so a layout pass is requested as well as a redraw.
        if (this.radius == radius) return
        this.radius = radius
        requestLayout()
        invalidate()
    }

    /**
     * 设置选中时椭圆颜色
     */
    fun setSelectColor(@ColorInt color: Int) {
        // A color change only needs the paint updated and a redraw, with no layout.
        if (selectColor == color) return
        selectColor = color
        selectPaint.color = color
        invalidate()
    }

    /**
     * 设置选中时椭圆半径
     */
    fun setSelectRadius(selectRadius: Float) {
        if (this.selectRadius == selectRadius) return
        this.selectRadius = selectRadius
        requestLayout()
        invalidate()
    }

    /**
     * 设置选中时椭圆形状
     */
    fun setSelectShape(selectShape: Int) {
        // The shape does not change the measured size, so only a redraw is needed.
        if (this.selectShape == selectShape) return
        this.selectShape = selectShape
        invalidate()
    }

    /**
     * 设置未选时椭圆颜色
     */
    fun setUnselectColor(@ColorInt color: Int) {
        if (unSelectColor == color) return
        unSelectColor = color
        unSelectPaint.color = color
        invalidate()
    }

    fun setupWithViewPager(viewPager: ViewPager, onPageScroll: ((position: Int) -> Unit)) {
        // Count is taken from the adapter at setup time, or 0 if there is no adapter.
        this.count = viewPager.adapter?.count ?: 0
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {}

            // Only the selection is tracked and scroll offsets are ignored, so the highlight jumps
            // from dot to dot instead of sliding.
            override fun onPageSelected(position: Int) {
                pageIndex = position

                onPageScroll.invoke(position)
                invalidate()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        this.invalidate()
    }

    fun setupWithViewPager2(
        viewPager: ViewPager2,
        onPageScroll: (position: Int) -> Unit
    ) {
        this.count = viewPager.adapter?.itemCount ?: 0
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    pageIndex = position

                    onPageScroll.invoke(position)
                    invalidate()
                }
            }
        )
        this.invalidate()
    }

    /**
     * @param pageIndex 当前页下标
     */
    fun updatePageSelect(pageIndex: Int) {
        // The index is not checked against count; a value outside 0 until count leaves every dot
        // drawn unselected.
        this.pageIndex = pageIndex
        invalidate()
    }
}
