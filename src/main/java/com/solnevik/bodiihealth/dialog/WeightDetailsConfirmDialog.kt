/*
 * Shows a dialog where the user edits a weight value and its unit on a number keyboard, then saves
 * it or, optionally, deletes it. onCreate sets the content from the view binding, then initView
 * wires the keyboard, the close and save buttons, and the delete mode. Save checks the value
 * against a range for the chosen unit, writes it into the passed bean and hands saveCall a copy.
 * Delete asks through a confirmation dialog before dismissing and calling onDelete.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.StringUtils
import com.hi.dhl.binding.viewbind
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.AiWeightCardBean
import com.solnevik.bodiihealth.databinding.DialogWeightDetailsConfirmBinding
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.WeightHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setSafeClickListener
import kotlin.jvm.internal.Ref
import com.solnevik.bodiihealth.ktx.visible
import base.BaseDialog

/**
 * 确认体重
 */
class WeightDetailsConfirmDialog(
    ctx: Context,
    val weight: AiWeightCardBean,
    private val deletable: Boolean = false,
    private val onDelete: (() -> Unit)? = null,
    val saveCall: (AiWeightCardBean) -> Unit
) : BaseDialog(ctx) {

    private val tag = "WeightDetailsConfirmDialog"
    private val binding: DialogWeightDetailsConfirmBinding by viewbind()

    private val units = WeightHelper.getWeightUnits()

    companion object {
        fun show(
            context: Context,
            weight: AiWeightCardBean,
            deletable: Boolean = false,
            onDelete: (() -> Unit)? = null,
            saveCall: (AiWeightCardBean) -> Unit
        ) {
            val dialog = WeightDetailsConfirmDialog(
                context, weight, deletable, onDelete, saveCall
            )
            dialog.show()
        }
    }

    private fun setupWeightInput() {
        with(binding) {
            // Holds the last selected unit index so the keyboard's unit callback can compare
            // against it. A unit not found in units falls back to index 0.
            val unitIndex = Ref.IntRef()
            unitIndex.element = units.indexOf(weight.unit)
            if (unitIndex.element == -1) {
                unitIndex.element = 0
            }
            // Converts only when the index actually changes. For example, 140 shown with index 1
            // becomes 70 after switching to index 0. The keyboard is rebound with the same limits
            // as the initial bind.
            numberKeyboard.onUnitSelected = { idx, unit ->
                if (unitIndex.element != idx) {
                    val origin = numberKeyboard.getVal().first
                    // 切换单位时换算数值：切到第一个单位减半，否则加倍
                    val newWeight = if (idx == 0) {
                        origin / 2
                    } else {
                        origin * 2
                    }

                    numberKeyboard.bindData(
                        newWeight,
                        units,
                        idx,
                        0f,
                        999f,
                        false,
                        3
                    )
                }
                unitIndex.element = idx
            }

            numberKeyboard.bindData(
                weight.weight,
                units,
                unitIndex.element,
                0f,
                999f,
                false,
                3
            )
        }
    }

    override fun getLayoutId(): Int {
        // Returns 0 because the content view comes from the binding in onCreate instead.
        return 0
    }

    private fun setupClickListeners() {
        with(binding) {
            ivClose.setSafeClickListener {
                dismiss()
            }

            btnSave.setSafeClickListener {
                val (currentWeight, unit) = numberKeyboard.getVal()

                // 判断单位
                val (min, max) = if (unit == units[0]) {
                    20f to 200f
                } else {
                    40f to 400f
                }

                if (currentWeight !in min..max) {
                    ToastHelper.showShort(StringUtils.getString(R.string.tips_weight_details_confirm_in))
                    // An out-of-range value only shows a toast; the dialog stays open and the bean
                    // is left unchanged.
                    return@setSafeClickListener
                }

                // 确认
                weight.weight = currentWeight
                weight.unit = unit

                saveCall.invoke(weight.copy())

                dismiss()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        setupWeightInput()

        setupClickListeners()

        // In delete mode the dialog cannot be dismissed by back or an outside touch. Only close,
        // save or a confirmed delete end it.
        if (deletable || onDelete != null) {
            binding.deleteIv.visible()
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            binding.deleteIv.setSafeClickListener {
                CommonDialog.showDeleteWeightDialog(context) {
                    // Dismisses first, then runs onDelete.
                    dismiss()
                    onDelete?.invoke()
                }
            }
        } else {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This order matters. onPreCreate runs before the content is set, and initView must come
        // after setContentView because it uses the bound views.
        onPreCreate(savedInstanceState)

        setContentView(binding.root)

        initView(savedInstanceState)
    }
}
