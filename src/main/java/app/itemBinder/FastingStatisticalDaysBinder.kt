/*
 * Binds one day's column in a fasting statistics chart. It scales two progress bars against the
 * current plan's fasting hours and shows the fasted and goal hours. Days with no fasting minutes
 * get an empty icon instead. selectedStat is shared by every row of this binder. A tap toggles it
 * and calls adapter.notifyDataSetChanged(), which rebinds all rows so that only the selected day's
 * date shows flFast.
 */
package app.itemBinder

import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.FastDailyStatBean
import com.solnevik.bodiihealth.databinding.ItemFastingStatisticalDaysBinding
import com.solnevik.bodiihealth.helper.FastHelper
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.invisible
import com.solnevik.bodiihealth.ktx.visible
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import java.time.LocalDate

class FastingStatisticalDaysBinder(val fastHelper: FastHelper) : BaseItemBinder<FastDailyStatBean, ItemFastingStatisticalDaysBinding>() {

    /**
     * Null means no day is selected. It is compared by fastingDate when binding and by equality
     * when clicked.
     */
    var selectedStat: FastDailyStatBean? = null

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFastingStatisticalDaysBinding>, item: FastDailyStatBean) {
        val binding = holder.binding
        // With nothing selected, the left side is null, so no row with a date shows flFast.
        if (selectedStat?.fastingDate == item.fastingDate) {
            binding.flFast.visible()
        } else {
            binding.flFast.gone()
        }
        // fastingDate must be in the "yyyy-MM-dd" form, or LocalDate.parse throws.
        val fastingDate = LocalDate.parse(item.fastingDate, DateTimeUtils.createFormatter("yyyy-MM-dd"))
        val weekdayShort = DateTimeUtils.getWeekdayShort(fastingDate)
        binding.tvDay.setText(weekdayShort)

        // With no current plan, the bars and text are not updated on this bind.
        val currentPlan = fastHelper.currentPlan
        currentPlan?.let {
            //断食目标进度条
            binding.lpiViewBg.setMax(it.fastTime * 60)
            // Both bars use the plan's fasting minutes as max. For example, fastTime 16 gives 960,
            // and a day with fastingPlan 14 gives a background progress of 840.
            binding.lpiViewBg.setProgress(item.fastingPlan * 60)

            //断食完成进度条
            binding.lpiView.setMax(it.fastTime * 60)
            // totalMin is already in minutes, so 600 fills 600 of 960.
            binding.lpiView.setProgress(item.totalMin)
            //已断食时间
            binding.tvFast.setText(
                StringUtils.getString(
                    R.string.fasting_statistical_fasted_format,
                    (item.totalMin / 60).toString()
                )
            )
            //目标时间
            binding.tvGoal.setText(
                StringUtils.getString(
                    R.string.fasting_statistical_goal_format,
                    item.fastingPlan.toString()
                )
            )

        }

        //数据为空时显示空图标且无背景
        if (item.totalMin == 0) {
            binding.llCurrent.invisible()
            binding.llBg.invisible()
            binding.ivEmpty.visible()
        } else {
            binding.llCurrent.visible()
            binding.llBg.visible()
            binding.ivEmpty.gone()
        }

        binding.root.setOnClickListener {
            if (selectedStat == item) {
                // 如果点击的是当前选中的，则取消选中
                selectedStat = null
                adapter.notifyDataSetChanged() // 通知 RecyclerView 更新所有项
            } else {
                // 如果点击的是新的，则设置为选中状态，并取消之前的选中
                if (item.totalMin != 0) {
                    selectedStat = item
                    adapter.notifyDataSetChanged() // 通知 RecyclerView 更新所有项
                }
            }
        }
    }

}
