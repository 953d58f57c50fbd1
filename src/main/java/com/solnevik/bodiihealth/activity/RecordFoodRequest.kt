/*
 * Builds a new intake record from the confirm screen's state and posts it to the add-intake
 * endpoint, returning the coin-reward response. Unlike the edit request, it sends a null meal id,
 * takes the message id from the loaded chat message and takes the evaluate state from the first
 * item only.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.IntakeRewardCoinResp
import com.solnevik.bodiihealth.beans.req.IntakeFoodReq
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.ktx.formatDateTime
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.net.NetHelper
import java.time.LocalDateTime

class RecordFoodRequest(private val activity: ScanFoodConfirmActivity) {
    suspend operator fun invoke(): BaseResp<IntakeRewardCoinResp> {
        val req = IntakeFoodReq(
            mealType = MealHelper.getMealTypeByName(activity.mealType),
            recordAt = LocalDateTime.parse(
                activity.recordTime.ifEmpty {
                    // An empty record time means now, while any other value must match
                    // DateTimeUtils.dateTimePattern or parse throws before the request is built.
                    LocalDateTime.now().formatDateTime()
                },
                DateTimeUtils.createFormatter(DateTimeUtils.dateTimePattern)
            ).toEpochMillis(),
            mealImg = activity.imageUrl,
            mealTitle = activity.params?.mealTitle ?: "",
            messageId = activity.chatMessage?.aiMsgId ?: "",
            foods = activity.buildIntakeFoods(),
            evaluateState = activity.items.firstOrNull()?.evaluateState,
            suggestion = "",
            mealId = null
        )

        return NetHelper.apiService.addFoodIntake(req)
    }
}
