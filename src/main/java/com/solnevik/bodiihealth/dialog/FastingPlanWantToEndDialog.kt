/*
 * Shows a full-screen dialog that types out a speech-bubble message and offers a single action
 * button, with back-press and outside touch both disabled. The static show logs a UI-launch
 * analytics event, then builds and shows the dialog. When the dialog is created, onCreate sets the
 * binding's root as content and runs initView, which starts the typewriter text and wires the
 * button. It then makes the window edge-to-edge with transparent bars. Pressing the button runs
 * the caller's callback and only then dismisses.
 */
package com.solnevik.bodiihealth.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import base.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.databinding.DialogFastingPlanWantToEndBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.startTypewriterWithColor

class FastingPlanWantToEndDialog(ctx: Context, val call: () -> Unit) :
    BaseDialog(ctx) {
    companion object {
        /**
         * The analytics event is logged on every call, before the dialog is constructed.
         */
        fun show(
            context: Context, call: () -> Unit
        ) {
            AnalyticsTracker.trackUiLaunch("断食-提前结束动画")
            FastingPlanWantToEndDialog(context, call).show()
        }
    }

    private val tag = "FastingPlanWantToEndDialog"

    val binding by DialogViewBinding(DialogFastingPlanWantToEndBinding::class.java)

    private fun showSpeechBubble() {
        binding.tvSpeechBubble.startTypewriterWithColor(
            content = "It's OK.只是有一些油脂罢了,我能忍受....",
            speed = 30L,
            onComplete = { })
    }

    private fun setupActionButton() {
        binding.btnAction.setThrottledClickListener {
            // The callback runs before dismiss, so if it throws, the dialog stays open.
            call.invoke()
            dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        showSpeechBubble()

        setupActionButton()
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogGravity(): Int {
        // Zero requests no gravity flags; both dimensions are MATCH_PARENT anyway.
        return 0
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * onCreate is overridden here, so these steps run in this order and the window setup follows
     * initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)

        // With both cancel paths off, the action button's dismiss is the only way this code closes
        // the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.apply {
            decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            // Clearing the dim flag leaves the content behind undimmed, and NO_LIMITS lets the
            // layout extend under the system bars.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            setStatusBarColor(Color.TRANSPARENT)
        }

        // The size changes made through lp are applied to the window when it is assigned back to
        // attributes at the end of onCreate.
        var lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT

        window?.apply {
            setNavigationBarColor(Color.TRANSPARENT)
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            // Cutout mode only exists from API 28, so older devices keep the default cutout
            // handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp?.layoutInDisplayCutoutMode =
                    android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            attributes = lp
        }
    }
}
