/*
 * Builds the closing guide page. It loops a start animation and fades in the description text and
 * then the next button. It also plays a cloud animation: at its midpoint the intro views hide, and
 * at its end the final state appears. A Ref.BooleanRef shared by the cloud's end listener and the
 * no-animation branch makes the end state apply once per bind. The fade AnimatorSet is kept in a
 * field so that a rebind or recycle cancels the old sequence. The next button records an analytics
 * click and calls onEnd.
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
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemEndGuideLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.airbnb.lottie.LottieDrawable
import kotlin.jvm.internal.Ref
import com.solnevik.bodiihealth.ktx.setGone
import com.solnevik.bodiihealth.ktx.setVisible

class EndAnimItemBinder(private val onEnd: () -> Unit) :
    GuideBaseBinder<ItemEndGuideLayoutBinding>() {
    /**
     * Holds the running text-then-button fade sequence so that onRecycle and the next bind can
     * cancel it before it animates views that now serve another bind.
     */
    private var animatorSet: AnimatorSet? = null

    override fun onRecycle() {
        super.onRecycle()
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemEndGuideLayoutBinding>,
        item: GuideConfigData
    ) {
        val animView = holder.binding
        // Stays disabled until showEndState enables it, so the next-button handler below cannot
        // fire during the intro.
        animView.nextBtn.isEnabled = false
        animView.rootLayout.setThrottledClickListener {

        }
        animView.cloudAnim.setThrottledClickListener {

        }
        animView.nextBtn.setThrottledClickListener {
            AnalyticsTracker.trackUiClick("引导-落地页-点击和我一起继续")
            onEnd()
        }
        animView.startAnim.setVisible()
        animView.startAnim.fitAnimView()
        animView.cloudAnim.fitAnimView()
        animView.cloudAnim.setGone()
        animView.startAnim.setAnimation(R.raw.guide_end)
        animView.startAnim.repeatCount = LottieDrawable.INFINITE
        // The binding's views are reused between binds, so old listeners are cleared first;
        // otherwise each bind would add another update and end listener to cloudAnim.
        animView.cloudAnim.removeAllAnimatorListeners()
        animView.cloudAnim.removeAllUpdateListeners()
        // A new flag for each bind, shared by the end listener and the no-animation branch, so
        // showEndState applies its changes at most once per bind.
        val showed = Ref.BooleanRef()
        animView.cloudAnim.addAnimatorUpdateListener { animator ->
            if (animator.animatedFraction >= 0.5f) { //动画执行一半时隐藏引导元素
                hideIntroViews(animView)
            }

            // The white overlay rises to full opacity at the midpoint and falls back to zero at
            // the end: fraction 0.25 gives alpha 0.5, 0.5 gives 1, and 0.75 gives 1 - 0.25 / 0.5 =
            // 0.5.
            if (animator.animatedFraction <= 0.5f) {
                animView.whitBg.alpha = animator.animatedFraction / 0.5f
            } else {
                animView.whitBg.alpha = 1f - (animator.animatedFraction - 0.5f) / 0.5f
            }
        }
        animView.cloudAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showEndState(showed, animView)
            }
        })

        animView.descTv.background =
            GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.WHITE))
                cornerRadius =
                    App.appContext().resources.getDimensionPixelSize(R.dimen.dp_24).toFloat()
                setStroke(
                    App.appContext().resources.getDimensionPixelSize(R.dimen.dp_2),
                    Color.parseColor("#1A000000")
                )
            }
        animView.descTv.translationY = RoomHelper.scaleInt(204).toFloat()
        animView.descTv.visibility = View.VISIBLE
        animView.descTv.alpha = 0f
        animView.descTv.setText(R.string.guide_end_anim_desc)
        val showTextAnim = ObjectAnimator.ofFloat(animView.descTv, View.ALPHA, 0f, 1f).apply {
            duration = 500
            startDelay = 1000
        }
        val showNextAnim = ObjectAnimator.ofFloat(animView.nextBtn, View.ALPHA, 0f, 1f).apply {
            duration = 500
            startDelay = 1000
        }
        // Sequential play with a 1000 ms delay before each 500 ms fade means the text is fully
        // shown 1500 ms after start and the button 3000 ms after start.
        animatorSet?.cancel()
        AnimatorSet().apply {
            playSequentially(showTextAnim, showNextAnim)
            start()
        }.also {
            animatorSet = it
        }
        // When system animator durations are off, the cloud animation is not played; both fades
        // are set to their final alpha and the end state is shown at once.
        if (ValueAnimator.areAnimatorsEnabled()) {
            animView.cloudAnim.playAnimation()
        } else {
            animView.descTv.alpha = 1f
            animView.nextBtn.alpha = 1f
            showEndState(showed, animView)
        }
    }

    companion object {
        private fun showEndState(
            showed: Ref.BooleanRef,
            animView: ItemEndGuideLayoutBinding
        ) {
            if (!showed.element) {
                showed.element = true
                hideIntroViews(animView)
                animView.whitBg.alpha = 0f
                animView.cloudAnim.setVisible()
                animView.nextBtn.setEnabled(true)
                animView.nextBtn.setVisible()
                if (ValueAnimator.areAnimatorsEnabled()) {
                    animView.startAnim.playAnimation()
                }
            }
        }

        /**
         * Hides the intro views, including the next button; showEndState calls this before making
         * the button visible again, so that order must be kept.
         */
        private fun hideIntroViews(animView: ItemEndGuideLayoutBinding) {
            animView.startAnim.setGone()
            animView.bgView.setGone()
            animView.nextBtn.setGone()
        }
    }
}
