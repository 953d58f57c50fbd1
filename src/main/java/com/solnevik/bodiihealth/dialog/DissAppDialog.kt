/*
 * Shows a feedback dialog that cannot be cancelled and whose input is capped at 1000 characters.
 * Confirm starts a background request carrying the text, passes the same text to the optional
 * onFeedback callback and then dismisses. Cancel only dismisses. The overridden show() focuses the
 * input and opens the keyboard shortly after the dialog appears. The overridden dismiss() hides
 * the keyboard from the focused text view before closing.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.hi.dhl.binding.viewbind
import com.solnevik.bodiihealth.databinding.DialogDissAppBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import base.CoinBaseDialog

/**
 * @describe 吐槽一下
 */
class DissAppDialog(ctx: Context, val onFeedback: ((String) -> Unit)? = null) : CoinBaseDialog(ctx) {

    private val TAG = "DissAppDialog"

    /**
     * Provided by the viewbind delegate. onCreate sets its root as the content view before
     * initView touches any of its views.
     */
    val binding: DialogDissAppBinding by viewbind()

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        // With outside touches and cancel both disabled, the dialog closes only through the cancel
        // and confirm buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 限制输入字符上限为 1000
        binding.edtInput.filters = arrayOf(InputFilter.LengthFilter(1000))
        bindButtons()
    }

    private fun bindButtons() {
        binding.btnCancel.setThrottledClickListener {
            AnalyticsTracker.trackUiClick("好评弹窗-吐槽一下-取消")
            dismiss()
        }

        binding.btnConfirm.setThrottledClickListener {
            AnalyticsTracker.trackUiClick("好评弹窗-吐槽一下-发送")
            val text = binding.edtInput.text.toString()
            // Only a truly empty string is rejected. It shows a toast and keeps the dialog open.
            // Whitespace-only input is not empty, so it is still sent.
            if (text.isEmpty()) {
                ToastHelper.showShort("请先输入你的宝贵建议哟")
                return@setThrottledClickListener
            }
            // Call API (fire-and-forget, ignore result)
            submitFeedback(text)
            // The callback runs right after the request is started and does not wait for its
            // outcome.
            onFeedback?.invoke(text)
            dismiss()
        }

    }

    override fun getDialogGravity(): Int {
        return Gravity.NO_GRAVITY
    }

    override fun show() {
        super.show()
        try {
            // Focus and the keyboard request are posted on the input view to run 200 ms after
            // super.show() returns, not synchronously inside show().
            binding.edtInput.postDelayed({
                focusInput(binding)
            }, 200)
        } catch (t: Throwable) {
            AnalyticsTracker.logError(t)
        }
    }

    private fun focusInput(binding: DialogDissAppBinding) {
        binding.edtInput.requestFocus()
        KeyboardUtils.showSoftInput(binding.edtInput)
    }

    /**
     * Returns immediately. The request runs in a new scope on the IO dispatcher, and its response
     * is never read here.
     */
    fun submitFeedback(text: String) {
        CoroutineScope(Dispatchers.IO).launchInScope {
            withContext(Dispatchers.IO) {
                NetHelper.apiService.submitFeedback(mapOf("content" to text))
            }
        }
    }

    override fun dismiss() {
        // Ensure keyboard is closed before dismissing
        val currentFocus = currentFocus
        // The keyboard is hidden only when the focused view is a TextView, which includes the
        // input field. A null or non-text focus skips straight to super.dismiss().
        if (currentFocus is TextView) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        super.dismiss()
    }

    companion object {
        fun show(context: Context, confirmCall: (String) -> Unit) {
            DissAppDialog(context,confirmCall).show()
        }
    }
}
