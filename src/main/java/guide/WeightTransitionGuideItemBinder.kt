package guide

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemWeightTransitionGuideLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

class WeightTransitionGuideItemBinder :
    BaseViewBindingBinder<ItemWeightTransitionGuideLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemWeightTransitionGuideLayoutBinding>,
        item: GuideConfigData
    ) {
        AnalyticsTracker.trackGuideEvent("引导-身体数据-我有很大潜力")
        val binding = holder.binding
        // Step value 1 selects the body wording, and any other value selects the girl wording.
        val berthText = if (GuideHelper.step2Value == 1) {
            StringUtils.getString(R.string.guide_weight_transition_body)
        } else {
            StringUtils.getString(R.string.guide_weight_transition_girl)
        }

        // The age string is formatted from the earlier step's value; the format resource has to
        // accept that argument.
        val ageText = StringUtils.getString(R.string.guide_weight_transition_age_format, GuideHelper.step3Value)
        // Each span's color set by G applies to the segment appended just before it, so the order
        // of a and G calls controls which words are highlighted.
        SpanUtils.with(binding.tvWeightTipsContent).a(StringUtils.getString(R.string.guide_weight_transition_content_1))
            .a(berthText)
            .G(ColorUtils.getColor(R.color.deep_red))
            .a(StringUtils.getString(R.string.guide_weight_transition_content_2)).a(ageText)
            .G(ColorUtils.getColor(R.color.big_red))
            .a(StringUtils.getString(R.string.guide_weight_transition_content_3)).a(StringUtils.getString(R.string.guide_weight_transition_content_4))
            .G(
                ColorUtils.getColor(R.color.deep_red)
            ).a(StringUtils.getString(R.string.guide_weight_transition_content_5))
            .p()
    }
}
