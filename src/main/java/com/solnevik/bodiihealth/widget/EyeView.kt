package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 会转动的眼睛：白色眼球里画黑色瞳孔，瞳孔按倾斜方向偏移，并做平滑跟随
 */
class EyeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val eyePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 2 * context.resources.displayMetrics.density
    }
    private val pupilPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    /** 当前瞳孔偏移（-1..1），按低通平滑靠近目标 */
    private var tiltX = 0f
    private var tiltY = 0f

    /**
     * 更新倾斜方向
     * @param x 横向倾斜，约 -1..1
     * @param y 纵向倾斜，约 -1..1
     */
    fun updateTilt(x: Float, y: Float) {
        tiltX += (x.coerceIn(-1f, 1f) - tiltX) * 0.2f
        tiltY += (y.coerceIn(-1f, 1f) - tiltY) * 0.2f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(width, height) / 2f - rimPaint.strokeWidth
        if (radius <= 0f) return
        canvas.drawCircle(cx, cy, radius, eyePaint)
        canvas.drawCircle(cx, cy, radius, rimPaint)
        val pupilRadius = radius * 0.4f
        // 瞳孔不超出眼眶
        val range = radius - pupilRadius - rimPaint.strokeWidth
        var dx = tiltX * range
        var dy = tiltY * range
        val len = Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()
        if (len > range && len > 0f) {
            dx = dx / len * range
            dy = dy / len * range
        }
        canvas.drawCircle(cx + dx, cy + dy, pupilRadius, pupilPaint)
    }
}
