/*
 * Binds one meal card inside an AI chat message: the card's foods go into a nested list bound by
 * MealFoodBinder, and the card shows the total calories, a title and a confirm button. The
 * message, full card list and meal index are fixed per binder instance and passed unchanged with
 * the card's adapter position to the detail and confirm callbacks. Any exception during binding is
 * logged.
 */
package aichat.row

import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AiFoodBean
import com.solnevik.bodiihealth.beans.resp.FoodCardBean
import com.solnevik.bodiihealth.databinding.ItemAiChatMealBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.SoundPlayer
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.formatSmartDate
import com.solnevik.bodiihealth.ktx.setBlankClickListener
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.room.aichat.AiChatMessage

class MealItemBinder(
    val chatMessage: AiChatMessage,
    val foodCardList: List<FoodCardBean>,
    val mealIndex: Int,
    val detail: (AiChatMessage, List<FoodCardBean>, Int, Int) -> Unit,
    val confirm: (AiChatMessage, List<FoodCardBean>, Int, Int) -> Unit
) :
    BaseItemBinder<FoodCardBean, ItemAiChatMealBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAiChatMealBinding>, item: FoodCardBean) {
        try {
            val binding = holder.binding
            // The food list is copied so the adapter works on its own list.
            MultiTypeAdapter(item.foodList.toMutableList()).apply {
                // Each food row gets the same message, card list and meal index plus this card's
                // position, so food taps reach detail with the same arguments as a card tap.
                register(AiFoodBean::class.java, MealFoodBinder(chatMessage,foodCardList,mealIndex,holder.bindingAdapterPosition, detail))
            }.also { adapter ->
                binding.rlFood.apply {
                    isNestedScrollingEnabled = false
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(this.context)
                    // The blank-click listener on the nested list plays a click sound and then
                    // opens detail.
                    setBlankClickListener {
                        SoundPlayer.INSTANCE.playSound(R.raw.click_sound_effect)
                        detail.invoke(chatMessage,foodCardList,mealIndex,holder.bindingAdapterPosition)
                    }
                }
            }

            // Calories are summed over all foods, so foods of 120 and 80 show 200 through the
            // Calorie_format string.
            binding.tvCalories.text = StringUtils.getString(
                R.string.Calorie_format,
                item.foodList.sumOf { it.calorie }
            )

            // The first food's date and the meal type are joined with no separator, and first()
            // throws on an empty foodList.
            binding.tvMealName.text = item.foodList.first().getDate().formatSmartDate()+item.mealType

            // Clears any start, top, end or bottom drawable on the title.
            binding.tvMealName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

            binding.root.setThrottledClickListener {
                detail.invoke(chatMessage,foodCardList,mealIndex,holder.bindingAdapterPosition)
            }
            binding.btnConfirm.setVisibleOrGone(item.foodList.first().confirmStatus!=2)
            // Confirm uses a 1000 throttle value passed to the shared click helper.
            binding.btnConfirm.setThrottledClickListener(1000) {
                confirm.invoke(chatMessage,foodCardList,mealIndex,holder.bindingAdapterPosition)
            }

        } catch (e: Throwable) {
            // Errors, including an empty foodList, are logged and the card is left partly bound.
            AnalyticsTracker.logError(e)
        }
    }
}
