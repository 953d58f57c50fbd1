/*
 * Binds one food row inside a meal card from an AiFoodBean. An emoji-only image string is shown in
 * the label, and any other value is loaded into ivFoodImage with a placeholder. It then writes the
 * name and an intake text that ends with calories. Swipe-delete is always off and the arrow is
 * always shown. A throttled tap passes the message, the whole food card list and the fixed group
 * and item indices to detail. Errors are logged, not rethrown.
 */
package aichat.row

import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AiFoodBean
import com.solnevik.bodiihealth.beans.resp.FoodCardBean
import com.solnevik.bodiihealth.databinding.ItemAiChatMealFoodBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.isEmojiOnly
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrInvisible
import com.solnevik.bodiihealth.ktx.trimTrailingZeros
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView

class MealFoodBinder(
    val chatMessage: AiChatMessage,
    val foodCardList: List<FoodCardBean>,
    val groupIndex: Int,
    val itemIndex: Int,
    val detail: (AiChatMessage, List<FoodCardBean>, Int, Int) -> Unit,
) : BaseItemBinder<AiFoodBean, ItemAiChatMealFoodBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAiChatMealFoodBinding>, item: AiFoodBean) {
        try {
            val viewBinding = holder.binding

            // 照片标记和显示隐藏
            viewBinding.tvFoodImage.hideView()
            // An emoji-only image string is shown as text in the label, with the image view
            // hidden. Any other value goes to the image view with a placeholder drawable.
            if (item.image.isEmojiOnly()){
                //表情
                viewBinding.ivFoodImage.hideView()
                // The label was hidden at the top of the bind, so only this branch shows it. The
                // else branch leaves it hidden.
                viewBinding.tvFoodImage.showView()
                //显示标签而不是图片
                viewBinding.tvFoodImage.text = item.image
            }else{
                viewBinding.ivFoodImage.showView()
                // The location is passed along with the image, and ic_food_place is used as the
                // placeholder.
                viewBinding.ivFoodImage.setFoodData(item.image, item.location, R.drawable.ic_food_place)
            }
            // 食物名称
            viewBinding.tvFoodName.text = item.name
            // 食物摄入量
            if (item.intakeNumberUnit.isEmpty()) {
                // With no number unit, the size and size unit are used instead. The amount and
                // unit are joined without a space, then come a space, the calorie value and the
                // unit label. For example, size 150 with unit g and calorie 200 gives "150g 200"
                // followed by the label.
                viewBinding.tvFoodCal.text = item.intakeSize.toString().trimTrailingZeros() + item.intakeSizeUnit + " ${item.calorie}${StringUtils.getString(R.string.Calorie_unit_label)}"
            } else {
                // When a number unit is present, the count and its unit replace the size.
                viewBinding.tvFoodCal.text = item.intakeNumber.toString().trimTrailingZeros() + item.intakeNumberUnit + " ${item.calorie}${StringUtils.getString(R.string.Calorie_unit_label)}"
            }

            // 侧滑不可删除
            viewBinding.swipeMenuLayout.setSwipeEnable(false)
            // 列表显示箭头
            viewBinding.ivRightArrow.setVisibleOrInvisible(true)

            // 进入食物详情段
            viewBinding.clContentContainer.setThrottledClickListener(1000L) {
                // The indices are the ones given at construction, not the adapter position, so
                // they stay the same if rows move.
                detail.invoke(chatMessage, foodCardList, groupIndex, itemIndex)
            }
        } catch (e: Throwable) {
            // Any exception is caught and logged, so a bad item leaves its row partly bound
            // instead of crashing the list.
            AnalyticsTracker.logError(e)
        }
    }
}
