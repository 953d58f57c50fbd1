/*
 * Draws a segmented selector: a rounded background, a rounded slider under the chosen item, and
 * each label centred in an equal-width slot. onMeasure splits the width into one slot per item in
 * rectList and puts xPos on the selected slot. onDraw paints from xPos, selectorWidth and
 * rectList. A tap goes through the GestureDetector to onSingleTapUp, which finds the slot under
 * the finger, asks the intercept proxy, and then calls startAnim to slide xPos. setSelectIndex and
 * setSelectIndexNoAnim do nothing until a measure has filled rectList, so before layout the start
 * index goes through bindData.
 */
package com.solnevik.bodiihealth.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight

class SliderModeView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    View(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Gap in pixels between slots and at both outer edges, taken from sliderGap; it is also the
     * slider's top and bottom inset.
     */
    private var padding: Int = 0
    private var verticalPadding: Int = 0
    private var selectorWidth: Int = 0
    /**
     * Left edge of the slider in pixels; the animator changes it on each frame, and every measure
     * resets it.
     */
    private var xPos: Int = 0
    /**
     * Index of the label drawn with the selected paint; after a tap it changes only when the slide
     * ends.
     */
    private var selectIndex = 0
    private var onSelectIndexListener: ((Int) -> Unit)? = null
    /**
     * Returning true from this proxy stops a tap from changing the selection.
     */
    private var onChangeInterceptProxy: (Int) -> Boolean = { false }
    private var anim: ValueAnimator? = null

    private var normalTextPaint: TextPaint = TextPaint()
    private var blueTextPaint: TextPaint = TextPaint()

    /**
     * One full-height slot per item, built in onMeasure; onDraw reads it by modeList index, so its
     * size must match modeList after every measure.
     */
    private val rectList: MutableList<Rect> = ArrayList()

    private val viewBg: GradientDrawable = GradientDrawable()
    /**
     * The sliding highlight; startAnim reads its last drawn left edge as the start point.
     */
    private val whiteBg: GradientDrawable = GradientDrawable()

    private var modeList: MutableList<String> = mutableListOf("选项1", "选项2")

    private var gestureDetector: GestureDetector? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SliderModeView)
        val textSelectColor = typedArray.getColor(
            R.styleable.SliderModeView_textSelectColor, Color.parseColor("#FFFFFF")
        )

        val textNormalColor = typedArray.getColor(
            R.styleable.SliderModeView_textNormalColor, Color.parseColor("#222222")
        )

        val fontSize = typedArray.getDimensionPixelSize(
            R.styleable.SliderModeView_fontSize,
            resources.getDimensionPixelSize(R.dimen.dp_14)
        )

        val bgRadius = typedArray.getDimensionPixelSize(
            R.styleable.SliderModeView_bgRadius, resources.getDimensionPixelSize(R.dimen.dp_20)
        )
        val sliderRadius = typedArray.getDimensionPixelSize(
            R.styleable.SliderModeView_sliderRadius, resources.getDimensionPixelSize(R.dimen.dp_20)
        )
        val sliderGap = typedArray.getDimensionPixelSize(
            R.styleable.SliderModeView_sliderGap, resources.getDimensionPixelSize(R.dimen.dp_4)
        )
        val bgColor = typedArray.getColor(
            R.styleable.SliderModeView_bgColor, Color.parseColor("#FFFFFF")
        )

        val sliderColor = typedArray.getColor(
            R.styleable.SliderModeView_sliderColor, Color.parseColor("#222222")
        )

        typedArray.recycle()
        viewBg.setColor(ColorStateList.valueOf(bgColor))
        viewBg.cornerRadius = bgRadius.toFloat()

        whiteBg.setColor(ColorStateList.valueOf(sliderColor))
        whiteBg.cornerRadius = sliderRadius.toFloat()

        // The same gap is used horizontally and vertically.
        padding = sliderGap
        verticalPadding = padding

        normalTextPaint.apply {
            color = textNormalColor
            isAntiAlias = true
            textSize = fontSize.toFloat()
            typeface = context.getTypefaceForWeight(500)
            textAlign = Paint.Align.CENTER
        }

        blueTextPaint.apply {
            color = textSelectColor
            isAntiAlias = true
            textSize = fontSize.toFloat()
            textAlign = Paint.Align.CENTER
            typeface = context.getTypefaceForWeight(600)
        }

        // The slider starts on the first slot's left edge until the first measure places it.
        xPos = padding

        /**
         * 手势检测
         */
        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
                // Returning true here lets the detector see the rest of the gesture, so it can
                // report single taps.
                override fun onDown(e: MotionEvent) = true

                override fun onShowPress(e: MotionEvent) {}
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // A tap that lands in a gap between slots gives -1 and is ignored, as is a tap
                    // on the current item.
                    val index = rectList.indexOfFirst { it.contains(e.x.toInt(), e.y.toInt()) }
                    if (index != -1 && index != selectIndex) {
                        val interceptResult = onChangeInterceptProxy(index)
                        if (interceptResult) {
                            return true
                        }
                        startAnim(index, rectList[index].left)
                    }
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
                ) = false

                override fun onLongPress(e: MotionEvent) {}

                override fun onFling(
                    e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
                ) = false
            })

    }

    /**
     * 开启动画
     */
    private fun startAnim(index: Int, targetXPos: Int) {
        // Each call makes a new animator that moves from the slider's current drawn position to
        // the target slot's left edge over 250 ms.
        anim = ValueAnimator.ofInt(whiteBg.bounds.left, targetXPos)
        anim?.duration = 250L
        anim?.interpolator = AccelerateDecelerateInterpolator()
        anim?.addUpdateListener {
            xPos = it.animatedValue as Int
            invalidate()
        }
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            // The selection and listener change here, at the end of the slide.
            // ValueAnimator.cancel() also calls onAnimationEnd, so a cancelled slide still
            // commits.
            override fun onAnimationEnd(animation: Animator) {
                selectIndex = index
                onSelectIndexListener?.invoke(index)
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit

        })
        anim?.start()
    }


    /**
     * 添加选中监听
     */
    fun addListener(listener: (Int) -> Unit) {
        this.onSelectIndexListener = listener
    }

    /**
     * 绑定数据
     */
    fun bindData(
        data: List<String>,
        selectIndex: Int = 0,
        onSelectIndexListener: ((Int) -> Unit)? = null,
        interceptProxy: (Int) -> Boolean = { false }
    ) {
        modeList.clear()
        // rectList stays empty until the next measure, which requestLayout below asks for before
        // the next draw.
        rectList.clear()
        modeList.addAll(data)
        this.selectIndex = selectIndex
        this.onSelectIndexListener = onSelectIndexListener
        this.onChangeInterceptProxy = interceptProxy
        // The new layout rebuilds rectList and moves xPos to the new selectIndex before the next
        // draw.
        requestLayout()
        postInvalidate()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the slider's frame updates once the view is off screen.
        anim?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewBg.setBounds(0, 0, width, height)
        viewBg.draw(canvas)

        // The slider is selectorWidth wide and inset by verticalPadding at top and bottom.
        whiteBg.setBounds(xPos, verticalPadding, xPos + selectorWidth, height - verticalPadding)
        whiteBg.draw(canvas)

        modeList.forEachIndexed { index, text ->
            val paint = if (index == selectIndex) blueTextPaint else normalTextPaint
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // The baseline is half the height minus the middle of the glyph bounds; for height 80,
            // top -20 and bottom 4 it is 40 - (-8) = 48, centring the glyphs.
            canvas.drawText(
                text,
                rectList[index].centerX().toFloat(),
                height / 2f - (bounds.top + bounds.bottom) / 2f,
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rectList.clear()
        val itemNum = modeList.size
        // With no items there are no slots and a zero-width slider, and onDraw draws only the
        // background.
        if (itemNum == 0) {
            selectorWidth = 0
            return
        }
        //计算每个tab的宽高
        selectorWidth = (width - (itemNum + 1) * padding) / itemNum

        modeList.forEachIndexed { index, _ ->
            val start = padding + (selectorWidth + padding) * index
            val end = start + selectorWidth
            val rect = Rect(start, 0, end, height)
            // Every measure snaps the slider to the selected slot.
            if (index == selectIndex) {
                xPos = rect.left
            }
            rectList.add(rect)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector is set in init, so it handles every event and super is only a fallback.
        return gestureDetector?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    /**
     * 设置选中
     */
    fun setSelectIndex(selectIndex: Int) {
        // Before the first measure, rectList is empty and the call is ignored.
        if (rectList.isEmpty()) {
            return
        }
        // Indexes past the last slot are ignored.
        if (selectIndex > rectList.lastIndex) {
            return
        }
        if (this.selectIndex == selectIndex) {
            return
        }
        // Here the highlight switches before the slide starts, and onAnimationEnd then sets the
        // same index and notifies the listener.
        this.selectIndex = selectIndex
        startAnim(selectIndex, rectList[selectIndex].left)
    }

    /**
     * 设置选中
     * 无动画
     */
    fun setSelectIndexNoAnim(selectIndex: Int) {
        if (rectList.isEmpty()) {
            return
        }
        if (selectIndex > rectList.lastIndex) {
            return
        }
        if (this.selectIndex == selectIndex) {
            return
        }
        this.selectIndex = selectIndex
        // Moves the slider at once without animating, and the select listener is not called.
        this.xPos = rectList[selectIndex].left
        invalidate()
    }

}
