/*
 * Draws a TextView's text as one centred line, painting an outline first and then the filled
 * glyphs on top. Two Paint objects are kept in step with the view's text size, typeface and text
 * color before each draw. The stroke width and color come from XML attributes or from setters that
 * can trigger a redraw.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnevik.bodiihealth.R
import kotlin.jvm.JvmOverloads

class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * strokePaint draws the outline in STROKE style and fillPaint draws the glyphs over it in FILL
     * style.
     */
    private val strokePaint = Paint()
    private val fillPaint = Paint()

    // 描边宽度
    var strokeWidth: Float = 20f
        set(value) {
            field = value
            strokePaint.strokeWidth = value
            // The paint is always updated, but invalidate() is skipped until the init block has
            // set up both paints.
            if (paintsInitialized) {
                invalidate()
            }
        }

    // 描边颜色
    var strokeColor: Int = Color.WHITE
        set(value) {
            field = value
            strokePaint.color = value
            if (paintsInitialized) {
                invalidate()
            }
        }

    // 标记画笔是否初始化完成
    private var paintsInitialized: Boolean = false

    init {
        // 读取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyleAttr, 0)
            .apply {
                // paintsInitialized is still false here, so these setter calls only write into
                // strokePaint and do not invalidate.
                strokeWidth = getDimension(R.styleable.StrokeTextView_stv_strokeWidth, strokeWidth)
                strokeColor = getColor(R.styleable.StrokeTextView_stv_strokeColor, strokeColor)
                recycle()
            }

        // 初始化描边画笔
        strokePaint.apply {
            isAntiAlias = true
            isSubpixelText = true  // 启用亚像素文字
            style = Paint.Style.STROKE
            this.strokeWidth = this@StrokeTextView.strokeWidth
            color = strokeColor
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }

        // 初始化填充画笔
        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // 标记画笔初始化完成
        paintsInitialized = true
        syncPaintTypeface()
    }

    private fun syncPaintTypeface() {
        // If setTypeface or any other sync path runs before the init block finishes, for example
        // from a superclass constructor, the paints are left untouched.
        if (!paintsInitialized) return

        strokePaint.textSize = textSize
        strokePaint.typeface = typeface
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = strokeColor

        fillPaint.textSize = textSize
        fillPaint.typeface = typeface
        // The fill color follows the TextView's current text color, so text color changes made
        // through the normal TextView API are picked up on the next draw.
        fillPaint.color = currentTextColor
    }

    override fun onDraw(canvas: Canvas) {
        // 不调用super.onDraw()，自己完全控制绘制
        val text = text?.toString() ?: ""
        if (text.isEmpty()) return

        // 确保画笔属性
        syncPaintTypeface()

        // 获取文本的布局信息
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom

        // 获取字体度量
        val metrics = fillPaint.fontMetrics
        // The text is measured with fillPaint, so the stroke's extra width is not included in the
        // centring.
        val textWidth = fillPaint.measureText(text)

        // 计算文字位置
        val x = paddingLeft + (availableWidth - textWidth) / 2f
        // The baseline is placed so the glyph box is centred vertically: with ascent -30 and
        // descent 10, y = centre - (-20)/2 = centre + 10.
        val y = paddingTop + availableHeight / 2f - (metrics.ascent + metrics.descent) / 2f

        // 先绘制描边
        canvas.drawText(text, x, y, strokePaint)
        // 再绘制填充
        canvas.drawText(text, x, y, fillPaint)
    }

    fun updateStrokeWidth(width: Float) {
        setStrokeStyle(width = width)
    }

    fun updateStrokeColor(color: Int) {
        setStrokeStyle(color = color)
    }

    /**
     * Default arguments keep whichever value is not passed, so updateStrokeWidth and
     * updateStrokeColor each change only one property.
     */
    fun setStrokeStyle(
        width: Float = strokeWidth, color: Int = strokeColor
    ) {
        strokeWidth = width
        strokeColor = color
        syncPaintTypeface()
        invalidate()
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        // Re-syncing here makes a typeface change reach both paints without waiting for the next
        // onDraw.
        syncPaintTypeface()
    }
}
