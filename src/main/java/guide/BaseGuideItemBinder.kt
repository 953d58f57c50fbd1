/*
 * Runs a one-shot full-screen Lottie page: each bind crop-fills the view, loads the subclass's
 * animation and attaches a single end listener. createNext is reached either through that listener
 * or directly when animators are off. The caller supplies createNext, so what follows the
 * animation is decided outside this class.
 */
package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemFullAnimLayoutBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

/**
 * Full-screen animation page: plays getAnimationRes() once and then calls createNext.
 */
abstract class BaseGuideItemBinder(val createNext: () -> Unit) :
    GuideBaseBinder<ItemFullAnimLayoutBinding>() {

    /**
     * Animation resource passed to setAnimation; each subclass picks its own.
     */
    abstract fun getAnimationRes(): Int

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFullAnimLayoutBinding>,
        item: GuideConfigData
    ) {
        val binding = holder.binding
        binding.startAnim.fitAnimView()
        binding.startAnim.setAnimation(getAnimationRes())
        // A recycled view keeps its old listener; it is cleared so createNext runs once per bind.
        binding.startAnim.removeAllAnimatorListeners()
        binding.startAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                createNext.invoke()
            }
        })
        // With system animations off no end callback would come, so the page moves on at once.
        if (ValueAnimator.areAnimatorsEnabled()) {
            binding.startAnim.playAnimation()
        } else {
            createNext.invoke()
        }
    }
}
