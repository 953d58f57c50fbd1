/*
 * Runs a meal calendar with a day page and a month page under a month header whose arrows step
 * between MIN_DATE and the current system month. Every month change goes through updateHeader,
 * which redraws the header, posts MonthChangeEvent and calls loadMonth. loadMonth asks the view
 * model for the month's day and month records and broadcasts them over EventBus as
 * MealCalendarDataEvent and MealCalendarMonthDataEvent. Only the current system month is cached,
 * and a pending set, per-month request counters and a generation number drop duplicate or stale
 * responses. EventBus registration starts in initData and ends in onDestroyView.
 */
package com.solnevik.bodiihealth.fragment

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.beans.MealCalendarDayData
import com.solnevik.bodiihealth.beans.MealCalendarMonthData
import com.solnevik.bodiihealth.databinding.FragmentMealCalendarBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.ktx.formatPattern as format3
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import me.simple.nm.LazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bumptech.glide.load.engine.DiskCacheStrategy
import event.MealCalendarDataEvent
import event.MealCalendarDayLoadMoreEvent
import event.MealCalendarMonthDataEvent
import event.MealSavedEvent
import event.MonthChangeEvent
import java.time.LocalDate

/**
 * 用餐日历主页
 */
class MealCalendarFragment : LazyFragment<FragmentMealCalendarBinding>() {

    companion object {
        /** 最早可选择的月份: 2025年1月 */
        private val MIN_DATE = LocalDate.of(2025, 1, 1)

        fun create(): MealCalendarFragment {
            return MealCalendarFragment()
        }
    }

    /** 当前显示的月份（1号代表该月） */
    private var currentMonth: LocalDate = LocalDate.now().withDayOfMonth(1)

    private val viewModel: RecordDataViewModel by viewModels()

    /**
     * Day records keyed by the first of the month; cacheMonthData and removeFutureMonthCaches keep
     * at most the current system month here.
     */
    private val dayDataByMonth = mutableMapOf<LocalDate, List<MealCalendarDayData>>()
    private val monthDataByMonth = mutableMapOf<LocalDate, List<MealCalendarMonthData>>()
    /**
     * Months with a loadMonth request in flight; a second request for the same month returns early
     * until the callback removes it.
     */
    private val pendingMonths = mutableSetOf<LocalDate>()
    /**
     * Per-month request counter; a callback whose captured count no longer matches is dropped.
     */
    private val requestCounts = mutableMapOf<LocalDate, Int>()
    /**
     * Keys of the form yyyy-MM_date for load-more requests in flight.
     */
    private val pendingLoadMore = mutableSetOf<String>()
    private val hasMoreByMonth = mutableMapOf<LocalDate, Boolean>()
    /**
     * Bumped on refresh and on view destruction; callbacks that captured an older value discard
     * their results.
     */
    private var generation = 0
    /**
     * Minimum day count for isPartialMonth to report more data.
     */
    private val loadMoreThreshold = 5
    /**
     * Cap on distinct image URLs preloaded per preloadImages call.
     */
    private val maxImages = 40

    override fun initParams() {

    }

    override fun initView() {

    }

    /**
     * Registers with EventBus before building the pager, then posts the first header refresh to
     * the pager's queue instead of running it inline.
     */
    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.tabView.bindData(
            listOf("日记", "月记"),
            0,
            { position -> onTabSelected(binding, this, position) })

        binding.vpCalendar.adapter = TabAdapter(this)
        // With two pages, this limit keeps both child fragments created.
        binding.vpCalendar.offscreenPageLimit = 2
        // Swiping is off, so pages change only through the tab view.
        binding.vpCalendar.isUserInputEnabled = false
        binding.vpCalendar.post(refreshRunnable)

        // 左箭头：上一月
        binding.leftPre.setThrottledClickListener { onPrevMonthClick(this, it) }

