/*
 * Binds a weight-record header item by turning its days into "M.d" labels and its weights into
 * display values in the user's weight unit. It passes those values, plus a scale from
 * WeightHelper, to the chart, then fills the summary badge and values from the cached health plan.
 * The chart data comes from the item, but the change badge and the first, target and today values
 * come only from AppCache. Every point click sends the same analytics event.
 */
package dd

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.toColorInt
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ItemWeightRecordHeaderBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.WeightHelper
import com.solnevik.bodiihealth.helper.toHalfYuanOneDecimal
import com.solnevik.bodiihealth.helper.toKiloOneDecimal
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.formatPattern as format3
import com.solnevik.bodiihealth.ktx.setRoundedBackground
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import kotlin.math.abs

class WeightRecordHeaderItemBinder : BaseItemBinder<WeightRecordHeader, ItemWeightRecordHeaderBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemWeightRecordHeaderBinding>,
        item: WeightRecordHeader
    ) {
        with(holder.binding) {
            // The number of labels follows item.days, whatever the number of weights.
            val date = item.days.map { it.format3("M.d") }
            val weight = item.weights.map {
                // The unit is checked for each weight, so every value goes through
                // toKiloOneDecimal when the unit is kg and through toHalfYuanOneDecimal otherwise.
                if (UserHelper.isWeightUnitKg()) {
                    toKiloOneDecimal(it.weight)
                } else {
                    toHalfYuanOneDecimal(it.weight)
                }
            }
            // The chart gets the first and last entries of this scale, or null for both when the
            // scale is empty.
            val weightArray = WeightHelper.buildWeightScale(weight)
            val unit = UserHelper.getWeightUnitLabel()
            // With no weights the chart gets seven zeros so it still has points, while the labels
            // stay as built. The target line falls back to 50f when there is no health plan.
            chartView.setData(
                if (weight.isNotEmpty()) weight else List(7) { 0f },
                date,
                weightArray.firstOrNull(),
                weightArray.lastOrNull(),
                yAxisCount = 4,
                targetWeight = AppCache.getHealthPlan()?.targetWeight() ?: 50f,
                unit = unit
            )
            // The listener ignores all three callback arguments and only records the click.
            chartView.setOnPointClickListener { _, _, _ ->
                AnalyticsTracker.trackUiClick("统计数据-体重表格-点击标签")
            }
            AppCache.getHealthPlan()?.run {
                // The sign of count picks the icon and color below, and only its size is shown as
                // text.
                val count = this.weight - firstWeight
                // For example, a count of -2 with a step of 2 gives abs(-2) / 2 = 1, followed by
                // the unit.
                tvWeightState.text = "${(abs(count) / UserHelper.getWeightStep())}$unit"
                // 大于0是增重
                if (count > 0) {
                    tvWeightState.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(root.context, R.drawable.ic_weight_up),
                        null,
                        null,
                        null
                    )
                    tvWeightState.setRoundedBackground(
                        "#FB6767".toColorInt(),
                        root.resources.getDimensionPixelSize(R.dimen.dp_8).toFloat()
                    )
                } else {
                    // A change of exactly zero falls here and gets the down icon and green
                    // background.
                    tvWeightState.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(root.context, R.drawable.ic_weight_down),
                        null,
                        null,
                        null
                    )
                    tvWeightState.setRoundedBackground(
                        "#85D93B".toColorInt(),
                        root.resources.getDimensionPixelSize(R.dimen.dp_8).toFloat()
                    )
                }

                // Any value of zero or below shows "--" with the unit instead of a number.
                tvFirstWeightVal.text =
                    if (firstWeight() <= 0) "--${unit}" else "${firstWeight()}$unit"
                tvTargetWeightVal.text =
                    if (targetWeight() <= 0) "--${unit}" else "${targetWeight()}$unit"
                tvTodayWeightVal.text =
                    if (todayWeight() <= 0) "--${unit}" else "${todayWeight()}$unit"
            } ?: run {
                // Without a health plan, every summary field shows the placeholder.
                tvWeightState.text = "--$unit"
                tvFirstWeightVal.text = "--$unit"
                tvTargetWeightVal.text = "--$unit"
                tvTodayWeightVal.text = "--$unit"
            }
        }
    }
}
