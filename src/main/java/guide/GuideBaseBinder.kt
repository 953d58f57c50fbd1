/*
 * Shared base for guide pages: fixes the item type to GuideConfigData and gives subclasses two
 * view helpers, a layout fall-in animation and crop-fill for Lottie views, plus an onRecycle hook
 * that does nothing unless a subclass overrides it.
 */
package guide

import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder

/**
 * Base of the new-user guide pages: each page binds one GuideConfigData into its own layout.
 */
abstract class GuideBaseBinder<V : ViewBinding> : BaseItemBinder<GuideConfigData, V>() {

    /**
     * Called when the guide screen goes away; pages that run animators stop them here.
     */
    open fun onRecycle() {
    }

    /**
     * Lets the list's rows fall in from the bottom on its next layout.
     */
    fun playFallAnimation(view: ViewGroup) {
        view.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(view.context, R.anim.layout_animation_fall_bottom)
        // Queues the animation for the next layout pass, so the children animate when the view
        // lays out again and not at once.
        view.scheduleLayoutAnimation()
    }

    /**
     * Full-screen animations fill their view, cropping what does not fit.
     */
    fun LottieAnimationView.fitAnimView() {
        // Declared inside the class, this extension can only be called where a GuideBaseBinder is
        // the receiver in scope, as in subclasses.
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
