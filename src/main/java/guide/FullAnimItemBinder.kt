/*
 * Shows the full-screen weight transition animation through BaseGuideItemBinder by supplying its
 * raw animation resource, and logs a screen launch event on each bind after the base binding runs.
 */
package guide

import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemFullAnimLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

class FullAnimItemBinder(createNext: () -> Unit) :
    BaseGuideItemBinder(createNext) {
    override fun getAnimationRes(): Int = R.raw.guide_weight_tranistion


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFullAnimLayoutBinding>,
        item: GuideConfigData
    ) {
        super.onBindViewHolder(holder, item)
        AnalyticsTracker.trackUiLaunch("引导-身体数据-明确目标")
    }
}
