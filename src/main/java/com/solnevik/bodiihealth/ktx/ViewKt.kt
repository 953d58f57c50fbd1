/*
 * Extension helpers for Android views: visibility shortcuts, a click listener that drops repeat
 * taps, rounded backgrounds, coloured and clickable text spans, a typewriter text reveal and a
 * stamp-drop animation. Several helpers keep state in view tags under fixed integer keys. The
 * click time, each child's saved visibility and the running typewriter job each live in their own
 * tag. That state survives across calls on the same view.
 */
package com.solnevik.bodiihealth.ktx

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.view.children
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.SoundPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tag key for the last accepted click time, read and written by setThrottledClickListener.
 */
const val clickTimeTagId = 0x12345679

fun View.setVisibleOrGone(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

fun View.show() = visible()

fun View.hide() = gone()

fun View.showView() = visible()

fun View.hideView() = gone()

@JvmName("showViewOf")
fun showView(view: View) = view.visible()

@JvmName("hideViewOf")
fun hideView(view: View) = view.gone()

fun View.setVisible() = visible()

fun View.setGone() = gone()

fun View.hideKeyboard() {
    KeyboardUtils.hideSoftInput(this)
}

private const val CHILD_VISIBILITY_TAG = 0x1234567A

/**
 * Hides every child, keeping each one's previous visibility in a tag for restoreChildren.
 */
fun ViewGroup.hideChildren() {
    // Saves each child's visibility before hiding it. A second call before restoreChildren
    // overwrites the saved value with GONE.
    children.forEach { child ->
        child.setTag(CHILD_VISIBILITY_TAG, child.visibility)
        child.gone()
    }
}

fun ViewGroup.restoreChildren() {
    // Children without a saved Int tag keep their current visibility.
    children.forEach { child ->
        (child.getTag(CHILD_VISIBILITY_TAG) as? Int)?.let { child.visibility = it }
    }
}

/**
 * Non-extension form of setThrottledClickListener.
 */
fun clickNoRepeat(view: View, listener: (View) -> Unit) = view.setThrottledClickListener(listener = listener)

/**
 * The last accepted time is stored on the view itself, so the interval carries over if this
 * listener is replaced by another set through this function.
 */
fun View.setThrottledClickListener(
    throttleMs: Long = 500L,
    playSound: Boolean = true,
    listener: (View) -> Unit
) {
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // No tag yet reads as 0, so the first click is measured against time zero.
        val last = view.getTag(clickTimeTagId) as? Long ?: 0L

        // 防抖逻辑：当前点击时间是否超过设定阈值
        if (now - last < throttleMs) return@setOnClickListener

        // 记录点击时间
        view.setTag(clickTimeTagId, now)

        // 播放点击音效
        if (playSound) {
            SoundPlayer.INSTANCE.playSound(R.raw.click_sound_effect)
        }

        // 执行点击回调
        listener(view)
    }
}

/**
 * Replaces any existing background. The same radius, in pixels, is applied to all four corners.
 */
fun View.setRoundedBackground(color: Int, radius: Float) {
    val shape = GradientDrawable()
    shape.setColor(ColorStateList.valueOf(color))
    shape.cornerRadius = radius
    this.background = shape
}

/**
 * 支持记录任务的 TextView 扩展
 */
private const val TYPEWRITER_JOB_TAG = 0x12345678

/**
 * The job is kept in a tag so that a later run or stopTypewriter can cancel the one still running
 * on this view.
 */
private var TextView.typewriterJob: Job?
    get() = getTag(TYPEWRITER_JOB_TAG) as? Job
    set(value) = setTag(TYPEWRITER_JOB_TAG, value)

/**
 * 高亮（）内的文字
 */
