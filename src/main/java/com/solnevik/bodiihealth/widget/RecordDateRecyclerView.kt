/*
 * A horizontal date strip that shows the fixed list from DateTimeUtils.getPastDates(31) and
 * highlights one selected date. Each item is labelled tomorrow, today or yesterday, or otherwise
 * with a month-day format. Tapping an item, or the first global layout (which uses the current
 * date), goes through scrollToCenter. That method updates selectedDate, centers the item with
 * layout retries and rebinds every item so the highlight moves. An item decoration pads both ends
 * so the first and last dates can also reach the center, and width changes re-run it.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ItemDatePickerBinding
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.formatWith as format7
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.isTomorrow
import com.solnevik.bodiihealth.ktx.isYesterday
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.math.abs
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class RecordDateRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RecyclerView(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Read by the item binder on every bind and written by selectTime and scrollToCenter, so a
     * change only shows after the adapter rebinds.
     */
    var selectedDate: LocalDate = LocalDate.now()
        private set

    /**
     * Never changed after creation, so adapter positions, the click fallback lookup and the index
     * in scrollToCenter all refer to the same order.
     */
    private val yearDatesFormatted: List<LocalDate> = DateTimeUtils.getPastDates(31)
    private var dateAdapter: MultiTypeAdapter = MultiTypeAdapter(yearDatesFormatted)
    private val edgeCenterItemDecoration = EdgeCenterItemDecoration()

    companion object {
        private const val TAG = "RecordDateRecyclerView"
    }

    init {
        // The callback ignores the tapped date and passes only its position, so the selection is
        // always taken from this list by index.
        dateAdapter.register(LocalDate::class.java, DatePickerItemBinder { _, i -> scrollToCenter(i) }
        )
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        clipToPadding = false
        addItemDecoration(edgeCenterItemDecoration)
        adapter = dateAdapter

        // Removes itself on the first global layout so the initial selection runs only once; post
        // defers it until that layout pass has finished.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                post {
                    val time = LocalDateTime.now()
                    selectTime(time)
                }
            }
        })
        addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val newWidth = right - left
            val oldWidth = oldRight - oldLeft

            // Edge padding depends on the width, so recompute it when the width changes
            if (newWidth != oldWidth) {
                invalidateItemDecorations()
            }
        }
    }

    inner class DatePickerItemBinder(
        val onDateSelected: (LocalDate, Int) -> Unit
    ) : BaseItemBinder<LocalDate, ItemDatePickerBinding>() {

        override fun onBindViewHolder(
            holder: BindingViewHolder<ItemDatePickerBinding>,
            item: LocalDate
        ) {
            val binding: ItemDatePickerBinding = holder.binding
            when {
                item.isTomorrow() -> binding.tvDate.text = StringUtils
                    .getString(R.string.tomorrow_label)

                item.isToday() -> binding.tvDate.text = StringUtils
                    .getString(R.string.today_label)

                item.isYesterday() -> binding.tvDate.text = StringUtils
                    .getString(R.string.yesterday_label)

                else -> {
                    binding.tvDate.text = item.format7(
                        DateTimeUtils.createFormatter(DateTimeUtils.getMonthDayPattern())
                    )
                }
            }

            // isEqual compares calendar dates, so only one date in the list is highlighted at a
            // time.
            val selected = item.isEqual(selectedDate)
            if (selected) {
                binding.tvDate.setBackgroundResource(R.drawable.shape_d2e978_r10)
                binding.tvDate.setTextColor(Color.parseColor("#000000"))
            } else {
                binding.tvDate.setBackgroundResource(R.drawable.shape_4dd2e978_border_d2e978_r10)
                binding.tvDate.setTextColor(Color.parseColor("#A6BC4E"))
            }
            binding.tvDate.setThrottledClickListener {
                // bindingAdapterPosition is NO_POSITION while an adapter update is pending, so the
                // position is then looked up by the item's first index in the date list.
                val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?: yearDatesFormatted.indexOf(item)
                onDateSelected(item, position)
            }
        }
    }

    // Pads the first and last items so that they can be scrolled to the center
    inner class EdgeCenterItemDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapterPosition == RecyclerView.NO_POSITION) return

            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount == 0) return

            // Offsets are asked for before the child is laid out, so the measured width is used.
            // For example, a 1080 px parent and a 200 px item give 440 px, which puts item 0's
            // center at 440 + 100 = 540, the parent center.
            val itemWidth = view.measuredWidth
            val sidePadding = (parent.width - itemWidth) / 2
            // An item wider than the parent would give a negative padding, so it falls back to 0.
            val calculatedSidePadding = sidePadding.coerceAtLeast(0)
            if (adapterPosition == 0) {
                outRect.left = calculatedSidePadding
            }
            // With a single item, both the left and right checks match, so it is padded on both
            // sides.
            if (adapterPosition == itemCount - 1) {
                outRect.right = calculatedSidePadding
            }
        }
    }

    private fun selectTime(time: LocalDateTime) {
        val position = yearDatesFormatted.indexOfFirst { it.isEqual(time.toLocalDate()) }
        selectedDate = time.toLocalDate()
        scrollToCenter(position)
    }

    private fun scrollToCenter(position: Int) {
        PlanLogger.logTagged(
            "scrollToCenter position=${position}",
            TAG
        )
        // Set before the posted scroll so that the rebind triggered below already draws the new
        // highlight.
        selectedDate = yearDatesFormatted[position]
        val layoutManager = layoutManager as? LinearLayoutManager ?: return

        post {
            scrollToCenterInternal(position, layoutManager, this)
            // Rebinds every item, because both the previously selected item and the newly selected
            // item must change style.
            dateAdapter.notifyDataSetChanged()
        }
    }

    // Retries until the list and the target item have been laid out, then centers the item
    private fun scrollToCenterInternal(
        position: Int,
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView,
    ) {
        // A width of 0 means the list has not been measured yet, so the method retries after 50 ms
        // instead of computing a wrong offset.
        if (recyclerView.width == 0) {
            recyclerView.postDelayed(
                { scrollToCenterInternal(position, layoutManager, recyclerView) },
                50
            )
            return
        }

        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder == null) {
            // The target view is not attached yet, so the method first jumps it to the start edge
            // to force it into layout, then retries after 100 ms.
            layoutManager.scrollToPositionWithOffset(position, 0)
            recyclerView.postDelayed(
                { scrollToCenterInternal(position, layoutManager, recyclerView) }, 100
            )
            return
        }

        val childView = viewHolder.itemView
        val childWidth = childView.width

        if (childWidth == 0) {
            recyclerView.postDelayed(
                { scrollToCenterInternal(position, layoutManager, recyclerView) }, 50
            )
            return
        }

        val recyclerWidth = recyclerView.width
        // For example, a 1080 px list and a 200 px child give 540 - 100 = 440, so the child's left
        // edge lands 440 px from the start.
        val offset = (recyclerWidth / 2) - (childWidth / 2)

        layoutManager.scrollToPositionWithOffset(position, offset)

        // After 50 ms, this re-measures the remaining gap between the child's center and the list
        // center. For example, a child center at 545 gives a 5 px scroll to the right. It only
        // scrolls if the resulting offset stays within 0..maxScroll and the gap is more than 1 px.
        recyclerView.postDelayed({
            val vh = recyclerView.findViewHolderForAdapterPosition(position)
            if (vh != null) {
                val view = vh.itemView
                val targetCenterX = view.left + (view.width / 2)
                val recyclerCenterX = recyclerView.width / 2
                val distanceToMove = targetCenterX - recyclerCenterX
                val maxScroll = recyclerView.computeHorizontalScrollRange() - recyclerView.width
                val targetScrollX = recyclerView.computeHorizontalScrollOffset() + distanceToMove

                if (targetScrollX >= 0 && targetScrollX <= maxScroll) {
                    if (abs(distanceToMove) > 1) {
                        recyclerView.smoothScrollBy(distanceToMove, 0)
                    }
                }
            }
        }, 50)
    }
}
