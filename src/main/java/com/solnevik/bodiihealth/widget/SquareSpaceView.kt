/*
 * Makes a blank view into a square: both sides are forced to exactly the width it is offered,
 * whatever height the parent gives.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.view.View

class SquareSpaceView(context: Context) : View(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        super.onMeasure(newWidthMeasureSpec, newWidthMeasureSpec)
        setMeasuredDimension(width, width)
    }
}
