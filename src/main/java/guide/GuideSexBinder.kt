/*
 * Binds the sex choice page as two mutually exclusive cards, storing "1" or "2" in the item's
 * value. Choosing a different card first clears the values of guides 4, 5 and 9, so answers stored
 * for those pages are dropped whenever the choice changes.
 */
package guide

import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemSexLayoutBinding
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener

class GuideSexBinder : GuideBaseBinder<ItemSexLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSexLayoutBinding>,
        item: GuideConfigData,
    ) {
        val binding = holder.binding

        // 初始化状态
        if (item.value != null) {
            if (item.value == "1") { // 1 男生
                binding.cardBoy.isSelected = true
                binding.cardGirl.isSelected = false
            } else { // 2 女生
                binding.cardBoy.isSelected = false
                binding.cardGirl.isSelected = true
            }
        }

        // 按钮点击监听, 防抖
        binding.cardBoy.setThrottledClickListener { v ->
            if (binding.cardBoy.isSelected) return@setThrottledClickListener
            clearGuideValues()
            binding.cardBoy.isSelected = true
            binding.cardGirl.isSelected = false
            item.value = "1"
        }
        binding.cardGirl.setThrottledClickListener { v ->
            if (binding.cardGirl.isSelected) return@setThrottledClickListener
            clearGuideValues()
            binding.cardBoy.isSelected = false
            binding.cardGirl.isSelected = true
            item.value = "2"
        }
    }

    // 切换性别时清除相关引导值
    fun clearGuideValues() {
        // Sets the value of guides 4, 5 and 9 to null; a guide that findGuide does not return is
        // skipped.
        GuideHelper.findGuide(4)?.value = null
        GuideHelper.findGuide(5)?.value = null
        GuideHelper.findGuide(9)?.value = null
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<ItemSexLayoutBinding>) {
        // Only defers to the base class.
        super.onViewDetachedFromWindow(holder)
    }

}
