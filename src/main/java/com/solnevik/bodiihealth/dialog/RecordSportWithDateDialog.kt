/*
 * Lets the user record a sport entry for a date picked from a date list. The base dialog gets its
 * views from this layout's binding, and the summary text includes the picked date. On submit, the
 * base handles it when a onConfirm2 callback exists; otherwise one exercise is posted to the
 * server. A loading panel covers the request and is closed on success, failure or exception if the
 * dialog is still showing. After a successful post the dialog dismisses, shows a toast, may show a
 * coin reward dialog, and refreshes the cached calorie total for today.
 */
package com.solnevik.bodiihealth.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.req.Exercise
import com.solnevik.bodiihealth.beans.req.ExerciseBatchReq
import com.solnevik.bodiihealth.databinding.DialogRecordSportWithDateLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.formatWith as format7
import com.solnevik.bodiihealth.ktx.formatSmartTime
import com.solnevik.bodiihealth.ktx.launchInScope as launchSafely
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle as launchWithHandler
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.net.NetHelper
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import com.blankj.utilcode.util.StringUtils

/**
 * 首页弹窗
 */
class RecordSportWithDateDialog(
    ctx: NiceActivity<*>,
    style: Int,
    private val onConfirm2: ((String) -> Unit)? = null
) : BaseRecordSportDialog(ctx, style, onConfirm2) {
    /**
     * This binding supplies every view the overridden getters return.
     */
    private val binding by DialogViewBinding(DialogRecordSportWithDateLayoutBinding::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set between the base pre-create hook and initView. This way the
        // getters below already return views that are in the dialog when initView runs.
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * This onCreate sets binding.root as the content, so it does not use this 0.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * The base class's view slots are mapped onto this layout's own ids, and the names don't
     * match: the header is the duration area, the divider is the hot area, and the content is the
     * sport name area.
     */
    override val headerView: View get() {
        return binding.durationClickArea
    }

    /**
     * 关闭布局
     */
    override val closeView: View get() {
        return binding.contentLayout
    }

    /**
     * 取消视图
     */
    override val cancelView: View get() {
        return binding.ivClose
    }

    /**
     * 确认视图
     */
    override val confirmView: TextView get() {
        return binding.confirmTv
    }

    override val dividerView: View get() {
        return binding.hotClickArea
    }

    override val contentView: View get() {
        return binding.sportNameClickArea
    }

    /**
     * 运动名称输入框
     */
    override val nameInput: EditText get() {
        return binding.sportNameInput
    }

    /**
     * 运动时长输入框
     */
    override val timeInput: EditText get() {
        return binding.sportTimeInput
    }

    /**
     * 运动消耗输入框
     */
    override val hotInput: EditText get() {
        return binding.hotInput
    }

    /**
     * 提交运动记录
     */
    override fun submitRecord(
        sportName: String,
        sportTime: String,
        hotValue: String,
        message: String
    ) {
        // With a callback the base submission is used unchanged. Without one, the text is parsed
        // before posting: "30" gives 30, while "" or "abc" gives 0.
        if (onConfirm2!=null){
            super.submitRecord(sportName, sportTime, hotValue, message)
            return
        }
        submitSportRecord(
            sportName,
            sportTime.toIntOrNull() ?: 0,
            hotValue.toIntOrNull() ?: 0
        )
    }

    /**
     * 构建运动记录内容
     */
    override fun buildSummary(sportName: String, sportTime: String, hotValue: String): String {
        // The date is formatted without a year, so the 5th of March gives "3月5日".
        val selectedDate = binding.dateRecyclerView.selectedDate
        val time = selectedDate.format7(DateTimeFormatter.ofPattern("M月d日"))
        val message = context.getString(
            R.string.record_sport_with_date_message, time,
            context.getString(R.string.i_sport_time, sportName, sportTime)
        )
        // The consume wrapper is added only when a hot value was typed.
        return if (hotValue.isNotEmpty()) {
            context.getString(R.string.consume_, message, hotValue)
        } else {
            message
        }
    }

    override val panelView: View get() {
        return binding.loadingContainer
    }

    private fun submitSportRecord(sportName: String, time: Int, kcal: Int) {
        showPanel()
        // Exceptions from the request go to NetHelper.handleError. The panel is closed only if the
        // dialog is still showing, so a dialog that was already dismissed is not touched.
        val errHandler = CoroutineExceptionHandler { _, e: Throwable ->
            NetHelper.handleError(e)
            if (isShowing) {
                closePanel()
            }
        }
        ctx.launchWithHandler(errHandler) {
            val resp = withContext(Dispatchers.IO) {
                // The timestamp is the picked date combined with the current clock time. For
                // example, a date two days back at 14:20 now is sent as that day at 14:20.
                NetHelper.getApiService().addExerciseBatch(
                    ExerciseBatchReq(
                        listOf(
                            Exercise(
                                sportName,
                                "",
                                time,
                                kcal,
                                binding.dateRecyclerView.selectedDate.atTime(
                                    LocalTime.now()
                                ).toEpochMillis()
                            )
                        )
                    )
                )
            }
            // The panel closes whether or not the response succeeded.
            if (isShowing) {
                closePanel()
            }

            if (resp.isSuccessful) {
                AnalyticsTracker.trackSportsRecord(
                    binding.dateRecyclerView.selectedDate.atStartOfDay().formatSmartTime(false),
                    "首页弹窗"
                )
                dismiss()
                ToastHelper.showShort(StringUtils.getString(R.string.record_success))
                // A null data or null changeTokens counts as 0, so the reward dialog opens only
                // for a positive count.
                if ((resp.data?.changeTokens ?: 0) > 0) {
                    //获得了金币 展示获得弹窗
                    RewardCoinDialog.show(ctx, resp.data!!.changeTokens)
                }
                // The refresh runs after dismiss, in its own scope.
                refreshTodayCalorie()
            } else {
                ToastHelper.showShort(resp.msg)
            }

        }
    }

    /**
     * 刷新今日运动消耗
     */
    private fun refreshTodayCalorie() {
        // This scope is created on Main and is not tied to the dialog or the activity, so it keeps
        // running after dismiss. On success the result goes into AppCache; on failure a toast
        // shows the message.
        CoroutineScope(Dispatchers.Main).launchSafely {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.getApiService().getTodayHealthInfo()
            }
            if (resp.isSuccessful) {
                AppCache.saveTodayCalorie(resp.data)
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }
}
