package com.solnevik.bodiihealth.activity.viewModel

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.MealCalendarDayData
import com.solnevik.bodiihealth.beans.req.ExerciseBatchReq
import com.solnevik.bodiihealth.beans.req.IntakeFood
import com.solnevik.bodiihealth.beans.req.IntakeFoodReq
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.IntakeRewardCoinResp
import com.solnevik.bodiihealth.beans.resp.MealStatResp
import com.solnevik.bodiihealth.beans.resp.RewardCoinResp
import com.solnevik.bodiihealth.beans.resp.TodayCalorieResp
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class RecordDataViewModel {


    /**
     * Holds the fields for one intake submission and sends them as a single request; evaluateState
     * may be left null.
     */
    open class IntakeNetCall(
        private val mealType: Int,
        private val recordAt: Long,
        private val mealImg: String,
        private val suggestion: String,
        private val mealId: Int?,
        private val evaluateState: Int? = null,
        private val messageId: String,
        private val foods: List<IntakeFood>
    ) {
        suspend fun run(): BaseResp<IntakeRewardCoinResp> {
            // the fourth constructor parameter keeps its default value
            val req = IntakeFoodReq(
                mealType, recordAt, mealImg, suggestion = suggestion, mealId = mealId,
                evaluateState = evaluateState, messageId = messageId, foods = foods
            )
            return NetHelper.getApiService().addFoodIntake(req)
        }
    }


    open class IntakeItemNetCall(
        private val id: Long,
        private val food: IntakeFood
    ) {
        suspend fun run(): BaseResp<RewardCoinResp> {
            return NetHelper.getApiService().updateFoodIntake(id, food)
        }
    }

    /**
     * Both filters are nullable and are passed through unchanged to the stats request.
     */
    open class MealStatNetCall(private val mealType: Int?, private val dateStr: String?) {
        suspend fun run(): BaseResp<MealStatResp> {
            return NetHelper.getApiService().getMealStat(mealType, dateStr)
        }
    }

    open class DeleteIntakeNetCall(private val id: Long) {
        suspend fun run(): BaseResp<Any> {
            return NetHelper.getApiService().deleteFoodIntake(id)
        }
    }

    open class DeleteIntakeJob(
        private val resultCall: (Boolean) -> Unit,
        private val id: Long
    ) {
        suspend fun run() {
            // 切换协程
            val resp = withContext(Dispatchers.IO) {
                DeleteIntakeNetCall(id).run()
            }
            // Calories are re-shared only after the server confirms the delete, and before the
            // callback runs, so the caller sees refreshed totals; a failed delete leaves them
            // untouched and shows the server message.
            if (resp.isSuccessful()) {
                MealHelper.refreshShareCalories()
                resultCall.invoke(true)
            } else {
                ToastHelper.showShort(resp.msg)
                resultCall.invoke(false)
            }
        }
    }

    open class ExerciseBatchNetCall(private val exerciseBatchReq: ExerciseBatchReq) {
        suspend fun run(): BaseResp<RewardCoinResp> = NetHelper.getApiService().addExerciseBatch(exerciseBatchReq)
    }

    open class MonthDailyJob(
        private val resultCall: (List<MealCalendarDayData>) -> Unit,
        private val date: String
    ) {
        suspend fun run() {
            val resp = withContext(Dispatchers.IO) {
                MonthDailyNetCall(date).run()
            }
            if (resp.isSuccessful()) {
                resultCall.invoke(resp.data ?: arrayListOf())
            } else {
                // The callback always receives a list, empty on failure or when data is null, so
                // callers never handle null; the toast follows it.
                resultCall.invoke(arrayListOf())
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    open class MonthDailyNetCall(private val date: String) {
        suspend fun run(): BaseResp<List<MealCalendarDayData>> {
            return NetHelper.getApiService()
                .getMonthDailyDefault(date)
        }
    }

    open class TodayInfoJob(){
        suspend fun run() {
            val resp = withContext(Dispatchers.IO) {
                TodayInfoNetCall().run()
            }
            // The cached calorie data is replaced only on success; on failure the previous value
            // stays in AppCache and only the message is shown.
            if (resp.isSuccessful()) {
                AppCache.saveTodayCalorie(resp.data)
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    open class TodayInfoNetCall(){
        suspend fun run(): BaseResp<TodayCalorieResp> {
            return NetHelper.getApiService().getTodayHealthInfo()
        }
    }

}
