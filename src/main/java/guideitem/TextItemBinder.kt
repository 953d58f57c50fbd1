/*
 * Option row like ChoiceItemBinder plus a description line; selection is stored on guide type's
 * steps via GuideHelper.findGuide, and a tap updates it, redraws the list and posts NextStepEvent.
 */
package guideitem

import com.solnevik.bodiihealth.beans.ThreeEleData
import com.solnevik.bodiihealth.databinding.ItemSportTypeChildLayoutBinding
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import event.NextStepEvent

/**
 * Option row with icon, title and description for the list page of guide [type]; a tap makes it
 * the page's only choice and moves the guide on.
 */
class TextItemBinder(private val type: Int) :
    BaseItemBinder<ThreeEleData, ItemSportTypeChildLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSportTypeChildLayoutBinding>,
        item: ThreeEleData
    ) {
        val binding = holder.binding
        binding.titleTv.text = item.title
        binding.descTv.text = item.desc
        // An empty desc hides the line with GONE, so it takes no space in the row.
        binding.descTv.setVisibleOrGone(item.desc.isNotEmpty())
        if (item.icon != 0) binding.iconImage.setImageResource(item.icon)
        binding.rootLayout.isSelected = item.isSelected
        binding.rootLayout.setThrottledClickListener {
            // Identity comparison selects only the tapped item; a missing guide leaves every flag
            // as it was.
            GuideHelper.findGuide(type)?.steps?.forEach { it.isSelected = it === item }
            adapter.notifyDataSetChanged()
            NextStepEvent().post()
        }
    }
}
