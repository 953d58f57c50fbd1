/*
 * Extends the weight-recording dialog with a visible date picker so a weight can be saved for a
 * chosen day. When the parent's onSave callback is set, saving goes through the parent. Otherwise
 * submitWeight posts the record to the server. After a successful post the dialog closes, the
 * health plan is reloaded only if the chosen day is today, and a coin reward dialog appears when
 * the server grants tokens. Coroutines run through the activity's lifecycle-tied launcher, with
 * network calls moved to the IO dispatcher.
 */
package com.solnevik.bodiihealth.dialog

import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.scaleByFiveHundred
import com.solnevik.bodiihealth.helper.scaleByThousand
import com.solnevik.bodiihealth.ktx.formatMillis
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.net.NetHelper
import java.time.LocalTime
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

class RecordWeightWithDateDialog(
    ctx: NiceActivity<*>,
    type: Int,
    onSave: ((String) -> Unit)? = null
) : RecordWeightDialog(ctx, type, onSave) {

    companion object {
        /**
         * No onSave is passed here, so saves from this entry point always take the submitWeight
         * path.
         */
        fun show(ctx: NiceActivity<*>, type: Int) =
            RecordWeightWithDateDialog(ctx, type).show()
    }

    override fun bindData() {
        super.bindData()
        binding.dateRecyclerView.visibility = View.VISIBLE
    }

    override fun saveWeight(number: Float, unit: String) {
        if (onSave != null) {
            super.saveWeight(number, unit)
        } else {
            submitWeight(number, unit)
        }
    }

    fun refreshHealthPlan() {
        ctx.launchTiedToLifecycle {
            val response = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getHealthPlan()
            }

            // On failure only a toast is shown and the cached plan is left unchanged.
            if (response.isSuccessful()) {
                response.data?.let {
                    AppCache.setHealthPlan(it)
                }
            } else {
                ToastHelper.showShort(response.msg)
            }
        }
    }

    fun submitWeight(number: Float, unit: String) {
        ctx.showDialog()
        // If the request throws, the dismissDialog on the normal path is never reached, so the
        // handler closes the loading dialog itself.
        val exHandler = CoroutineExceptionHandler { _, throwable ->
            NetHelper.handleError(throwable)
            ctx.dismissDialog()
        }
        ctx.launchTiedToLifecycle(exHandler) {
            // Joins the picked date with the current clock time, so a record for a past day
            // carries today's time of day.
            val ldt = binding.dateRecyclerView.selectedDate.atTime(LocalTime.now())
            val epochMillis = ldt.toEpochMillis()

            // A unit equal to units[1] is converted with scaleByFiveHundred and any other unit
            // with scaleByThousand, giving the integer weight sent to the server.
            val weight: Int = if (unit == units[1]) number.scaleByFiveHundred()
            else number.scaleByThousand()
            val response = withContext(Dispatchers.IO) {
                NetHelper.getApiService().addWeightRecord(
                    mapOf("recordAt" to epochMillis, "weight" to weight)
                )
            }
            ctx.dismissDialog()
            if (response.isSuccessful()) {
                AnalyticsTracker.trackWeightRecord(formatMillis(epochMillis), location = "首页弹窗")
                ToastHelper.showShort(StringUtils.getString(R.string.record_success))
                dismiss()
                // The dialog is already dismissed here, but the binding is still read to get the
                // chosen date.
                if (binding.dateRecyclerView.selectedDate.isToday()) {
                    refreshHealthPlan()
                }
                // A missing body or a null changeTokens counts as zero, so no reward dialog is
                // shown.
                val givenCoin = response.data?.changeTokens ?: 0
                if (givenCoin > 0) {
                    RewardCoinDialog.show(ctx, givenCoin)
                }
            } else {
                ToastHelper.showShort(response.msg)
            }
        }
    }
}
