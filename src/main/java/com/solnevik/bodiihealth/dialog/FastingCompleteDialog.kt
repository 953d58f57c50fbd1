/*
 * Shows a full-screen settlement dialog that cannot be cancelled, for a finished fast. It shows
 * the start and end times, the duration in hours and minutes, the token count, and a tip that
 * depends on the whole hours fasted compared with goalHours and 12. Tapping the end-time card
 * opens a date-time picker. The picker's callback replaces endTime and changeTokens, writes the
 * new end time into the stored current fast, and redraws. Save records the goal status for
 * analytics, passes the final changeTokens to call and dismisses. The companion show() opens the
 * dialog only for a live activity and logs window token or state exceptions instead of throwing
 * them.
 */
package com.solnevik.bodiihealth.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.RewardCoinResp
import com.solnevik.bodiihealth.databinding.DialogFastingCompleteBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.FastStore
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.ktx.formatDateTimeLabel
import com.solnevik.bodiihealth.ktx.isActivityAlive
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import java.time.Duration
import java.time.LocalDateTime
import me.simple.nm.NiceActivity
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView
import base.BaseDialog

/**
 * @describe 断食结算页面
 */
class FastingCompleteDialog(
    val ctx: NiceActivity<*>,
    val planType: Int,
    val initialTokens: Int,
    val startMillis: Long,
    val endMillis: Long,
    val goalHours: Int,
    val call: (Int) -> Unit
) : BaseDialog(ctx) {

    private val TAG = "FastingCompleteDialog"
    /**
     * Token count that is both displayed and handed to call. It starts as initialTokens and is
     * replaced by the picker's reward whenever a new end time is chosen.
     */
    var changeTokens = 0

    var startTime: Long = 0L
    var endTime: Long = 0L
    /**
     * Whole hours of the fast, recomputed by each updateViews call. onSaveClick reads it to pick
     * the analytics status.
     */
    var fastHours: Int = 0

    val binding: DialogFastingCompleteBinding by viewbind()

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Draw content behind the status and navigation bars
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // Clear FLAG_DIM_BEHIND flag
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Set fullscreen
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Set status bar color
        window?.statusBarColor = Color.TRANSPARENT

        // The attributes are edited in place here and written back at the end of onCreate, so the
        // size and cutout changes take effect together.
        val layoutParams = window?.attributes
        // Set window width
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Set window height
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT

        // Set navigation bar color
        window?.navigationBarColor = Color.TRANSPARENT

        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)

        // Allow drawing into the display cutout on short edges
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Apply updated attrs
        window?.attributes = layoutParams
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogGravity(): Int {
        return Gravity.NO_GRAVITY
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The constructor values are copied into mutable fields so that later picker results can
        // change what is shown without altering the originals.
        changeTokens = initialTokens
        startTime = startMillis
        endTime = endMillis
        updateViews()
        bindListeners()
    }

    private fun onSaveClick(view:View) {
        // With goalHours 16, a fast of 17 h is "达到目标", 13 h is "未达目标" and 11 h is "未满12h". If
        // goalHours is 12 or less, reaching the goal wins before the 12-hour check.
        val status = if (fastHours >= goalHours) "达到目标" else if (fastHours >= 12) "未达目标" else "未满12h"
        // 断食结算页面底部按钮
        AnalyticsTracker.trackUiClick("断食结算页面底部按钮", status)

        // The caller receives the latest token count, either the initial one or the last one
        // returned by the picker, before the dialog closes.
        call(changeTokens)
        dismiss()
    }

    private fun onEndTimeClick(view:View) {
        AnalyticsTracker.trackUiClick("断食结算页-修改结束时间按钮")
        // The picker receives planType and both times as LocalDateTime. It reports back through
        // onEndTimeSelected.
        FastingCompleteDateTimePickerDialog(
            ctx,
            planType,
            startMillis.toLocalDateTime(),
            endMillis.toLocalDateTime(),
            this::onEndTimeSelected
        ).show()
    }
    private fun onEndTimeSelected(rewardCoin: RewardCoinResp, dateTime: LocalDateTime) {
        // Update end time
        endTime = dateTime.toEpochMillis()
        // The token count is taken from the picker's reward response, not computed from the new
        // duration.
        changeTokens = rewardCoin.changeTokens
        // Update current fast end time
        val current = FastStore.getCurrentFast()
        // If no current fast is stored, only the dialog's own fields change and nothing is
        // persisted.
        if (current != null) {
            current.fastEndTime = endTime
            FastStore.saveFast(current)
        }
        updateViews()
    }

    private fun updateViews() {
        val startTimeText = startTime.toLocalDateTime()
        val endTimeText = endTime.toLocalDateTime()
        binding.tvStartTime.text = startTimeText.formatDateTimeLabel()
        binding.tvEndTime.text = endTimeText.formatDateTimeLabel()

        // For example, a start at 08:00 and an end at 09:35 the next day gives 1535 minutes, which
        // is shown as 25 h 35 min.
        val fastTime = Duration.between(startTimeText, endTimeText)

        val totalMinutes = fastTime.toMinutes()
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        binding.tvTimeVal.text = hours.toString() + StringUtils.getString(R.string.hour_label) + minutes.toString()+ StringUtils.getString(R.string.minute_label)

        binding.tvGoldVal.text = changeTokens.toString()
        // toHours truncates, so 15 h 59 min counts as 15. With goalHours 16 this still shows the
        // not-reached tip.
        fastHours = fastTime.toHours().toInt()
        if (fastHours>=goalHours){
            binding.tvRewardCoinTip.hideView()
        }else{
            binding.tvRewardCoinTip.showView()

            if (fastHours >= 12) {
                // 未达目标
                binding.tvRewardCoinTip.text = StringUtils.getString(R.string.fasting_complete_reward_un_goal_tips)
            } else {
                // fastHours < 12
                // 未满12h
                binding.tvRewardCoinTip.text = StringUtils.getString(R.string.fasting_complete_reward_un_12h_tips)
            }
        }

    }

    private fun bindListeners() {
        binding.btnSave.setThrottledClickListener {
            onSaveClick(it)
        }
        binding.endTimeCard.setThrottledClickListener {
            onEndTimeClick(it)
        }
    }

    companion object {
        fun show(
            context: NiceActivity<*>,
            planType: Int,
            initialTokens: Int,
            startMillis: Long,
            endMillis: Long,
            goalHours: Int,
            call: (Int) -> Unit
        ) {
            // The analytics launch event is sent only after show() returns without one of the two
            // caught exceptions. When the activity is not alive, nothing happens.
            if (context.isActivityAlive()) {
                try {
                    FastingCompleteDialog(context, planType, initialTokens, startMillis, endMillis, goalHours, call).show()
                    AnalyticsTracker.trackUiLaunch("断食结算页面")
                }catch (e: WindowManager.BadTokenException){
                    PlanLogger.logTagged("Skip showing fasting complete dialog: ${e.message}", "FastingCompleteDialog")
                }catch (e: IllegalStateException){
                    PlanLogger.logTagged("Skip showing fasting complete dialog: ${e.message}", "FastingCompleteDialog")
                }
            }
        }
    }


}
