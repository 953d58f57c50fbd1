/*
 * Binds a permission setup step in one of two layouts chosen by item.type. NORMAL shows title,
 * highlighted content, description and image. Any other type hides those and shows only the
 * content in tvCenter. Each branch sets the visibility of every view it touches, so a recycled
 * holder moving between types shows the right views.
 */
package app.itemBinder

import com.solnevik.bodiihealth.beans.PermissionSettingStep
import com.solnevik.bodiihealth.databinding.ItemPermissionSettingStepBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.highlightKeywords
import com.solnevik.bodiihealth.ktx.setImageRes
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class PermissionSettingStepBinder : BaseItemBinder<PermissionSettingStep, ItemPermissionSettingStepBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemPermissionSettingStepBinding>,
        item: PermissionSettingStep
    ) {
        val binding = holder.binding
        if (item.type == PermissionSettingStep.NORMAL) {
            binding.tvCenter.gone()
            // 设置标题
            binding.tvTitle.setText(item.title)
            // Words listed in spanKeys are highlighted in #6A7A2A within the content.
            binding.tvContent.highlightKeywords(item.content, item.spanKeys, "#6A7A2A")
            binding.tvDesc.setText(item.desc)
            // 对 TextView 应用处理
            binding.tvTitle.setVisibleOrGone(binding.tvTitle.text.isNotEmpty())
            binding.tvContent.setVisibleOrGone(binding.tvContent.text.isNotEmpty())
            binding.tvDesc.setVisibleOrGone(binding.tvDesc.text.isNotEmpty())
            // 设置图片
            binding.ivImage.setImageRes(item.imageRes)
            binding.imageContainer.visible()
        } else {
            // imageContainer is hidden along with the texts, so the image set on an earlier NORMAL
            // bind does not show here.
            binding.tvTitle.gone()
            binding.tvContent.gone()
            binding.tvDesc.gone()
            binding.imageContainer.gone()
            binding.tvCenter.visible()
            // 设置中间文字
            binding.tvCenter.setText(item.content)
        }

    }
}
