/*
 * A staged guide overlay that inflates its own layout and steps through four screens. startGuide
 * plays a mail animation and, 1200 ms later, hands off to showGuideOne, which grows an image and
 * fades in an action button. Tapping that button runs showGuideStamp, which shrinks the button
 * away and then calls showGuideDone to cross-fade clGuideOne into clGuideDone and fly the done
 * items in. Tapping the done button runs showGuideDismiss, which fades everything out and hides
 * the view. The one-shot flags keep the later stages from repeating, while the report callback
 * still receives a stage code on every call.
 */
package com.solnevik.bodiihealth.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.formatPattern as format3
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import java.time.LocalDate
import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show

class KeepsakeGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Lookups are lazy because these property initializers run before the init block inflates the
     * layout; each child is resolved on first use, which is after inflation.
     */
    private val lottieOneMail by lazy { findViewById<LottieAnimationView>(R.id.lottieOneMail) }
    private val ivImage by lazy { findViewById<ImageView>(R.id.ivImage) }
    private val tvAction by lazy { findViewById<TextView>(R.id.tvAction) }

    private val lottieOneStamp by lazy { findViewById<LottieAnimationView>(R.id.lottieOneStamp) }

    private val lottieDoneSahua by lazy { findViewById<LottieAnimationView>(R.id.lottieDoneSahua) }
    private val ivDoneKeepsake by lazy { findViewById<ImageView>(R.id.ivDoneKeepsake) }
    private val ivDoneMail by lazy { findViewById<ImageView>(R.id.ivDoneMail) }
    private val tvDoneAction by lazy { findViewById<TextView>(R.id.tvDoneAction) }
    private val tvDoneTitle by lazy { findViewById<TextView>(R.id.tvDoneTitle) }
    private val tvDoneDateTime by lazy { findViewById<TextView>(R.id.tvDoneDateTime) }

    private val clickIP by lazy { findViewById<View>(R.id.clickIP) }
    private val clickCircular by lazy { findViewById<View>(R.id.clickCircular) }

    private val clGuideOne by lazy { findViewById<ConstraintLayout>(R.id.clGuideOne) }
    private val clGuideDone by lazy { findViewById<ConstraintLayout>(R.id.clGuideDone) }
    private val svGuideOne by lazy { findViewById<View>(R.id.svGuideOne) }
    private val guideOneContent by lazy { findViewById<View>(R.id.guideOneContent) }
    private val svGuideDone by lazy { findViewById<View>(R.id.svGuideDone) }
    private val clDoneContent by lazy { findViewById<View>(R.id.clDoneContent) }

    /**
     * These one-shot flags make showGuideOne and showGuideDone return early on a second call,
     * after their report code has already been sent.
     */
    private var hasShownGuideOne = false
    private var hasShownGuideDone = false
    private var guideOneCallback: (() -> Unit)? = null
    private var guideDoneCallback: (() -> Unit)? = null
    /**
     * This runs once the dismiss fade has finished and the view is hidden.
     */
    private var guideDismissCallback: (() -> Unit)? = null
    /**
     * This receives 0 from startGuide, 1 from showGuideOne, 2 from showGuideStamp and 3 from
     * showGuideDone, even on repeat calls, plus 101 and 102 from the two click areas.
     */
    private var guideReportCallback: ((Int) -> Unit)? = null

    /**
     * This makes showGuideDismiss run its fade only once.
     */
    private var hasDismissed = false
    private var hasShownGuideStamp = false

    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_keepsake_guide, this, true)
    }

    /**
     * Called from onFinishInflate, so the listeners are bound to the already inflated children.
     */
    private fun initListener() {
        ivImage.setThrottledClickListener {
            // 点击图片不做任何事
        }
        clickIP.setThrottledClickListener {
            guideReportCallback?.invoke(101)
        }
        clickCircular.setThrottledClickListener {
            guideReportCallback?.invoke(102)
        }
        // The stamp sequence starts before the owner's callback runs; the stamp's own completion
        // later leads to showGuideDone.
        tvAction.setThrottledClickListener {
            showGuideStamp()
            guideOneCallback?.invoke()
        }
        tvDoneAction.setThrottledClickListener {
            showGuideDismiss()
        }
    }

    private fun showGuideDismiss() {
        if (hasDismissed) {
            return
        }
        hasDismissed = true
        // Disabling the button and setting the flag both keep a second tap from restarting the
        // fade.
        tvDoneAction.isEnabled = false
        val fallDistance = resources.getDimensionPixelSize(R.dimen.dp_24).toFloat() // 下落幅度
        val fadeDuration = 420L
        val itemDuration = 320L
        val itemDelay = 35L

        val items = listOf(
            tvDoneTitle,
            tvDoneDateTime,
            ivDoneKeepsake,
            ivDoneMail,
            tvDoneAction
        )
        // This cancels any ViewPropertyAnimator work on the items so it cannot fight the
        // ObjectAnimators below.
        items.forEach { it.animate().cancel() }

        animate().cancel()
        // The fade starts from the current alpha, so a partly faded view continues without jumping
        // back to 1.
        val mainFade = ObjectAnimator.ofFloat(this, View.ALPHA, alpha, 0f).apply {
            duration = fadeDuration
        }

        val itemAnimators = mutableListOf<Animator>()
        // Items are staggered by 35 ms. tvDoneAction, at index 4, starts at 140 ms and ends at 460
        // ms, so the set finishes after the 420 ms main fade.
        items.forEachIndexed { index, view ->
            val slide =
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, fallDistance)
            val fade = ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f)
            listOf(slide, fade).forEach {
                it.startDelay = index * itemDelay
                it.duration = itemDuration
            }
            itemAnimators.addAll(listOf(slide, fade))
        }

        val set = AnimatorSet().apply {
            playTogether(mainFade, *itemAnimators.toTypedArray())
            // An interpolator set on the AnimatorSet is applied to every child animator.
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view is hidden only after all items have finished, and then the owner is
                    // told.
                    hide()
                    guideDismissCallback?.invoke()
                }
            })
        }
        set.start()
    }

    /**
     * With isCurr, the view is shown right away, clGuideOne is hidden and the done screen starts
     * with no delay. Otherwise it waits 2000 ms, leaving time for the stamp animation. The branch
     * runs before the flag check, so it applies even on a repeat call.
     */
    fun showGuideDone(isCurr: Boolean = false) {
        guideReportCallback?.invoke(3)
        val delayTime = if (isCurr) {
            show()
            clGuideOne.hide()
            0L
        } else {
            2000L
        }
        if (hasShownGuideDone) {
            return
        }
        hasShownGuideDone = true
        clGuideOne.postDelayed({
            guideDoneCallback?.invoke()
            // Formats today's date with the pattern, for example 2024.03.07 style year.month.day.
            tvDoneDateTime.text = LocalDate.now().format3("yyyy.MM.dd")
            // Alpha is set to 0 before the view is made visible, so the done screen never flashes
            // at full opacity.
            clGuideDone.alpha = 0f
            clGuideDone.show()
            // The view is posted so the minimum heights are computed after clGuideDone has been
            // laid out.
            clGuideDone.post {
                updateScrollContentMinHeight()
            }
            val fadeDuration = 240L
            val fadeInDone = ObjectAnimator.ofFloat(clGuideDone, View.ALPHA, 0f, 1f).apply {
                duration = fadeDuration
            }
            val fadeOutMail = ObjectAnimator.ofFloat(clGuideOne, View.ALPHA, 1f, 0f).apply {
                duration = fadeDuration
            }
            // The burst is rewound to frame 0 and set to play once. It starts only when the
            // fade-in finishes.
            lottieDoneSahua.show()
            lottieDoneSahua.cancelAnimation()
            lottieDoneSahua.progress = 0f
            lottieDoneSahua.repeatCount = 0
            // The burst and the fly-in wait for the fade-in, so the done items animate only once
            // their container is fully visible.
            fadeInDone.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    lottieDoneSahua.playAnimation()
                    clGuideOne.hide()
                    startDoneFlyIn()
                }

                override fun onAnimationEnd(animation: Animator) {
                    lottieDoneSahua.playAnimation()
                    clGuideOne.hide()
                    startDoneFlyIn()
                }
            })
            AnimatorSet().apply {
                playTogether(fadeInDone, fadeOutMail)
                start()
            }
        }, delayTime)
    }

    /**
     * The starting state is 20% scale and transparent for the image, and transparent at full size
     * for the button.
     */
    fun showGuideOne() {
        guideReportCallback?.invoke(1)
        if (hasShownGuideOne) {
            return
        }
        hasShownGuideOne = true
        lottieOneMail.hide()
        ivImage.translationX = 0f
        ivImage.translationY = 0f
        ivImage.scaleX = 0.2f
        ivImage.scaleY = 0.2f
        ivImage.alpha = 0f
        tvAction.apply {
            alpha = 0f
            scaleX = 1f
            scaleY = 1f
        }
        ivImage.show()
        clickIP.show()
        clickCircular.show()
        tvAction.show()
        // The view is posted so that ivImage and this view have measured sizes before the pivot is
        // computed.
        ivImage.post {
            val imageWidth = ivImage.width
            val imageHeight = ivImage.height
            // If layout has not produced a size yet, the animation is skipped and both views are
            // made opaque at once.
            if (width == 0 || height == 0 || imageWidth == 0 || imageHeight == 0) {
                ivImage.alpha = 1f
                tvAction.alpha = 1f
                return@post
            }
            ivImage.animate().cancel()
            tvAction.animate().cancel()

            // Centering the pivot makes the scale grow outward from the middle of the image.
            ivImage.pivotX = imageWidth / 2f
            ivImage.pivotY = imageHeight / 2f

            val growFadeDuration = 420L
            val btnFadeDuration = 260L
            val btnDelay = 220L

            val imageSet = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(ivImage, View.SCALE_X, 0.2f, 1f),
                    ObjectAnimator.ofFloat(ivImage, View.SCALE_Y, 0.2f, 1f),
                    ObjectAnimator.ofFloat(ivImage, View.ALPHA, 0f, 1f)
                )
                duration = growFadeDuration
                interpolator = DecelerateInterpolator()
            }

            // The button fades from 220 ms to 480 ms, overlapping the last part of the 420 ms
            // image growth.
            val btnFadeIn = ObjectAnimator.ofFloat(tvAction, View.ALPHA, 0f, 1f).apply {
                startDelay = btnDelay
                duration = btnFadeDuration
            }

            AnimatorSet().apply {
                playTogether(imageSet, btnFadeIn)
                start()
            }
        }
    }

    private fun showGuideStamp() {
        guideReportCallback?.invoke(2)
        if (hasShownGuideStamp) {
            return
        }
        hasShownGuideStamp = true
        // Disabling the button keeps a second tap from reaching this sequence while it shrinks.
        tvAction.isEnabled = false
        tvAction.animate().cancel()
        lottieOneStamp.show()
        lottieOneStamp.cancelAnimation()
        lottieOneStamp.progress = 0f
        lottieOneStamp.playAnimation()
        // The pivot is centered so the button shrinks toward its middle. The animators start from
        // the current scale and alpha to avoid a jump.
        tvAction.pivotX = tvAction.width / 2f
        tvAction.pivotY = tvAction.height / 2f
        val duration = 220L
        val set = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(tvAction, View.SCALE_X, tvAction.scaleX, 0.7f),
                ObjectAnimator.ofFloat(tvAction, View.SCALE_Y, tvAction.scaleY, 0.7f),
                ObjectAnimator.ofFloat(tvAction, View.ALPHA, tvAction.alpha, 0f)
            )
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                // End and cancel both hide the button and continue with showGuideDone. That call
                // uses the default isCurr = false, so the done screen appears 2000 ms later.
                override fun onAnimationEnd(animation: Animator) {
                    tvAction.hide()
                    showGuideDone()
                }

                override fun onAnimationCancel(animation: Animator) {
                    tvAction.hide()
                    showGuideDone()
                }
            })
        }
        set.start()
    }

    /**
     * The done items rise 60dp while fading in. Each starts 80 ms plus 70 ms per index, so
     * tvDoneAction, at index 4, starts at 360 ms and ends at 680 ms.
     */
    private fun startDoneFlyIn() {
        val flyInDistance = resources.getDimensionPixelSize(R.dimen.dp_60).toFloat()
        val itemDuration = 320L
        val itemDelay = 70L
        val startDelay = 80L
        val items = listOf(
            tvDoneTitle,
            tvDoneDateTime,
            ivDoneKeepsake,
            ivDoneMail,
            tvDoneAction
        )
        // Every item is placed at its start offset and made transparent at once, so nothing shows
        // at rest while waiting for its delay.
        items.forEach { view ->
            view.animate().cancel()
            view.alpha = 0f
            view.translationY = flyInDistance
        }
        val animators = mutableListOf<Animator>()
        items.forEachIndexed { index, view ->
            val slideUp =
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, flyInDistance, 0f).apply {
                    this.startDelay = startDelay + index * itemDelay
                    duration = itemDuration
                }
            val fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                this.startDelay = startDelay + index * itemDelay
                duration = itemDuration
            }
            animators.add(slideUp)
            animators.add(fadeIn)
        }

        AnimatorSet().apply {
            playTogether(animators)
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initListener()
    }

    /**
     * A zero size means the view has not been laid out, so there is nothing to measure. Otherwise
     * the update is posted so the child scroll views have their new heights.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w == 0 || h == 0) {
            return
        }
        post {
            updateScrollContentMinHeight()
        }
    }

    /**
     * Each content view gets a minimum height equal to its scroll container's inner height, so the
     * content fills at least the viewport. For example, a height of 800 with paddings of 16 and 24
     * gives 760. A result of zero or less means the container has not been laid out, and the old
     * minimum is kept.
     */
    private fun updateScrollContentMinHeight() {
        val svOneVisibleHeight = svGuideOne.height - svGuideOne.paddingTop - svGuideOne.paddingBottom
        if (svOneVisibleHeight > 0) {
            guideOneContent.minimumHeight = svOneVisibleHeight
        }
        val svDoneVisibleHeight =
            svGuideDone.height - svGuideDone.paddingTop - svGuideDone.paddingBottom
        if (svDoneVisibleHeight > 0) {
            clDoneContent.minimumHeight = svDoneVisibleHeight
        }
    }

    /**
     * All four callbacks are replaced together. The report callback comes first, and it must be
     * set before startGuide for code 0 to be delivered.
     */
    fun setGuideOneCallback(
        guideRepostCall: (Int) -> Unit,
        guideOneCall: () -> Unit,
        guideDoneCall: () -> Unit,
        guideDismissCall: () -> Unit,
    ) {
        guideReportCallback = guideRepostCall
        guideOneCallback = guideOneCall
        guideDoneCallback = guideDoneCall
        guideDismissCallback = guideDismissCall
    }

    /**
     * The mail animation plays for 1200 ms. Then it fades over 240 ms while showGuideOne starts in
     * the same step.
     */
    fun startGuide() {
        guideReportCallback?.invoke(0)
        this.show()
        this.post {
            updateScrollContentMinHeight()
        }
        lottieOneMail.playAnimation()
        val preDelay = 1200L
        val fadeOutDuration = 240L
        lottieOneMail.postDelayed({
            val fadeOut = ObjectAnimator.ofFloat(lottieOneMail, View.ALPHA, 1f, 0f).apply {
                duration = fadeOutDuration
            }

            AnimatorSet().apply {
                playTogether(fadeOut)
                start()
            }
            showGuideOne()
        }, preDelay)
    }

}
