/*
 * Shows a weight entry dialog that cannot be cancelled by back press or outside touch. bindData
 * seeds the number keyboard with a weight in the user's unit. A unit switch on the keyboard
 * rescales the shown value through updateUnit. The save button checks the value against a per-unit
 * range, then hands a formatted text to onSave. Callers who are not VIP and have a tier below 1
 * are sent to the membership screen instead of saving.
 */
package com.solnevik.bodiihealth.dialog

import android.os.Bundle
import android.view.View
import base.BaseDialog
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.databinding.DialogWeightDetailsConfirmBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.WeightHelper
import com.solnevik.bodiihealth.ktx.formatFloat
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import me.simple.nm.NiceActivity

/**
 * ctx is used to launch the membership screen. tier gates saving together with the VIP check.
 * onSave may be null, in which case saving only dismisses the dialog.
 */
open class RecordWeightDialog(
    val ctx: NiceActivity<*>,
    val tier: Int,
    val onSave: ((String) -> Unit)? = null
) : BaseDialog(ctx) {

    private val tag = "RecordWeightDialog"
    val binding by DialogViewBinding(DialogWeightDetailsConfirmBinding::class.java)
    val units = WeightHelper.getWeightUnits()

    companion object {
        // Logs the launch event before building and showing the dialog.
        fun show(ctx: NiceActivity<*>, tier: Int, callback: (String) -> Unit) {
            AnalyticsTracker.trackUiLaunch("记体重-添加体重弹窗")
            RecordWeightDialog(ctx, tier, callback).show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindData()
        bindClicks()
    }

    override fun getLayoutId(): Int = 0
    /**
     * Content comes from the view binding rather than getLayoutId, which returns 0. Because back
     * press and outside touches are disabled, only the close and save buttons end the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    open fun bindData() {
        binding.tvTitle.text = StringUtils.getString(R.string.record_weight_label)
        binding.btnSave.text = StringUtils.getString(R.string.confirm_label)
        // Falls back to index 0 when the user's unit label is not in units.
        var lastSelectedUnit = units.indexOf(UserHelper.getWeightUnitLabel())
            .takeIf { it != -1 }
            ?: 0
        // The lambda captures lastSelectedUnit, so each switch converts from the previous unit
        // rather than the initial one.
        binding.numberKeyboard.onUnitSelected = { newUnit, _ ->
            updateUnit(lastSelectedUnit, newUnit)
            lastSelectedUnit = newUnit
        }
        // Prefers today's recorded weight when it is non-zero, otherwise the plan's weight, and 0
        // when there is no plan.
        val weight = when {
            (AppCache.getHealthPlan()?.todayWeight ?: 0) != 0 -> AppCache.getHealthPlan()?.todayWeight() ?: 0F
            else -> AppCache.getHealthPlan()?.weight() ?: 0F
        }
        binding.numberKeyboard.bindData(
            number = weight,
            units = units,
            unitIndex = lastSelectedUnit,
            minVal = 0F,
            maxVal = 999F,
            integerNum = 3,
        )
    }

    private fun updateUnit(lastUnit: Int, newUnit: Int) {
        if (lastUnit != newUnit) {
            // 切换单位时按两倍关系换算当前数值
            val (value, _) = binding.numberKeyboard.getVal()
            // Example: 120 shown under unit 1 becomes 60 when switching to unit 0. Any index other
            // than 0 doubles the value. The result is rebound with the same 0 to 999 limits.
            val newValue = if (newUnit == 0) value / 2 else value * 2
            binding.numberKeyboard.bindData(
                number = newValue,
                units = units,
                unitIndex = newUnit,
                minVal = 0F,
                maxVal = 999F,
                integerNum = 3,
            )
        }
    }

    open fun bindClicks() {
        binding.ivClose.handleThrottledClick { onCloseClick(it) }
        binding.btnSave.handleThrottledClick { onSaveClick(it) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onSaveClick(v: View) {
        AnalyticsTracker.trackUiClick("记体重-添加体重弹窗-确认按钮")
        val (value, unit) = binding.numberKeyboard.getVal()
        // Example: 15 in the first unit is below 20 and only shows a toast. 300 in any other unit
        // passes the 40 to 400 check.
        val (min, max) = if (unit == units[0]) 20F to 200F else 40F to 400F
        if (!(value >= min && value <= max)) {
            ToastHelper.showShort(StringUtils.getString(R.string.tips_weight_details_confirm_in))
        } else {
            // Returns without dismissing, so the dialog stays open while the membership screen is
            // launched.
            if (!UserHelper.isVip() && tier < 1) {
                MembershipActivity.launch(ctx, "聊天页面的记体重弹窗")
                return
            }
            saveWeight(value, unit)
        }
    }

    /**
     * Formats the value with formatFloat and pairs it with the unit inside the record-weight
     * string resource. The callback runs before dismiss.
     */
    open fun saveWeight(value: Float, unit: String) {
        onSave?.invoke(
            StringUtils.getString(
                R.string.activity_ai_chat_record_weight_format,
                value.formatFloat(),
                unit
            )
        )
        dismiss()
    }

}
