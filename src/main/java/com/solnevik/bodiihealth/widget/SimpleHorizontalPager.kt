/*
 * Lays its children side by side, each as wide as the pager, and pages between them by scrolling
 * the container itself horizontally. setCurrentItem clamps the index, records it and either jumps
 * with scrollTo or starts the OverScroller. computeScroll then applies the scroller's positions
 * frame by frame until it finishes; next and previous simply step the index by one.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.OverScroller

class SimpleHorizontalPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var currentScreen = 0
    private val scroller = OverScroller(context)

    fun next(smooth: Boolean = true) {
        setCurrentItem(currentScreen + 1, smooth = smooth)
    }

    fun previous(smooth: Boolean = true) {
        setCurrentItem(currentScreen - 1, smooth = smooth)
    }

    val currentItem: Int
        get() {
            return currentScreen
        }


    override fun computeScroll() {
        // Runs during drawing; while the scroller is active, it applies the current position and
        // requests another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                // Child i spans i*width to (i+1)*width, so scrollX = i*width shows exactly that
                // child.
                child.layout(i * width, 0, (i + 1) * width, height)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child gets the pager's own measure specs.
            child.measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setCurrentItem(item: Int, smooth: Boolean = true) {
        var index = item.coerceIn(0, childCount - 1)
        // Returns early only when already on that page and fully scrolled to it; a request during
        // a scroll starts a new scroll toward the target.
        if (index == currentScreen && scrollX == index * width) {
            return
        }
        currentScreen = index
        val destX = index * width
        if (smooth) {
            val dx = destX - scrollX
            // Scrolls from the current scrollX over 400ms; with width 1080, going from page 0 to 2
            // gives dx 2160.
            scroller.startScroll(scrollX, 0, dx, 0, 400)
            invalidate()
        } else {
            scrollTo(destX, 0)
        }
    }
}
