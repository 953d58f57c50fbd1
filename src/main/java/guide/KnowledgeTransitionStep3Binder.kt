/*
 * Fills the forecast page from guide state held in GuideHelper rather than from item. The date is
 * today plus the target days, and the weight is guide 9's stored value, converted with whichever
 * unit GuideHelper.enabled selects.
 */
package guide

import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemKnowledgeTransitionStep3LayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.helper.toHalfYuanOneDecimal
import com.solnevik.bodiihealth.helper.toKiloOneDecimal
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import java.time.LocalDate

/**
 * Third fasting-knowledge transition page (guide 22): the forecast, the target weight (guide 9)
 * reached at the end of the chosen plan length (guide 8).
 */
class KnowledgeTransitionStep3Binder : GuideBaseBinder<ItemKnowledgeTransitionStep3LayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemKnowledgeTransitionStep3LayoutBinding>,
        item: GuideConfigData
    ) {
        AnalyticsTracker.trackUiLaunch("引导-饮食情况-我一定能瘦！")
        val binding = holder.binding
        val formatter = DateTimeUtils.getFormatter(DateTimeUtils.datePattern)
        // Computed from LocalDate.now() at bind time, so 90 target days shows the date 90 days
        // after today.
        binding.forecastDateTv.text =
            LocalDate.now().plusDays(GuideHelper.getTargetDays().toLong()).format(formatter)
        // 55000 is used when guide 9 has no stored value.
        val target = GuideHelper.getGuideValue(9) ?: 55000
        // When enabled is true, the value goes through toKiloOneDecimal with kg_unit; otherwise it
        // goes through toHalfYuanOneDecimal with kg_china_unit.
        binding.forecastWeightTv.text = if (GuideHelper.enabled) {
            "${toKiloOneDecimal(target)}${App.getInstance().getString(R.string.kg_unit)}"
        } else {
            "${toHalfYuanOneDecimal(target)}${App.getInstance().getString(R.string.kg_china_unit)}"
        }
    }
}
