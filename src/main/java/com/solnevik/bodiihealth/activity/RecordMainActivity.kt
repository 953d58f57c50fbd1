/*
 * Hosts a two-page ViewPager2, a meal calendar and recorded data, switched only by a slider tab in
 * the top bar. As the pager moves, the screen background cross-fades. setupBackground resolves
 * three colors and installs a GradientDrawable. The page callback recolors it by blending both
 * gradient stops toward grass green according to scroll progress. The callback is registered in
 * initParams and removed in onDestroy.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ActivityRecordMainBinding
import com.solnevik.bodiihealth.fragment.MealCalendarFragment
import com.solnevik.bodiihealth.fragment.RecordDataFragment
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.widget.SliderModeView
import me.simple.nm.NiceActivity

class RecordMainActivity : NiceActivity<ActivityRecordMainBinding>() {

    /**
     * Created in setupBackground, which initParams runs before registering the page callback;
     * applyGradientAlpha would fail on this lateinit if called earlier.
     */
    private lateinit var recordBgDrawable: GradientDrawable
    private var gradientTopColor = 0
    private var gradientBottomColor = 0
    private var grassGreenColor = 0

    // 翻页滑动时按进度渐变背景色
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Scrolling from page 0 at offset 0.25 gives progress 0.25 and alpha 0.75; at position
            // 1 the progress is 1, so page 1 shows alpha 0.
            val progress = if (position == 0) positionOffset else position.toFloat()
            applyGradientAlpha(1f - progress)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RecordMainActivity::class.java))
        }
    }

    override fun initParams() {
        setupBackground()
        binding.topNavBar.apply {
            setStatesBarHeight()
            setLeftIcon(R.drawable.ic_back) {
                finish()
            }
            // If the tab view is not found, the tabs are never bound; otherwise tab index i moves
            // the pager to page i.
            getCenterContainer().findViewById<SliderModeView>(R.id.topTabView)?.bindData(
                data = listOf("日历", "记录数据"),
                selectIndex = 0,
                onSelectIndexListener = { index ->
                    if (index == 0) {
                        AnalyticsTracker.trackUiClick("统计-日历按钮")
                    }
                    binding.vpContent.setCurrentItem(index)
                }
            )
        }

        binding.vpContent.apply {
            adapter = MealTabAdapter(this@RecordMainActivity)
            // With only two pages, a limit of 2 keeps both fragments alive while switching.
            offscreenPageLimit = 2
            // Swiping is off, so the callback only sees scrolls started by the tab's
            // setCurrentItem.
            isUserInputEnabled = false
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    private fun setupBackground() {
        gradientTopColor = getColor(R.color.record_bg_gradient_top)
        gradientBottomColor = getColor(R.color.record_bg_gradient_bottom)
        grassGreenColor = getColor(R.color.grass_green)
        recordBgDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        binding.viewBg.background = recordBgDrawable
        // Alpha 1 gives progress 0, so the drawable starts with the unblended top and bottom
        // colors.
        applyGradientAlpha(1f)
    }

    private fun applyGradientAlpha(alpha: Float) {
        // The clamped alpha is inverted into a blend fraction, e.g. alpha 0.75 gives 0.25, moving
        // each stop a quarter of the way to grass green; alpha 0 makes both stops grass green, a
        // solid fill.
        val progress = 1f - alpha.coerceIn(0f, 1f)
        recordBgDrawable.colors = intArrayOf(
            blendColor(gradientTopColor, grassGreenColor, progress),
            blendColor(gradientBottomColor, grassGreenColor, progress)
        )
    }

    // 按比例逐通道混合两种颜色
    private fun blendColor(startColor: Int, endColor: Int, fraction: Float): Int {
        val alpha = interpolateChannel(Color.alpha(startColor), Color.alpha(endColor), fraction)
        val red = interpolateChannel(Color.red(startColor), Color.red(endColor), fraction)
        val green = interpolateChannel(Color.green(startColor), Color.green(endColor), fraction)
        val blue = interpolateChannel(Color.blue(startColor), Color.blue(endColor), fraction)
        return Color.argb(alpha, red, green, blue)
    }

    private fun interpolateChannel(start: Int, end: Int, fraction: Float): Int {
        // Linear step truncated toward zero, e.g. start 200, end 100, fraction 0.3 gives 200 - 30
        // = 170.
        return (start + (end - start) * fraction).toInt()
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the callback holds no reference to this activity
        // afterwards.
        binding.vpContent.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    class MealTabAdapter(ctx: FragmentActivity) : FragmentStateAdapter(ctx) {
        /**
         * Must stay in step with the two tab labels bound in initParams.
         */
        override fun getItemCount(): Int = 2

        /**
         * Position 1 is the data page and any other position is the calendar, matching the tab
         * order "日历", "记录数据".
         */
        override fun createFragment(position: Int): Fragment =
            if (position == 1) RecordDataFragment.createFragment() else MealCalendarFragment.create()
    }
}
