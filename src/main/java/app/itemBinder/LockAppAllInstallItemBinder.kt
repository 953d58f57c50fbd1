/*
 * Binds one installed-app row in a selectable list, showing its title, its icon and an on/off
 * switch image. The switch image depends on whether the app's package name is in the ids exposed
 * by the SelectedAppIds proxy. Clicks only call onSelected.
 */
package app.itemBinder

import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ItemLockAppAllInstallBinding
import com.solnevik.bodiihealth.helper.AppInfo
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.loadDrawable
import com.solnevik.bodiihealth.ktx.setImageRes
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setOnDebouncedClick
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class LockAppAllInstallItemBinder(val selectedProxy: SelectedAppIds, val onSelected: (AppInfo) -> Unit) :
    BaseItemBinder<AppInfo, ItemLockAppAllInstallBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLockAppAllInstallBinding>,
        item: AppInfo
    ) {
        val binding = holder.binding
        binding.tvTitle.text = item.name
        binding.ivIcon.loadDrawable(item.icon)
        // The binder never changes the selection, so the owner must update selectedIds and rebind
        // the row before the switch image changes.
        if (selectedProxy.selectedIds.contains(item.packageName)) {
            binding.ivChecked.setImageRes(R.drawable.ic_switch_on)
        } else {
            binding.ivChecked.setImageRes(R.drawable.ic_switch_off)
        }
        binding.root.setOnDebouncedClick {
            onSelected(item)
        }
    }

    interface SelectedAppIds {
        /**
         * This is read again on every bind, so it should return the current selection whenever
         * rows are redrawn.
         */
        val selectedIds: List<String>
    }
}
