/*
 * Shows a number-keyboard dialog that collects a whole millilitre amount and passes it to a
 * callback. It serves both the daily water goal and the cup capacity setting. The two companion
 * factories log a launch event, choose the mode, the lower bound and the title, and then show the
 * dialog. onCreate sets the binding root as the content and calls initView, which loads the
 * keyboard and wires the buttons. On save, the keyboard value is checked against the same bounds
 * given to the keyboard, truncated to Int and passed to saveCall, and then the dialog closes.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogDrinkWaterGoalBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import base.BaseDialog

class DrinkWaterGoalDialog(
    ctx: Context,
    val goalMode: Boolean = true,
    val initialValue: Int,
    val minValue: Float = 50f,
    val title: String = App.instance.getString(R.string.dialog_drink_water_goal_title),
    val saveCall: (Int) -> Unit,
) : BaseDialog(ctx) {

    private val tag: String = "DrinkWaterGoalDialog"

    val binding by DialogViewBinding(DialogDrinkWaterGoalBinding::class.java)

    private val units = listOf("ml")

    override fun getLayoutId(): Int = 0

    private fun bindNumberKeyboard() {
        // The keyboard receives minValue and 9999 as its bounds, and the save handler checks the
        // value against the same pair again.
        binding.numberKeyboard.bindData(
            initialValue.toFloat(),
            units,
            0,
            minValue,
            9999f,
            false,
            4
        )
    }

    private fun bindClickListeners() {
        binding.ivClose.setThrottledClickListener {
            dismiss()
        }

        // Save logs a click whose label depends on goalMode, then rejects zero or out-of-range
        // input with a toast and leaves the dialog open for correction.
        binding.btnSave.setThrottledClickListener {
            if (goalMode) {
                AnalyticsTracker.trackUiClick("喝水目标弹窗"+"-"+"确认按钮")
            } else {
                AnalyticsTracker.trackUiClick("水杯容量弹窗"+"-"+"确认按钮")
            }

            val (value, unit) = binding.numberKeyboard.getVal()
            val (minNum, maxNum) = minValue to 9999f

            if (value == 0f) {
                ToastHelper.showShort(context.getString(R.string.invalid_water))
                return@setThrottledClickListener
            }

            // Both bounds are inclusive: in goal mode 50 and 9999 pass while 49 fails, and cup
            // mode lowers the floor to 1, so 30 passes there.
            if (!(minNum <= value && value <= maxNum)) {
                ToastHelper.showShort(context.getString(R.string.invalid_water))
                return@setThrottledClickListener
            }

            // toInt truncates rather than rounds, so 250.9 is saved as 250.
            val intValue = value.toInt()
            saveCall.invoke(intValue)
            dismiss()
        }
    }

    companion object {
        fun showGoalDialog(context: Context, initialValue: Int, saveCall: (Int) -> Unit) {
            AnalyticsTracker.trackUiLaunch("喝水目标弹窗")
            DrinkWaterGoalDialog(
                context,
                initialValue = initialValue,
                saveCall = saveCall
            ).show()
        }

        fun showCupCapacityDialog(context: Context, initialValue: Int, saveCall: (Int) -> Unit) {
            AnalyticsTracker.trackUiLaunch("水杯容量弹窗")
            val cup_capacity = App.instance.getString(R.string.cup_capacity)
            DrinkWaterGoalDialog(
                context,
                initialValue = initialValue,
                goalMode = false,
                minValue = 1f,
                title = cup_capacity,
                saveCall = saveCall
            ).show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindNumberKeyboard()
        bindClickListeners()
        binding.tvTitle.text = title
    }

    /**
     * initView runs after setContentView so that the keyboard and title fill the views actually
     * displayed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        // Outside taps and back presses are disabled, so within this class only the close icon or
        // a successful save dismisses the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
