/*
 * Binds a system report card with its relative time, title, content, cover image and an optional
 * detail button. Both the button and the whole row forward the same item to onItemClick, so the
 * owner alone decides what a tap does.
 */
package app.itemBinder

import com.solnevik.bodiihealth.beans.resp.SysReportBean
import com.solnevik.bodiihealth.databinding.ItemSysReportBinding
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class SysReportBinder(
    private val onItemClick: ((SysReportBean) -> Unit),
) : BaseItemBinder<SysReportBean, ItemSysReportBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSysReportBinding>, item: SysReportBean) {
        val binding = holder.binding
        // createAt is turned into relative wording by DateTimeUtils.formatRelativeTime.
        binding.tvTime.setText(DateTimeUtils.formatRelativeTime(item.createAt))
        binding.tvTitle.setText(item.title)
        binding.tvContent.setText(item.content)
        binding.btnDetail.setText(item.buttonText)
        binding.ivCover.loadUrl(item.imageUrl)
        // jumpType 0 means no button. Any other value shows it.
        if (item.jumpType == 0) {
            //隐藏按钮
            binding.btnDetail.gone()
        } else {
            binding.btnDetail.visible()
        }
        // Still attached when the button is hidden, and the row click below calls the same
        // callback anyway.
        binding.btnDetail.handleThrottledClick {
            onItemClick.invoke(item)
        }
        //整个条目点击事件
        binding.root.handleThrottledClick {
            onItemClick.invoke(item)
        }
    }
}
