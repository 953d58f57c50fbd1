/*
 * Binds one row of the chosen-apps panel, which is either an "add" entry, an entry without an icon
 * URL, or an entry with a remote icon. AppListHelper's installed-state checks decide which local
 * icon is used and whether the uninstalled label shows. Every row fires the same click callback
 * without passing its item. Any exception thrown while binding is logged instead of propagated.
 */
package app.itemBinder

import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.LockAppList
import com.solnevik.bodiihealth.databinding.ItemLockAppSelectedBinding
import com.solnevik.bodiihealth.helper.AppListHelper
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setImageRes
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setOnDebouncedClick
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

/**
 * 选包应用右侧显示信息
 */
class LockAppSelectedItemBinder(val click: () -> Unit) :
    BaseItemBinder<LockAppList, ItemLockAppSelectedBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLockAppSelectedBinding>,
        item: LockAppList
    ) {
        try {
            val binding = holder.binding
            // 如果是添加入口删除&添加入口样式
            if (item.appCode == LockAppList.ADD) {
                binding.tvUninstall.gone()
                binding.img.setImageRes(R.drawable.ic_lock_app_add)
            } else if (item.appIcon.isEmpty()) {
                binding.tvUninstall.gone()
                if (!item.appCode.isNullOrEmpty() && AppListHelper.isAppInstalled(
                        holder.itemView.context,
                        item.appCode ?: ""
                    )
                ) {
                    binding.img.setImageDrawable(
                        AppListHelper.getAppInfo(
                            holder.itemView.context,
                            item.appCode ?: ""
                        ).icon
                    )
                }
            } else {
                binding.img.loadUrl(item.appIcon)
                // With a URL, the uninstalled label is shown only when the package is not
                // installed. A null appCode is checked as an empty package name.
                if (AppListHelper.isAppInstalled(
                        holder.itemView.context,
                        item.appCode ?: ""
                    )
                ) {
                    binding.tvUninstall.gone()
                } else {
                    binding.tvUninstall.visible()
                }
            }
            // 1000 is the throttle interval handed to the click helper. The callback carries no
            // item, so the owner decides what a click means.
            holder.itemView.setOnDebouncedClick(1000){
                click.invoke()
            }
        } catch (t: Throwable) {
            AnalyticsTracker.logError(t)
        }
    }
}
