/*
 * Paints a translucent rounded plate behind its children. init turns the XML attributes into a
 * fill paint, a stroke paint and eight corner radii. onSizeChanged builds the path for the current
 * size, and onDraw fills and strokes it before the children are drawn. Attributes are read only
 * once and there are no setters.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solnevik.bodiihealth.R

/**
 * 毛玻璃按钮底板：半透明圆角底色 + 描边，四个角可分别设置圆角
 */
class BlurView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density

    // --- 属性 ---
    private var blurAlpha = 0.6f
    private var bgColor = Color.WHITE
    private var borderColor = Color.WHITE
    private var borderWidth = 1 * density
    /**
     * Holds an x and y radius per corner, in the order top-left, top-right, bottom-right,
     * bottom-left that Path.addRoundRect expects; a negative value means half the shorter side.
     */
    private val radii = FloatArray(8)

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()
    private val rect = RectF()

    init {
        // A FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BlurView)
        blurAlpha = ta.getFloat(R.styleable.BlurView_blur_alpha, blurAlpha)
        bgColor = ta.getColor(R.styleable.BlurView_blur_background_color, bgColor)
        borderColor = ta.getColor(R.styleable.BlurView_blur_border_color, borderColor)
        borderWidth = ta.getDimension(R.styleable.BlurView_blur_border_width, borderWidth)
        // 未单独设置的角使用统一圆角，默认半高（胶囊形）用 -1 表示
        val radius = ta.getDimension(R.styleable.BlurView_blur_corner_radius, -1f)
        val topLeft = ta.getDimension(R.styleable.BlurView_blur_corner_radius_top_left, radius)
        val topRight = ta.getDimension(R.styleable.BlurView_blur_corner_radius_top_right, radius)
        val bottomRight = ta.getDimension(R.styleable.BlurView_blur_corner_radius_bottom_right, radius)
        val bottomLeft = ta.getDimension(R.styleable.BlurView_blur_corner_radius_bottom_left, radius)
        ta.recycle()
        floatArrayOf(topLeft, topRight, bottomRight, bottomLeft).forEachIndexed { i, r ->
            radii[i * 2] = r
            radii[i * 2 + 1] = r
        }
        bgPaint.color = bgColor
        // This is set after color, because setting the color also replaces the alpha: opaque white
        // at 0.6 gives 255 × 0.6 = 153.
        bgPaint.alpha = (Color.alpha(bgColor) * blurAlpha.coerceIn(0f, 1f)).toInt()
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view: a 2px border insets by 1px.
        val half = borderWidth / 2f
        rect.set(half, half, w - half, h - half)
        // Capsule corners are resolved here because they need the size: a 300×100 view gets a
        // radius of 50.
        val corners = FloatArray(8) { if (radii[it] < 0f) minOf(w, h) / 2f else radii[it] }
        path.reset()
        path.addRoundRect(rect, corners, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, bgPaint)
        if (borderWidth > 0f) canvas.drawPath(path, borderPaint)
        // The plate is drawn first so the children appear on top of it.
        super.onDraw(canvas)
    }
}
