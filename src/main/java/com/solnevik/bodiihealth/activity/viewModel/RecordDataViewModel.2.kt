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
import com.solnevik.bodiihealth.beans.req.WaterBatchReq
import com.solnevik.bodiihealth.beans.resp.MealStatResp
import com.solnevik.bodiihealth.beans.resp.RewardCoinResp
import com.solnevik.bodiihealth.beans.resp.SportDataResp
import com.solnevik.bodiihealth.beans.resp.SportGroupResp
import com.solnevik.bodiihealth.beans.resp.WeightListGroupResp
import com.solnevik.bodiihealth.beans.resp.WeightRecordListResp
import com.solnevik.bodiihealth.helper.AdminLogger
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.formatDate
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.recentDates
import com.solnevik.bodiihealth.ktx.startOfDayMillis
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.ktx.toLocalDateTime

import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RecordDataViewModel : ViewModel() {
    /** date, weight*/
    val weightListLiveData = MutableLiveData<Pair<List<LocalDate>, List<WeightListData>>>()
    val sportDataLiveData = MutableLiveData<SportDataResp?>()
    val sportRecordListLiveData = MutableLiveData<WeightRecordListResp<SportGroupResp>?>()
    val weightRecordListLiveData = MutableLiveData<WeightRecordListResp<WeightListGroupResp>?>()
    val mealStatLiveData = MutableLiveData<MealStatResp?>()

    /** 卡路里币信息*/
    val rewardCoinLiveData = MutableLiveData<RewardCoinResp?>()

    //获取方案数据
    fun weightListSevenDays(days: Int = 7) {
        val today = LocalDate.now()
        val dateList = recentDates(today, days)
        // The range spans from the start of the first listed date to the end of the last, so with
        // days = 7 it covers seven whole calendar days.
        val startTs = dateList.first().startOfDayMillis()
        // The range ends at the last millisecond of the final day, so records made late that day
        // still fall inside it.
        val endTs = dateList.last().atTime(23, 59, 59, 999).toEpochMillis()
        viewModelScope.launchInScope {
            val weightResp = async(Dispatchers.IO) {
                FetchWeightListSevenDays(startTs, endTs)
            }
            val planResp = async(Dispatchers.IO) {
                FetchHealthPlan()
            }
            // Both requests run in parallel; awaiting the weight result first does not delay the
            // plan result, since each runs in its own async.
            val weightResultData = weightResp.await()
            val sportResultData = planResp.await()
            // The weight series is published only when the plan request also succeeds, so a failed
            // plan hides a successful weight result and only the plan error is shown.
            if (sportResultData.isSuccessful) {
                AppCache.setHealthPlan(sportResultData.data)
                if (weightResultData.isSuccessful) {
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

    fun weightListDetail(days: Int = 7) {
        val today = LocalDate.now()
        val dateList = recentDates(today, days)
        val startTs = dateList.first().startOfDayMillis()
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
        val dateList = recentDates(today, days)
        // The start and end times are fixed from the date list before launching, so the published
        // dates always match the queried range even across midnight.
        val startTs = dateList.first().startOfDayMillis()
        val endTs = dateList.last().atTime(23, 59, 59, 999).toEpochMillis()
        viewModelScope.launchInScope {
            val weightResp = async(Dispatchers.IO) {
                FetchWeightList(startTs, endTs)
            }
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
            // The weight and sport results are handled separately, so either can be shown when the
            // other fails.
            if (sportResultData.isSuccessful) {
                sportDataLiveData.value = sportResultData.data
            } else {
                ToastHelper.showShort(sportResultData.msg)
            }
        }
    }

    fun sportRecordList(days: Int = 10, lastDate: String? = null) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                SportRecordListRequest(days, lastDate)
            }
            if (result.isSuccessful) {
                sportRecordListLiveData.value = result.data
            } else {
                ToastHelper.showShort(result.msg)
                // On failure a response with no data and no further pages is still posted, echoing
                // days and lastDate, so observers can stop a loading state instead of waiting
                // forever.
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
                // On failure a response with no data and no further pages is still posted, echoing
                // days and lastDate, so the list can end its loading state.
                weightRecordListLiveData.value = WeightRecordListResp(days, null, false, lastDate)
            }
        }
    }

    /** 删除记录*/
    fun deleteExerciseRecord(id: Long, resultCall: (Boolean) -> Unit) {
        viewModelScope.launchInScope {
            DeleteIntakeJob(resultCall, id)
        }
    }

    /** 运动批量*/
    fun exerciseBatch(exerciseBatchReq: ExerciseBatchReq, resultCall: (Boolean) -> Unit) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                ExerciseBatchNetCall(exerciseBatchReq)
            }
            if (result.isSuccessful) {
                // Today's totals are reloaded after a successful batch so the daily summary
                // reflects the new entries.
                getHealthTodayInfo()
                result.data?.let {
                    // A coin reward is posted only when tokens were actually gained; zero or
                    // negative changes raise no reward notice.
                    if (it.changeTokens > 0) {
                        // postValue is used here, so the observer receives the value on a later
                        // main-thread pass rather than at once.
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

    fun waterBatch(waterBatchReq: WaterBatchReq, resultCall: (Boolean) -> Unit) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                WaterBatchRequest(waterBatchReq)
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
        AdminLogger.logMessageTagged("getHealthTodayInfo-开始获取今日热量信息", "getHealthTodayInfo")
        viewModelScope.launchInScope {
            TodayInfoJob()
        }
    }

    fun refresh() {
        getHealthTodayInfo()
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
                IntakeNetCall(mealType, recordAt, mealImg, suggestion, mealId, evaluateState, messageId, foods)
            }
            if (result.isSuccessful) {
                // The stat is reloaded for the day of the record, not for today, so a meal added
                // to a past date refreshes that date's totals.
                intakeMealStat(dateStr = recordAt.toLocalDateTime().formatDate())
                MealHelper.refreshShareCalories()
                result.data?.let {
                    // A null token change counts as zero, so no reward is shown for it.
                    if ((it.changeTokens ?: 0) > 0) {
                        rewardCoinLiveData.postValue(it.toRewardCoinResp())
                    }
                    // The callback runs only when the response carries data; a success with null
                    // data never calls resultCall. Missing ids become an empty list and a missing
                    // meal id becomes -1.
                    resultCall.invoke(true, it.intakeIds ?: ArrayList(), it.mealId ?: -1)
                }
            } else {
                // On failure the callback gets an empty id list and meal id 0, which differs from
                // the -1 used on success with no meal id.
                resultCall.invoke(false, ArrayList(), 0)

                ToastHelper.showShort(result.msg)
            }
        }
    }

    /** 饮食摄入*/
    fun intake(id: Long, recordAt: Long, food: IntakeFood, resultCall: (Boolean) -> Unit) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                IntakeItemNetCall(id, food)
            }
            if (result.isSuccessful) {
                intakeMealStat(dateStr = recordAt.toLocalDateTime().formatDate())
                MealHelper.refreshShareCalories()
                resultCall.invoke(true)
            } else {
                resultCall.invoke(false)
                ToastHelper.showShort(result.msg)
            }
        }
    }

    /** 热量记录*/
    fun intakeMealStat(mealType: Int? = null, dateStr: String = LocalDate.now().formatDate()) {
        viewModelScope.launchInScope {
            val result = withContext(Dispatchers.IO) {
                MealStatNetCall(mealType, dateStr)
            }
            if (result.isSuccessful) {
                mealStatLiveData.value = result.data
                // Only the whole-day total, with no meal type filter, is cached as that date's
                // calorie value; per-meal totals would understate it.
                if (mealType == null) {
                    result.data?.let {
                        AppCache.saveCalorieForDate(dateStr, it.calorie)
                    }
                }
                // Today's summary is reloaded only when the stat date is today, because other
                // dates do not affect it.
                if (dateStr == LocalDate.now().formatDate()) {
                    getHealthTodayInfo()
                }
            } else {
                // A failed load clears the stat so stale numbers for another date or meal are not
                // left on screen.
                mealStatLiveData.value = null
                ToastHelper.showShort(result.msg)
            }
        }
    }

    /** 加载 月的 每日饮食*/
    fun loadMealCalendarDays(date: String, resultCall: (List<MealCalendarDayData>) -> Unit) {
        viewModelScope.launchInScope {
            MonthDailyJob(resultCall, date)
        }
    }

    /** 加载 月的 每日饮食*/
    fun loadMealCalendarDayAndMonth(
        dailyDate: String, month: String,
        resultCall: (List<MealCalendarDayData>, List<MealCalendarMonthData>) -> Unit
    ) {
        viewModelScope.launchInScope {
            MonthDailyAndImagesLoader(resultCall, dailyDate, month)
        }
    }

    /** 加载 月的 图像饮食*/
    fun loadMealCalendarMonths(date: String, resultCall: (List<MealCalendarMonthData>) -> Unit) {
        viewModelScope.launchInScope {
            MonthImagesLoader(resultCall, date)
        }
    }

    /** 删除记录*/
    fun removeWeightRecord(id: Long, type: Int, resultCall: (Boolean) -> Unit) {
        viewModelScope.launchInScope {
            // The view model is passed along so the loader can refresh this model's state after
            // removal.
            WeightRecordLoader(resultCall, id, type, this@RecordDataViewModel)
        }
    }
}
