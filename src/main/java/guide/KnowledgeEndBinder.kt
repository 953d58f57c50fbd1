/*
 * Binds the closing knowledge page: each bind reports a page view, sets the button text from
 * item.nextButton and routes its tap to onNext, which whoever creates the binder supplies.
 */
package guide

import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemKnowledgeTransitionStep4LayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener

/**
 * Last fasting-knowledge page (guide 23): it has no shared next button, its own button calls
 * onNext.
 */
class KnowledgeEndBinder(private val onNext: () -> Unit) :
    GuideBaseBinder<ItemKnowledgeTransitionStep4LayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemKnowledgeTransitionStep4LayoutBinding>,
        item: GuideConfigData
    ) {
        AnalyticsTracker.trackUiLaunch("引导-饮食情况-准备好了！")
        val binding = holder.binding
        binding.nextTv.text = item.nextButton
        // The tap only calls onNext; advancing is left entirely to the code that built the binder.
        binding.nextTv.setThrottledClickListener { onNext() }
    }
}
