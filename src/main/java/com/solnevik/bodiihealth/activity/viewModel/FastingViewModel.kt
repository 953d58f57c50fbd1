/*
 * Fetches fasting data through the API service on the IO dispatcher and hands each result back to
 * LiveData fields or to FastStore, with some failures shown as a short toast. saveFasting is the
 * one call that blocks the screen. It shows the activity's dialog before the request and dismisses
 * it after the response, or in FastingExceptionHandler if the coroutine throws. On success it
 * stores the bean locally, sends an analytics event and posts a FastComplete. Observers of
 * complete and dailyStats should read a null value as a failed request.
 */
package com.solnevik.bodiihealth.activity.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.FastBean
import com.solnevik.bodiihealth.beans.FastComplete
import com.solnevik.bodiihealth.beans.FastDailyStatBean
import com.solnevik.bodiihealth.beans.FastStatBean
import com.solnevik.bodiihealth.beans.req.AddFastingReq
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.FastStore
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import com.solnevik.bodiihealth.net.NetHelper
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

class FastingViewModel : ViewModel() {

    val complete = MutableLiveData<FastComplete>()
    val stats = MutableLiveData<FastStatBean>()
    val dailyStats = MutableLiveData<List<FastDailyStatBean>>()
    val loading = MutableLiveData<Boolean>()

    fun interrupt() {
        // Uses a fresh Main scope with no parent job rather than viewModelScope, so clearing this
        // ViewModel does not cancel the request; the outcome is only logged.
        CoroutineScope(Dispatchers.Main).launchInScope(block = {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.getApiService().interruptFasting()
            }
            if (resp.isSuccessful) {
                PlanLogger.logTagged("打断断食记录-Success", "FastingViewModel")
            } else {
                PlanLogger.logTagged("打断断食记录-Fail", "FastingViewModel")
            }
        })
    }

    fun loadFastingDailyStat() {
        val endDate = LocalDate.now()
        // The window runs from 00:00:00 seven days ago to 23:59:59 yesterday in the system zone,
        // as epoch milliseconds, so today is left out. For example, on the 10th it covers the 3rd
        // through the 9th.
        val yesterday =
            endDate.minusDays(1).atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toInstant()
                .toEpochMilli()
        val lastWeek =
            endDate.minusDays(7).atTime(0, 0, 0).atZone(ZoneId.systemDefault()).toInstant()
                .toEpochMilli()
        viewModelScope.launchInScope(block = {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getFastingDailyList(lastWeek, yesterday)
            }
            if (resp.isSuccessful) {
                // A missing list becomes an empty one, so observers can tell success with no data
                // from failure, which sets null.
                dailyStats.value = resp.data?.list ?: mutableListOf()
            } else {
                dailyStats.value = null
                ToastHelper.showShort(resp.msg)
            }
        })
    }

    fun loadFastingStats() {
        viewModelScope.launchInScope(block = {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getFastingStat()
            }
            if (resp.isSuccessful) {
                stats.value = resp.data
            } else {
                // On failure only loading changes; stats keeps its previous value.
                loading.value = true
                ToastHelper.showShort(resp.msg)
            }
        })
    }

    fun loadLastFastingData() {
        viewModelScope.launchInScope(block = {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getLatestFasting()
            }
            if (resp.isSuccessful) {
                // Success stores resp.data as is, which may itself be null; failure clears the
                // stored last fast.
                FastStore.saveLastFast(resp.data)
            } else {
                FastStore.saveLastFast(null)
            }
        })
    }

    /**
     * isWantToEnd is not used in the request and only travels into the posted FastComplete.
     */
    fun saveFasting(activity: NiceActivity<*>, fastBean: FastBean, isWantToEnd: Boolean) {
        activity.showDialog()
        // The handler is needed because dismissDialog after withContext never runs if the request
        // throws.
        viewModelScope.launchInScope(FastingExceptionHandler(activity), block = {
            val resp = withContext(Dispatchers.IO) {
                // A null end time is sent as 0.
                NetHelper.getApiService().addFasting(
                    AddFastingReq(
                        fastBean.fastPlan.fastTime,
                        fastBean.fastStartTime,
                        fastBean.fastEndTime ?: 0L
                    )
                )
            }
            activity.dismissDialog()
            if (resp.isSuccessful) {
                //save local
                FastStore.saveFast(fastBean)

                try {
                    // Minutes from start to end. For example, start 08:00 and end 00:30 the next
                    // day gives 990 minutes, which splits into 16 hours and 30 minutes.
                    val totalMinute =
                        (fastBean.fastStartTime.toLocalDateTime().run {
                            Duration.between(
                                this,
                                (fastBean.fastEndTime ?: 0L).toLocalDateTime()
                            )
                        }).toMinutes()
                    val hours = totalMinute / 60
                    val minutes = totalMinute % 60
                    // The third argument is true when the whole hours fall below the plan's
                    // fastTime. For example, 15 hours 59 minutes against a fastTime of 16 gives
                    // true.
                    AnalyticsTracker.trackEndFasting(
                        "${fastBean.fastPlan.fastTime}-${fastBean.fastPlan.eatTime}",
                        "$hours${StringUtils.getString(R.string.hour_label)}$minutes${StringUtils.getString(R.string.minute_label)}",
                        hours < fastBean.fastPlan.fastTime,
                    )
                } catch (e: Exception) {
                    // Any error while building the event is only logged, so the FastComplete below
                    // is still posted.
                    AnalyticsTracker.logError(e)
                }

                // Missing id or changeTokens in the response default to 0.
                complete.postValue(
                    FastComplete(
                        resp.data?.id ?: 0,
                        resp.data?.changeTokens ?: 0,
                        fastBean.fastStartTime,
                        fastBean.fastEndTime ?: 0L,
                        isWantToEnd,
                        fastBean.fastPlan.fastTime
                    )
                )
            } else {
                // On failure complete is set to null, and the dialog is already dismissed above.
                complete.value = null
                ToastHelper.showShort(resp.msg)
            }
        })
    }

    /**
     * Dismisses the dialog and shows the error when the saveFasting coroutine throws, since the
     * dismiss in the normal path is never reached.
     */
    class FastingExceptionHandler constructor(private val activity: NiceActivity<*>) :
        CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            activity.dismissDialog()
            NetHelper.showError(exception)
        }

    }
}
