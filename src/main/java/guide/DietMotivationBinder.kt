/*
 * Page binder that reads nothing from item: each bind reports a page view to AnalyticsTracker and
 * schedules the fall-in animation for llContainer.
 */
package guide

import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemKnowledgeTransitionStep1LayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

/**
 * First fasting-knowledge transition page (guide 20): its rows fall in when the page is shown.
 */
class DietMotivationBinder : GuideBaseBinder<ItemKnowledgeTransitionStep1LayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemKnowledgeTransitionStep1LayoutBinding>,
        item: GuideConfigData
    ) {
        // Runs on every bind, so a page rebound after recycling reports again.
        AnalyticsTracker.trackUiLaunch("引导-饮食情况-我要合理饮食！")
        playFallAnimation(holder.binding.llContainer)
    }
}
