/*
 * Shows a user's fasting statistics: summary totals at the top and a list of the past seven days.
 * initData shows the loading state, pre-fills seven zeroed day rows, sets the axis labels from the
 * current plan, and asks the view model for the summary and the daily figures. The observers set
 * up in initListener hide the loading state when data arrives. They write the summary into text
 * views and merge the daily results into the pre-filled rows by date. dailyStats is the list the
 * adapter reads, so it is changed in place and each change is followed by a notify call.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.FastingViewModel
import com.solnevik.bodiihealth.beans.FastDailyStatBean
import com.solnevik.bodiihealth.beans.FastStatBean
import com.solnevik.bodiihealth.databinding.ActivityFastingStatisticalBinding
import com.solnevik.bodiihealth.helper.FastHelper
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.ktx.formatWith as format7
import com.solnevik.bodiihealth.ktx.millisToHours
import com.solnevik.bodiihealth.ktx.millisToMinutes
import me.simple.nm.NiceActivity
import app.itemBinder.FastingStatisticalDaysBinder
import stateview.StateViewManager
import java.time.LocalDate

class FastingStatActivity : NiceActivity<ActivityFastingStatisticalBinding>() {

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_LOADING = 1
        const val STATUS_DONE = 2

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FastingStatActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Shared by the item binder and by bindFastTimeLabels, which reads the current plan from it.
     */
    val helper: FastHelper by lazy { FastHelper.getInstance() }

    private val viewModel: FastingViewModel by lazy { ViewModelProvider(this)[FastingViewModel::class.java] }

    /**
     * The adapter keeps a reference to this list, so it must be cleared and refilled rather than
     * replaced by a new list.
     */
    val dailyStats = mutableListOf<FastDailyStatBean>()

    private val adapter = MultiTypeAdapter(dailyStats)

    /**
     * Wraps flContent the first time setLoading runs, so binding must already be inflated by then.
     */
    private val loadingView: StateViewManager by lazy {
        StateViewManager.builder()
            .setLoadingLayout(R.layout.nice_state_view_loading)
            .wrap(binding.flContent)
    }


    override fun initParams() {
        AnalyticsTracker.trackUiLaunch("断食数据页面")
        // 顶部状态栏高度占位。
        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) {
            finish()
        }
        // Register current item binder into MultiTypeAdapter.
        adapter.register(FastDailyStatBean::class.java, FastingStatisticalDaysBinder(helper))
        binding.rvPastDays.setItemAnimator(null)
        binding.rvPastDays.setHasFixedSize(true)
        // Attach prepared adapter instance to target view.
        binding.rvPastDays.setAdapter(adapter)
    }

    override fun initListener() {
        viewModel.stats.observe(this) {
            setLoading(false)
            bindSummary(it!!)
        }
        // A loading emission builds the seven zeroed placeholder rows only when none exist yet, so
        // durations merged earlier into dailyStats are kept.
        viewModel.loading.observe(this) {
            setLoading(false)
            if (dailyStats.isEmpty()) {
                fillRecentDays()
                // 刷新近 7 天数据。
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.dailyStats.observe(this) { t ->
            setLoading(false)
            t?.let{
                //已经断食的天数
                val dataMap = it.associateBy(FastDailyStatBean::fastingDate)
                // Only existing placeholder rows are updated and none are added, so a result dated
                // today or earlier than seven days ago is ignored.
                dailyStats.forEach {
                    val dt = dataMap.get(it.fastingDate)
                    it.totalDuration = dt?.totalDuration ?:0
                    it.fastingPlan = dt?.fastingPlan ?:0
                }
            }
            // The adapter is notified even when the emission is null, which leaves the rows
            // unchanged.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * fillRecentDays must run before the daily load returns, because the daily observer only fills
     * rows that already exist.
     */
    override fun initData() {
        // 显示加载态。
        setLoading(true)
        // 预填最近 7 天的占位记录。
        fillRecentDays()
        // 把断食档位标签逐项填充到界面文本控件。
        bindFastTimeLabels()
        // 通知适配器刷新展示状态。
        adapter.notifyDataSetChanged()
        // 触发ViewModel拉取统计信息。
        viewModel.loadFastingStats()
        // 触发ViewModel拉取近期每日统计。
        viewModel.loadFastingDailyStat()
    }

    /**
     * 绑定统计摘要。
     */
    fun bindSummary(stat: FastStatBean) {
        // 总次数。
        if(stat.totalCnt <= 0){
            binding.tvTotalCount.text = "--"
        }else {
            showValueWithUnit(
                binding.tvTotalCount,
                value = stat.totalCnt.toString(),
                unit = (StringUtils.getString(R.string.unit_ci))
            )
        }

        // 累计时长。
        if(stat.totalDuration <= 0L){
            binding.tvTotalTime.text = "--"
        }else {
            showDuration(binding.tvTotalTime, stat.totalDuration)
        }

        // 平均时长。
        if(stat.averageDuration <= 0L){
            binding.tvAvgTime.text = "--"
        }else {
            showDuration(binding.tvAvgTime, stat.averageDuration)
        }
        // 最长时长。
        if(stat.longestDuration <= 0L){
            binding.tvMaxTime.text = "--"
        }else {
            showDuration(binding.tvMaxTime, stat.longestDuration)
        }
        // 历史最大天数。
        if(stat.maxDays <= 0){
            binding.tvMaxCont.text = "--"
        }else {
            showValueWithUnit(
                binding.tvMaxCont,
                value = stat.maxDays.toString(),
                unit = StringUtils.getString(R.string.unit_day)
            )
        }
        // 当前连读断食天数
        if(stat.currentDays <= 0){
            binding.tvCont.text = "--"
        }else {
            showValueWithUnit(
                binding.tvCont,
                value = stat.currentDays.toString(),
                unit = StringUtils.getString(R.string.unit_day)
            )
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            loadingView.showLoading()
        } else {
            loadingView.showContent()
        }
    }

    /**
     * Appends the hour part only when hours > 0 and the minute part only when minutes > 0, with a
     * gap between them only when both appear. If both are 0, create() runs with nothing appended.
     * Each setFontSize applies to the unit label just appended.
     */
    fun showDuration(view: TextView, value: Long) {
        val builder = SpanUtils.with(view)
        val hours = value.millisToHours()
        val minutes = value.millisToMinutes()
        // 仅存在小时时只输出小时，仅存在分钟时只输出分钟，避免无意义的 0 值。
        if (hours > 0) {
            builder
                .append(hours.toString())
                .appendSpace(resources.getDimensionPixelSize(R.dimen.dp_3))
                .append(StringUtils.getString(R.string.hour_label))
                .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_14))
        }
        if (minutes > 0) {
            if (hours > 0) {
                builder.appendSpace(resources.getDimensionPixelSize(R.dimen.dp_3))
            }
            builder.append(minutes.toString())
                .appendSpace(resources.getDimensionPixelSize(R.dimen.dp_3))
                .append(StringUtils.getString(R.string.minute_label))
                .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_14))
        }
        builder.create()
    }

    /**
     * Writes the value, a fixed gap, then the unit in the smaller font. For example, 5 with the
     * day unit shows the number 5 followed by the day label.
     */
    fun showValueWithUnit(view: TextView, value: String, unit: String) {

        SpanUtils.with(view)
            .append(value)
            .appendSpace(resources.getDimensionPixelSize(R.dimen.dp_3))
            .append(unit)
            .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_14))
            .create()
    }

    /**
     * 填充最近 7 天占位记录。
     */
    fun fillRecentDays() {
        // Today is left out. The loop runs for i = 1..7, and inserting each day at index 0 leaves
        // the list oldest first, from seven days ago up to yesterday.
        val now = LocalDate.now()
        // Clearing first lets this run again without doubling the rows.
        dailyStats.clear()
        for(i in 1 until 8){
            val current = now.minusDays(i.toLong())
            val bean = FastDailyStatBean(current.format7(), 0L, 0)
            dailyStats.add(0,bean)
        }
    }

    /**
     * 绑定断食坐标轴文本。
     */
    fun bindFastTimeLabels() {
        val config = helper.currentPlan
        // With no current plan, the four labels keep the text they already have.
        if (config != null) {
            // 坐标轴分档间隔。
            val gap = config.fastTime / 4
            // 顶部标签使用完整断食时长。
            binding.tvRange1.text = "${config.fastTime}h"
            // The labels step down by a quarter of the fast time. For a whole-number fastTime of
            // 16, gap is 4 and the labels read 16h, 12h, 8h and 4h.
            binding.tvRange2.text = "${config.fastTime - gap}h"
            binding.tvRange3.text = "${config.fastTime - gap * 2}h"
            binding.tvRange4.text = "${config.fastTime - gap * 3}h"
        }
    }

}
