/*
 * Binds a meal-category tile with its title and icon. A click is mapped to a meal type number by
 * comparing the title with localized strings: breakfast gives 1, lunch 2, dinner 3 and snack 4.
 */
package app.itemBinder

import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.CommonStrIconBean
import com.solnevik.bodiihealth.databinding.ItemMealLayoutBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setOnDebouncedClick
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

/**
 * 餐分类
 */
class MealTypeItemBinder(val func: (Int) -> Unit) :
    BaseItemBinder<CommonStrIconBean, ItemMealLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMealLayoutBinding>,
        item: CommonStrIconBean
    ) {
        val binding = holder.binding
        binding.titleTv.text = item.str
        binding.iconImg.setImageResource(item.icon)
        binding.root.setOnDebouncedClick {
            // Matching is done on the displayed text at click time against App.instance's strings,
            // so titles must come from the same string resources. Any unmatched text also yields
            // 4.
            when (item.str) {
                App.instance.getString(R.string.Breakfast) -> {
                    //早餐
                    func(1)
                }
                App.instance.getString(R.string.Lunch) -> {
                    //午餐
                    func(2)
                }
                App.instance.getString(R.string.Dinner) -> {
                    //晚餐
                    func(3)
                }
                App.instance.getString(R.string.Snack) -> {
                    //点心
                    func(4)
                }
                else -> {
                    func(4)
                }
            }
        }
    }
}
