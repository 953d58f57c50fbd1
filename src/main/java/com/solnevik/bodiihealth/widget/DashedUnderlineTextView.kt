/*
 * Draws a dashed underline beneath each laid-out line of text, or across the view's full measured
 * width, on top of the normal text drawing. XML attributes are read at construction and fed
 * through the property setters, which keep the shared Paint in step and trigger a redraw or
 * re-measure. onMeasure adds offset plus stroke width to the measured height so the line has room
 * below the last baseline, and onDraw clamps each line above the bottom padding.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnevik.bodiihealth.R
import kotlin.jvm.JvmOverloads

/**
 * 带虚线下划线的 TextView
 */
class DashedUnderlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * A single stroke paint is shared by every line drawn; the setters below write its color,
     * width and dash effect directly.
     */
    private val underlinePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

   // 是否为完整文本宽度，默认为 true
    var underlineIsFull = true
        set
    var underlineColor: Int = Color.BLACK
        set(value) {
            field = value
            underlinePaint.color = value
            invalidate()
        }

    /**
     * The width also feeds onMeasure and the bottom clamp in drawDashedUnderline, so a change
     * needs a new layout as well as a redraw.
     */
    var underlineWidth: Float = 3f
        set(value) {
            field = value
            underlinePaint.strokeWidth = value
            invalidate()
            requestLayout() // 重新布局以调整下划线位置
        }

    var dashLength: Float = 10f
        set(value) {
            field = value
            updatePathEffect()
            invalidate()
        }

    var dashGap: Float = 5f
        set(value) {
            field = value
            updatePathEffect()
            invalidate()
        }

    /**
     * The offset is part of the extra height added in onMeasure, so the view is re-measured when
     * it changes.
     */
    var underlineOffset: Float = 6f
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DashedUnderlineTextView)
            underlineIsFull = typedArray.getBoolean(R.styleable.DashedUnderlineTextView_dutv_underline_is_full, true)
            underlineColor = typedArray.getColor(R.styleable.DashedUnderlineTextView_dutv_underline_color, Color.BLACK)
            underlineWidth = typedArray.getDimension(R.styleable.DashedUnderlineTextView_dutv_underline_width, 3f)
            dashLength = typedArray.getDimension(R.styleable.DashedUnderlineTextView_dutv_dash_length, 10f)
            dashGap = typedArray.getDimension(R.styleable.DashedUnderlineTextView_dutv_dash_gap, 5f)
            underlineOffset = typedArray.getDimension(R.styleable.DashedUnderlineTextView_dutv_underline_offset, 6f)
            typedArray.recycle()
        }

        // When attrs is null the setters never ran, so the paint would keep its defaults; these
        // lines apply the property defaults to it in every case.
        underlinePaint.color = underlineColor
        underlinePaint.strokeWidth = underlineWidth
        updatePathEffect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDashedUnderline(canvas)
    }

    private fun drawDashedUnderline(canvas: Canvas) {
        val layout = layout ?: return
        val lineCount = layout.lineCount

        for (i in 0 until lineCount) {
            // Layout coordinates start inside the padding, so totalPaddingLeft is added to convert
            // them to view coordinates. Full mode ignores padding and spans 0 to measuredWidth.
            val lineLeft = if(underlineIsFull) 0f else layout.getLineLeft(i) + totalPaddingLeft
            val lineRight = if(underlineIsFull) measuredWidth.toFloat() else layout.getLineRight(i) + totalPaddingLeft
            val baseline = layout.getLineBaseline(i) + totalPaddingTop

            // 计算下划线位置 (基线下方 + 偏移量)
            val underlineY = baseline + underlineOffset
            // 下划线不超出底部内边距以上的区域
            val bottomY = height - paddingBottom - underlineWidth
            // Example: height 100, paddingBottom 10, stroke 3 gives bottomY 87; a baseline at 85
            // plus offset 6 gives 91, so the line is drawn at 87.
            canvas.drawLine(
                lineLeft,
                underlineY.coerceAtMost(bottomY),
                lineRight,
                underlineY.coerceAtMost(bottomY),
                underlinePaint
            )
        }
    }

    private fun updatePathEffect() {
        val intervals = floatArrayOf(dashLength, dashGap)
        // The intervals alternate dashLength on and dashGap off, and phase 0 starts each line with
        // a full dash at its left end.
        underlinePaint.pathEffect = DashPathEffect(intervals, 0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 根据下划线配置增加下划线所需的高度
        val textHeight = measuredHeight
        // With the defaults, 6 + 3 adds 9 px after truncation to Int. The extra is added to
        // whatever super measured, whatever the spec mode.
        val topPadding = (underlineOffset + underlineWidth).toInt()

        // 设置新的测量高度，包括下划线所需的额外高度
        setMeasuredDimension(measuredWidth, textHeight + topPadding)
    }
}
