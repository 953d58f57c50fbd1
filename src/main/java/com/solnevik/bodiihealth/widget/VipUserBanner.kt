/*
 * Shows two stacked rows of member avatars with text that scroll sideways on their own in an
 * endless loop. show() splits the list into two rows and builds each as a NoTouchScrollView
 * holding a horizontal LinearLayout of inflated items. It then starts one coroutine in the
 * activity's lifecycleScope. That coroutine waits for layout and repeats each row's items until
 * the row is wide enough, stores one loop period in RowState.loopWidthPx, then sets both rows'
 * scroll positions from shared elapsed time every frame. The job is kept in bannerAnimJob and
 * cancelled by the next show() call or on detach.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.VipMemberInfo
import com.solnevik.bodiihealth.ktx.loadUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import me.simple.nm.NiceActivity
import kotlin.coroutines.resume
import kotlin.math.roundToInt

class VipUserBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private companion object {
        // Change this to true if rows should be split by even/odd index instead of block split.
        const val USE_INDEX_PARITY_SPLIT = false
        /**
         * The second row's scroll position runs this many dp ahead of the first row's at every
         * frame.
         */
        const val SECOND_ROW_START_OFFSET_DP = 48
        /**
         * One full loop width scrolls past in this time, so speed depends on content: a 1200 px
         * loop moves 60 px per second.
         */
        const val LOOP_DURATION_MS = 20_000L
        const val ANIMATION_FRAME_DELAY_MS = 16L
        const val ITEM_SPACING_DP = 16
        const val ROW_SPACING_DP = 12
    }

    private var bannerAnimJob: Job? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.TOP
    }

    fun show(activity: NiceActivity<*>, data: List<VipMemberInfo>) {
        // An empty or one-item list hides the banner and returns before anything is rebuilt.
        if (data.size <= 1) {
            isVisible = false
            return
        }
        isVisible = true
        // Cancelling first stops the old frame loop from scrolling or adding items to rows that
        // removeAllViews is about to discard.
        bannerAnimJob?.cancel()
        removeAllViews()

        // With 5 items, the block split gives rows of indices 0–2 and 3–4, and the parity split
        // gives 0,2,4 and 1,3.
        val splitData = if (USE_INDEX_PARITY_SPLIT) splitData2(data) else splitData1(data)
        val firstRowState = addRowView(splitData.first, topMarginPx = 0)
        val secondRowState = addRowView(splitData.second, dpToPx(ROW_SPACING_DP))

        // lifecycleScope runs on the main dispatcher, so the view changes inside stay on the UI
        // thread, and it is cancelled when the activity is destroyed.
        bannerAnimJob = activity.lifecycleScope.launch {
            // Wait until both rows are measured, then duplicate content if needed for seamless loop.
            prepareLoopContent(firstRowState)
            // Rows are prepared one after the other, so neither row scrolls until both are ready.
            prepareLoopContent(secondRowState)

            // Both rows use the same uptime base, so they advance in step and keep their fixed
            // offset.
            val start = SystemClock.uptimeMillis()
            while (isActive) {
                val elapsed = SystemClock.uptimeMillis() - start
                // First row starts from offset 0, second row is shifted by SECOND_ROW_START_OFFSET_DP.
                updateRowScroll(firstRowState, elapsed, 0)
                updateRowScroll(secondRowState, elapsed, dpToPx(SECOND_ROW_START_OFFSET_DP))
                delay(ANIMATION_FRAME_DELAY_MS)
            }
        }
    }

    /**
     * loopWidthPx stays 0 until prepareLoopContent sets it, and updateRowScroll skips the row
     * while it is 0.
     */
    data class RowState(
        val scrollView: NoTouchScrollView,
        val contentLayout: LinearLayout,
        val data: List<VipMemberInfo>,
        var loopWidthPx: Int = 0
    )

    private fun splitData1(data: List<VipMemberInfo>): Pair<List<VipMemberInfo>, List<VipMemberInfo>> {
        /**
         * Rounding up puts an odd extra item in the first row: 5 items give 3 and 2.
         */
        val firstSize = (data.size + 1) / 2
        val first = data.subList(0, firstSize)
        val second = data.subList(firstSize, data.size)
        return first to second
    }

    private fun splitData2(data: List<VipMemberInfo>): Pair<List<VipMemberInfo>, List<VipMemberInfo>> {
        val first = ArrayList<VipMemberInfo>((data.size + 1) / 2)
        val second = ArrayList<VipMemberInfo>(data.size / 2)
        data.forEachIndexed { index, item ->
            if (index % 2 == 0) first.add(item) else second.add(item)
        }
        return first to second
    }

    private fun addRowView(data: List<VipMemberInfo>, topMarginPx: Int): RowState {
        val scrollView = NoTouchScrollView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = topMarginPx
            }
            isHorizontalScrollBarEnabled = false
            isFillViewport = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        val layout = LinearLayout(context).apply {
            orientation = HORIZONTAL
            // A wrap-content width lets the row report its full content width, which
            // prepareLoopContent compares against the scroll view.
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
        data.forEach { info -> addItemView(info, layout) }
        scrollView.addView(layout)
        addView(scrollView)
        return RowState(scrollView, layout, data)
    }

    private fun addItemView(item: VipMemberInfo, layout: LinearLayout) {
        val inflater = LayoutInflater.from(context)
        // Passing the row as parent without attaching gives the item LinearLayout params, so the
        // MarginLayoutParams cast below succeeds.
        val view = inflater.inflate(R.layout.item_vip_user_banner, layout, false)
        val imageView = view.findViewById<ImageView>(R.id.ivAvatar)
        imageView.loadUrl(item.avatar)
        val textView = view.findViewById<TextView>(R.id.tvMyText)
        textView.text = item.content
        val layoutParams = view.layoutParams as? MarginLayoutParams
        // Every item, including the last, gets the trailing gap, so spacing stays even where one
        // copy of the list meets the next.
        layoutParams?.marginEnd = dpToPx(ITEM_SPACING_DP)
        layout.addView(view)
    }

    private suspend fun awaitUsableLayout(view: View) {
        if (view.isLaidOut && view.width > 0 && view.height > 0) return
        suspendCancellableCoroutine { continuation ->
            val listener = object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Layout passes that still give a zero size are ignored, and the listener
                    // stays registered for the next one.
                    if (v.width > 0 && v.height > 0) {
                        v.removeOnLayoutChangeListener(this)
                        // The isActive check keeps a cancelled continuation from being resumed.
                        if (continuation.isActive) continuation.resume(Unit)
                    }
                }
            }
            view.addOnLayoutChangeListener(listener)
            // Removing the listener on cancellation leaves no callback holding the finished
            // coroutine.
            continuation.invokeOnCancellation {
                view.removeOnLayoutChangeListener(listener)
            }
        }
    }

    /**
     * Suspends until the view's next layout pass, whatever size that pass produces.
     */
    private suspend fun awaitNextLayout(view: View) {
        suspendCancellableCoroutine { continuation ->
            val listener = object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }
            view.addOnLayoutChangeListener(listener)
            continuation.invokeOnCancellation {
                view.removeOnLayoutChangeListener(listener)
            }
            // The layout is requested only after the listener is registered, so the pass it
            // triggers cannot be missed.
            view.requestLayout()
        }
    }

    // Duplicate content (if needed) to ensure content width >= scrollView width for smooth looping.
    private suspend fun prepareLoopContent(rowState: RowState) {
        awaitUsableLayout(rowState.scrollView)
        awaitUsableLayout(rowState.contentLayout)
        var copies = 1
        // For a 1080 px viewport and items 400 px wide in total, the loop appends twice (800, then
        // 1200), leaving copies = 3.
        while (rowState.contentLayout.width < rowState.scrollView.width) {
            rowState.data.forEach { item -> addItemView(item, rowState.contentLayout) }
            copies += 1
            awaitNextLayout(rowState.contentLayout)
        }
        // This width covers a whole number of item sets, so scrolling to it looks the same as
        // scrolling to 0.
        rowState.loopWidthPx = rowState.contentLayout.width
        // Adding the same number of sets again doubles the content, so any scrollX below
        // loopWidthPx still has at least a viewport's width of items to its right.
        repeat(copies) {
            rowState.data.forEach { item -> addItemView(item, rowState.contentLayout) }
        }
        // The frame loop starts only after the doubled content has been laid out.
        awaitNextLayout(rowState.contentLayout)
    }

    private fun updateRowScroll(rowState: RowState, elapsedMs: Long, startOffsetPx: Int) {
        if (rowState.loopWidthPx <= 0) return
        val progress = (elapsedMs % LOOP_DURATION_MS).toFloat() / LOOP_DURATION_MS
        // With loopWidthPx 1200, elapsed 5000 ms and a 144 px offset, progress is 0.25, giving
        // (144 + 300) % 1200 = 444. The modulo wraps the offset back into range.
        val scrollX = (startOffsetPx + (rowState.loopWidthPx * progress).roundToInt()) % rowState.loopWidthPx
        rowState.scrollView.scrollTo(scrollX, 0)
    }

    private fun dpToPx(dp: Int): Int {
        // At a density of 2.75, 16 dp becomes 44 px.
        return (dp * resources.displayMetrics.density).roundToInt()
    }

    override fun onDetachedFromWindow() {
        // Without this, the loop would keep running after detach until the activity's scope ends.
        bannerAnimJob?.cancel()
        bannerAnimJob = null
        super.onDetachedFromWindow()
    }
}
