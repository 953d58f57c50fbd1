package com.solnevik.bodiihealth.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Gallery look for a ViewPager2 with clipping off: the current page is full size, and the pages
 * beside it shrink and fade with their distance from the centre.
 */
class GalleryPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        val scale = 1f - (1f - MIN_SCALE) * offset
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - (1f - MIN_ALPHA) * offset
    }

    private companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
    }
}
