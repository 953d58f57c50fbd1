/*
 * Draws a row of star drawables that shows a fractional rating: whole stars up to the rating are
 * drawn filled, the star holding the fractional part is drawn half-and-half by clipping, and the
 * rest are drawn empty. Attributes are read once at construction, and default drawables fill any
 * slot XML left unset. onMeasure asks for exactly the row's width and one star's height, and the
 * per-star rectangles are rebuilt on every size change. Setters store the value and then call
 * invalidate() or requestLayout().
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.solnevik.bodiihealth.R
import kotlin.jvm.JvmOverloads

/**
 * 星星评分控件
 */
class StarRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 属性定义
    private var rating = 0f
    /**
     * Pixel defaults; initAttrs replaces them with sr_star_size / sr_star_spacing when attributes
     * are supplied.
     */
    private var starSize = SizeUtils.dp2px(24f).toFloat()
    private var starSpacing = SizeUtils.dp2px(4f).toFloat()
    private var maxStars = 5
    private var fillFromStart = true

    private var starFilledDrawable: Drawable? = null
    private var starEmptyDrawable: Drawable? = null

    /**
     * One rectangle per star in left-to-right screen order, derived from the view's current width
     * and height; onDraw indexes it by drawing position.
     */
    private val starRects = mutableListOf<RectF>()

    init {
        // Attributes must be read first so that setupDrawables only fills in the drawables XML did
        // not provide.
        initAttrs(attrs)
        setupDrawables()
    }

    /**
     * 初始化属性
     */
    private fun initAttrs(attrs: AttributeSet?) {
        // Without attributes (code construction) every field keeps its declared default.
        attrs ?: return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView)

        // A resource id of 0 means the attribute was absent, so the drawable stays null and
        // setupDrawables supplies the built-in one.
        typedArray.getResourceId(R.styleable.StarRatingView_sr_star_filled, 0).takeIf { it != 0 }
            ?.let {
                starFilledDrawable = ContextCompat.getDrawable(context, it)
            }

        typedArray.getResourceId(R.styleable.StarRatingView_sr_star_empty, 0).takeIf { it != 0 }
            ?.let {
                starEmptyDrawable = ContextCompat.getDrawable(context, it)
            }

        setRating(typedArray.getFloat(R.styleable.StarRatingView_sr_rating, 0f))
        starSize =
            typedArray.getDimension(R.styleable.StarRatingView_sr_star_size, SizeUtils.dp2px(24f).toFloat())
        starSpacing =
            typedArray.getDimension(R.styleable.StarRatingView_sr_star_spacing, SizeUtils.dp2px(4f).toFloat())
        maxStars = typedArray.getInt(R.styleable.StarRatingView_sr_max_stars, 5)
        fillFromStart = typedArray.getBoolean(R.styleable.StarRatingView_sr_fill_from_start, true)

        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }

    /**
     * 设置默认资源
     */
    private fun setupDrawables() {
        if (starFilledDrawable == null) {
            starFilledDrawable = ContextCompat.getDrawable(context, R.drawable.ic_star_filled)
        }
        if (starEmptyDrawable == null) {
            starEmptyDrawable = ContextCompat.getDrawable(context, R.drawable.ic_star_empty)
        }
    }

    /**
     * 更新星星矩形区域
     */
    private fun updateStarRects() {
        starRects.clear()
        // The row is centred horizontally: with 5 stars of 24px and 4px spacing, totalWidth = 5*24
        // + 4*4 = 136, so in a 200px-wide view startX = (200 - 136) / 2 = 32.
        val totalWidth = maxStars * starSize + (maxStars - 1) * starSpacing
        val startX = (width - totalWidth) / 2f
        // This is the top edge of every star, chosen so the star is vertically centred in the
        // view.
        val centerY = height / 2f - starSize / 2f

        repeat(maxStars) { index ->
            val left = startX + index * (starSize + starSpacing)
            starRects.add(
                RectF(
                    left, centerY, left + starSize, centerY + starSize
                )
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 如果矩形区域未初始化或与星星数量不符，重新计算
        if (starRects.size != maxStars) {
            updateStarRects()
        }

        // i is the screen position from the left; the star number passed to getStarFillState is
        // 1-based and decides how much of the rating that position shows.
        for (i in 0 until maxStars) {
            val rect = starRects[i]
            val fillState = if (fillFromStart) {
                getStarFillState(i + 1, rating)
            } else {
                // Reversed numbering makes the rightmost position star 1, so the filled run grows
                // from the right edge.
                getStarFillState(maxStars - i, rating)
            }

            when {
                // 完全填充
                fillState.isFullyFilled -> {
                    drawStar(canvas, rect, starFilledDrawable)
                }
                // 部分填充
                fillState.isPartiallyFilled -> {
                    drawPartialStar(
                        canvas, rect, starFilledDrawable, starEmptyDrawable, fillState.fillRatio
                    )
                }
                // 未填充
                else -> {
                    drawStar(canvas, rect, starEmptyDrawable)
                }
            }
        }
    }

    /**
     * 星星填充状态
     */
    data class StarFillState(
        val isFullyFilled: Boolean, val isPartiallyFilled: Boolean, val fillRatio: Float
    )

    /**
     * 获取星星填充状态
     */
    private fun getStarFillState(starIndex: Int, rating: Float): StarFillState {
        /**
         * For a rating of 3.4, star 4 fails rating >= 4 but passes rating > 3, giving fillRatio
         * 0.4; stars 1–3 are full and star 5 is empty. An integer rating never produces a partial
         * state.
         */
        return when {
            rating >= starIndex -> {
                StarFillState(true, false, 1f)
            }
            rating > starIndex - 1 -> {
                val fillRatio = rating - (starIndex - 1)
                StarFillState(false, true, fillRatio)
            }
            else -> {
                StarFillState(false, false, 0f)
            }
        }
    }

    /**
     * 绘制部分填充的星星
     */
    private fun drawPartialStar(
        canvas: Canvas, rect: RectF, filledDrawable: Drawable?, emptyDrawable: Drawable?,
        fillRatio: Float
    ) {
        // The empty star is drawn at full size underneath, so the unfilled part shows through.
        if (emptyDrawable != null) {
            emptyDrawable.setBounds(
                rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt()
            )
            emptyDrawable.draw(canvas)
        }

        if (fillRatio > 0 && filledDrawable != null) {
            val clipRect =
                RectF(rect.left, rect.top, rect.left + rect.width() * fillRatio, rect.bottom)

            // The clip is saved and restored so it only affects the filled drawable and not the
            // stars drawn after it.
            val saveCount = canvas.save()
            canvas.clipRect(clipRect)

            filledDrawable.setBounds(
                rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt()
            )
            filledDrawable.draw(canvas)

            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * 绘制单个星星
     */
    private fun drawStar(canvas: Canvas, rect: RectF, drawable: Drawable?) {
        drawable?.let {
            it.setBounds(
                rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt()
            )
            it.draw(canvas)
        }
    }

    // 重写必要的方法
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The intrinsic size is the exact row width and one star's height; resolveSize uses it
        // unless the parent's measure spec limits or fixes the size.
        val width = (maxStars * starSize + (maxStars - 1) * starSpacing).toInt()
        val height = starSize.toInt()

        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The star positions depend on width and height, so they must be recomputed whenever the
        // view is resized.
        updateStarRects()
    }

    /**
     * 公共方法：设置评分
     */
    fun setRatingValue(value: Float) {
        setRating(value)
    }

    /**
     * 公共方法：设置星星图片
     */
    fun setStarFilledImage(resId: Int) {
        starFilledDrawable = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    fun setStarEmptyImage(resId: Int) {
        starEmptyDrawable = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    /**
     * 设置评分值
     * @param value 评分值，范围0-maxStars
     */
    private fun setRating(value: Float) {
        // The value is clamped to [0, maxStars]; with 5 stars, 7.2 becomes 5 and -1 becomes 0.
        rating = value.coerceIn(0f, maxStars.toFloat())
        invalidate()
    }

    /**
     * 获取当前评分
     */
    fun getRating(): Float = rating

    /**
     * 设置星星大小
     * @param size 星星大小（px）
     */
    fun setStarSize(size: Float) {
        starSize = size
        requestLayout()
    }

    /**
     * 设置星星间距
     * @param spacing 间距（px）
     */
    fun setStarSpacing(spacing: Float) {
        starSpacing = spacing
        requestLayout()
    }

    /**
     * 设置最大星星数量
     * @param max 最大星星数量
     */
    fun setMaxStars(max: Int) {
        // At least one star is kept. The rectangles are not rebuilt here; onDraw rebuilds them
        // when their count no longer matches maxStars.
        maxStars = max.coerceAtLeast(1)
        requestLayout()
    }

    /**
     * 获取最大星星数量
     */
    fun getMaxStars(): Int = maxStars

    /**
     * 设置是否从左向右填充星星
     * @param fromStart true表示从左向右填充，false表示从右向左填充
     */
    fun setFillFromStart(fromStart: Boolean) {
        fillFromStart = fromStart
        invalidate()
    }

    /**
     * 获取是否从左向右填充星星
     */
    fun isFillFromStart(): Boolean = fillFromStart
}
