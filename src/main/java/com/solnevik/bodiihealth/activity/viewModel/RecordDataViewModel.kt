/*
 * Loads and records weight, exercise, water and meal data for screens. Each public method starts a
 * coroutine with launchInScope on viewModelScope, runs the request on Dispatchers.IO, then handles
 * the BaseResp back in the launching context. Results reach the UI in one of two ways: through the
 * MutableLiveData fields, or through callbacks that the caller supplies. Successful writes trigger
 * follow-up refreshes: exercise and water batches call getHealthTodayInfo, and intake calls
 * intakeMealStat, which calls getHealthTodayInfo again when the stat date is today; both of those
 * write into AppCache. Nested open classes wrap one API call (NetCall) or one call plus its result
 * handling (Job).
 */
package com.solnevik.bodiihealth.activity.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.beans.MealCalendarDayData
import com.solnevik.bodiihealth.beans.MealCalendarMonthData
import com.solnevik.bodiihealth.beans.WeightListData
import com.solnevik.bodiihealth.beans.req.ExerciseBatchReq
import com.solnevik.bodiihealth.beans.req.IntakeFood
import com.solnevik.bodiihealth.beans.req.IntakeFoodReq
import com.solnevik.bodiihealth.beans.req.WaterBatchReq
import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.IntakeRewardCoinResp
import com.solnevik.bodiihealth.beans.resp.MealStatResp
import com.solnevik.bodiihealth.beans.resp.RewardCoinResp
import com.solnevik.bodiihealth.beans.resp.SportDataResp
import com.solnevik.bodiihealth.beans.resp.SportGroupResp
import com.solnevik.bodiihealth.beans.resp.TodayCalorieResp
import com.solnevik.bodiihealth.beans.resp.WeightListGroupResp
import com.solnevik.bodiihealth.beans.resp.WeightRecordListResp
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.recentDates
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.time.LocalDate

class RecordDataViewModel : ViewModel() {
    /** date, weight*/
    val weightListLiveData = MutableLiveData<Pair<List<LocalDate>, List<WeightListData>>>()
    /**
     * Set only by weightList; a failed sport request leaves the previous value and shows a toast.
     */
    val sportDataLiveData = MutableLiveData<SportDataResp?>()
    /**
     * Set by sportRecordList, which publishes a placeholder page on failure too, so observers get
     * a value for every call.
     */
    val sportRecordListLiveData = MutableLiveData<WeightRecordListResp<SportGroupResp>?>()
    /**
     * Filled by weightRecordList in the same way as sportRecordListLiveData, including the
     * placeholder on failure.
     */
    val weightRecordListLiveData = MutableLiveData<WeightRecordListResp<WeightListGroupResp>?>()
    /**
     * Written by intakeMealStat; null means the last stat request failed.
     */
    val mealStatLiveData = MutableLiveData<MealStatResp?>()

    /** 卡路里币信息*/
    val rewardCoinLiveData = MutableLiveData<RewardCoinResp?>()

    //获取方案数据
    fun weightListSevenDays(days: Int = 7) {
        // The range runs from the first date's toEpochMillis to the last date at 23:59:59; the
        // fourth atTime argument is nano-of-second, not milliseconds.
        val today = LocalDate.now()
        val dateList = today.recentDates(days)
        val startTs = dateList.first().toEpochMillis()
        val endTs = dateList.last().atTime(23, 59, 59, 999).toEpochMillis()
        viewModelScope.launchInScope {
            // Both requests start at once on IO and are awaited in order, so the total wait is the
            // slower request rather than the sum of both.
            val weightResp = async(Dispatchers.IO) {
                FetchWeightListSevenDays(startTs, endTs)
            }
            val planResp = async(Dispatchers.IO) {
                FetchHealthPlan()
            }
            val weightResultData = weightResp.await()
            val sportResultData = planResp.await()
            // The weight result is published only if the plan request succeeded; when the plan
            // fails, only its msg is toasted and the weight response is dropped, even if it
            // succeeded.
            if (sportResultData.isSuccessful) {
                // The plan data is cached before the weight list is posted, so observers of
                // weightListLiveData can read the plan from AppCache.
                AppCache.setHealthPlan(sportResultData.data)
                if (weightResultData.isSuccessful) {
                    // A null data or null list becomes an empty list, so observers still receive
                    // the date axis with no points.
                    val weightList = weightResultData.data?.list ?: ArrayList()
                    weightListLiveData.value = Pair(dateList, weightList)
                } else {
                    ToastHelper.showShort(weightResultData.msg)
                }
            } else {
                ToastHelper.showShort(sportResultData.msg)
            }
        }
    }

