/*
 * Builds an edit request from the confirm screen's current state and sends it to the food-intake
 * reset endpoint, returning the coin-reward response. Invoking it suspends on the network call, so
 * the activity must already hold its foods, old intake ids and record time.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.beans.req.EditFoodReq
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.IntakeRewardCoinResp
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.ktx.formatDateTime
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.net.NetHelper
import java.time.LocalDateTime

class EditFoodRequest(private val activity: ScanFoodConfirmActivity) {
    suspend operator fun invoke(): BaseResp<IntakeRewardCoinResp> {
        val req = EditFoodReq(
            evaluateState = activity.evaluateState,
            foods = activity.buildIntakeFoods().toMutableList(),
            mealId = activity.params?.mealId,
            mealImg = activity.imageUrl,
            mealType = MealHelper.getMealTypeByName(activity.mealType),
            messageId = activity.params?.messageId,
            oldIntakeIds = activity.foodIds,
            suggestion = "",
            recordAt = LocalDateTime.parse(
                activity.recordTime.ifEmpty {
                    // An empty record time falls back to now, while a non-empty recordTime must
                    // match DateTimeUtils.dateTimePattern or LocalDateTime.parse throws before any
                    // request is sent.
                    LocalDateTime.now().formatDateTime()
                },
                DateTimeUtils.createFormatter(DateTimeUtils.dateTimePattern)
            ).toEpochMillis()
        )
        return NetHelper.apiService.resetFoodIntake(req)
    }
}
