/*
 * Placeholder row for the system report list, shown when there is nothing to list. It inflates its
 * layout but reads nothing from the bound item.
 */
package app.itemBinder

import com.solnevik.bodiihealth.beans.resp.SysReportBean
import com.solnevik.bodiihealth.databinding.ItemSysReportEmptyBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class SysReportEmptyBinder : BaseItemBinder<SysReportBean, ItemSysReportEmptyBinding>() {

    /**
     * The item is ignored. Whatever the layout shows is static.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemSysReportEmptyBinding>, item: SysReportBean) {
        // No binding needed for empty view, just show the layout
    }

}