    /**
     * Same date range as weightListSevenDays, but with one request and no plan caching.
     */
    fun weightListDetail(days: Int = 7) {
        val today = LocalDate.now()
        val dateList = today.recentDates(days)
        val startTs = dateList.first().toEpochMillis()
        val endTs = dateList.last().atTime(23, 59, 59, 999).toEpochMillis()
        viewModelScope.launchInScope {
            val weightResp = async(Dispatchers.IO) {
                FetchWeightListDetail(startTs, endTs)
            }
            val weightResultData = weightResp.await()
            if (weightResultData.isSuccessful) {
                val weightList = weightResultData.data?.list ?: ArrayList()
                weightListLiveData.value = Pair(dateList, weightList)
            } else {
                ToastHelper.showShort(weightResultData.msg)
            }
        }
    }

    fun weightList(days: Int = 7) {
        val today = LocalDate.now()
        val dateList = today.recentDates(days)
        val startTs = dateList.first().toEpochMillis()
        val endTs = dateList.last().atTime(23, 59, 59, 999).toEpochMillis()
        viewModelScope.launchInScope {
            val weightResp = async(Dispatchers.IO) {
                FetchWeightList(startTs, endTs)
            }
            // Weight and sport data load concurrently; unlike weightListSevenDays, each result is
            // handled on its own, so either one can fail without blocking the other.
            val sportResp = async(Dispatchers.IO) {
                FetchSportData()
            }
            val weightResultData = weightResp.await()
            val sportResultData = sportResp.await()
            if (weightResultData.isSuccessful) {
                val weightList = weightResultData.data?.list ?: ArrayList()
                weightListLiveData.value = Pair(dateList, weightList)
            } else {
                ToastHelper.showShort(weightResultData.msg)
            }
            if (sportResultData.isSuccessful) {
                sportDataLiveData.value = sportResultData.data
            } else {
                ToastHelper.showShort(sportResultData.msg)
            }
        }
    }

