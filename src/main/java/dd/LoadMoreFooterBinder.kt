/*
 * Binds a load-more footer row to the empty-record layout, and binding does nothing, so the row
 * shows the layout as inflated.
 */
package dd

import com.solnevik.bodiihealth.databinding.ItemRecordEmptyBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class LoadMoreFooterBinder : BaseItemBinder<LoadMoreFooter, ItemRecordEmptyBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRecordEmptyBinding>,
        item: LoadMoreFooter
    ) {
        // no-op
    }
}
