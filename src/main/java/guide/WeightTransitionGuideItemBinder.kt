/*
 * Binds the weight-transition encouragement page. It logs a launch event and builds one styled
 * paragraph in tvWeightTipsContent from five content strings plus two inserted phrases. The first
 * phrase depends on the step 2 answer and the age phrase on the step 3 answer. Both are read from
 * GuideHelper at bind time, so the text reflects the answers stored when this page is bound.
 */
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
    GuideBaseBinder<ItemWeightTransitionGuideLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemWeightTransitionGuideLayoutBinding>,
        item: GuideConfigData
    ) {
        AnalyticsTracker.trackUiLaunch("引导-身体数据-我有很大潜力")
        val binding = holder.binding
        // A step 2 answer of 1 selects the "body" phrase; any other value, including an unset one,
        // selects the "girl" phrase.
        val berthText = if (GuideHelper.getStep2Value() == 1) {
            StringUtils.getString(R.string.guide_weight_transition_body)
        } else {
            StringUtils.getString(R.string.guide_weight_transition_girl)
        }

        // Following the color rule below, berthText is colored deep_red, ageText big_red and
        // content_4 deep_red, while content_1, 2, 3 and 5 get no color from these calls.
        val ageText = StringUtils.getString(R.string.guide_weight_transition_age_format, GuideHelper.getStep3Value())
        // Each span's color set by setForegroundColor applies to the segment appended just before
        // it, so the order of append and setForegroundColor calls controls which words are
        // highlighted.
        SpanUtils.with(binding.tvWeightTipsContent).append(StringUtils.getString(R.string.guide_weight_transition_content_1))
            .append(berthText)
            .setForegroundColor(ColorUtils.getColor(R.color.deep_red))
            .append(StringUtils.getString(R.string.guide_weight_transition_content_2)).append(ageText)
            .setForegroundColor(ColorUtils.getColor(R.color.big_red))
            .append(StringUtils.getString(R.string.guide_weight_transition_content_3)).append(StringUtils.getString(R.string.guide_weight_transition_content_4))
            .setForegroundColor(
                ColorUtils.getColor(R.color.deep_red)
            ).append(StringUtils.getString(R.string.guide_weight_transition_content_5))
            .create()
    }
}
