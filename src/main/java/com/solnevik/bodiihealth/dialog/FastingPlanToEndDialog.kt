/*
 * Shows a non-cancelable dialog about ending a fasting plan, with confirm and cancel buttons and a
 * bubble view whose visibility comes from hideBubble. onCreate sets the binding root as the
 * content, then initView updates the bubble and wires the clicks. Cancel starts a server request
 * to interrupt fasting, calls onCancel and dismisses, while confirm only calls onConfirm and
 * dismisses. The two companion helpers differ only in whether the bubble is hidden and whether a
 * confirm callback is given.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.databinding.DialogFastingPlanToEndBinding
import com.solnevik.bodiihealth.helper.PlanLogger as AdminLogger
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import base.BaseDialog

class FastingPlanToEndDialog(
    ctx: Context,
    val hideBubble: Boolean,
    val onConfirm: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null
) : BaseDialog(ctx) {
    private val tag = "FastingPlanToEndDialog"
    val binding by DialogViewBinding(DialogFastingPlanToEndBinding::class.java)

    private fun updateBubble() {
        binding.apply {
            llBubble.setVisibleOrGone(hideBubble.not())
        }
    }

    private fun bindClicks() {
        binding.apply {
            btnCancel.setThrottledClickListener {
                // interrupt only launches a coroutine and returns at once. As a result, onCancel
                // and dismiss run before the server answers, and the request's outcome never
                // reaches onCancel.
                interrupt()
                onCancel?.invoke()
                dismiss()
            }
            btnConfirm.setThrottledClickListener {
                onConfirm?.invoke()
                dismiss()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        updateBubble()
        bindClicks()
    }

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun interrupt() {
        // Each call creates a new scope on the main dispatcher that is not tied to the dialog, and
        // nothing in this class cancels it when the dialog is dismissed.
        CoroutineScope(Dispatchers.Main).launchInScope {
            val res = withContext(Dispatchers.IO) {
                NetHelper.apiService.interruptFasting()
            }
            // Success and failure are only logged under the class tag, with no retry and no
            // message shown to the user.
            if (res.isSuccessful()) {
                AdminLogger.logTagged("打断断食记录-Success", tag)
            } else {
                AdminLogger.logTagged("打断断食记录-Fail", tag)
            }
        }
    }

    companion object {

        fun showCancel(
            context: Context, cancelCall: () -> Unit
        ) {
            // The bubble is hidden and no onConfirm is given, so the confirm button just dismisses
            // the dialog.
            FastingPlanToEndDialog(context, true, onCancel = cancelCall).show()
        }

        fun showConfirmCancel(
            context: Context, confirmCall: () -> Unit, cancelCall: () -> Unit
        ) {
            // The bubble is shown and both callbacks are given, passed in order as onConfirm and
            // then onCancel.
            FastingPlanToEndDialog(context, false, confirmCall, cancelCall).show()
        }

    }

}
