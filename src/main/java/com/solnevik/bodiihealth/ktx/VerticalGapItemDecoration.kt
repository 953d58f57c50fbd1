/*
 * Adds vertical gaps between RecyclerView items by splitting the spacing in half between
 * neighbours, leaving no gap at the outer edges.
 */
package com.solnevik.bodiihealth.ktx

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalGapItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        // 设置左右边距为0
        outRect.left = 0
        outRect.right = 0

        if (itemCount <= 1) {
            // 如果只有一项，不添加上下边距
            outRect.top = 0
            outRect.bottom = 0
        } else if (position == 0) {
            // 第一项，只添加底部边距
            outRect.top = 0
            // With spacing 16, the first item gets bottom 8 and the next item gets top 8, giving a
            // 16 pixel gap. An odd spacing such as 15 loses one to integer division and gives 14.
            outRect.bottom = spacing / 2
        } else if (position == itemCount - 1) {
            // 最后一项，只添加顶部边距
            outRect.top = spacing / 2
            outRect.bottom = 0
        } else {
            // 中间项，添加上下边距
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        }
    }
}
