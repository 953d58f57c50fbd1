/*
 * Binds a transition page whose right title and text depend on the step chosen on guide 7, and
 * records an analytics event on each bind.
 */
package guide

import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemSportTransitionGuideLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

class SportTransitionGuideBinder : GuideBaseBinder<ItemSportTransitionGuideLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSportTransitionGuideLayoutBinding>,
        item: GuideConfigData
    ) {
        AnalyticsTracker.trackUiLaunch("引导-运动情况-我能瘦下来")

        val binding = holder.binding

        val select = GuideHelper.getSelectedStepIndex(7)
        // An index of -1 leaves both texts as laid out; index 0 picks the first title and any
        // other index picks the second.
        if (select != -1) {
            if (select == 0) {
                binding.rightTitle.text = StringUtils.getString(R.string.guide_sport_transition_right_title_1)
            } else {
                binding.rightTitle.text = StringUtils.getString(R.string.guide_sport_transition_right_title_2)
            }
            // The content uses the same index into this item's own steps, and is null when steps
            // is null.
            binding.rightContent.text = item.steps?.get(select)?.desc
        }
    }
}