    /**
     * lastDate is passed through to the request and echoed into the failure placeholder.
     */
    fun sportRecordList(days: Int = 10, lastDate: String? = null) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                SportRecordListRequest.fetch(days, lastDate)
            }
            if (result.isSuccessful) {
                sportRecordListLiveData.value = result.data
            } else {
                ToastHelper.showShort(result.msg)
                // The placeholder reuses days and lastDate and fills the other two positions with
                // null and false, so the observer always receives a value.
                sportRecordListLiveData.value = WeightRecordListResp(days, null, false, lastDate)
            }
        }
    }

    fun weightRecordList(days: Int = 10, lastDate: String? = null) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                FetchWeightRecordList(days, lastDate)
            }
            if (result.isSuccessful) {
                weightRecordListLiveData.value = result.data
            } else {
                ToastHelper.showShort(result.msg)
                weightRecordListLiveData.value = WeightRecordListResp(days, null, false, lastDate)
            }
        }
    }

    /** 删除记录*/
    fun deleteExerciseRecord(id: Long, resultCall: (Boolean) -> Unit) {
        viewModelScope.launchInScope {
            val resp = withContext(Dispatchers.IO) {
                // The Long id is narrowed with toInt, so values above Int.MAX_VALUE wrap; for
                // example, 4294967297 becomes 1.
                NetHelper.getApiService().deleteSportRecord(id.toInt())
            }
            if (!resp.isSuccessful) ToastHelper.showShort(resp.msg)
            // The callback runs after any toast and receives only the success flag.
            resultCall.invoke(resp.isSuccessful)
        }
    }

    /** 运动批量*/
    fun exerciseBatch(exerciseBatchReq: ExerciseBatchReq, resultCall: (Boolean) -> Unit) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                ExerciseBatchNetCall(exerciseBatchReq).run()
            }
            if (result.isSuccessful) {
                // This refresh runs in its own coroutine, so the callback below fires without
                // waiting for it.
                getHealthTodayInfo()
                result.data?.let {
                    // Coins are posted only for a positive change; zero or negative changeTokens
                    // emit nothing.
                    if (it.changeTokens > 0) {
                        rewardCoinLiveData.postValue(it)
                    }
                }
                resultCall.invoke(true)
            } else {
                // On failure the callback fires before the toast, which is the reverse of
                // deleteExerciseRecord.
                resultCall.invoke(false)
                ToastHelper.showShort(result.msg)
            }
        }
    }

    /**
     * Follows the same flow as exerciseBatch: refresh today's info, post a positive coin change,
     * then report success.
     */
    fun waterBatch(waterBatchReq: WaterBatchReq, resultCall: (Boolean) -> Unit) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                WaterBatchRequest.fetch(waterBatchReq)
            }
            if (result.isSuccessful) {
                getHealthTodayInfo()
                result.data?.let {
                    if (it.changeTokens > 0) {
                        rewardCoinLiveData.postValue(it)
                    }
                }
                resultCall.invoke(true)
            } else {
                resultCall.invoke(false)

                ToastHelper.showShort(result.msg)
            }
        }
    }

    /** 今日运动与饮食信息*/
    fun getHealthTodayInfo() {
        PlanLogger.logMessageTagged("getHealthTodayInfo-开始获取今日热量信息", "getHealthTodayInfo")
        // TodayInfoJob switches to IO itself and stores a successful result in AppCache; nothing
        // is published to LiveData here.
        viewModelScope.launchInScope {
            TodayInfoJob().run()
        }
    }

    fun refresh() {
        getHealthTodayInfo()
        // The health plan job runs in a separate coroutine, concurrently with the today-info
        // refresh above.
        viewModelScope.launchInScope { HealthPlanJob(null).run() }
    }

    /** 饮食摄入*/
    fun intake(
        mealType: Int, evaluateState: Int?, recordAt: Long,
        mealImg: String = "",
        suggestion: String = "",
        messageId: String,
        mealId: Int? = null,
        foods: List<IntakeFood>,
        resultCall: (Boolean, List<Int>, Int) -> Unit
    ) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                // The call's parameter order differs from intake's, with recordAt second and
                // evaluateState after mealId; the arguments here are in the order the constructor
                // needs.
                IntakeNetCall(mealType, recordAt, mealImg, suggestion, mealId, evaluateState, messageId, foods).run()
            }
            if (result.isSuccessful) {
                // Refreshes the stats for the day the meal was recorded at, not for today;
                // intakeMealStat then also refreshes today's info if that day is today.
                intakeMealStat(dateStr = recordAt.toLocalDateTime().formatPattern())
                MealHelper.refreshShareCalories()
                result.data?.let {
                    // changeTokens is nullable in this response, so null counts as 0 and posts
                    // nothing.
                    if ((it.changeTokens ?: 0) > 0) {
                        rewardCoinLiveData.postValue(it.toRewardCoinResp())
                    }
                    // With null intakeIds the callback gets an empty list, and with null mealId it
                    // gets -1; if data itself is null, resultCall is not invoked at all.
                    resultCall.invoke(true, it.intakeIds ?: ArrayList(), it.mealId ?: -1)
                }
            } else {
                // Failure reports mealId 0, which is distinct from the -1 used for a successful
                // response without an id.
                resultCall.invoke(false, ArrayList(), 0)

                ToastHelper.showShort(result.msg)
            }
        }
    }

    /** 饮食摄入*/
    fun intake(id: Long, recordAt: Long, food: IntakeFood, resultCall: (Boolean) -> Unit) {
        // Updates one existing intake item by id; recordAt is used only to pick the day whose
        // stats are refreshed afterwards.
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                IntakeItemNetCall(id, food).run()
            }
            if (result.isSuccessful) {
                intakeMealStat(dateStr = recordAt.toLocalDateTime().formatPattern())
                MealHelper.refreshShareCalories()
                resultCall.invoke(true)
            } else {
                resultCall.invoke(false)
                ToastHelper.showShort(result.msg)
            }
        }
    }

    /** 热量记录*/
    fun intakeMealStat(mealType: Int? = null, dateStr: String = LocalDate.now().formatPattern()) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                MealStatNetCall(mealType, dateStr).run()
            }
            if (result.isSuccessful) {
                mealStatLiveData.value = result.data
                // Only the all-meals query (mealType == null) saves its calorie into AppCache; a
                // per-meal total would not be the day's figure.
                if (mealType == null) {
                    result.data?.let {
                        AppCache.saveCalorieForDate(dateStr, it.calorie)
                    }
                }
                // Compared as formatted strings, so this works only while dateStr uses the same
                // pattern as formatPattern.
                if (dateStr == LocalDate.now().formatPattern()) {
                    getHealthTodayInfo()
                }
            } else {
                // Publishing null on failure clears stale stats from a previous date.
                mealStatLiveData.value = null
                ToastHelper.showShort(result.msg)
            }
        }
    }

    /** 加载 月的 每日饮食*/
    fun loadMealCalendarDays(date: String, resultCall: (List<MealCalendarDayData>) -> Unit) {
        viewModelScope.launchInScope {
            // MonthDailyJob always invokes resultCall, with an empty list on failure.
            MonthDailyJob(resultCall, date).run()
        }
    }

    /** 加载 月的 每日饮食*/
    fun loadMealCalendarDayAndMonth(
        dailyDate: String, month: String,
        resultCall: (List<MealCalendarDayData>, List<MealCalendarMonthData>) -> Unit
    ) {
        viewModelScope.launchInScope {
            MonthDailyAndImagesLoader.load(resultCall, dailyDate, month)
        }
    }

    /** 加载 月的 图像饮食*/
    fun loadMealCalendarMonths(date: String, resultCall: (List<MealCalendarMonthData>) -> Unit) {
        viewModelScope.launchInScope {
            MonthImagesLoader.load(resultCall, date)
        }
    }

    /** 删除记录*/
    fun removeWeightRecord(id: Long, type: Int, resultCall: (Boolean) -> Unit) {
        viewModelScope.launchInScope {
            // The view model itself is handed to the loader together with the callback.
            WeightRecordLoader.load(resultCall, id, type, this@RecordDataViewModel)
        }
    }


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
            // The response is returned as is; errors thrown by the API call are not caught here
            // and propagate to the caller's coroutine.
            return NetHelper.getApiService().addFoodIntake(req)
        }
    }


    open class IntakeItemNetCall(
        private val id: Long,
        private val food: IntakeFood
    ) {
        suspend fun run(): BaseResp<RewardCoinResp> {
            // Sends only the item id and the food; meal-level fields are not part of the update.
            return NetHelper.getApiService().updateFoodIntake(id, food)
        }
    }

    /**
     * The meal type filter is nullable; both are passed through unchanged to the stats request.
     */
    open class MealStatNetCall(private val mealType: Int?, private val dateStr: String) {
        /**
         * Runs on whatever dispatcher the caller uses; intakeMealStat wraps it in Dispatchers.IO.
         */
        suspend fun run(): BaseResp<MealStatResp> {
            return NetHelper.getApiService().getMealStat(mealType, dateStr)
        }
    }

    /**
     * Wrapped by DeleteIntakeJob, which handles the result.
     */
    open class DeleteIntakeNetCall(private val id: Long) {
        suspend fun run(): BaseResp<Any> {
            return NetHelper.getApiService().deleteFoodIntake(id)
        }
    }

    open class DeleteIntakeJob(
        private val resultCall: (Boolean) -> Unit,
        private val id: Long
    ) {
        /**
         * Must be called from a coroutine; only the request runs on IO, while the refresh, toast
         * and callback run in the caller's context.
         */
        suspend fun run() {
            // 切换协程
            val resp = withContext(Dispatchers.IO) {
                DeleteIntakeNetCall(id).run()
            }
            if (resp.isSuccessful()) {
                // Shared calories are refreshed before the caller is told of success, so its
                // callback sees the updated value.
                MealHelper.refreshShareCalories()
                resultCall.invoke(true)
            } else {
                ToastHelper.showShort(resp.msg)
                resultCall.invoke(false)
            }
        }
    }

    open class ExerciseBatchNetCall(private val exerciseBatchReq: ExerciseBatchReq) {
        /**
         * The RewardCoinResp it returns is what exerciseBatch checks for a positive changeTokens.
         */
        suspend fun run(): BaseResp<RewardCoinResp> = NetHelper.getApiService().addExerciseBatch(exerciseBatchReq)
    }

    open class MonthDailyJob(
        private val resultCall: (List<MealCalendarDayData>) -> Unit,
        private val date: String
    ) {
        suspend fun run() {
            val resp = withContext(Dispatchers.IO) {
                // Only the request moves to IO; the callback and toast run back in the caller's
                // context.
                MonthDailyNetCall(date).run()
            }
            if (resp.isSuccessful()) {
                // A successful response with null data becomes an empty list, so the callback
                // always gets a non-null list.
                resultCall.invoke(resp.data ?: arrayListOf())
            } else {
                resultCall.invoke(arrayListOf())
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    open class MonthDailyNetCall(private val date: String) {
        /**
         * date is passed unchanged together with the fixed second argument.
         */
        suspend fun run(): BaseResp<List<MealCalendarDayData>> {
            return NetHelper.getApiService()
                .getMonthDailyMeals(date, 5)
        }
    }

    /**
     * Has no callback; its only output is the AppCache update, or a toast on failure.
     */
    open class TodayInfoJob(){
        suspend fun run() {
            val resp = withContext(Dispatchers.IO) {
                TodayInfoNetCall().run()
            }
            if (resp.isSuccessful()) {
                // The response data is saved as is, even when it is null.
                AppCache.saveTodayCalorie(resp.data)
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    open class TodayInfoNetCall(){
        /**
         * Called on IO by TodayInfoJob; the response is returned without checking.
         */
        suspend fun run(): BaseResp<TodayCalorieResp> {
            return NetHelper.getApiService().getTodayHealthInfo()
        }
    }

}