        // 右箭头：下一月（超过当前月则禁用）
        binding.rightNext.setThrottledClickListener { onNextMonthClick(this, it) }
    }

    private fun onTabSelected(
        binding: FragmentMealCalendarBinding,
        fragment: MealCalendarFragment, position: Int
    ) {
        binding.vpCalendar.setCurrentItem(position)
        // Only the month tab re-posts images, and requestMonthImages posts only when the selected
        // month is the current system month and is already cached.
        if (position == 1) {
            AnalyticsTracker.trackUiClick("统计-日历-月记按钮")
            fragment.requestMonthImages()
        } else {
            AnalyticsTracker.trackUiClick("统计-日历-日记按钮")
        }
    }

    private fun onPrevMonthClick(fragment: MealCalendarFragment, view: View) {
        fragment.setCurrentMonth(fragment.currentMonth.minusMonths(1))
    }

    private fun onNextMonthClick(fragment: MealCalendarFragment, view: View) {
        fragment.setCurrentMonth(fragment.currentMonth.plusMonths(1))
    }

    override fun lazyLoad() {

    }

    /**
     * Position 0 is the day page and 1 the month page; the tab labels and onTabSelected rely on
     * this order.
     */
    inner class TabAdapter(ctx: Fragment) : FragmentStateAdapter(ctx) {
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                MealCalendarDayMainFragment.newInstance()
            } else {
                MealCalendarMonthMainFragment.createInstance()
            }
        }
    }

    /**
     * Clamps into MIN_DATE to the current month, and updateHeader runs even when the month is
     * unchanged, so pressing next on the current month still posts MonthChangeEvent and calls
     * loadMonth.
     */
    fun setCurrentMonth(month: LocalDate) {
        val min = MIN_DATE
        val max = getLatestMonth() // 最新可选不晚于当前系统月
        currentMonth = clampDate(month, min, max)
        updateHeader()
    }

    /**
     * A disabled arrow gets the disable drawable, and isEnabled false keeps it from receiving
     * clicks.
     */
    fun updateArrow(view: ImageView, isLeft: Boolean, enabled: Boolean) {
        view.isEnabled = enabled
        if (enabled) {
            if (isLeft) {
                view.setImageResource(R.drawable.ic_left_calendar_arrow_block)
            } else {
                view.setImageResource(R.drawable.ic_right_calendar_arrow_block)

            }
        } else {
            if (isLeft) {
                view.setImageResource(R.drawable.ic_left_calendar_arrow_block_disable)
            } else {
                view.setImageResource(R.drawable.ic_right_calendar_arrow_block_disable)
            }
        }
    }

    fun updateHeader() {
        binding.centerDate.text =
            getString(
                R.string.meal_calendar_month_format,
                currentMonth.year,
                currentMonth.monthValue
            )
        // Both bounds are first-of-month dates, so these comparisons work per month.
        updateArrow(binding.leftPre, true, currentMonth.isAfter(MIN_DATE))
        updateArrow(
            binding.rightNext,
            false,
            currentMonth.isBefore(getLatestMonth())
        )

        // This event also reaches onMealCalendarMonthChanged, which returns because the month
        // already equals currentMonth.
        MonthChangeEvent(currentMonth).post()
        loadMonth(currentMonth)
    }

    /**
     * Serves the current system month from cache when present; any other month always triggers a
     * request.
     */
    fun loadMonth(month: LocalDate) {
        val targetMonth = month.withDayOfMonth(1)
        val thisMonth = getThisMonth()
        // Removes cached months other than the current system month, so entries from an earlier
        // system month are dropped.
        removeFutureMonthCaches()
        if (targetMonth == thisMonth) {
            val cachedDays = dayDataByMonth[targetMonth]
            if (cachedDays != null) {
                val hasMore = hasMoreByMonth[targetMonth] == true
                MealCalendarDataEvent(targetMonth, cachedDays, false, hasMore).post()
                val cachedImages = monthDataByMonth[targetMonth] ?: arrayListOf()
                MealCalendarMonthDataEvent(targetMonth, cachedImages).post()
                return
            }
        }
        // add returns false while a request for this month is in flight, so the duplicate leaves
        // without touching the counter.
        if (!pendingMonths.add(targetMonth)) return
        val requestCount = (requestCounts[targetMonth] ?: 0) + 1
        requestCounts[targetMonth] = requestCount
        // Captures the counter and generation so the callback can tell whether it was superseded.
        val requestGeneration = generation
        val monthKey = targetMonth.format3("yyyy-MM")
        // dateKey is the month's last day, e.g. the 30th for a 30-day month; monthKey uses the
        // yyyy-MM pattern.
        val monthEnd = targetMonth.withDayOfMonth(targetMonth.lengthOfMonth())
        val dateKey = monthEnd.format3("yyyy-MM-dd")

        viewModel.loadMealCalendarDayAndMonth(dateKey, monthKey) { days, months ->
            pendingMonths.remove(targetMonth)
            // Stale responses are ignored, and the pending entry is removed first so a later
            // request can still start.
            val currentCount = requestCounts[targetMonth]
            if (currentCount != requestCount || requestGeneration != generation) return@loadMealCalendarDayAndMonth
            // The view may have been destroyed while the request ran.
            if (!isAdded || view == null) return@loadMealCalendarDayAndMonth
            val filteredDays = filterDaysOfMonth(days, targetMonth)
            // cacheMonthData stores only the current system month.
            cacheMonthData(targetMonth, filteredDays, months)
            val selected = currentMonth
            // The user may have moved to another month while waiting; such results are not
            // broadcast.
            if (selected == targetMonth) {
                preloadImages(filteredDays, months)
                // The third argument is false here and true for load-more results; the last comes
                // from isPartialMonth.
                MealCalendarDataEvent(targetMonth, filteredDays, false, isPartialMonth(filteredDays)).post()
                MealCalendarMonthDataEvent(targetMonth, months).post()
            }
        }
    }

    fun requestMonthImages() {
        if (currentMonth == getThisMonth()) {
            val cached = monthDataByMonth[currentMonth]
            if (cached != null) {
                MealCalendarMonthDataEvent(currentMonth, cached).post()
            }
        }
    }

    /**
     * Collects trimmed, non-empty URLs from days then months into an insertion-ordered set, so
     * duplicates count once, and preloads the first maxImages into Glide's disk cache as source
     * data.
     */
    fun preloadImages(
        days: List<MealCalendarDayData>,
        months: List<MealCalendarMonthData>
    ) {
        if (!isAdded || view == null) return
        val urls = LinkedHashSet<String>()
        days.forEach { day ->
            day.imageList.forEach { image ->
                val url = image.image?.trim()
                if (!url.isNullOrEmpty()) {
                    urls.add(url)
                }
            }
        }
        months.forEach { month ->
            val url = month.image?.trim()
            if (!url.isNullOrEmpty()) {
                urls.add(url)
            }
        }
        urls.take(maxImages).forEach { url ->
            Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload()
        }
    }

    /**
     * Both this and getThisMonth read the clock on each call and return the first of the current
     * month.
     */
    fun getLatestMonth(): LocalDate {
        return LocalDate.now().withDayOfMonth(1)
    }

    fun getThisMonth(): LocalDate = LocalDate.now().withDayOfMonth(1)

    /**
     * min is checked first, so a target outside the range becomes the nearer bound.
     */
    fun clampDate(target: LocalDate, min: LocalDate, max: LocalDate): LocalDate {
        if (target.isBefore(min)) return min
        if (target.isAfter(max)) return max
        return target
    }

    override fun onDestroyView() {
        // Makes in-flight callbacks discard their results; the maps and sets are then emptied so a
        // new view starts fresh.
        generation += 1
        dayDataByMonth.clear()
        monthDataByMonth.clear()
        hasMoreByMonth.clear()
        pendingMonths.clear()
        pendingLoadMore.clear()
        requestCounts.clear()
        // Cancels the first header refresh if it has not run yet.
        binding.vpCalendar.removeCallbacks(refreshRunnable)
        binding.leftPre.setOnClickListener(null)
        binding.rightNext.setOnClickListener(null)
        binding.tabView.addListener { index ->
            onSliderIndexChanged(index)
        }
        binding.vpCalendar.adapter = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Loads days for event.date in the selected month. The key blocks a repeat request for the
     * same month and date until its callback runs. Results are filtered to the month, excluding
     * event.date itself and dates already in the cached list, and posted with the third argument
     * true; hasMore stays true only while the result looks partial and added new days.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMealCalendarDayLoadMore(event: MealCalendarDayLoadMoreEvent) {
        if (view == null) return
        val month = event.month.withDayOfMonth(1)
        // Requests for a month other than the selected one are ignored.
        if (month != currentMonth) return
        val monthKey = month.format3("yyyy-MM")
        val key = "${monthKey}_${event.date}"
        if (!pendingLoadMore.add(key)) return
        val requestGeneration = generation
        viewModel.loadMealCalendarDays(event.date) { days ->
            pendingLoadMore.remove(key)
            if (!isAdded || view == null || currentMonth != month || requestGeneration != generation) return@loadMealCalendarDays
            val current = dayDataByMonth[month].orEmpty()
            val filtered = filterDaysOfMonth(days, month)
            val newDays = filtered.filter { day ->
                day.date != event.date && current.none { it.date == day.date }
            }
            val hasMore = isPartialMonth(filtered) && newDays.isNotEmpty()
            preloadImages(newDays, emptyList())
            MealCalendarDataEvent(month, newDays, true, hasMore).post()
        }
    }

    /**
     * After a meal is saved, every cache and pending marker is cleared and generation is bumped,
     * so older callbacks are dropped and loadMonth requests fresh data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMealCalendarRefreshEvent(event: MealSavedEvent) {
        if (view == null) return
        dayDataByMonth.clear()
        monthDataByMonth.clear()
        hasMoreByMonth.clear()
        pendingMonths.clear()
        pendingLoadMore.clear()
        requestCounts.clear()
        generation += 1
        loadMonth(currentMonth)
    }

    /**
     * Normalizes and clamps the posted month and calls updateHeader only on a real change, which
     * keeps the event posted by updateHeader from repeating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMealCalendarMonthChanged(event: MonthChangeEvent) {
        if (view == null) return
        val month = event.month.withDayOfMonth(1)
        val clamped = clampDate(month, MIN_DATE, getLatestMonth())
        if (clamped != currentMonth) {
            currentMonth = clamped
            updateHeader()
        }
    }

    /**
     * Compares each day's month start with the target's, e.g. the last day of the previous month
     * is dropped.
     */
    fun filterDaysOfMonth(
        days: List<MealCalendarDayData>,
        month: LocalDate
    ): List<MealCalendarDayData> {
        val firstDay = month.withDayOfMonth(1)
        return days.filter { day ->
            day.localDate.withDayOfMonth(1) == firstDay
        }.toMutableList()
    }

    /**
     * Gives true for at least loadMoreThreshold days whose first entry is not the 1st, e.g. 6 days
     * starting on the 10th; 4 days or an empty list give false. Only the first element is checked,
     * so the caller's order decides the result.
     */
    fun isPartialMonth(days: List<MealCalendarDayData>): Boolean {
        val firstDay = days.firstOrNull()?.localDate ?: return false
        return days.size >= loadMoreThreshold && firstDay.dayOfMonth > 1
    }

    /**
     * Ignores months other than the current system month and replaces all entries, so each map
     * holds at most one month.
     */
    fun cacheMonthData(
        month: LocalDate,
        days: List<MealCalendarDayData>,
        months: List<MealCalendarMonthData>
    ) {
        val targetMonth = month.withDayOfMonth(1)
        if (targetMonth != getThisMonth()) return
        dayDataByMonth.clear()
        monthDataByMonth.clear()
        hasMoreByMonth.clear()
        dayDataByMonth[targetMonth] = days.toMutableList()
        monthDataByMonth[targetMonth] = months.toMutableList()
        hasMoreByMonth[targetMonth] = isPartialMonth(days)
    }

    private fun onSliderIndexChanged(position: Int) {

    }

    /**
     * Removes every key other than the current system month, including earlier months.
     */
    fun removeFutureMonthCaches() {
        val thisMonth = getThisMonth()
        dayDataByMonth.keys.removeAll { it != thisMonth }
        monthDataByMonth.keys.removeAll { it != thisMonth }
        hasMoreByMonth.keys.removeAll { it != thisMonth }
    }

    /**
     * Posted from initData; the checks skip the refresh when the view is gone before it runs.
     */
    private val refreshRunnable: Runnable = Runnable {
        if (!isAdded || view == null) return@Runnable
        updateHeader()
    }
}
