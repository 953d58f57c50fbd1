/*
 * A two-segment toggle drawn entirely on a canvas: a rounded background, a sliding rounded
 * selector, and two centered labels for TYPE_UNIT_KG on the left and TYPE_UNIT_JIN on the right.
 * onMeasure splits the width into two halves and records a tap rectangle for each. A
 * GestureDetector turns taps into startAnim calls, which slide the selector's x position with a
 * ValueAnimator. Only when the animation ends is currentType committed and selectListener
 * notified. setUnitType changes the selection from code, and an optional red badge showing
 * badgeCount is drawn over the right segment's top-right corner.
 */
package com.solnevik.bodiihealth.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.SoundPlayer
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight

/**
 * 单位类型选择自定义View
 */
class UnitTypeView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : View(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * The setter redraws at once, because the badge is painted in onDraw.
     */
    var badgeCount = 0
        set(value) {
            field = value
            this.invalidate()
        }

    companion object {
        const val TYPE_UNIT_KG = 1
        const val TYPE_UNIT_JIN = 2
    }

    /**
     * The selector width is half of the width left after the horizontal padding on both sides. It
     * is set in onMeasure and stays 0 until the first measure.
     */
    private var selectorWidth = 0
    private var needThirdUnit:Boolean = true
    private var currentType = TYPE_UNIT_KG // 当前选中的类型
    private var normalTextPaint = TextPaint() // 文字画笔
    private var selectedTextPaint = TextPaint() // 选中后文字画笔
    /**
     * Both rects stay empty until onMeasure runs, so taps before layout hit neither segment.
     */
    private var kgRect = Rect() // 左侧（公斤）的矩形区域
    private var jinRect = Rect() // 右侧（斤）的矩形区域
    private var anim: ValueAnimator? = null
    private var gestureDetector: GestureDetector? = null // 手势检测器

    // Badge相关变量
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val badgeTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    var selectListener: ((Int) -> Unit)? = null

    val unitType: Int
        get() = currentType

    private val viewBg = GradientDrawable().apply {
        val color = ContextCompat.getColor(context, R.color.light_green1)
        this.setColor(ColorStateList.valueOf(color))
        val radius = App.instance.resources.getDimensionPixelSize(R.dimen.dp_20).toFloat()
        this.cornerRadius = radius
    }
    private val selectorBg = GradientDrawable().apply {
        val color = ContextCompat.getColor(context, R.color.grass_green)
        this.setColor(ColorStateList.valueOf(color))
        val radius = App.instance.resources.getDimensionPixelSize(R.dimen.dp_18).toFloat()
        this.cornerRadius = radius
    }


    private var padding = 0
    private var verticalPadding = 0
    /**
     * The selector's current left edge in pixels: padding for the left segment, width - padding -
     * selectorWidth for the right one.
     */
    private var xPos = 0

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.UnitTypeView, 0, 0)
        needThirdUnit = attributes.getBoolean(R.styleable.UnitTypeView_needThirdUnit, true)
        attributes.recycle()
        // 初始化尺寸和画笔
        padding = resources.getDimensionPixelSize(R.dimen.dp_3)
        verticalPadding = resources.getDimensionPixelSize(R.dimen.dp_3)
        normalTextPaint.color = ContextCompat.getColor(context, R.color.black80)
        normalTextPaint.isAntiAlias = true
        normalTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.dp_14).toFloat()
        normalTextPaint.style = Paint.Style.FILL_AND_STROKE
        normalTextPaint.textAlign = Paint.Align.CENTER
        normalTextPaint.typeface = context.getTypefaceForWeight(600)

        selectedTextPaint.color = ContextCompat.getColor(context, R.color.black80)
        selectedTextPaint.isAntiAlias = true
        selectedTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.dp_14).toFloat()
        selectedTextPaint.textAlign = Paint.Align.CENTER
        selectedTextPaint.style = Paint.Style.FILL_AND_STROKE
        selectedTextPaint.typeface = context.getTypefaceForWeight (600)

        // 初始化Badge画笔
        badgePaint.color = ContextCompat.getColor(context, R.color.badge_red)
        badgeTextPaint.color = ContextCompat.getColor(context, R.color.white)
        badgeTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.sp_10).toFloat()
        badgeTextPaint.textAlign = Paint.Align.CENTER

        xPos = padding
        currentType = TYPE_UNIT_KG
        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            // Returning true here claims the whole gesture, which GestureDetector needs in order
            // to report the single tap.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onShowPress(e: MotionEvent) {

            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // The sound plays on every tap, including taps on the segment that is already
                // selected.
                SoundPlayer.INSTANCE.playSound(R.raw.click_sound_effect)
                // Rect.contains excludes the right edge, so the two adjacent rects never both
                // match one point.
                if (kgRect.contains(e.x.toInt(), e.y.toInt())) {
                    if (currentType == TYPE_UNIT_KG) return true
                    startAnim(TYPE_UNIT_KG, padding)
                }
                if (jinRect.contains(e.x.toInt(), e.y.toInt())) {
                    if (currentType == TYPE_UNIT_JIN) return true
                    startAnim(TYPE_UNIT_JIN, width - padding - selectorWidth)
                }
                return true
            }

            override fun onScroll(
                e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
            ): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {

            }

            override fun onFling(
                e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
            ): Boolean {
                return false
            }
        })
    }

    /**
     * 设置当前选中的类型
     */
    fun setUnitType(type: Int, withAnim: Boolean = false) {
        // Unknown types and the current type are ignored, so no listener call or redraw happens
        // for them.
        if (type != TYPE_UNIT_KG && type != TYPE_UNIT_JIN) return
        if (type == currentType) return
        // This animated path only works once the view has a width, because the target x depends on
        // it. The listener fires when the animation ends.
        if (withAnim && width > 0) {
            val targetX = if (type == TYPE_UNIT_KG) padding else width - padding - selectorWidth
            startAnim(type, targetX)
        } else {
            // In the non-animated path, the type is committed at once and selectListener is not
            // called. xPos is computed in a posted runnable so that width and selectorWidth
            // reflect a finished layout.
            currentType = type
            post {
                xPos = if (type == TYPE_UNIT_KG) padding else width - padding - selectorWidth
                invalidate()
            }
        }
    }

    private fun startAnim(targetType: Int, endX: Int) {
        // The slide starts from the left edge where the selector was last drawn, so it begins at
        // the selector's visible position.
        anim = ValueAnimator.ofInt(selectorBg.bounds.left, endX)
        anim?.duration = 250
        anim?.interpolator = AccelerateDecelerateInterpolator()
        anim?.addUpdateListener {
            xPos = it.animatedValue as Int
            invalidate()
        }
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) = Unit
            override fun onAnimationCancel(p0: Animator) = Unit
            override fun onAnimationRepeat(p0: Animator) = Unit
            // The type is committed only at the end, so the label paints keep the old selection
            // while the selector slides.
            override fun onAnimationEnd(p0: Animator) {
                currentType = targetType
                selectListener?.invoke(currentType)
            }
        })
        anim?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // ValueAnimator.cancel also dispatches onAnimationEnd, so a slide cut short by detaching
        // still commits the type and notifies the listener.
        anim?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewBg.setBounds(0, 0, width, height)
        viewBg.draw(canvas)
        selectorBg.setBounds(xPos, verticalPadding, xPos + selectorWidth, height - verticalPadding)
        selectorBg.draw(canvas)
        // 绘制文字（居中）
        val fontMetrics = normalTextPaint.fontMetrics
        val textHeight = (fontMetrics.bottom) - (fontMetrics.top)
        // This is -(top + bottom) / 2, which centers the glyph box on height / 2. For example, top
        // = -15 and bottom = 4 give 9.5 - 4 = 5.5, so in a view 40 pixels tall the text is drawn
        // at y = 25.5.
        val baseline =
            (textHeight / 2) - (fontMetrics.bottom)
        // 左侧（公斤）
        val kgPaint = if (currentType == TYPE_UNIT_KG) selectedTextPaint else normalTextPaint
        canvas.drawText(
            context.getString(R.string.kg_unit),
            padding + selectorWidth / 2f,
            baseline + (height / 2),
            kgPaint
        )
        // 右侧（斤）
        val jinPaint = if (currentType == TYPE_UNIT_JIN) selectedTextPaint else normalTextPaint
        canvas.drawText(
            context.getString(R.string.kg_china_unit),
            width - padding - selectorWidth / 2f,
            baseline + (height / 2),
            jinPaint
        )

        // 绘制Badge（如果badgeCount > 0）
        if (badgeCount > 0) {
            val sizeDp = context.resources.getDimensionPixelSize(R.dimen.dp_16)
            val corner = context.resources.getDimensionPixelSize(R.dimen.dp_4).toFloat()
            // The badge square is centered on the right segment's right edge and on the selector's
            // top inset, so about half of it lies outside the view's bounds.
            val badgeLeft = jinRect.right - sizeDp / 2
            val badgeTop = verticalPadding - sizeDp / 2
            val badgeRect = RectF(
                badgeLeft.toFloat(),
                badgeTop.toFloat(),
                (badgeLeft + sizeDp).toFloat(),
                (badgeTop + sizeDp).toFloat()
            )
            canvas.drawRoundRect(badgeRect, corner, corner, badgePaint)
            // 绘制Badge文字
            val countStr = badgeCount.coerceAtMost(99).toString()
            val badgeFontMetrics = badgeTextPaint.fontMetrics
            val badgeTextHeight = (badgeFontMetrics.bottom) - (badgeFontMetrics.top)
            val badgeBaseline = (badgeTextHeight / 2) - (badgeFontMetrics.bottom)
            canvas.drawText(
                countStr,
                badgeRect.centerX(),
                badgeRect.centerY() + badgeBaseline,
                badgeTextPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a width of 206 with padding 3 gives selectorWidth 100, kgRect 0..103 and
        // jinRect 103..206. The right target x is then 206 - 3 - 100 = 103.
        selectorWidth = (measuredWidth - 2 * padding) / 2 // 选中视图宽度
        // 计算左右区域的矩形
        kgRect.set(0, 0, padding + selectorWidth, measuredHeight)
        jinRect.set(kgRect)
        jinRect.offset(padding + selectorWidth, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector exists from init onward, so in practice its result decides touch handling,
        // and onDown keeps that result true.
        return gestureDetector?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

}
