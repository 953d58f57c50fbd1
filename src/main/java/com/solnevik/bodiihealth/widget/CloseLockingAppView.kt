/*
 * Turns a press-and-hold on this view into a close request, wired up by the host through the
 * setters. setCurrentStep decides whether touches count, setProgressView supplies the bar that is
 * animated down over CLOSE_DURATION, and the listener hears start, success and failure. Touches
 * only count while the step equals STEP_COMPLETE.
 */
package com.solnevik.bodiihealth.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * 锁 App 详情页的按钮底板。完整状态下长按关闭锁定：进度条从满倒退到 0 即关闭成功，中途松手则关闭失败并恢复
 */
class CloseLockingAppView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface CloseLockingApp {
        /** 中途松手，关闭失败 */
        fun closeFail()

        /** 长按到底，关闭成功 */
        fun closeSuccess()

        /** 开始长按关闭 */
        fun startClose()
    }

    companion object {
        /** 与 LockingAppDetailActivity.STATE_COMPLETE 一致：只有完整状态可长按关闭 */
        private const val STEP_COMPLETE = 4

        /** 长按关闭需要持续的时长 */
        private const val CLOSE_DURATION = 3000L
    }

    private var currentStep = 0
    private var btnTv: TextView? = null
    private var progressView: LoadingProgressBarView? = null
    private var closeListener: CloseLockingApp? = null
    /**
     * True from the moment the hold starts until success or release; it ensures only one of
     * closeSuccess and closeFail is reported.
     */
    private var closing = false

    private val startCloseRunnable = Runnable {
        closing = true
        closeListener?.startClose()
        progressView?.setProgress(0f, true, CLOSE_DURATION) {
            // A release during the animation has already cleared closing, so the end callback then
            // reports nothing.
            if (closing) {
                closing = false
                closeListener?.closeSuccess()
            }
        }
    }

    fun setCurrentStep(step: Int) {
        currentStep = step
    }

    fun setBtnTv(textView: TextView) {
        btnTv = textView
    }

    fun setProgressView(view: LoadingProgressBarView) {
        progressView = view
    }

    fun setCloseSuccess(listener: CloseLockingApp) {
        closeListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (currentStep != STEP_COMPLETE) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Closing starts only after the platform's long-press timeout, so a quick tap
                // reports nothing.
                postDelayed(startCloseRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(startCloseRunnable)
                if (closing) {
                    closing = false
                    // Puts the bar back to full (1f).
                    progressView?.setProgress(1f)
                    closeListener?.closeFail()
                }
                return true
            }
        }
        // Moves and other actions are consumed too, so the gesture keeps coming to this view.
        return true
    }

    override fun onDetachedFromWindow() {
        // A pending start is dropped so it cannot fire after the view leaves the window.
        removeCallbacks(startCloseRunnable)
        super.onDetachedFromWindow()
    }
}
