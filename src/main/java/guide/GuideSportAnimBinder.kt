/*
 * Supplies the sport step to the shared middle animation binder: the raw animation resource, the
 * description text and its vertical offset, and a fade of that text.
 */
package guide

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.RoomHelper

class GuideSportAnimBinder(createNext: () -> Unit, end: () -> Unit) :
    CommonMiddleAnimItemBinder(createNext, end) {
    override fun setDescText(descTv: TextView) {
        descTv.translationY = RoomHelper.scaleFloat(170f)
        descTv.setText(R.string.guide_sport_anim_desc)
    }

    override fun getAnimResId(): Int {
        return R.raw.guide_sport
    }

    /**
     * Fades the text in over 2000–2500 ms. Because playSequentially starts the fade-out after the
     * fade-in ends and honours its 2300 ms delay, the text then fades out over 4800–5300 ms. Any
     * set still running from an earlier call is cancelled first, so an old set does not keep
     * driving the alpha.
     */
    override fun animateDesc(descTv: TextView) {
        ObjectAnimator.ofFloat(descTv, View.ALPHA, 0f, 1f).apply {
            duration = 500
            startDelay = 2000
        }.also { fadeIn ->
            ObjectAnimator.ofFloat(descTv, View.ALPHA, 1f, 0f).apply {
                duration = 500
                startDelay = 2300
            }.also { fadeOut ->
                animatorSet?.cancel()
                animatorSet = AnimatorSet().apply {
                    playSequentially(fadeIn, fadeOut)
                    start()
                }
            }
        }
    }
}
