/*
 * Shows a dialog that collects a food name and a weight, checks them, and passes one formatted
 * line to the caller's callback. The caller only gets this line if the user is VIP or has a free
 * use left; otherwise it opens the membership screen instead. showDialog logs the launch and shows
 * the dialog. show() then focuses the name field and raises the keyboard after a delay, and
 * dismiss() hides the keyboard before closing. Back and outside-window touches do not cancel it.
 * Tapping rootLayout, outside the content area, or the close icon dismisses it.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import base.BaseDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.databinding.DialogAddFoodLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import me.simple.nm.NiceActivity
import com.solnevik.bodiihealth.ktx.visible

/**
 * freeCount is read once per estimate tap and is never decremented here. Any value of 1 or more
 * lets non-VIP users submit.
 */
class RecordMealDialog(
    val ctx: NiceActivity<*>,
    private val freeCount: Int,
    private val callback: (String) -> Unit
) : BaseDialog(ctx) {
    companion object {
        fun showDialog(
            context: NiceActivity<*>,
            freeCount: Int,
            callback: (String) -> Unit
        ) {
            AnalyticsTracker.trackUiLaunch("记饮食-添加食物弹窗")
            RecordMealDialog(
                context,
                freeCount,
                callback
            ).show()
        }
    }

    private val binding: DialogAddFoodLayoutBinding by viewbind()
    override fun getDialogGravity(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        
        // These flags are set after initView, so the dialog can only close through the rootLayout
        // and close-icon handlers or after a successful estimate.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        try {
            // Focus and the soft keyboard are requested 200 ms after show() returns. Any exception
            // thrown while posting is logged rather than thrown.
            binding.etFoodInput.postDelayed({ focusFoodNameInput() }, 200)
        }catch (t:Throwable){
            AnalyticsTracker.logError(t)
        }
    }
    private fun focusFoodNameInput() {
        binding.etFoodInput.requestFocus()
        KeyboardUtils.showSoftInput(binding.etFoodInput)
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.visible()
        binding.tvTitle.text = StringUtils.getString(R.string.record_meal_label)
        binding.rootLayout.handleThrottledClick { view ->
            dismiss()
        }
        
        // This empty listener consumes taps inside the content area, so they never reach
        // rootLayout's dismiss handler.
        binding.contentLayout.handleThrottledClick { view ->
            // 点击内容区域不关闭弹窗
        }

        binding.ivClose.handleThrottledClick { view ->
            dismiss()
        }

        binding.btnEstimateCalories.handleThrottledClick { view ->
            AnalyticsTracker.trackUiClick("记饮食-添加食物弹窗-估算热量按钮")
            val foodName = binding.etFoodInput.text.toString().trim()
            val weightText = binding.etWeightInput.text.toString().trim()

            // Checks run in this order: both fields empty, then name empty, then the weight. " 150
            // " trims and parses to 150, while "abc", "0" or "-5" all end up as 0 or less and
            // trigger the weight toast.
            if (foodName.length == 0 && weightText.length == 0) {
                ToastHelper.showShort(context.getString(R.string.empty_))
                return@handleThrottledClick
            }
            if (foodName.length == 0) {
                ToastHelper.showShort(context.getString(R.string.input_food_name))
                return@handleThrottledClick
            }
            val weight = weightText.toIntOrNull() ?: 0
            if (weight <= 0) {
                ToastHelper.showShort(context.getString(R.string.input_food_weight))
                return@handleThrottledClick
            }
            // On success, the trimmed weight text and food name are put into the format string,
            // the callback is invoked and the dialog closes. In the membership branch the dialog
            // stays open.
            if (UserHelper.isVip() || freeCount >= 1) {
                val result = StringUtils.getString(R.string.activity_ai_chat_record_meal_format, weightText, foodName)
                callback.invoke(result)
                dismiss()
            } else {
                MembershipActivity.launch(ctx, "聊天页面的记饮食弹窗")
            }
        }
    }

    override fun dismiss() {
        // The keyboard is hidden first, using the focused field's window token while the window is
        // still attached. A focused view that is not a TextView is left alone.
        val focusView = currentFocus
        if (focusView is TextView) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusView.windowToken, 0)
        }
        super.dismiss()
    }

}
