/*
 * Adds one driver extension that lets time pass in 100 ms frames and, after each frame, calls
 * computeScroll on every view in the top window so that scroll-driven motion moves forward.
 */
package com.solnevik.bodiihealth.login

import android.view.View
import android.view.ViewGroup
import com.solnevik.bodiihealth.start.AppDriver

/**
 * Time passes with a display's frames, one every 100 ms: each frame lets the views compute their scroll, as a frame's
 * draw does (the login pager slides to its next page with an OverScroller that moves only on frames). Only the scroll
 * step of a draw is run: drawing the window into bitmaps here, under the legacy graphics, ran the process out of files.
 */
internal fun AppDriver.drawnFrames(ms: Long): AppDriver = apply {
    // Walks the view tree depth-first, each parent before its children, starting from the top
    // activity's decor view.
    fun scroll(v: View) {
        v.computeScroll()
        if (v is ViewGroup) (0 until v.childCount).forEach { scroll(v.getChildAt(it)) }
    }
    // ms / 100 truncates: 1000 gives 10 frames, 250 gives 2, and anything under 100 gives none.
    repeat((ms / 100).toInt()) {
        idle(100)
        scroll(top.window.decorView)
    }
}
