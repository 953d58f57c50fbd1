/*
 * Renders a received chat row that holds food cards. The message's extraJson is parsed into a
 * response, and its foods are grouped into one card per group key with summed calories and macros.
 * The cards feed a nested list whose item binder receives the message, the card list, the row
 * position and the detail and confirm callbacks. Any parse or bind failure is logged instead of
 * thrown.
 */
package aichat.row

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AIChatRspContent
import com.solnevik.bodiihealth.beans.resp.AiFoodBean
import com.solnevik.bodiihealth.beans.resp.FoodCardBean
import com.solnevik.bodiihealth.databinding.AiChatRowFoodReceivedBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.addVerticalGap
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import kotlin.math.roundToInt

class AIChatRowFoodReceived(
    val detail: (AiChatMessage, List<FoodCardBean>, Int, Int) -> Unit,
    val confirm: (AiChatMessage, List<FoodCardBean>, Int, Int) -> Unit,
) : AiChatRowBinder<AiChatRowFoodReceivedBinding>() {
    override fun bindContent(
        holder: BindingViewHolder<AiChatRowFoodReceivedBinding>,
        item: AiChatMessage
    ) {
        kotlin.runCatching {
            holder.binding.apply {
                // The !! turns a null parse result into an exception, which the surrounding
                // runCatching catches and logs, so this row's nested list stays unbound.
                val mealsResp = GsonUtils.fromJson(item.extraJson, AIChatRspContent::class.java)!!
                val foodCards = buildFoodCards(mealsResp)
                val multiTypeAdapter = MultiTypeAdapter(foodCards).apply {
                    // The item binder is created on each bind with the row position current at
                    // that moment, so callbacks report that outer position together with the
                    // shared card list.
                    register(
                        MealItemBinder(item, foodCards, holder.bindingAdapterPosition, detail, confirm)
                    )
                }
                rlMeals.adapter = multiTypeAdapter
                rlMeals.layoutManager = LinearLayoutManager(rlMeals.context)
                rlMeals.addVerticalGap(root.context.resources.getDimensionPixelSize(R.dimen.dp_8))
                rlMeals.isNestedScrollingEnabled = false
            }
        }.onFailure {
            AnalyticsTracker.logError(it)
        }
    }

    fun buildFoodCards(contentResp: AIChatRspContent): List<FoodCardBean> {
        if (contentResp.dataList.isNullOrEmpty()) {
            return mutableListOf()
        }
        // groupBy keeps keys in the order they first appear, so the cards follow the order in
        // which each group's first food appears in dataList.
        val groups = contentResp.dataList?.groupBy { it.buildGroupKey() } ?: mutableMapOf()
        val foodCards = groups.map {
            buildFoodCard(contentResp.content_req_type.orEmpty(), contentResp.locationReqType.orEmpty(),
                it.value.toMutableList(), contentResp.boddiAll, contentResp.boddiOne)
        }
        return foodCards.toMutableList()
    }

    fun buildFoodCard(contentReqType: String, locationReqType: String, foods: List<AiFoodBean>, boddiAll: String?, boddiOne: String?): FoodCardBean {
        // Values are summed across the group. For example, carbs of 12.6 and 3.5 give 16.1, which
        // rounds to 16 and is formatted as "16g".
        val totalCalories = foods.sumOf { it.calorie }
        val carbs = foods.sumOf { it.cabs }
        val fat = foods.sumOf { it.fat }
        val protein = foods.sumOf { it.protein }
        val carbsStr = String.format("%dg", carbs.roundToInt())
        val fatStr = String.format("%dg", fat.roundToInt())
        val proteinStr = String.format("%dg", protein.roundToInt())
        val macros = mapOf(
            "碳水" to carbsStr,
            "脂肪" to fatStr,
            "蛋白质" to proteinStr,
        )
        // When this is called from buildFoodCards, foods is never empty because each groupBy
        // bucket holds at least one item, and the first food's meal type stands for the whole
        // card.
        return FoodCardBean(foods[0].mealType, foods, macros, totalCalories, contentReqType, locationReqType, boddiAll, boddiOne)
    }
}
