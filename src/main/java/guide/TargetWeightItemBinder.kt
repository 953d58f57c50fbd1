/*
 * Binds the target-weight step, type 9, on BaseItemBinder. It supplies the starting wheel value
 * and the tip text shown as the weight difference changes. With no stored target, it takes the
 * value saved for step 5 (or 60000) minus 5000 and writes it into item.value. That value is
 * converted with toKiloOneDecimal or toHalfYuanOneDecimal, chosen by GuideHelper.enabled, and
 * multiplied by 10. onDiffUpdated picks one of three message levels by the percentage diff, then
 * appends the percentage and the weight in red.
 */
package guide

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemTargetWeightLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.helper.toHalfYuanOneDecimal
import com.solnevik.bodiihealth.helper.toKiloOneDecimal
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

class TargetWeightItemBinder : BaseItemBinder<ItemTargetWeightLayoutBinding>() {
    override fun getType(): Int = 9

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemTargetWeightLayoutBinding>,
        item: GuideConfigData
    ) {
        super.onBindViewHolder(holder, item)
        AnalyticsTracker.trackUiLaunch("引导-身体数据-目标体重")
    }

    override fun getInitialWeight(item: GuideConfigData) = (if (item.value == null) {
        // Worked default: with no saved step-5 value, 60000 - 5000 = 55000 is stored as the target
        // and converted for display.
        val lastValue = GuideHelper.getGuideValue(5) ?: 60.times(1000)
        item.value = lastValue.minus(5000).toString()
        (if (GuideHelper.enabled) {
            toKiloOneDecimal(lastValue - 5000)
        } else {
            toHalfYuanOneDecimal(lastValue - 5000)
        })
    } else {
        if (GuideHelper.enabled) {
            // A stored value that does not parse as an integer falls back to 55000, the same as
            // the default when no current weight is saved.
            item.value!!.toIntOrNull()?.let {
                toKiloOneDecimal(it)
            } ?: toKiloOneDecimal(55000)
        } else {
            item.value!!.toIntOrNull()?.let {
                toHalfYuanOneDecimal(it)
            }
                ?: toHalfYuanOneDecimal(55000)
        }
    }) * 10

    override fun onDiffUpdated(diff: Int, weight: Int, tipsTv: TextView?) {
        // Any exception while building the tip text is caught and passed to
        // AnalyticsTracker.logError, so the tip update does not throw.
        runCatching {
            val weightUnitStr = if (GuideHelper.enabled) {
                StringUtils.getString(R.string.weight_unit_kg)
            } else {
                StringUtils.getString(R.string.weight_unit_jin)
            }
            // A negative weight is shown as "0" instead of being converted.
            val weightStr = if (weight < 0) "0" else {
                if (GuideHelper.enabled) {
                    toKiloOneDecimal(weight).toString()
                } else {
                    toHalfYuanOneDecimal(weight).toString()
                }
            }

            tipsTv?.let {
                SpanUtils.with(it)
                    .append(
                        when {
                            // Thresholds: a diff of 9 or less, negatives included, picks level 1,
                            // 10 to 19 picks level 2, and 20 or more picks level 3; for example,
                            // 15 shows the level 2 text followed by "15%".
                            diff <= 9 -> StringUtils.getString(R.string.guide_weight_diff_level_1_format)
                            diff <= 19 -> StringUtils.getString(R.string.guide_weight_diff_level_2_format)
                            else -> StringUtils.getString(R.string.guide_weight_diff_level_3_format)
                        }
                    ).append("${diff}%").setForegroundColor(Color.parseColor("#FB6767"))
                    .append("（${weightStr}$weightUnitStr）").setForegroundColor(Color.parseColor("#FB6767")).create()
            }
        }.onFailure {
            AnalyticsTracker.logError(it)
        }
    }
}
