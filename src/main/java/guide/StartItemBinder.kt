/*
 * Runs the intro page: the start animation plays on a white background, then a cloud animation
 * covers it behind a white overlay fade and the end callback fires. Separately, one animator set
 * cycles the description through two texts with fades. Per-bind flags keep the activate and end
 * steps from running twice. All listeners are cleared at bind start because holders get reused.
 */
package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.toColorInt
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemStartLayoutBinding
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setGone
import com.solnevik.bodiihealth.ktx.setVisible

class StartItemBinder(val end: () -> Unit, val checkActivate: () -> Unit) :
    GuideBaseBinder<ItemStartLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemStartLayoutBinding>,
        item: GuideConfigData
    ) {
        val binding = holder.binding
        binding.rootLayout.setThrottledClickListener(0L, listener = { /* 拦截点击事件 */ })
        binding.rootLayout.setBackgroundColor(Color.WHITE)
        binding.startAnim.removeAllAnimatorListeners()
        binding.cloudAnim.removeAllAnimatorListeners()
        binding.cloudAnim.removeAllUpdateListeners()
        var activateDone = false
        var endDone = false

        fun runEndOnce() {
            if (endDone) return
            endDone = true
            end.invoke()
        }

        // Runs when the start animation ends, or directly when animators are off. checkActivate
        // runs before the flag is set; then the background turns transparent so the cloud pass
        // shows through.
        fun runActivateStep() {
            if (activateDone) return
            checkActivate.invoke()
            activateDone = true
            binding.whitBg.alpha = 0F
            binding.rootLayout.setBackgroundColor(0)
            binding.cloudAnim.setVisible()
            // Overlay alpha peaks at the midpoint: fraction 0.25 gives 0.5, 0.5 gives 1, and 0.75
            // gives 0.5. The start animation is hidden from the midpoint on, while the overlay is
            // most opaque. Update listeners were cleared at bind start, so this is the only one.
            binding.cloudAnim.addAnimatorUpdateListener { animator ->
                val v = animator.animatedFraction
                if (v >= 0.5f) {
                    binding.startAnim.setGone()
                }
                if (v <= 0.5) {//0,0.5
                    binding.whitBg.alpha = v / 0.5f
                } else {
                    //0.5,1
                    binding.whitBg.alpha = 1 - ((v - 0.5f) / 0.5f)
                }
            }
            binding.cloudAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    runEndOnce()
                }
            })
            // Without animators this path does not wait for the cloud and finishes at once.
            if (ValueAnimator.areAnimatorsEnabled()) {
                binding.cloudAnim.playAnimation()
            } else {
                binding.startAnim.setGone()
                binding.whitBg.alpha = 0F
                runEndOnce()
            }
        }

        binding.startAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runActivateStep()
            }
        })
        // With animators off, the whole step chain, including end, runs here before the
        // description and background setup below.
        if (ValueAnimator.areAnimatorsEnabled()) {
            binding.startAnim.playAnimation()
        } else {
            runActivateStep()
        }

        binding.startAnim.fitAnimView()
        binding.cloudAnim.fitAnimView()
        val solidDrawableLeft = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.WHITE)
            cornerRadius =
                App.context.resources.getDimensionPixelSize(R.dimen.dp_24).toFloat()
            val borderSize =
                App.context.resources.getDimensionPixelSize(R.dimen.dp_2)
            setStroke(borderSize, "#1A000000".toColorInt())
        }
        binding.descTv.background = solidDrawableLeft


        binding.descTv.translationY = RoomHelper.scaleInt(280).toFloat()
        binding.descTv.visibility = View.VISIBLE
        binding.descTv.alpha = 0F
        binding.descTv.setText(R.string.who_am_i)
        // Each delay counts from the end of the previous animator: the first text is fully shown
        // at 3300 ms and fades out from 5300 to 5800 ms.
        val desFadeIn =
            ObjectAnimator.ofFloat(binding.descTv, View.ALPHA, 0f, 1f).apply {
                duration = 500
                startDelay = 2800
            }
        val desFadeOut =
            ObjectAnimator.ofFloat(binding.descTv, View.ALPHA, 1f, 0f).apply {
                duration = 500
                startDelay = 2000
                // Moving the text and swapping it while alpha is 0 hides the change from the user.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.descTv.translationY = RoomHelper.scaleInt(170).toFloat()
                        binding.descTv.setText(R.string.see_body)
                    }
                })

            }
        // The second text is fully shown at 9100 ms and has faded out by 11900 ms.
        val eatDesFadeIn =
            ObjectAnimator.ofFloat(binding.descTv, View.ALPHA, 0f, 1f).apply {
                duration = 500
                startDelay = 2800
            }
        val eatDesFadeOut =
            ObjectAnimator.ofFloat(binding.descTv, View.ALPHA, 1f, 0f).apply {
                duration = 500
                startDelay = 2300
            }

        // Cancelling a set left from an earlier bind stops it from writing alpha over the new one.
        animatorSet?.cancel()
        animatorSet =
            AnimatorSet().apply {
                // 播放序列动画：淡入 -> 淡出 -> 淡入 -> 淡出
                playSequentially(desFadeIn, desFadeOut, eatDesFadeIn, eatDesFadeOut)
                start()
            }
    }

    /**
     * Kept so onRecycle can stop the text sequence when the holder is recycled.
     */
    var animatorSet: AnimatorSet? = null
    override fun onRecycle() {
        super.onRecycle()
        animatorSet?.cancel()
        animatorSet = null
    }
}
