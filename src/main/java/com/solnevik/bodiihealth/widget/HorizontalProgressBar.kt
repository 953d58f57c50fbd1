package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solnevik.bodiihealth.R

/**
 * 横向进度条：圆角轨道 + 圆角进度，可选拖动滑块
 */
class HorizontalProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density

    // --- 属性 ---
    private var max = 100f
    private var progress = 0f
    private var bgColor = Color.parseColor("#F2F2F2")
    private var progressColor = Color.parseColor("#C7E357")
    private var progressHeight = 8 * density
    private var progressRadius = -1f
    private var draggable = false
    private var showThumb = false
    private var thumb: Drawable? = null
    private var thumbWidth = 16 * density
    private var thumbHeight = 16 * density

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar)
        bgColor = ta.getColor(R.styleable.HorizontalProgressBar_hp_background_color, bgColor)
        progressColor = ta.getColor(R.styleable.HorizontalProgressBar_hp_progress_color, progressColor)
        max = ta.getFloat(R.styleable.HorizontalProgressBar_hp_max, max)
        progress = ta.getFloat(R.styleable.HorizontalProgressBar_hp_progress, progress)
        progressHeight = ta.getDimension(R.styleable.HorizontalProgressBar_hp_progress_height, progressHeight)
        progressRadius = ta.getDimension(R.styleable.HorizontalProgressBar_hp_progress_radius, progressRadius)
        draggable = ta.getBoolean(R.styleable.HorizontalProgressBar_hp_draggable, draggable)
        showThumb = ta.getBoolean(R.styleable.HorizontalProgressBar_hp_show_thumb, showThumb)
        thumb = ta.getDrawable(R.styleable.HorizontalProgressBar_hp_thumb_image)
        thumbWidth = ta.getDimension(R.styleable.HorizontalProgressBar_hp_thumb_width, thumbWidth)
        thumbHeight = ta.getDimension(R.styleable.HorizontalProgressBar_hp_thumb_height, thumbHeight)
        ta.recycle()
        bgPaint.color = bgColor
        progressPaint.color = progressColor
    }

    /** 设置最大值 */
    fun setMaxProgress(max: Float) {
        this.max = max
        invalidate()
    }

    /** 设置当前进度，超出最大值时按满格显示 */
    fun setProgressValue(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantHeight = maxOf(progressHeight, if (showThumb) thumbHeight else 0f).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wantHeight, heightMeasureSpec)
        )
    }

    private fun ratio(): Float = if (max <= 0f) 0f else (progress / max).coerceIn(0f, 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val thumbSpace = if (showThumb) thumbWidth / 2f else 0f
        val left = paddingLeft + thumbSpace
        val right = width - paddingRight - thumbSpace
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val top = centerY - progressHeight / 2f
        val bottom = centerY + progressHeight / 2f
        val radius = if (progressRadius < 0f) progressHeight / 2f else progressRadius

        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, bgPaint)

        val progressRight = left + (right - left) * ratio()
        if (progressRight > left) {
            rect.set(left, top, progressRight, bottom)
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }

        val thumbDrawable = thumb
        if (showThumb && thumbDrawable != null) {
            thumbDrawable.setBounds(
                (progressRight - thumbWidth / 2f).toInt(), (centerY - thumbHeight / 2f).toInt(),
                (progressRight + thumbWidth / 2f).toInt(), (centerY + thumbHeight / 2f).toInt()
            )
            thumbDrawable.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggable || !isEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val thumbSpace = if (showThumb) thumbWidth / 2f else 0f
                val left = paddingLeft + thumbSpace
                val right = width - paddingRight - thumbSpace
                if (right > left) {
                    progress = ((event.x - left) / (right - left)).coerceIn(0f, 1f) * max
                    invalidate()
                }
            }
        }
        return true
    }
}
