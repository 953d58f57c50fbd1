/*
 * Page binder whose bind only reports a page view to AnalyticsTracker; it reads nothing from item
 * and sets no views.
 */
package guide

import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemKnowledgeTransitionStep2LayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

/**
 * Second fasting-knowledge transition page (guide 21): a fixed picture page that only reports
 * that it was shown.
 */
class KnowledgeTransitionStep2Binder : GuideBaseBinder<ItemKnowledgeTransitionStep2LayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemKnowledgeTransitionStep2LayoutBinding>,
        item: GuideConfigData
    ) {
        // Fires on every bind, including rebinds after recycling.
        AnalyticsTracker.trackUiLaunch("引导-饮食情况-我要变瘦！")
    }
}
