/*
 * Drives a two-pass transition page: the cloud animation plays once to reveal the start animation,
 * the start animation plays, then the cloud plays again to hide it before the end callback fires.
 * A white overlay fades in and out during each cloud pass. Subclasses supply the start animation
 * resource, the description text and the text animation. Step state lives in local flags created
 * on each bind, so a bind starts a fresh sequence once old listeners are cleared.
 */
package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemMiddleAnimLayoutBinding
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setGone
import com.solnevik.bodiihealth.ktx.setVisible

/**
 * 通用中间动画页样式
 */
abstract class CommonMiddleAnimItemBinder(val createNext: () -> Unit, val end: () -> Unit) :
    GuideBaseBinder<ItemMiddleAnimLayoutBinding>() {
    abstract fun getAnimResId(): Int
    abstract fun setDescText(descTv: TextView)
    /**
     * Called when the first cloud pass finishes, right after createNext, so the text animation
     * starts together with the start animation.
     */
    abstract fun animateDesc(descTv: TextView)

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMiddleAnimLayoutBinding>,
        item: GuideConfigData
    ) {
        val binding = holder.binding
        binding.rootLayout.setThrottledClickListener(0L, listener = { /* 拦截点击事件 */ })
        binding.startAnim.setAnimation(getAnimResId())
        // Listeners from an earlier bind of a reused holder would still drive that bind's
        // closures, so all of them are cleared before new ones are attached.
        binding.startAnim.removeAllAnimatorListeners()
        binding.cloudAnim.removeAllAnimatorListeners()
        binding.cloudAnim.removeAllUpdateListeners()
        // Each flag lets its step run at most once per bind, even when both an animator callback
        // and the no-animation fallback reach it.
        var createDone = false
        var cloudDone = false
        var endDone = false

        binding.whitBg.alpha = 0F

        // Sets the only update listener on the cloud animation. Overlay alpha rises, then falls
        // around the midpoint: fraction 0.25 gives 0.5, 0.5 gives 1, and 0.75 gives 0.5. From the
        // midpoint on, reverse shows the start animation (first pass) and otherwise hides it
        // (second pass), so the swap happens while the overlay is most opaque.
        fun bindFadeUpdates(reverse: Boolean) {
            binding.cloudAnim.removeAllUpdateListeners()
            binding.cloudAnim.addAnimatorUpdateListener { animator ->
                val v = animator.animatedFraction
                PlanLogger.logMessageTagged("ssssssss$v", "ssssssssss")
                if (v >= 0.5f) {
                    if (reverse) {
                        binding.startAnim.setVisible()
                    } else {
                        binding.startAnim.setGone()
                        PlanLogger.logMessageTagged("ssssssssstartAnim.gone()", "ssssssssss")
                    }
                }
                if (v <= 0.5) {//0,0.5
                    binding.whitBg.alpha = v / 0.5f
                } else {
                    //0.5,1
                    binding.whitBg.alpha = 1 - ((v - 0.5f) / 0.5f)
                }

            }
        }

        fun runEndOnce() {
            if (endDone) return
            endDone = true
            end.invoke()
        }

        fun runCloudStep() {
            if (cloudDone) return
            cloudDone = true
            binding.whitBg.alpha = 0F
            binding.cloudAnim.setVisible()
            bindFadeUpdates(false)
            // This drops the first-pass listener that led to runCreateStep, so the next cloud end
            // goes only to the end callback.
            binding.cloudAnim.removeAllAnimatorListeners()
            binding.cloudAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    runEndOnce()
                }
            })
            if (ValueAnimator.areAnimatorsEnabled()) {
                binding.cloudAnim.playAnimation()
            } else {
                binding.startAnim.setGone()
                binding.whitBg.alpha = 0F
                runEndOnce()
            }
        }

        fun runCreateStep() {
            if (createDone) return
            createDone = true
            createNext.invoke()
            animateDesc(binding.descTv)
            if (ValueAnimator.areAnimatorsEnabled()) {
                binding.startAnim.playAnimation()
            } else {
                runCloudStep()
            }

        }

        bindFadeUpdates(true)
        binding.cloudAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runCreateStep()
            }
        })
        binding.startAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runCloudStep()
            }
        })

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


        binding.descTv.visibility = View.VISIBLE
        binding.descTv.alpha = 0F
        // Called before playback starts, so the text is in place even when the no-animation path
        // below reaches animateDesc synchronously.
        setDescText(binding.descTv)
        if (ValueAnimator.areAnimatorsEnabled()) {
            binding.cloudAnim.playAnimation()
        } else {
            binding.startAnim.setVisible()
            binding.whitBg.alpha = 0F
            runCreateStep()
        }
    }

    /**
     * Holds the running text animation so onRecycle can cancel it; subclasses assign it in
     * animateDesc.
     */
    var animatorSet: AnimatorSet? = null
    override fun onRecycle() {
        super.onRecycle()
        animatorSet?.cancel()
        animatorSet = null
    }
}