fun buildHighlightedText(
    text: String,
    highlightColor: Int,   // （）颜色
    normalColor: Int,       // 普通文字颜色
    styleTex: String = ""
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(text)

    // 高亮 （）括号内的文字
    val parenRegex = "（.*?）".toRegex()
    // The lazy match spans from a full-width open bracket to the nearest close bracket and colours
    // the brackets too. In "a（bc）d" the range is 1..4, so the span covers 1 up to 5 exclusive.
    parenRegex.findAll(text).forEach { match ->
        val start = match.range.first
        val end = match.range.last + 1
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // 自定义关键字加粗（正则，如 "关键字1|关键字2"）
    if (styleTex.isNotEmpty()) {
        // styleTex is compiled as a regular expression, so special characters act as pattern
        // syntax and an invalid pattern throws.
        val keywordRegex = styleTex.toRegex()
        keywordRegex.findAll(text).forEach { match ->
            val start = match.range.first
            val end = match.range.last + 1
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannable
}

/**
 * 扩展函数：带颜色的打字效果
 */
fun TextView.startTypewriterWithColor(
    content: CharSequence,
    speed: Long = 30L,
    maxCharsPerLine: Int = 15,
    autoResizeWidth: Boolean = false,
    onLineChange: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null
) {
    // Cancelling the previous job also fires that run's onComplete through its invokeOnCompletion
    // handler.
    typewriterJob?.cancel()

    this.text = ""
    val scope = CoroutineScope(Dispatchers.Main)
    val totalLength = content.length

    // The spans are built once over the whole text. Each step then shows a prefix, and subSequence
    // carries over the spans that fall inside it.
    val spannable = buildHighlightedText(content.toString(), Color.parseColor("#A5A5A5"), Color.parseColor("#222222"))

    val job = scope.launch {
        var currentLineLength = 0
        // Empty content skips the loop, so the job finishes at once and onComplete still runs.
        // Total time is about length × speed, e.g. 40 chars × 30 ms ≈ 1.2 s.
        for (i in 1..totalLength) {
            this@startTypewriterWithColor.text = spannable.subSequence(0, i)
            if (autoResizeWidth) {
                this@startTypewriterWithColor.requestLayout()
            }

            currentLineLength++
            if (currentLineLength >= maxCharsPerLine) {
                onLineChange?.invoke()
                currentLineLength = 0
            }

            delay(speed)
        }
    }
    // Also when the run is stopped early (its row went to another message), so whoever waits for it goes on.
    job.invokeOnCompletion { onComplete?.invoke() }

    typewriterJob = job
}

fun TextView.stopTypewriter() {
    typewriterJob?.cancel()
}

fun TextView.highlightKeywords(
    srcString: String,
    highlights: List<String>,
    stringColor: String,
    onKeywordClick: ((Int) -> Unit)? = null
) {
    // The highlights fill the format placeholders, so each one is also a keyword searched for in
    // the formatted result. Format errors are outside the try and propagate.
    val formatText: String = String.format(srcString, *highlights.toTypedArray())
    val spannableString = SpannableStringBuilder(formatText)
    try {
        for ((index, keyword) in highlights.withIndex()) {
            // Only the first occurrence is found. A keyword that also appears earlier in the
            // template text, or twice in the list, is marked at that earlier position.
            val startIndex = formatText.indexOf(keyword)
            val endIndex = startIndex + keyword.length

            if (startIndex != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor(stringColor)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The index is the keyword's position in highlights, not in the text.
                            onKeywordClick?.invoke(index)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor(stringColor)
                            ds.isUnderlineText = false // 去掉下划线
                        }
                    },
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight hides the tap flash.
        this.movementMethod = LinkMovementMethod.getInstance()
        this.highlightColor = Color.TRANSPARENT
    } catch (e: Throwable) {
        // 忽略异常，仍然设置文字
    }
    // Reached even after a bad colour string throws. In that case the text is set with whatever
    // spans were added before the failure.
    text = spannableString
}

/**
 * 盖章动画效果
 */
fun View.playStampAnimation(onEnd: (() -> Unit)? = null) {
    // Scaling and rotation pivot on the centre. If the view is not yet laid out, width and height
    // are 0 and the pivot falls on the top-left corner.
    this.pivotX = this.width / 2f
    this.pivotY = this.height / 2f

    // 初始状态：大图 + 透明 + 偏上偏移
    this.alpha = 0f
    this.scaleX = 2.2f          // ⭐ 首帧就是“凶”的大印章
    this.scaleY = 2.2f
    this.rotation = -12f        // ⭐ 初始倾斜
    this.translationY = -60f    // ⭐ 初始位置明显偏上（从上往下掉下来）

    // ---------- 第一阶段：落地（透明 → 不透明，大印章出现并贴到纸上）----------
    val fadeIn = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
        duration = 90
    }

    val scaleDownX = ObjectAnimator.ofFloat(this, View.SCALE_X, 2.2f, 0.88f).apply {
        duration = 180
        interpolator = AccelerateInterpolator()
    }

    val scaleDownY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 2.2f, 0.88f).apply {
        duration = 180
        interpolator = AccelerateInterpolator()
    }

    val rotateDown = ObjectAnimator.ofFloat(this, View.ROTATION, -12f, 3f).apply {
        duration = 180
    }

    val translateDown = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -60f, 0f).apply {
        duration = 180
        interpolator = DecelerateInterpolator()
    }

    // ---------- 第二阶段：压纸 / 回弹（0.88 → 1.06 → 1.0），手拿开还轻轻晃两下 ----------
    val bounceX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.88f, 1.06f, 1.0f).apply {
        duration = 220
        interpolator = OvershootInterpolator(2.0f)   // ⭐ 回弹
    }

    val bounceY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.88f, 1.06f, 1.0f).apply {
        duration = 220
        interpolator = OvershootInterpolator(2.0f)
    }

    val rotateBack = ObjectAnimator.ofFloat(this, View.ROTATION, 3f, 0f).apply {
        duration = 160
    }

    // 组装动画：先落地，再弹回
    val set = AnimatorSet()
    // Phase one lasts 180 ms, with the fade finishing at 90 ms.
    set.playTogether(fadeIn, scaleDownX, scaleDownY, rotateDown, translateDown)

    // 再播放“摇晃”的回弹动画
    set.play(bounceX).with(bounceY).with(rotateBack).after(scaleDownY)

    set.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {

        }
        // AnimatorSet also calls onAnimationEnd after a cancel, so onEnd runs in both cases.
        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()   // 回调
        }
    })

    set.start()
}
