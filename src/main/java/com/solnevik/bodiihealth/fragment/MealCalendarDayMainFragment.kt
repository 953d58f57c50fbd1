/*
 * Hosts a horizontal pager with one MealCalendarDayFragment per month, running from the base month
 * through the current month, and opens on the current month. A user swipe posts a
 * MonthChangeEvent. An incoming MonthChangeEvent moves the pager without posting again, because
 * isProgrammaticScroll is held true until the next main-thread message.
 */
package com.solnevik.bodiihealth.fragment

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.bodiihealth.databinding.FragmentMealCalendarDayMainBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import me.simple.nm.LazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.MonthChangeEvent
import java.time.LocalDate
import java.time.YearMonth

class MealCalendarDayMainFragment : LazyFragment<FragmentMealCalendarDayMainBinding>() {

    companion object {
        private val BASE_MONTH = YearMonth.of(2025, 1)

        fun newInstance() = MealCalendarDayMainFragment()
    }

    private val months = mutableListOf<LocalDate>()
    /**
     * Set only around the pager moves done in onMealCalendarMonthChanged; resetScrollFlag clears
     * it once the posted runnable runs.
     */
    private var isProgrammaticScroll = false
    private val resetScrollFlag = Runnable { 
        isProgrammaticScroll = false
    }

    override fun initParams() {}

    override fun initView() {}

    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        months.clear()
        binding.vpDay.apply {
            val currentMonth = YearMonth.now()
            val currentDate = LocalDate.now()
            // 加载起始月份到当前月的所有月份
            generateSequence(BASE_MONTH) { it.plusMonths(1) }
                .takeWhile { !it.isAfter(currentMonth) }
                .forEach {
                    months.add(LocalDate.of(it.year, it.monthValue, 1))
                }

            // Each page builds its fragment from its month, and the offscreen limit of 1 keeps the
            // neighbouring months' pages created too.
            adapter = MonthPagerAdapter(this@MealCalendarDayMainFragment, months)
            offscreenPageLimit = 1

            // 默认选中当前月
            val currentMonthValue = currentDate.withDayOfMonth(1)
            // If the current month is not in the list, the last page is selected instead.
            val targetIndex = months.indexOf(currentMonthValue).takeIf { it >= 0 }
                ?: months.lastIndex
            // Without smooth scrolling, so this month's page is made on the first layout, before
            // the month's data arrives (a smooth scroll makes it only once the scroll gets there).
            setCurrentItem(targetIndex, false)

            // Registered after the initial setCurrentItem, so selecting the starting page posts no
            // MonthChangeEvent.
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun lazyLoad() {}

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (!isProgrammaticScroll) {
                months.getOrNull(position)?.let {
                    MonthChangeEvent(it).post()
                }
            }
        }
    }

    class MonthPagerAdapter(
        ctx: Fragment,
        private val months: List<LocalDate>
    ) : FragmentStateAdapter(ctx) {

        override fun getItemCount() = months.size

        override fun createFragment(position: Int): Fragment {
            val month = months[position]
            return MealCalendarDayFragment.newInstance(
                year = month.year,
                month = month.monthValue
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMealCalendarMonthChanged(event: MonthChangeEvent) {
        if (view == null) return
        val targetMonth = event.month.withDayOfMonth(1)
        val targetIndex = months.indexOf(targetMonth)
        // Months outside the list are ignored, and so is the page already shown, which includes
        // the event this fragment posts itself after a swipe.
        if (targetIndex >= 0 && binding.vpDay.currentItem != targetIndex) {
            isProgrammaticScroll = true
            binding.vpDay.setCurrentItem(targetIndex, false)
            binding.vpDay.removeCallbacks(resetScrollFlag)
            binding.vpDay.post(resetScrollFlag)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track("统计-日历-日记")
    }

    override fun onDestroyView() {
        val viewPager = binding.vpDay
        // Unregistering the page callback and detaching the adapter run on the next main-thread
        // message, wrapped in runCatching so a failure there does not throw.
        viewPager.removeCallbacks(resetScrollFlag)
        mainHandler.post {
            viewPager.run {
                runCatching {
                    unregisterOnPageChangeCallback(pageChangeCallback)
                    adapter = null
                }
            }
        }
        months.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

}
