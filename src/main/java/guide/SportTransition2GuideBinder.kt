/*
 * Binds a transition page that changes no views; its only effect is an analytics event.
 */
package guide

import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemSportTransition2GuideLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

class SportTransition2GuideBinder : GuideBaseBinder<ItemSportTransition2GuideLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSportTransition2GuideLayoutBinding>,
        item: GuideConfigData
    ) {
        // Fires on each bind, so rebinding the same item records another launch.
        AnalyticsTracker.trackUiLaunch("引导-运动情况-不易反弹!")
        val binding = holder.binding
    }
}
