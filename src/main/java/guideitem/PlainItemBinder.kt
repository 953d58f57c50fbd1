/*
 * Option row that keeps its selection in the adapter's own items instead of a guide lookup; a tap
 * rewrites the flags, redraws every row and posts NextStepEvent.
 */
package guideitem

import com.solnevik.bodiihealth.beans.ThreeEleData
import com.solnevik.bodiihealth.databinding.ItemWhatProblemChildLayoutBinding
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import event.NextStepEvent

/**
 * Title-only option row; a tap makes it the only choice of its list and moves the guide on.
 */
class PlainItemBinder : BaseItemBinder<ThreeEleData, ItemWhatProblemChildLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemWhatProblemChildLayoutBinding>,
        item: ThreeEleData
    ) {
        val binding = holder.binding
        binding.titleTv.text = item.title
        binding.rootLayout.isSelected = item.isSelected
        binding.rootLayout.setThrottledClickListener {
            // The safe cast skips items of other types, and identity comparison selects only the
            // tapped one.
            adapterItems.forEach { (it as? ThreeEleData)?.isSelected = it === item }
            adapter.notifyDataSetChanged()
            // Sent after the redraw request, so subscribers see the updated flags.
            NextStepEvent().post()
        }
    }
}
