/*
 * Binds a group of foods recorded together, showing their names joined with "、", one picture for
 * the group and the summed calories. A null list is treated as empty, which gives a blank name
 * line and a total of 0. Tapping the row passes the whole group to foodDetailCall. Exceptions
 * while binding are logged.
 */
package app.itemBinder

import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.MealStatDataGroup
import com.solnevik.bodiihealth.databinding.ItemRecordMealFoodGroupBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.ktx.setImageRes
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setOnDebouncedClick
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class MealRecordFoodGroupItemBinder(val foodDetailCall: (MealStatDataGroup) -> Unit) :
    BaseItemBinder<MealStatDataGroup, ItemRecordMealFoodGroupBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRecordMealFoodGroupBinding>,
        item: MealStatDataGroup
    ) {
        try {
            val binding = holder.binding
            val list = item.list ?: arrayListOf()
            val foodNames = list.map { it.foodName }.joinToString(separator = "、")
            binding.tvFoodName.text = foodNames
            // A null or empty image uses the default food drawable directly. A URL that fails to
            // load falls back to the same drawable.
            if (item.image.isNullOrEmpty()) {
                binding.ivFoodImage.setImageRes(R.drawable.icon_default_detail_food)
            } else {
                binding.ivFoodImage.loadUrl(item.image, error = R.drawable.icon_default_detail_food)
            }
            // The total is recomputed from the entries on every bind. For example, entries of 120
            // and 80 show 200.
            val calVal = list.sumOf { it.calorie }
            binding.tvCalVal.text = calVal.toString()
            binding.root.setOnDebouncedClick {
                foodDetailCall(item)
            }
        } catch (t: Throwable) {
            AnalyticsTracker.logError(t)
        }
    }
}
