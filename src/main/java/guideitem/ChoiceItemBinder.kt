/*
 * Option row whose selection state lives in the step list of guide type, found through
 * GuideHelper.findGuide; a tap rewrites that list, redraws the adapter and then posts
 * NextStepEvent.
 */
package guideitem

import com.solnevik.bodiihealth.beans.ThreeEleData
import com.solnevik.bodiihealth.databinding.ItemWhereEatChildLayoutBinding
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import event.NextStepEvent

/**
 * Option row with icon and title for the list page of guide [type]; a tap makes it the page's
 * only choice and moves the guide on.
 */
class ChoiceItemBinder(private val type: Int) :
    BaseItemBinder<ThreeEleData, ItemWhereEatChildLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemWhereEatChildLayoutBinding>,
        item: ThreeEleData
    ) {
        val binding = holder.binding
        binding.titleTv.text = item.title
        // An icon of 0 leaves the image view untouched.
        if (item.icon != 0) binding.iconImage.setImageResource(item.icon)
        binding.rootLayout.isSelected = item.isSelected
        binding.rootLayout.setThrottledClickListener {
            // Identity comparison leaves exactly the tapped item selected; when findGuide returns
            // null, no flag changes.
            GuideHelper.findGuide(type)?.steps?.forEach { it.isSelected = it === item }
            adapter.notifyDataSetChanged()
            // Posted after the flags change, so a subscriber reading the steps sees the new
            // choice.
            NextStepEvent().post()
        }
    }
}
