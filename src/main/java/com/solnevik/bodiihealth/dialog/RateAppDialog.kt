/*
 * Asks the user to rate the app, offering either the store or a feedback form. show() logs the
 * launch with a source label that depends on whether the host is MainActivity, then wires confirm
 * to rateOnStore and cancel to openFeedback. Rating marks the prompt as shown in AppCache right
 * away. Feedback marks it only after DissAppDialog reports a submitted message.
 */
package com.solnevik.bodiihealth.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.MainActivity
import com.solnevik.bodiihealth.databinding.DialogRateAppBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.AppUninstallHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick

class RateAppDialog(
    ctx: Context,
    val confirmCallback: (() -> Unit)? = null,
    val cancelCallback: (() -> Unit)? = null
) : base.BaseDialog(ctx) {

    private val binding by DialogViewBinding(DialogRateAppBinding::class.java)

    private val TAG = "RateAppDialog"

    companion object {
        fun show(aty: Activity) {
            AnalyticsTracker.trackUiLaunch("好评弹窗", if (aty is MainActivity) "首页" else "我的")
            RateAppDialog(
                aty,
                { rateOnStore(aty) },
                { openFeedback(aty) }
            ).show()
        }

        private fun rateOnStore(activity: Activity) {
            AnalyticsTracker.track("好评弹窗-去好评")
            AppCache.setShowedRateApp(true)
            AppUninstallHelper.openAppStore(activity)
        }

        /**
         * The message text is ignored; a submission only sets the flag and shows a toast.
         */
        private fun onFeedbackSubmitted(msg: String) {
            AppCache.setShowedRateApp(true)
            ToastHelper.showShort("收到你的建议了，我们会认真阅读")
        }

        private fun openFeedback(activity: Activity) {
            AnalyticsTracker.track("好评弹窗-吐槽一下")
            DissAppDialog.show(activity) {
                onFeedbackSubmitted(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initData()
        bindClickListeners()
    }

    private fun initData() {
    }

    /**
     * Each button runs its callback before dismiss, so a null callback simply closes the dialog.
     */
    private fun bindClickListeners() {
        binding.run {
            btnCancel.handleThrottledClick {
                this@RateAppDialog.cancelCallback?.invoke()
                dismiss()
            }
            btnConfirm.handleThrottledClick {
                this@RateAppDialog.confirmCallback?.invoke()
                dismiss()
            }

        }
    }

    override fun getLayoutId(): Int = 0

    /**
     * Back press and outside touches are disabled after setup, so the dialog closes only through
     * the two buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
