/*
 * Carries the arguments for a food detail view as a Serializable value. It holds the food list,
 * edit flags, meal data and the details of a failed scan. getScanErrorTips turns the scanErrorType
 * code into a localized message.
 */
package com.solnevik.bodiihealth.beans

import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AiFoodBean
import java.io.Serializable

data class FoodDetailParams(
    var dataList: MutableList<AiFoodBean>?,
    val messageId: String,
    val key: String,
    val canEditTitle: Boolean,
    val canEdit: Boolean,
    var evaluateState: Int?,
    var mealId: Int?,
    val boddiAll: String?,
    val contentReqType: String?,
    val locationReqType: String?,
    val fromType: Int,
    val mealTitle: String = "",// 当前餐时标题

    // 扫描识别食物是否失败
    val scanError: Boolean = false,
    val scanErrorImage: String? = null,
    val scanErrorType: Int? = null,// 类型

) : Serializable {
    /**
     * Returns the tip for ERROR_NOT_FIND_FOOD or ERROR_NET_WORK; a null or any other scanErrorType
     * yields an empty string.
     */
    fun getScanErrorTips(): String {
        return when (scanErrorType) {
            ERROR_NOT_FIND_FOOD -> {
                StringUtils.getString(R.string.tip_scan_food_error_not_find_food)
            }

            ERROR_NET_WORK -> {
                StringUtils.getString(R.string.tip_scan_food_error_net_work)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Codes stored in scanErrorType and matched by getScanErrorTips.
     */
    companion object {
        const val ERROR_NOT_FIND_FOOD = 1
        const val ERROR_NET_WORK = 2
    }
}
