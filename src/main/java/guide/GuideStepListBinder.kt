/*
 * Shows an item's steps as a nested list, with every ThreeEleData row drawn by the delegate passed
 * in.
 */
package guide

import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ItemViewDelegate
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.beans.ThreeEleData
import com.solnevik.bodiihealth.databinding.GuideListItemLayoutBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

class GuideStepListBinder(val child: ItemViewDelegate<ThreeEleData, *>) :
    GuideBaseBinder<GuideListItemLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<GuideListItemLayoutBinding>,
        item: GuideConfigData
    ) {
        val binding = holder.binding
        // A new adapter is built on each bind; a null steps list becomes an empty one.
        val adapter =
            MultiTypeAdapter(item.steps ?: ArrayList())
        adapter.register(ThreeEleData::class.java, child)
        // The fall animation is started before the adapter is attached.
        playFallAnimation(binding.listView)
        binding.listView.adapter = adapter
    }
}
