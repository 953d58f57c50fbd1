/*
 * Binds one food entry of an AI chat meal into a swipeable row. It shows either an emoji or an
 * image, the name, and an amount with unit plus calories. Taps and deletes are passed back to the
 * owner through the two callbacks, together with the chat message this binder was built with. The
 * whole bind runs inside runCatching, so any exception is logged with AnalyticsTracker instead of
 * breaking the list.
 */
package app.itemBinder

import android.graphics.Color
import android.view.ViewGroup
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AiFoodBean
import com.solnevik.bodiihealth.databinding.ItemAiChatMealFoodBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.isEmojiOnly
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.trimTrailingZeros
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView

class ConfirmMealFoodItemBinder(
    val aiChatMessage: AiChatMessage?,
    val updateFoodDetails: (AiChatMessage?, AiFoodBean, Int) -> Unit,
    val deleteFood: (AiChatMessage?, AiFoodBean, Int) -> Unit,
) :
    BaseItemBinder<AiFoodBean, ItemAiChatMealFoodBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAiChatMealFoodBinding>,
        item: AiFoodBean
    ) {
        runCatching {
            holder.binding.apply {
                // Both gradient stops are the same white, so the card background is a solid white.
                shadowLayout.setGradientColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
                (ivRightArrow.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    marginEnd = App.instance.resources.getDimensionPixelSize(R.dimen.dp_14)
                }
                (ivRightArrow.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // Assigning the params object back to the view makes the changed margin take
                    // effect; editing the field alone does not trigger a new layout.
                    ivRightArrow.layoutParams = it
                }
                // Holders are recycled, so the emoji view is reset to hidden first; otherwise a
                // row that showed an emoji before would keep it when rebound to an image item.
                tvFoodImage.hideView()
                if (item.image.isEmojiOnly()) {
                    tvFoodImage.showView()
                    tvFoodImage.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    tvFoodImage.text = item.image
                } else {
                    ivFoodImage.setFoodData(
                        item.image,
                        item.location,
                        R.drawable.ic_food_place
                    )
                }

                tvFoodName.text = item.name
                // The count-based amount is used whenever it has a unit; otherwise the size-based
                // amount and unit are shown. Either way, the calorie value and its label follow
                // after a space.
                if (item.intakeNumberUnit.isNotEmpty()) {
                    tvFoodCal.text =
                        "${item.intakeNumber.toString()
                            .trimTrailingZeros()}${item.intakeNumberUnit} ${item.calorie}${StringUtils.getString(R.string.Calorie_unit_label)}"
                } else {
                    tvFoodCal.text =
                        "${item.intakeSize.toString()
                            .trimTrailingZeros()}${item.intakeSizeUnit} ${item.calorie}${StringUtils.getString(R.string.Calorie_unit_label)}"
                }

                // A null canDelete counts as false, so swipe-to-delete opens only when the flag is
                // explicitly true.
                swipeMenuLayout.setSwipeEnable(item.canDelete == true)
                ivRightArrow.showView()

                clContentContainer.setThrottledClickListener {
                    // The position is read when the click happens, not at bind time, so it follows
                    // later moves; RecyclerView reports NO_POSITION (-1) if the item has been
                    // removed meanwhile.
                    updateFoodDetails.invoke(
                        aiChatMessage,
                        item,
                        holder.bindingAdapterPosition,
                    )
                }

                clDeleteContainer.setThrottledClickListener {
                    deleteFood.invoke(
                        aiChatMessage,
                        item,
                        holder.bindingAdapterPosition
                    )
                }
            }
        }.onFailure {
            AnalyticsTracker.logError(it)
        }
    }


}
