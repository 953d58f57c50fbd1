package com.solnevik.bodiihealth.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.solnevik.bodiihealth.R
import kotlin.math.abs

/**
 * 侧滑菜单：第一个子 View 是内容，其余子 View 是菜单，横向滑动露出菜单
 * leftSwipe=true 时菜单在右侧、向左滑打开；ios=true 时菜单打开期间点内容区先关闭菜单
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var swipeEnable = true
    private var ios = true
    private var leftSwipe = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout)
        swipeEnable = ta.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, swipeEnable)
        ios = ta.getBoolean(R.styleable.SwipeMenuLayout_ios, ios)
        leftSwipe = ta.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, leftSwipe)
        ta.recycle()
        isClickable = true
    }

    /** 是否允许侧滑 */
    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        if (!enable) quickClose()
    }

    /** 动画关闭菜单 */
    fun smoothClose() {
        smoothScrollTo(0)
    }

    /** 无动画立即关闭菜单 */
    fun quickClose() {
        animator?.cancel()
        scrollTo(0, 0)
    }

    private fun isOpen(): Boolean = scrollX != 0

    private fun smoothScrollTo(target: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(scrollX, target).apply {
            duration = 200
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var contentWidth = 0
        var contentHeight = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            if (i == 0) {
                contentWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
                contentHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            } else {
                menuWidth += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
        }
        val width = resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
        // 菜单高度与内容一致
        val menuHeightSpec = MeasureSpec.makeMeasureSpec(maxOf(0, contentHeight), MeasureSpec.EXACTLY)
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            if (lp.height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY), menuHeightSpec)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        var right = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val top = paddingTop + lp.topMargin
            if (i == 0) {
                val cl = paddingLeft + lp.leftMargin
                child.layout(cl, top, cl + child.measuredWidth, top + child.measuredHeight)
                left = cl + child.measuredWidth + lp.rightMargin
                right = paddingLeft
            } else if (leftSwipe) {
                val cl = left + lp.leftMargin
                child.layout(cl, top, cl + child.measuredWidth, top + child.measuredHeight)
                left = cl + child.measuredWidth + lp.rightMargin
            } else {
                val cr = right - lp.rightMargin
                child.layout(cr - child.measuredWidth, top, cr, top + child.measuredHeight)
                right = cr - child.measuredWidth - lp.leftMargin
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                // 菜单打开时点在内容区：先关闭菜单，拦截这次点击
                if (ios && isOpen() && isOnContent(ev.x)) return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(ev.x - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    val target = scrollX + (lastX - ev.x).toInt()
                    scrollTo(if (leftSwipe) target.coerceIn(0, menuWidth) else target.coerceIn(-menuWidth, 0), 0)
                }
                lastX = ev.x
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (dragging) {
                    // 超过菜单一半宽度打开，否则关闭
                    val open = abs(scrollX) > menuWidth / 2
                    smoothScrollTo(if (open) (if (leftSwipe) menuWidth else -menuWidth) else 0)
                    dragging = false
                    return true
                }
                if (isOpen() && isOnContent(ev.x)) {
                    smoothClose()
                    return true
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun isOnContent(x: Float): Boolean {
        val content = getChildAt(0) ?: return false
        val sx = x + scrollX
        return sx >= content.left && sx <= content.right
    }
}
