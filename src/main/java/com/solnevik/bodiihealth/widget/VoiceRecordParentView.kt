/*
 * A press-and-hold FrameLayout that records speech and checks the final transcript against a fixed
 * phrase taken from string resources. On touch down it asks for microphone permission, then starts
 * the recognizer and widens a child view with an animation before looping a Lottie animation. On
 * up or cancel it stops listening and shrinks the child back. The recognizer callback scores the
 * final text with an edit-distance similarity and calls nextStep when the score is at least 60.
 * isLongPressed is shared between the touch handler and the permission callback, so a press
 * released before permission is granted never starts recording.
 */
package com.solnevik.bodiihealth.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.dialog.ShowTopPermissionsDialog
import com.solnevik.bodiihealth.dialog.CommonDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.Logger
import com.solnevik.bodiihealth.helper.VoiceRecognizer
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.openAppSettings
import com.solnevik.bodiihealth.ktx.requestPermissions

import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show

class VoiceRecordParentView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)


    /**
     * Invoked from onFinaResult only when the final transcript scores 60 or more against the
     * target phrase.
     */
    var nextStep: (() -> Unit)? = null
    private var recordAnim: ValueAnimator? = null
    private var grantPermission = false

    /**
     * Holds the last non-empty final transcript and is cleared at the start of every press.
     */
    internal var prompt = ""


    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, and read again when permission is
     * granted asynchronously.
     */
    private var isLongPressed = false

    /**
     * Removes every character outside the CJK range from both strings, then turns their
     * Levenshtein distance into a 0–100 similarity. If either side is empty after stripping, the
     * score is 0. For example, a 4-character target and a 4-character input differing in one
     * character give distance 1 and maxLen 4, so the score is (1 - 1/4)*100 = 75.
     */
    internal fun checkMach(speech:String): Int {
        val target = context.getString(R.string.lock_word).replace("[^\\u4e00-\\u9fa5]".toRegex(), "")
        val input = speech.replace("[^\\u4e00-\\u9fa5]".toRegex(), "")

        if (target.isEmpty() || input.isEmpty()) return 0
        if (target == input) return 100

        val m = target.length
        val n = input.length

        // dp[i][j] is the edit distance between the first i target characters and the first j
        // input characters. Row 0 and column 0 hold the cost of pure insertions or deletions.
        val dp = Array(m + 1) { IntArray(n + 1) }
        for (i in 0..m) dp[i][0] = i
        for (j in 0..n) dp[0][j] = j

        for (i in 1..m) {
            for (j in 1..n) {
                val cost = if (target[i - 1] == input[j - 1]) 0 else 1
                dp[i][j] = minOf(
                    dp[i - 1][j] + 1,       // 删除
                    dp[i][j - 1] + 1,       // 插入
                    dp[i - 1][j - 1] + cost // 替换
                )
            }
        }

        val dist = dp[m][n]
        val maxLen = maxOf(m, n)

        LogUtils.dTag("checkMach", "Target: $target, Input: $input, Distance: $dist, Score: ${((1 - dist.toDouble() / maxLen)*100).toInt()}")
        // The distance never exceeds maxLen, so the raw score already lies within 0–100 before
        // coerceIn.
        return ((1 - dist.toDouble() / maxLen)*100).toInt().coerceIn(0, 100)
    }

    /**
     * One callback instance is created on first use and reused by every initVoice call. NONE skips
     * synchronization.
     */
    private val voceCallBack by lazy(LazyThreadSafetyMode.NONE) {
        object : VoiceRecognizer.Callback {
            override fun onContent(
                content: String,
                isFinal: Boolean
            ) {
                LogUtils.dTag("requestXXPermissions", "Partial result: $content")
                content.lowercase()?.let {
                    Logger.error("sssssssssss", "识别出的内容: $it")
                }
            }

            override fun onError(code: String, errorMsg: String) {
                // Only error code "1013" gives the user feedback. Every other error is ignored.
                if (code == "1013"){
                    ToastHelper.showShort(context.getString(R.string.no_voice_sign))
                }
            }

            /**
             * An empty final result shows a toast. Otherwise the score decides between an error
             * toast (below 60) and nextStep.
             */
            override fun onFinaResult(content: String) {
                if (content.isEmpty()){
                    ToastHelper.showShort(context.getString(R.string.no_voice_sign))
                }else{
                    prompt = content
                    val matchRatio = checkMach(content)
                    Logger.error("sssssssssss", "Final result: $content,匹配度為 $matchRatio")
                    if (matchRatio < 60){
                        ToastHelper.showShort(context.getString(R.string.prompt_error_try_again))
                    }else{
                        nextStep?.invoke()
                    }
                }
            }
        }
    }

    init {
        // Being clickable makes this view accept ACTION_DOWN, so the later UP and CANCEL events of
        // the same gesture reach it.
        isClickable = true
    }


    private fun initVoice(){
        VoiceRecognizer.start(App.getAppContext(),voceCallBack)
    }

    /**
     * Clears prompt, starts the recognizer with the callback and begins listening before any
     * animation runs.
     */
    private fun press() {
        prompt = ""
        initVoice()
        VoiceRecognizer.startListening()
        // 1. 获取父布局的宽度（确保已测量，即参与过 layout）
        val parentView = parent as View
        // The expansion target is the parent's current width minus dp_40.
        val maxWidth =parentView.width - resources.getDimensionPixelSize(R.dimen.dp_40)

        findViewById<View>(R.id.voiceImg)?.hide()
        // Cancels any running collapse so two animators never write the same width.
        recordAnim?.cancel()
        recordAnim = ValueAnimator.ofInt(resources.getDimensionPixelSize(R.dimen.dp_52), maxWidth).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int

                findViewById<View>(R.id.animViewParent)?.apply {
                    layoutParams?.width = value
                }
                findViewById<View>(R.id.animViewParent)?.requestLayout()

                // The looping Lottie animation starts only after the widening reaches its end.
                if (it.animatedFraction == 1F){

                    findViewById<LottieAnimationView>(R.id.voiceAnimView)?.apply {
                        setAnimation(R.raw.yuyinluru)
                        playAnimation()
                    }
                }

            }
            start()
        }
    }

    /**
     * Stops listening first, then stops the Lottie animation and collapses the child back to
     * dp_52.
     */
    private fun release() {
        VoiceRecognizer.stopListening()

        recordAnim?.cancel()
        findViewById<LottieAnimationView>(R.id.voiceAnimView)?.apply {
            cancelAnimation()
            progress = 0F
        }

        val animView = findViewById<View>(R.id.animViewParent)

        // Starts from the child's current width, so a release during expansion shrinks from
        // whatever width it had reached.
        recordAnim = ValueAnimator.ofInt(animView?.width ?: resources.getDimensionPixelSize(R.dimen.dp_52), resources.getDimensionPixelSize(R.dimen.dp_52)).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                animView?.layoutParams?.width = value
                animView?.requestLayout()

                if (it.animatedFraction == 1F){
                    findViewById<View>(R.id.voiceImg)?.show()
                }

            }
            start()
        }

    }

    /**
     * The third callback shows the explanatory dialog, and both the granted and denied callbacks
     * dismiss it. On denial, a second dialog offers to open the app settings.
     */
    private fun requestMicroPhonePermission(onGranted: () -> Unit){
        var permissionDialog = ShowTopPermissionsDialog.createMicrophonePermissionDialog(context)

        context.requestPermissions(listOf(android.Manifest.permission.RECORD_AUDIO), {
            permissionDialog.dismiss()
            onGranted.invoke()
        }, {
            permissionDialog.dismiss()
            // 显示权限被拒绝的弹窗
            CommonDialog.showMicroPhonePermissionDeniedDialog(context) {
                context.openAppSettings()
            }
        }, {
            permissionDialog.show()
        })
    }

    /**
     * Observes every event before the children and onTouchEvent do, and always passes it on to
     * super so normal dispatch continues.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // 2. 重写 dispatchTouchEvent，监听所有手指事件（优先级更高）
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                AnalyticsTracker.track("锁app-点击语音录入")
                isLongPressed = true
                requestMicroPhonePermission {
                    grantPermission = true
                    if (isLongPressed) {
                        press()
                    }
                }
            }

            // Resets the flag before release so a pending permission grant will not start
            // recording after the finger lifts.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 只有长按过才执行 release，避免无关操作
                if (isLongPressed) {
                    isLongPressed = false
                    release()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Frees the recognizer when the view leaves the window.
        VoiceRecognizer.release()
    }
}
