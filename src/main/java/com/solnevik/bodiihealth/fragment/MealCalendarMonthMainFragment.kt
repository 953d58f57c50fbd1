/*
 * Shows a swipeable pager with one month calendar per page, running from a fixed start month
 * through the current month, and keeps it in step with other month views through MonthChangeEvent
 * on EventBus. initView builds the month list, creates the adapter and picks the starting page,
 * and only then registers the page callback. Swiping posts an event, and incoming events move the
 * pager. The skipPageSelected flag is raised before a move made in code and lowered by a posted
 * runnable, so the pager does not post back the event it just received.
 */
package com.solnevik.bodiihealth.fragment

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.bodiihealth.databinding.FragmentMealCalendarMonthMainBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import me.simple.nm.LazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.MonthChangeEvent
import java.time.LocalDate
import java.time.YearMonth

class MealCalendarMonthMainFragment : LazyFragment<FragmentMealCalendarMonthMainBinding>() {

    // Set while the pager is moved in response to an event, so the page change is not broadcast again
    private var skipPageSelected = false

    /**
     * Holds the first day of each month, in order. The adapter gets this same list instance, so
     * clearing it also changes what the adapter reports.
     */
    private val monthDates: MutableList<LocalDate> = mutableListOf()

    private val resetSkipRunnable = Runnable { skipPageSelected = false }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (skipPageSelected) {
                return
            }
            // getOrNull returns null for a position past the list's end, for example after the
            // list has been cleared, and then no event is posted.
            monthDates.getOrNull(position)?.let { date ->
                MonthChangeEvent(date).post()
            }
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun initData() {
        // no-op
    }

    override fun initParams() {
        // no-op
    }

    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        monthDates.clear()
        val pager = binding.vpMonth
        val now = YearMonth.now()
        val currentMonthDefault = LocalDate.now().withDayOfMonth(1)
        // Builds one entry per month, ending with the current month, so the last page is always
        // this month when the start month is not later than now.
        generateSequence(START_MONTH) { it.plusMonths(1) }
            .takeWhile { !it.isAfter(now) }
            .forEach { month ->
                monthDates.add(LocalDate.of(month.year, month.monthValue, 1))
            }
        pager.adapter = MonthPagerAdapter(this, monthDates)
        pager.offscreenPageLimit = 1
        // If the first day of this month is not in the list, the last index is used instead.
        val initialIndex = monthDates.indexOf(currentMonthDefault).takeIf { it >= 0 } ?: monthDates.lastIndex
        pager.currentItem = initialIndex
        // The callback is registered after currentItem is set, so choosing the starting page posts
        // no event.
        pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun lazyLoad() {
        // no-op
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track("统计-日历-月记")
    }

    override fun onDestroyView() {
        binding.vpMonth.removeCallbacks(resetSkipRunnable)
        val pagerRef = binding.vpMonth
        // Unregistering the callback and detaching the adapter wait for a later main-thread
        // message, and runCatching swallows any failure there. pagerRef keeps the pager so that
        // binding is not read after the view is destroyed.
        mainHandler.post {
            runCatching {
                pagerRef.unregisterOnPageChangeCallback(pageChangeCallback)
                pagerRef.adapter = null
            }
        }
        monthDates.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMealCalendarMonthChanged(event: MonthChangeEvent) {
        // Events can arrive after the view is gone, when binding must not be used.
        if (view == null) return
        // Moves the date to day 1 so that it can equal an entry in monthDates, since every entry
        // is a first of the month.
        val target = event.month.withDayOfMonth(1)
        val index = monthDates.indexOf(target)
        if (index < 0) return
        // If the pager already shows that month, nothing moves and the flag stays down.
        if (binding.vpMonth.currentItem == index) return
        skipPageSelected = true
        binding.vpMonth.setCurrentItem(index, false)
        binding.vpMonth.removeCallbacks(resetSkipRunnable)
        // The flag is lowered only when this posted runnable runs, so it stays up for page
        // selections delivered before then. Removing the pending reset first avoids a duplicate
        // reset in the queue.
        binding.vpMonth.post(resetSkipRunnable)
    }

    companion object {
        private val START_MONTH = YearMonth.of(2025, 1)
        fun createInstance(): MealCalendarMonthMainFragment = MealCalendarMonthMainFragment()
    }

    /**
     * Creates one MealCalendarMonthFragment per list entry from that entry's year and month
     * number.
     */
    class MonthPagerAdapter(
        fragment: Fragment,
        private val monthList: List<LocalDate>,
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = monthList.size

        override fun createFragment(position: Int): Fragment {
            val date = monthList[position]
            return MealCalendarMonthFragment.newInstance(date.year, date.monthValue)
        }
    }
}
