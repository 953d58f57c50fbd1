/*
 * Fills the sport record header from an optional SportDataResp: total days, maximum calories,
 * today's calories and a calorie chart. Each figure shows "--" when the data or the field is null
 * or not positive. The chart values come from the dailyList calories, or from seven zeros when
 * there is no list, and the top of the y-axis is derived from the largest value. The labels are
 * the dailyList dates reformatted to month.day, or null when there is no list.
 */
package dd

import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ItemSportRecordHeaderBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.formatPattern as format3
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

class SportRecordHeaderItemBinder : BaseItemBinder<SportRecordHeader, ItemSportRecordHeaderBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSportRecordHeaderBinding>,
        item: SportRecordHeader
    ) {
        val binding = holder.binding
        val data = item.data

        val context = binding.root.context

        // total：为空或不大于 0 显示 --
        binding.totalSportDayTv.text = if ((data?.totalDays ?: 0) <= 0) {
            context.getString(R.string.days_, "--")
        } else context.getString(R.string.days_, data?.totalDays.toString())

        // max：为空或不大于 0 显示 --
        binding.maxFatTv.text = if ((data?.maxCalorie ?: 0) <= 0) {
            context.getString(R.string.Calorie_format_, "--")
        } else context.getString(R.string.Calorie_format, data?.maxCalorie)

        // today：为空或不大于 0 显示 --
        binding.todayFatTv.text = if ((data?.todayCalorie ?: 0) <= 0) {
            context.getString(R.string.Calorie_format_, "--")
        } else context.getString(R.string.Calorie_format, data?.todayCalorie)

        // 图表：接口为空用 7 个 0 的占位数据
        val placeholderCalories = arrayListOf<Float>()
        for (i in 0..6) {
            placeholderCalories.add(0.0f)
        }
        // A null calorie counts as 0, so every dailyList entry yields one value.
        val values = data?.dailyList?.map { (it.calorie ?: 0).toFloat() }
            ?.let { ArrayList(it) }
            ?: placeholderCalories

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val labels = data?.dailyList?.mapNotNull {
            // Entries whose date fails to parse are dropped, so the labels can be shorter than the
            // values.
            runCatching { LocalDate.parse(it.date, formatter).format3("M.d") }.getOrNull()
        }?.let { ArrayList(it) }

        val maxVal = values.maxOrNull() ?: 0f
        // If every value is zero, the top is fixed at 400. A maximum of 300 gives 300 × 1.15 =
        // 345, which rounds to 345.
        val yMax = if (maxVal == 0f) 400f else (maxVal * 1.15f).roundToInt().toFloat()

        binding.sportChartView.setData(
            values = values,
            labels = labels,
            yMin = 0f,
            yMax = yMax,
            yAxisCount = 4,
            targetWeight = null,
            unit = context.getString(R.string.unit_calorie)
        )
    }

}
