/*
 * Eat-page variant of the shared transition that places the description lower and fades it in and
 * out once while the start animation plays.
 */
package guide

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.RoomHelper

class EatItemBinder(
    createNext: () -> Unit,
    end: () -> Unit
) : CommonMiddleAnimItemBinder(createNext, end) {

    override fun onRecycle() {
        super.onRecycle()
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun setDescText(descTv: TextView) {
        descTv.translationY = RoomHelper.scaleInt(170).toFloat()
        descTv.setText(R.string.guide_eat_anim_desc)
    }

    override fun getAnimResId(): Int = R.raw.guide_eat

    /**
     * In a sequential set, each delay counts from the end of the previous animator: the text is
     * fully shown at 1700 ms, fades out starting at 4700 ms, and is gone by 5200 ms.
     */
    override fun animateDesc(descTv: TextView) {
        val desFadeIn =
            ObjectAnimator.ofFloat(descTv, View.ALPHA, 0f, 1f).apply {
                duration = 500
                startDelay = 1200
            }
        val desFadeOut =
            ObjectAnimator.ofFloat(descTv, View.ALPHA, 1f, 0f).apply {
                duration = 500
                startDelay = 3000
            }
        // Cancelling the previous set stops two sets from writing alpha at the same time.
        animatorSet?.cancel()
        animatorSet =
            AnimatorSet().apply {
                // 播放序列动画：淡入 -> 淡出
                playSequentially(desFadeIn, desFadeOut)
                start()
            }
    }
}
