/*
 * Paints a TextView's text with a linear gradient by setting a LinearGradient shader on the view's
 * own paint. The colors and direction come from XML in init, or from the setGradient overloads and
 * setGradientOrientation. Each setter stores its values and then calls refreshShader, which builds
 * the shader from the current width and height. Before layout the size is zero, so refreshShader
 * returns early; onSizeChanged calls it again once the size is positive, so values set early still
 * take effect.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnevik.bodiihealth.R

/**
 * 一个支持从 XML/代码设置方向和渐变色的 TextView.
 * 它通过给自身画笔设置 Shader 来应用渐变色，并支持两种模式：
 * - 双色渐变: 从颜色 A 到颜色 B.
 * - 三色渐变: 从颜色 A 到颜色 C (中点为颜色 B).
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 定义渐变方向的枚举，共8个方向。
     */
    enum class Orientation {
        LEFT_TO_RIGHT,   // 水平向右
        RIGHT_TO_LEFT,   // 水平向左
        TOP_TO_BOTTOM,   // 垂直向下
        BOTTOM_TO_TOP,   // 垂直向上
        TL_TO_BR,        // 左上 -> 右下
        TR_TO_BL,        // 右上 -> 左下
        BL_TO_TR,        // 左下 -> 右上
        BR_TO_TL;        // 右下 -> 左上

        companion object {
            /** 将整数ID (用于XML) 转换为 Orientation 枚举值的辅助函数 */
            fun fromInt(value: Int): Orientation {
                // The index follows declaration order, so 0 is LEFT_TO_RIGHT and 7 is BR_TO_TL;
                // any other value, such as 8 or -1, falls back to LEFT_TO_RIGHT.
                return if (value >= 0 && value < entries.size) entries[value] else LEFT_TO_RIGHT
            }
        }
    }

    // --- 属性存储 ---
    private var startColor: Int = 0
    private var endColor: Int = 0
    private var centerColor: Int? = null // 中间色是可选的
    private var orientation: Orientation = Orientation.LEFT_TO_RIGHT

    init {
        attrs?.let {
            // init does not call refreshShader because width and height are still zero here;
            // onSizeChanged applies these values after layout.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GradientTextView)
            this.startColor = typedArray.getColor(R.styleable.GradientTextView_gtv_start_color, 0)
            this.endColor = typedArray.getColor(R.styleable.GradientTextView_gtv_end_color, 0)

            // Int.MIN_VALUE 表示 XML 中未设置中间色
            val centerColorValue = typedArray.getColor(R.styleable.GradientTextView_gtv_center_color, Int.MIN_VALUE)
            // Int.MIN_VALUE is the default returned when the attribute is absent, so a center
            // color is stored only when some other value comes back.
            if (centerColorValue != Int.MIN_VALUE) {
                this.centerColor = centerColorValue
            }

            val orientationInt = typedArray.getInt(R.styleable.GradientTextView_gtv_orientation, 0)
            this.orientation = Orientation.fromInt(orientationInt)
            typedArray.recycle()
        }
    }

    /**
     * 【公开方法】设置双色渐变.
     */
    fun setGradient(startColor: Int, endColor: Int, orientation: Orientation = Orientation.LEFT_TO_RIGHT) {
        this.startColor = startColor
        this.endColor = endColor
        this.centerColor = null // 清除中间色，进入双色模式
        this.orientation = orientation
        refreshShader()
    }

    /**
     * 【公开方法】设置三色渐变.
     */
    fun setGradient(startColor: Int, centerColor: Int, endColor: Int, orientation: Orientation = Orientation.LEFT_TO_RIGHT) {
        this.startColor = startColor
        this.centerColor = centerColor
        this.endColor = endColor
        this.orientation = orientation
        refreshShader()
    }

    /**
     * 判断是否应该启用渐变模式。
     */
    private fun isGradientEnabled(): Boolean {
        // A color of 0 counts as unset, so the gradient is drawn if either end color is non-zero;
        // a center color alone does not enable it.
        return startColor != 0 || endColor != 0
    }

    /**
     * 刷新渐变的核心方法。
     */
    private fun refreshShader() {
        if (!isGradientEnabled()) return
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0 || h <= 0) return

        // The endpoints span the whole view box: for a 200x50 view with TL_TO_BR, the line runs
        // from (0,0) to (200,50). Destructuring works through the Coords data class's component
        // functions.
        val (x0, y0, x1, y1) = when (orientation) {
            Orientation.LEFT_TO_RIGHT -> Coords(0f, 0f, w, 0f)
            Orientation.RIGHT_TO_LEFT -> Coords(w, 0f, 0f, 0f)
            Orientation.TOP_TO_BOTTOM -> Coords(0f, 0f, 0f, h)
            Orientation.BOTTOM_TO_TOP -> Coords(0f, h, 0f, 0f)
            Orientation.TL_TO_BR -> Coords(0f, 0f, w, h)
            Orientation.TR_TO_BL -> Coords(w, 0f, 0f, h)
            Orientation.BL_TO_TR -> Coords(0f, h, w, 0f)
            Orientation.BR_TO_TL -> Coords(w, h, 0f, 0f)
        }

        // 【核心】根据是否存在中间色，决定使用哪种渐变构造函数
        val shader = if (centerColor != null) {
            // 创建三色渐变
            val colors = intArrayOf(startColor, centerColor!!, endColor)
            // 定义中间点的位置在 50%
            val positions = floatArrayOf(0f, 0.5f, 1f)
            // Stops 0, 0.5 and 1 put the center color at the line's midpoint, (100,25) in the
            // example above; CLAMP extends the end colors past the endpoints.
            LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP)
        } else {
            // 创建双色渐变
            LinearGradient(x0, y0, x1, y1, startColor, endColor, Shader.TileMode.CLAMP)
        }

        // Setting the shader on the TextView's own paint fills the glyphs with it, and invalidate
        // redraws them with the new shader.
        paint.shader = shader
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) refreshShader()
    }

    /**
     * 用于传递坐标的数据类。
     */
    data class Coords(val x0: Float, val y0: Float, val x1: Float, val y1: Float)

    /**
     * Only the direction changes; the stored colors and two- or three-color mode stay as they
     * were.
     */
    fun setGradientOrientation(orientation: Orientation) {
        this.orientation = orientation
        refreshShader()
    }
}
