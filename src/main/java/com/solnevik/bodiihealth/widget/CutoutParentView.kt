package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 抠图区域的容器：识别中可在四周画一圈圆角虚线框
 */
class CutoutParentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
        pathEffect = DashPathEffect(floatArrayOf(8 * density, 6 * density), 0f)
    }
    private val rect = RectF()
    private val radius = 16 * density
    private var dashShown = false

    init {
        setWillNotDraw(false)
    }

    /** 是否显示虚线框 */
    fun showDash(show: Boolean) {
        dashShown = show
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (dashShown) {
            val half = dashPaint.strokeWidth / 2f
            rect.set(half, half, width - half, height - half)
            canvas.drawRoundRect(rect, radius, radius, dashPaint)
        }
    }
}
