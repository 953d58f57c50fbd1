/*
 * Binds one food entry of a meal record. The picture is either an emoji drawn as text or an image
 * drawn by the image view's setFoodData with the item's axis data. The row then shows the name,
 * the calories and the intake amount, and adds a divider under every row except the last.
 */
package app.itemBinder

import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.MealStatData
import com.solnevik.bodiihealth.databinding.ItemRecordMealFoodBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.isEmojiOnly
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.ktx.trimTrailingZeros
import com.solnevik.bodiihealth.ktx.invisible
import com.solnevik.bodiihealth.ktx.visible
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

class MealRecordFoodItemBinder : BaseItemBinder<MealStatData, ItemRecordMealFoodBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRecordMealFoodBinding>,
        item: MealStatData
    ) {
        val binding = holder.binding
        // Resets the emoji text on each bind because views are recycled; the image view is
        // hidden when an emoji is shown.
        binding.tvFoodImage.invisible()
        if (item.foodImage.isEmojiOnly()) {
            binding.ivFoodImage.invisible()
            binding.tvFoodImage.visible()
            binding.tvFoodImage.text = item.foodImage
        } else {
            binding.ivFoodImage.visible()
            binding.ivFoodImage.setFoodData(item.foodImage, item.axisData, R.drawable.ic_food_place)
        }
        binding.tvFoodName.text = item.foodName
        binding.tvCalVal.text = item.calorie.toString()
        // With no intakeNumberUnit the size and its unit are shown, so 150 and "g" give "150g".
        // Otherwise the number is shown after trimTrailingZeros, followed by its unit and a
        // trailing space.
        if (item.intakeNumberUnit.isEmpty()) {
            binding.tvIntake.text = "${item.intakeSize}${item.intakeSizeUnit}"
        } else {
            binding.tvIntake.text =
                "${item.intakeNumber.toString().trimTrailingZeros()}${item.intakeNumberUnit} "
        }

        // This compares the row's adapter position with the last index of adapterItems. With three
        // items, rows 0 and 1 show the line and row 2 hides it.
        binding.lineView.setVisibleOrGone(holder.bindingAdapterPosition < adapterItems.lastIndex)
    }
}
