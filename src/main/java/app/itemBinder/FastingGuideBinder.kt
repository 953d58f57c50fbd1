/*
 * Shows a guide image whose drawable resource id is the bound Int itself.
 */
package app.itemBinder

import com.solnevik.bodiihealth.databinding.ItemWidgetFastingGuideBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class FastingGuideBinder : BaseItemBinder<Int, ItemWidgetFastingGuideBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemWidgetFastingGuideBinding>,
        data: Int
    ) {
        // The Int is used directly as a drawable resource id, so it must be a valid image
        // resource.
        val resId = data
        holder.binding.ivImage.setImageResource(resId)
    }
}
