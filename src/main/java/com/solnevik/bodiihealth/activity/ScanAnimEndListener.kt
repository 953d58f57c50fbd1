/*
 * Acts only when the animation it listens to ends. It sets all four margins of binding.parent to
 * the given value, recolours the cut-out contour, shows the back bar, fades in the background over
 * 300 ms, turns on the second stroke and starts the food-scan Lottie. The start, cancel and repeat
 * callbacks are empty.
 */
package com.solnevik.bodiihealth.activity

import android.animation.Animator
import android.graphics.Color
import android.view.ViewGroup
import com.solnevik.bodiihealth.databinding.ActivityCameraBinding
import com.solnevik.bodiihealth.ktx.setVisible

/**
 * 动画结束后设置边距并显示扫描相关的view
 */
class ScanAnimEndListener(
    private val binding: ActivityCameraBinding,
    private val margin: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

        val params = binding.parent.layoutParams as? ViewGroup.MarginLayoutParams
        params?.marginStart = margin
        params?.marginEnd = margin
        params?.topMargin = margin
        params?.bottomMargin = margin
        // The margins are applied only if the parent's params support margins; otherwise the
        // layout is left unchanged.
        if (params != null) {
            binding.parent.layoutParams = params
        }


        binding.cutOutImageView.setContourStrokeColor(Color.parseColor("#D1D8D3"))

        binding.scanBackBar.setVisible()
        //淡入底图
        binding.decorBg.animate().alpha(1f).setDuration(300).start()
        //打开第二道描边
        binding.cutOutImageView.setSecondStrokeEnabled(true)
        //打开扫描动效
        binding.scanFoodLottieView.setVisible()
        binding.scanFoodLottieView.playAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
