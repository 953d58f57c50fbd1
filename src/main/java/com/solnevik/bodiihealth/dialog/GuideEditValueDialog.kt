/*
 * Runs a numeric keypad dialog for entering a height or weight, then passes the confirmed value to
 * onValueConfirmed. initView picks the unit, title and starting text from mode and wires the keys.
 * The keys call appendDigit and deleteDigit, which edit inputText; refreshDisplay then copies
 * inputText into valueTv. onSaveClick parses and checks the text, then passes either the raw value
 * (mode 4) or a scaled value to the callback. A root tap, the close button, a successful save and
 * window detach all go through cancelAndDismiss, which stops the cursor blink held in
 * alphaAnimator.
 */
package com.solnevik.bodiihealth.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogGuideEditHeightLayoutBinding
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.scaleByFiveHundred
import com.solnevik.bodiihealth.helper.scaleByThousand
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import base.BaseDialog

/**
 * 编辑值
 */
class GuideEditValueDialog(
    val ctx: Context,
    private val minValue: Float = 100f,
    private val maxValue: Float = 260f,
    private val defaultValue: Float? = null,
    // 4：身高，5：体重，9：目标体重
    private val mode: Int = 4,
    private val onValueConfirmed: ((Float) -> Unit)? = null
) : BaseDialog(ctx) {

    // 1. 视图绑定
    private val binding: DialogGuideEditHeightLayoutBinding by DialogViewBinding(
        DialogGuideEditHeightLayoutBinding::class.java
    )

    // 2. 内部状态
    private var inputText = ""
    /**
     * Kept so the endlessly repeating blink can be cancelled when the dialog closes.
     */
    private var alphaAnimator: ObjectAnimator? = null

    /**
     * No layout resource is used, because onCreate sets the content from binding.root instead.
     */
    override fun getLayoutId(): Int = 0

    /**
     * The content view must be set before initView runs, since initView reads and wires the bound
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * Stops the blink animator if the window detaches without going through a close button.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAndDismiss()
    }

    // 3. UI初始化和绑定
    override fun initView(savedInstanceState: Bundle?) {
        val b = binding
        // 根容器点击：关闭弹窗
        b.rootLayout.setThrottledClickListener { cancelAndDismiss() }
        // 内容容器拦截点击，防止关闭
        b.contentLayout.setThrottledClickListener { /* 吃掉点击，防止穿透 */ }

        // Non-height modes show a kilogram unit whose string depends on GuideHelper.enabled, while
        // mode 4 shows centimetres.
        if (mode != 4) {
            b.unitTv.text = if (GuideHelper.enabled) {
                App.instance.getString(R.string.kg_unit)

            } else {
                App.instance.getString(R.string.kg_china_unit)
            }
        } else {
            b.unitTv.text = App.instance.getString(R.string.cm_unit)
        }


        // With no defaultValue, the start comes from the step-2 answer: for example, mode 4 starts
        // at 160 when it is 2 and 170 otherwise. The result is then clamped, so 300 with range
        // 100..260 becomes 260.
        val initialValue = if (mode != 4) {
            defaultValue ?: if (GuideHelper.getStep2Value() == 2) 80f else 60f
        } else {
            defaultValue ?: if (GuideHelper.getStep2Value() == 2) 160f else 170f
        }

        if (mode == 9) {
            b.titleTv.text = context.getString(R.string.question_target_weight_edit)
        } else if (mode == 5) {
            b.titleTv.text = context.getString(R.string.question_weight_edit)
        }
        val clamped = initialValue.coerceIn(minValue, maxValue)

        // 关闭按钮
        b.btnClose.setThrottledClickListener { cancelAndDismiss() }
        // Whole values drop the ".0", so 170f shows as "170", while 65.5f stays "65.5".
        inputText = if (clamped % 1f == 0f) {
            clamped.toInt().toString()
        } else {
            clamped.toString()
        }
        // Height gets a blank dot key, and appendDigit also rejects '.' in mode 4.
        b.keyDot.text = if (mode == 4) "" else "."
        refreshDisplay()
        startAlphaBlink()

        // 数字按键
        b.key1.setThrottledClickListener { appendDigit('1') }
        b.key2.setThrottledClickListener { appendDigit('2') }
        b.key3.setThrottledClickListener { appendDigit('3') }
        b.key4.setThrottledClickListener { appendDigit('4') }
        b.key5.setThrottledClickListener { appendDigit('5') }
        b.key6.setThrottledClickListener { appendDigit('6') }
        b.key7.setThrottledClickListener { appendDigit('7') }
        b.key8.setThrottledClickListener { appendDigit('8') }
        b.key9.setThrottledClickListener { appendDigit('9') }
        b.key0.setThrottledClickListener { appendDigit('0') }
        b.keyDot.setThrottledClickListener { appendDigit('.') }
        b.keyDel.setThrottledClickListener { deleteDigit() }

        b.saveTv.setThrottledClickListener { onSaveClick() }

    }

    // 5. 事件处理（按事件分组）

    private fun appendDigit(c: Char) {
        // A lone "0" is replaced rather than extended, so typing 5 after it gives "5", not "05".
        if (inputText == "0") inputText = ""
        if (c == '.') {
            if (mode == 4) return
            if (inputText.isEmpty()) return
            if (inputText.contains('.')) return
        } else {
            // Allows at most one fraction digit, and at most three digits before a dot is typed.
            // For example, "170" rejects a fourth digit and "65.5" rejects any further digit.
            val maxFractionDigits = 1
            if (inputText.contains('.')) {
                val frac = inputText.substringAfter('.').length
                if (frac >= maxFractionDigits) return
            } else {
                val maxDigits = 3
                if (inputText.length >= maxDigits) return
            }
        }
        inputText += c
        refreshDisplay()
    }

    /**
     * Deleting everything shows "0", but saving then parses an empty string to null and shows the
     * invalid tip.
     */
    private fun deleteDigit() {
        if (inputText.isNotEmpty()) {
            inputText = inputText.dropLast(1)
            refreshDisplay()
        }
    }

    private fun onSaveClick() {
        // Unparsable or out-of-range input shows a mode-specific tip and keeps the dialog open.
        val value = inputText.toFloatOrNull()
        if (value == null || value !in minValue..maxValue) {
            if (mode == 4) {
                ToastHelper.showShort(ctx.getString(R.string.guide_height_invalid_tip))
            } else if (mode == 9) {
                ToastHelper.showShort(ctx.getString(R.string.guide_weight_invalid_tip))
            } else if (mode == 5) {
                ToastHelper.showShort(ctx.getString(R.string.guide_weight_invalid_tip))
            }

            return
        }
        // The target weight is scaled and compared with the stored weight from getGuideValue(5),
        // which falls back to 60000 when that is null. Equal or higher values are rejected.
        if (mode == 9) {
            //目标体重大于或等于当前体重时不允许保存
            val newValue = if (GuideHelper.enabled) {
                value.scaleByThousand()
            } else {
                value.scaleByFiveHundred()
            }
            if (newValue >= GuideHelper.getGuideValue(5) ?: 60000) {
                ToastHelper.showShort(context.getString(R.string.target_weight_max))// 目标体重不能大于或等于当前体重
                return
            }

        }

        //保存
        onValueConfirmed?.invoke(
            when (mode) {
                // Height is passed as typed, while weights use the same scaling as the target
                // check, converted to Float.
                4 -> {
                    value
                }

                else -> {
                    (if (GuideHelper.enabled) {
                        value.scaleByThousand()
                    } else {
                        value.scaleByFiveHundred()
                    }).toFloat()
                }
            }
        )
        // Closes only after the callback has received the value.
        cancelAndDismiss()
    }

    // 6. 内部辅助方法
    private fun refreshDisplay() {
        binding.valueTv.setText(inputText.ifEmpty { "0" })
    }

    /**
     * Cancels any earlier animator first so repeated calls don't stack. The cursor fades over 500
     * ms, then reverses, forever.
     */
    fun startAlphaBlink() {
        alphaAnimator?.cancel()
        val cursor = binding.cursorView
        alphaAnimator = ObjectAnimator.ofFloat(cursor, "alpha", 1f, 0f).apply {
            duration = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    /**
     * Clears the animator before dismissing so no blink outlives the dialog.
     */
    fun cancelAndDismiss() {
        alphaAnimator?.cancel()
        alphaAnimator = null
        dismiss()
    }
}
