/*
 * Draws a ring with a progress arc over it. init reads the attributes into two stroke paints,
 * onSizeChanged fits a circle inside the padding and builds the optional gradient, and onDraw
 * turns progress/max into a sweep angle. setMax and setProgress only store the value and
 * invalidate; range checks happen at draw time.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.solnevik.bodiihealth.R

/**
 * 环形进度条：底环 + 进度弧，进度弧可用起止渐变色
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density

    // --- 属性 ---
    private var max = 100f
    private var progress = 0f
    private var bgColor = Color.parseColor("#F2F2F2")
    private var progressColor = Color.parseColor("#C7E357")
    /**
     * 0 means not set; the gradient replaces progressColor only when both ends are non-zero.
     */
    private var startColor = 0
    private var endColor = 0
    private var strokeWidth = 10 * density
    private var bgStrokeWidth = 10 * density
    private var roundCap = true
    /**
     * Canvas angles start at 3 o'clock and run clockwise, so -90 starts the arc at the top.
     */
    private var startAngle = -90f

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar)
        bgColor = ta.getColor(R.styleable.CircularProgressBar_cpb_background_color, bgColor)
        progressColor = ta.getColor(R.styleable.CircularProgressBar_cpb_progress_color, progressColor)
        startColor = ta.getColor(R.styleable.CircularProgressBar_cpb_progress_start_color, 0)
        endColor = ta.getColor(R.styleable.CircularProgressBar_cpb_progress_end_color, 0)
        strokeWidth = ta.getDimension(R.styleable.CircularProgressBar_cpb_stroke_width, strokeWidth)
        // Defaults to the progress stroke width just read, so it must be read after
        // cpb_stroke_width.
        bgStrokeWidth = ta.getDimension(R.styleable.CircularProgressBar_cpb_bg_stroke_width, strokeWidth)
        max = ta.getFloat(R.styleable.CircularProgressBar_cpb_max, max)
        progress = ta.getFloat(R.styleable.CircularProgressBar_cpb_progress, progress)
        roundCap = ta.getBoolean(R.styleable.CircularProgressBar_cpb_round_cap, roundCap)
        startAngle = ta.getFloat(R.styleable.CircularProgressBar_cpb_start_angle, startAngle)
        ta.recycle()

        bgPaint.color = bgColor
        bgPaint.strokeWidth = bgStrokeWidth
        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
    }

    /** 设置最大值 */
    fun setMax(max: Float) {
        this.max = max
        invalidate()
    }

    /** 设置当前进度，超出最大值时画满一圈 */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insets by half the thicker stroke so neither ring is clipped: a 200×200 view with 10px
        // strokes gives an oval from 5 to 195.
        val inset = maxOf(strokeWidth, bgStrokeWidth) / 2f
        // The circle uses the shorter content side and is centred along the longer one.
        val size = minOf(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom).toFloat()
        val cx = paddingLeft + (w - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (h - paddingTop - paddingBottom) / 2f
        oval.set(cx - size / 2f + inset, cy - size / 2f + inset, cx + size / 2f - inset, cy + size / 2f - inset)
        // 渐变按起始角旋转，使起色落在弧的起点
        if (startColor != 0 && endColor != 0) {
            // The sweep runs from startColor to endColor just before a full turn, then jumps back,
            // so the seam falls at the arc start. The shader is rebuilt only on size changes.
            progressPaint.shader = SweepGradient(cx, cy, intArrayOf(startColor, endColor, startColor), floatArrayOf(0f, 0.999f, 1f)).apply {
                val matrix = android.graphics.Matrix()
                matrix.setRotate(startAngle, cx, cy)
                setLocalMatrix(matrix)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(oval, 0f, 360f, false, bgPaint)
        // Progress 30 of max 120 gives 0.25 × 360 = 90°. A max of 0 or less draws no arc, and
        // progress beyond max is clamped to a full circle.
        val sweep = if (max <= 0f) 0f else (progress / max).coerceIn(0f, 1f) * 360f
        if (sweep > 0f) {
            canvas.drawArc(oval, startAngle, sweep, false, progressPaint)
        }
    }
}
