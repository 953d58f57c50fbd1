/*
 * Shows one month's days as a vertical list of rows, one per day, each holding meal-type groups of
 * photos plus the day's calorie text. Data comes in through applyMonthData, either called directly
 * or from a MealCalendarDataEvent on the main thread. It is stored in pendingData and turned into
 * views only while the fragment is resumed, so onPause drops every row and onResume rebuilds them.
 * Pulling up posts a MealCalendarDayLoadMoreEvent keyed by the earliest shown day, and the reply
 * arrives as an append that adds rows below the existing ones.
 */
package com.solnevik.bodiihealth.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.children
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.MealCalendarDayData
import com.solnevik.bodiihealth.databinding.FragmentMealCalendarDayBinding
import com.solnevik.bodiihealth.databinding.ItemMealCalendarDayBinding
import com.solnevik.bodiihealth.databinding.ItemMealCalendarDayMealGroupBinding
import com.solnevik.bodiihealth.ktx.formatWith
import com.solnevik.bodiihealth.widget.MealCalendarDayImageGroupView
import me.simple.nm.LazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.MealCalendarDataEvent
import event.MealCalendarDayLoadMoreEvent
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class MealCalendarDayFragment : LazyFragment<FragmentMealCalendarDayBinding>() {

    /**
     * Rows currently on screen, index-aligned with itemBindings; renderDays fills both together
     * and clearViews empties both together.
     */
    private val dataList = mutableListOf<MealCalendarDayData>()
    private val itemBindings = mutableListOf<ItemMealCalendarDayBinding>()
    /**
     * Stagger step for intro animations: a row's delay is its index in the batch times this, and
     * each shown meal group inside it adds one more step.
     */
    private val itemOffsetMs = 100L
    /**
     * Month whose data has arrived; onResume re-renders only when this equals selectedMonth, so a
     * page resumed before any data stays empty.
     */
    private var loadedMonth: LocalDate? = null
    /**
     * Always the first day of the month, because incoming months are normalised with
     * withDayOfMonth(1) before being compared against it.
     */
    private var selectedMonth: LocalDate = LocalDate.now().withDayOfMonth(1)
    private var pendingData: List<MealCalendarDayData> = emptyList()
    private var hasMoreData = false
    private var isRequesting = false

    override fun initParams() {}

    override fun initView() {}

    /**
     * Arguments from newInstance replace the default current month, and a missing key falls back
     * to that part of the current month. The isRegistered check matters because EventBus throws
     * when the same subscriber registers twice.
     */
    override fun initData() {
        arguments?.let {
            val year = it.getInt(ARG_YEAR, selectedMonth.year)
            val month = it.getInt(ARG_MONTH, selectedMonth.monthValue)
            selectedMonth = LocalDate.of(year, month, 1)
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.swipeRefreshLayout.apply {
            setEnableLoadMore(true)
            setEnableRefresh(false)
            setOnLoadMoreListener { requestPreviousMonth() }
        }
    }

    override fun lazyLoad() {}

    /**
     * Replaces all rows with dateList. An empty list shows the placeholder and marks no more data,
     * since there is no earliest day to page back from.
     */
    private fun showData(dateList: List<MealCalendarDayData>, hasMore: Boolean) {
        clearViews()
        hasMoreData = hasMore
        binding.swipeRefreshLayout.resetNoMoreData()
        if (dateList.isEmpty()) {
            addEmptyView()
            binding.swipeRefreshLayout.setNoMoreData(true)
            return
        }
        renderDays(dateList, smoothScrollToTop = true)
        if (!hasMoreData) {
            binding.swipeRefreshLayout.setNoMoreData(true)
        }
    }

    /**
     * Appends without clearing, so it serves both a full show and a load-more append. Delays
     * restart at zero for each batch: a batch of three rows gets 0, 100 and 200 ms.
     */
    private fun renderDays(dateList: List<MealCalendarDayData>, smoothScrollToTop: Boolean = false) {
        if (dateList.isEmpty()) return
        // When no day rows are tracked, this removes the placeholder left by addEmptyView so it
        // does not sit above the new rows.
        clearIfEmpty()
        val inflater = LayoutInflater.from(requireContext())
        dateList.forEachIndexed { index, data ->
            val itemBinding = ItemMealCalendarDayBinding.inflate(inflater, binding.dayContainer, false)
            binding.dayContainer.addView(itemBinding.root)
            val baseDelayMs = index * itemOffsetMs
            bindDay(itemBinding, data, baseDelayMs)
            dataList.add(data)
            itemBindings.add(itemBinding)
        }
        if (smoothScrollToTop) {
            binding.dayScrollView.scrollTo(0, 0)
        }
    }

    private fun addEmptyView() {
        if (binding.dayContainer.childCount > 0) return
        LayoutInflater.from(requireContext())
            .inflate(R.layout.item_meal_calendar_empty, binding.dayContainer, true)
    }

    /**
     * The earliest shown day is the cursor for loading earlier days of the same month. isRequesting
     * is reset when an append arrives or the views are cleared.
     */
    private fun requestPreviousMonth() {
        if (isRequesting) return
        if (!hasMoreData) {
            binding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        // Appended rows arrive in reply order, so the earliest day is found by date rather than by
        // position.
        val earliestItem = dataList.minByOrNull { it.localDate }
        val day = earliestItem?.date
        val loadedDay = earliestItem?.localDate

        // No request is sent if the earliest row has no date, belongs to another month, or is already
        // day 1, since nothing earlier exists in this month.
        if (day.isNullOrEmpty() ||
            loadedDay == null ||
            loadedDay.withDayOfMonth(1) != selectedMonth ||
            loadedDay.dayOfMonth <= 1
        ) {
            binding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        isRequesting = true
        MealCalendarDayLoadMoreEvent(selectedMonth, day).post()
    }

    private fun finishLoad(hasMore: Boolean) {
        if (hasMore) {
            binding.swipeRefreshLayout.finishLoadMore()
        } else {
            binding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Images with blank paths are dropped and the rest are grouped by meal type, with any type
     * outside MEAL_TYPES put in the type 4 group. Groups are added in MEAL_TYPES order, so a day
     * with only dinner and snack images gets two groups, dinner first.
     */
    private fun bindDay(binding: ItemMealCalendarDayBinding, data: MealCalendarDayData, imageDelay: Long) {
        binding.mealGroupsContainer.removeAllViews()
        val validImages = data.imageList
            .filter { !it.image.isNullOrBlank() }
        val grouped = validImages.groupBy { mealData ->
            if (mealData.mealType in MEAL_TYPES) mealData.mealType else 4
        }
        val inflater = LayoutInflater.from(requireContext())
        // Only groups that are actually shown advance the animation delay
        var groupIndex = 0
        MEAL_TYPES.forEach { mealType ->
            val mealImages = grouped[mealType].orEmpty()
            if (mealImages.isEmpty()) return@forEach
            val groupBinding = ItemMealCalendarDayMealGroupBinding.inflate(
                inflater,
                binding.mealGroupsContainer,
                false,
            )
            groupBinding.apply {
                ivMealType.setImageResource(getMealIcon(mealType))
                tvMealType.text = getMealName(mealType)
            }
            binding.mealGroupsContainer.addView(groupBinding.root)
            // With imageDelay 200, the first shown group starts at 200 ms and the second at 300
            // ms.
            groupBinding.imageGroupView.bindImages(
                mealImages.toMutableList(),
                showPlusMoreIcon = true,
                showZoomAction = true,
                startAnimationDelayMs = imageDelay + groupIndex * itemOffsetMs,
            )
            groupIndex++
        }
        binding.apply {
            val localDate = data.localDate
            tvDay.text = String.format("%02d", localDate.dayOfMonth)
            val formatter = DateTimeFormatter.ofPattern("MM月 / E", Locale.CHINA)
            tvMonthWeek.text = localDate.formatWith(formatter)
            tvCalorie.text = StringUtils.getString(R.string.Calorie_format, data.calorie)
        }
    }

    /**
     * Stops each running intro animation before the bindings are dropped. Resetting isRequesting
     * here means a request still open when the views went away does not block the next pull.
     */
    private fun clearViews() {
        itemBindings.forEach { itemBinding ->
            itemBinding.mealGroupsContainer.children.forEach { mealGroupView ->
                mealGroupView.findViewById<MealCalendarDayImageGroupView>(R.id.imageGroupView)
                    ?.stopIntroAnimation()
            }
        }
        dataList.clear()
        itemBindings.clear()
        isRequesting = false
        binding.dayContainer.removeAllViews()
        binding.dayScrollView.scrollTo(0, 0)
    }

    private fun clearIfEmpty() {
        if (dataList.isEmpty() && itemBindings.isEmpty()) {
            binding.dayContainer.removeAllViews()
        }
    }

    private fun playIntroAnimations(count: Int = 0) {
        itemBindings.drop(count).forEachIndexed { index, itemBinding ->
            itemBinding.mealGroupsContainer.children.forEachIndexed { mealIndex, mealGroupView ->
                mealGroupView.findViewById<MealCalendarDayImageGroupView>(R.id.imageGroupView)
                    ?.playIntroAnimation((index + mealIndex) * itemOffsetMs)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMealCalendarDayData(event: MealCalendarDataEvent) {
        if (view == null) return
        applyMonthData(event.month, event.data, event.append, event.hasMore)
    }

    /**
     * Every month page receives the same event, so data for any other month is ignored. If hasMore
     * is not passed, it is true once at least five days arrive, so four days mean no further
     * loading. While not resumed, the data is only stored and shown on the next onResume.
     */
    fun applyMonthData(month: LocalDate, data: List<MealCalendarDayData>, append: Boolean = false, hasMore: Boolean = data.size >= 5) {
        val monthKey = month.withDayOfMonth(1)
        if (monthKey != selectedMonth) return
        loadedMonth = monthKey
        hasMoreData = hasMore
        if (append) {
            isRequesting = false
            // Keeps only days whose date string is not already held, also collapsing duplicates
            // inside the batch, so only the new rows are rendered below the existing ones.
            val newData = data.filter { item -> pendingData.none { it.date == item.date } }.distinctBy { it.date }
            pendingData = pendingData + newData
            if (isResumed) {
                renderDays(newData)
                finishLoad(hasMore)
            }
            return
        }
        pendingData = data
        if (isResumed) {
            showData(data, hasMore)
        }
    }

    /**
     * Types other than 1, 2 and 3 share the snack icon and name, matching how bindDay groups them.
     */
    private fun getMealIcon(mealType: Int) = when (mealType) {
        1 -> R.drawable.ic_record_data_breakfast
        2 -> R.drawable.ic_record_data_lunch
        3 -> R.drawable.ic_record_data_dinner
        else -> R.drawable.ic_record_data_snack
    }

    private fun getMealName(mealType: Int) = when (mealType) {
        1 -> getString(R.string.Breakfast)
        2 -> getString(R.string.Lunch)
        3 -> getString(R.string.Dinner)
        else -> getString(R.string.Snack)
    }

    /**
     * Views are rebuilt from pendingData on every resume, so a paused page holds no rows or
     * running animations.
     */
    override fun onPause() {
        super.onPause()
        clearViews()
    }

    override fun onResume() {
        super.onResume()
        if (loadedMonth == selectedMonth) {
            showData(pendingData, hasMoreData)
        }
    }

    /**
     * Clears the month state so a recreated view waits for fresh data, and swaps in an empty
     * load-more listener so late callbacks do nothing.
     */
    override fun onDestroyView() {
        clearViews()
        loadedMonth = null
        pendingData = emptyList()
        hasMoreData = false
        binding.swipeRefreshLayout.setOnLoadMoreListener {}
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    companion object {
        private const val ARG_YEAR = "arg_year"
        private const val ARG_MONTH = "arg_month"
        private val MEAL_TYPES = intArrayOf(1, 2, 3, 4)

        fun newInstance(year: Int, month: Int): MealCalendarDayFragment {
            return MealCalendarDayFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_YEAR, year)
                    putInt(ARG_MONTH, month)
                }
            }
        }
    }
}
