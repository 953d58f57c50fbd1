/*
 * Adds a one-time vertical gap decoration and a blank-area tap callback to RecyclerView. The tap
 * callback feeds the list's own touch stream into a GestureDetector and always returns false, so
 * scrolling and item clicks keep working.
 */
package com.solnevik.bodiihealth.ktx

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addVerticalGap(spacing: Int) {
    // Only the decoration type is checked, so a later call with a different spacing keeps the
    // first gap.
    for (i in 0 until itemDecorationCount) {
        if (getItemDecorationAt(i) is VerticalGapItemDecoration) {
            // 防重复的情况,如果本RecyclerView设置了相同的ItemDecoration，
            //则不会重复添加的，于是判断下是否有设置过
            return
        }
    }
    addItemDecoration(VerticalGapItemDecoration(spacing))
}
@SuppressLint("ClickableViewAccessibility")
//监听列表空白点击事件
fun RecyclerView.setBlankClickListener(clickBlank: () -> Unit) {
    //通过手势检测识别列表上的单击，不消耗触摸事件
    val detector = GestureDetector(context, object : GestureDetector.OnGestureListener {
        override fun onDown(p0: MotionEvent): Boolean {
            return false
        }

        override fun onShowPress(p0: MotionEvent) {

        }

        // Fires only for a tap that stays within touch slop, so drags and flings never reach here.
        override fun onSingleTapUp(p0: MotionEvent): Boolean {
            clickBlank()
            return false
        }

        override fun onScroll(
            p0: MotionEvent?,
            p1: MotionEvent,
            p2: Float,
            p3: Float
        ): Boolean {
            return false
        }

        override fun onLongPress(p0: MotionEvent) {
        }

        override fun onFling(
            p0: MotionEvent?,
            p1: MotionEvent,
            p2: Float,
            p3: Float
        ): Boolean {
            return false

        }

    })
    setOnTouchListener { v, event ->
        runCatching {
            //当点击到子view的时候，手势监听将消耗自己的触摸事件
            if (v is RecyclerView) {
                detector.onTouchEvent(event)
            }
        }
        // Returning false lets RecyclerView's own onTouchEvent still handle the event.
        false
    }
}
