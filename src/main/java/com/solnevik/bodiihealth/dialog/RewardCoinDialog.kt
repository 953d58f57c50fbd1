package com.solnevik.bodiihealth.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.DialogRewardCoinLayoutBinding
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.formatCompactNumber
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import me.simple.nm.NiceActivity
import base.CoinBaseDialog
import event.UpdateCoinEvent
import java.util.Random

/**
 * By default tokens is the cached balance before the reward, or 0 when there is no cache, and it
 * is the value shown first and counted up from.
 */
class RewardCoinDialog(
    val ctx: Context, val coinCount: Int,
    val tokens: Int = UserHelper.loadUserCache()?.tokens ?:0,
    val onDismiss: (() -> Unit)? = null
) : CoinBaseDialog(ctx) {
    companion object Launcher {
        /**
         * Uses the default tokens and no onDismiss callback.
         */
        public fun show(ctx:NiceActivity<*>,coinCount: Int){
            RewardCoinDialog(ctx,coinCount).show()
        }
    }

    /**
     * A single drawable instance is shared by all nine particle ImageViews.
     */
    private val coinDrawable = ContextCompat.getDrawable(App.getInstance(), R.drawable.icon_coin)
    private val binding by DialogViewBinding(DialogRewardCoinLayoutBinding::class.java)
    /**
     * These lists hold references only so that onDetachedFromWindow can cancel the work when the
     * dialog leaves the window.
     */
    private val activeAnimators = mutableListOf<Animator>()
    private val pendingRunnables = mutableListOf<Runnable>()

    override fun getLayoutId() = 0

    /**
     * A tap anywhere on the root ends the dialog early, without waiting for the animation.
     */
    private fun onRootClick(v: View) {
        dismiss()
    }

    private fun startParticlesDelayed() {
        spawnCoinParticles()
    }
    
    private fun startAnimation() {

        binding.animView.playAnimation()
        // Start particle animation after delay
        val particleRunnable = Runnable { startParticlesDelayed() }
        pendingRunnables.add(particleRunnable)
        // The coins launch 150 ms after animView starts playing.
        binding.root.postDelayed(particleRunnable, 150)

    }

    /**
     * Called on every animation frame, with the animator's fraction running from 0 to 1.
     */
    private fun ValueAnimator.updateParticlePosition(
        startX: Float,
        controlX: Float,
        endX: Float,
        startY: Float,
        controlY: Float,
        endY: Float,
        imageView: ImageView,
        particleSize: Int
    ){
        val progress = this.animatedValue as Float

        // Quadratic bezier calculation
        val t = progress
        val u = 1 - t
        // This is the quadratic Bezier B(t) = u²·P0 + 2ut·P1 + t²·P2. For example, at t = 0.5 the
        // result is x = 0.25·startX + 0.5·controlX + 0.25·endX.
        val x = u * u * startX + 2 * u * t * controlX + t * t * endX
        val y = u * u * startY + 2 * u * t * controlY + t * t * endY

        // Center the particle on the curve point
        imageView.x = x - particleSize / 2f
        // Subtracting half the size places the view's centre, not its top-left corner, on the
        // curve point.
        imageView.y = y - particleSize / 2f

        // Fade in during first 40%, full opacity afterwards
        when {
            // For example, progress 0.2 gives alpha 0.2 / 0.4 = 0.5.
            progress <= 0.4f -> {
                // Fade in during first 40%
                imageView.alpha = progress / 0.4f
            }
            else -> {
                // Full opacity for the rest of the animation
                imageView.alpha = 1f
            }
        }

        // Scale down as it reaches the destination (last 30%)
        if (progress > 0.7f) {
            // For example, progress 0.85 gives (1 − 0.85) / 0.3 = 0.5, and progress 1 gives 0.
            // Before 0.7 the scale stays at its default of 1.
            val scaleProgress = (1f - progress) / 0.3f
            imageView.scaleX = scaleProgress
            imageView.scaleY = scaleProgress
        }
    }

    private fun spawnCoinParticles() {
        val startLocation = IntArray(2)
        // Window coordinates minus rootLayout's window position give positions inside rootLayout,
        // where the particles are added. Adding half the width and height targets each view's
        // centre.
        binding.coinPlaceHolder.getLocationInWindow(startLocation)
        val endLocation = IntArray(2)
        binding.leftCoinTv.getLocationInWindow(endLocation)
        val rootLocation = IntArray(2)
        binding.rootLayout.getLocationInWindow(rootLocation)

        // Calculate positions relative to rootLayout
        val startX = startLocation[0] - rootLocation[0] + binding.coinPlaceHolder.width / 2f
        val startY = startLocation[1] - rootLocation[1] + binding.coinPlaceHolder.height / 2f
        val endX = endLocation[0] - rootLocation[0] + binding.leftCoinTv.width / 2f
        val endY = endLocation[1] - rootLocation[1] + binding.leftCoinTv.height / 2f

        // Create particles
        val particleSize = RoomHelper.scaleInt(36)
        val random = Random()
        // Each index delays its start by 100 ms, so the ninth coin (index 8) starts at 800 ms and
        // lands at 1600 ms.
        repeat(9) { index ->
            val imageView = ImageView(context).apply {
                setImageDrawable(coinDrawable)
                layoutParams = ViewGroup.LayoutParams(particleSize, particleSize)
                // The coin is invisible until its delayed animation begins fading it in.
                alpha = 0f // Start invisible
            }
            imageView.x = startX - particleSize / 2f
            imageView.y = startY - particleSize / 2f

            // Add particle to layout
            binding.rootLayout.addView(imageView)

            // Calculate control point for bezier curve (for smooth arc)
            val controlX = (startX + endX) / 2 + (random.nextFloat() - 0.5f) * RoomHelper.scaleInt(200)
            val controlY = (startY + endY) / 2 + (random.nextFloat() - 0.5f) * RoomHelper.scaleInt(200)
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800L
                startDelay = index * 100L

                addUpdateListener {
                    it.updateParticlePosition(
                        startX, controlX, endX, startY, controlY, endY, imageView, particleSize
                    )
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Each particle removes its own view once its animation ends.
                        binding.rootLayout.removeView(imageView)

                        // Only increment text once - check if this is the first particle
                        if (index == 0) {
                            // Count the coin number up smoothly
                            val coinAnimator = ValueAnimator.ofInt(tokens + 1,tokens + coinCount).apply {
                                duration = 800L // Match particle animation duration
                                interpolator = LinearInterpolator() // Uniform speed
                                addUpdateListener { animator ->
                                    val value = animator.animatedValue as Int
                                    binding.leftCoinTv.text = value.formatCompactNumber()
                                }
                            }
                            coinAnimator.start()
                        }
                    }
                })
            }

            // Store animator reference for cancellation
            activeAnimators.add(animator)

            // Start animator
            animator.start()
        }

    }

    override fun dismiss() {
        super.dismiss()
        // The event carries the rewarded total and is posted on every call to dismiss.
        UpdateCoinEvent(tokens + coinCount).post()
        onDismiss?.invoke()
    }
    override fun initView(savedInstanceState: Bundle?) {

        binding.apply {
            // Inside apply, tokens is the cache object's field. The cache is saved before any
            // animation, so the reward persists even if the dialog is dismissed early.
            UserHelper.loadUserCache()?.apply {
                tokens = this@RewardCoinDialog.tokens + coinCount
                UserHelper.saveUserCache(this)
            }

            // Adjust leftCoinBlurView position for notch screens
            val minStatusBarHeight = context.resources.getDimensionPixelSize(R.dimen.dp_54)
            val layoutParams = leftCoinBlurView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val actualStatusBarHeight = BarUtils.getStatusBarHeight()
                // If system status bar is shorter than minStatusBarHeight, manually add notch height
                val notchHeight = if (actualStatusBarHeight < minStatusBarHeight) {
                    minStatusBarHeight - actualStatusBarHeight
                } else {
                    0
                }
                val baseMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
                layoutParams.topMargin = notchHeight + baseMargin
                // Setting layoutParams again makes the view pick up the changed margin.
                leftCoinBlurView.layoutParams = layoutParams
            }

            rootLayout.setThrottledClickListener(listener = ::onRootClick)
            // Start animation
            startAnimation()
            // The old balance is shown until the first coin lands and the counter takes over.
            leftCoinTv.text = tokens.formatCompactNumber()
            coinTv.text = context.getString(R.string.coin_num,coinCount.formatCompactNumber())
            // Dismiss after animation
            binding.animView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Auto dismiss after animation completes
                    val dismissRunnable = Runnable { dismiss() }
                    pendingRunnables.add(dismissRunnable)
                    // The dismiss runs 300 ms after animView finishes, and it is tracked so that a
                    // detach can cancel it.
                    binding.root.postDelayed(dismissRunnable, 300)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel all pending runnables
        pendingRunnables.forEach { binding.root.removeCallbacks(it) }
        pendingRunnables.clear()

        // Cancel all active particle animators
        activeAnimators.forEach { it.cancel() }
        activeAnimators.clear()
    }
}
