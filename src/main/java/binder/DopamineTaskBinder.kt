package binder

import com.solnevik.bodiihealth.beans.DopamineTaskBean
import com.solnevik.bodiihealth.databinding.ItemDopamineTaskBinding
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

/**
 * One row of the coin task list in GetDopamineDialog: the task's icon, title and short description.
 */
class DopamineTaskBinder : BaseItemBinder<DopamineTaskBean, ItemDopamineTaskBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemDopamineTaskBinding>, item: DopamineTaskBean) {
        holder.binding.ivIcon.setImageResource(item.icon)
        holder.binding.tvTitle.text = item.title
        holder.binding.tvSubtitle.text = item.subtitle
    }
}
