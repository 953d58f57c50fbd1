/*
 * Starts uploading a cut-out bitmap with the current meal type, then places the target food layout
 * over the cut-out view at the given size and offset before starting the flying-image animation.
 */
package com.solnevik.bodiihealth.activity

import android.graphics.Bitmap
import android.view.ViewGroup

import com.solnevik.bodiihealth.ktx.visible

fun CameraActivity.cutOutAnimation(
    bitmap: Bitmap,
    width: Float,
    height: Float,
    location: FloatArray,
    expandBitmap: Bitmap
) {
    // Screen position of the full cut-out view, to which the given location is added as an offset.
    val location1 = IntArray(2)
    binding.cutOutFullImageView.getLocationOnScreen(location1)
    viewModelFor.uploadBitmap(this,bitmap, getMealType())

    // 显示 targetFoodLayout
    visible(binding.targetFoodLayout)

    // All four parent margins are zeroed, but only when its params are MarginLayoutParams.
    val layoutParams = binding.parent.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.marginStart = 0
    layoutParams?.marginEnd = 0
    layoutParams?.topMargin = 0
    layoutParams?.bottomMargin = 0
    if (layoutParams != null) {
        binding.parent.layoutParams = layoutParams
    }

    // 更新宽高
    val layoutParams2 = binding.targetFoodLayout.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams2?.width = width.toInt()
    layoutParams2?.height = height.toInt()
    // Example: a view at screen x 40 with location x 120.7 gives a leftMargin of 160, because the
    // float is truncated before the addition.
    layoutParams2?.leftMargin = location1[0] + location[0].toInt()
    layoutParams2?.topMargin = location1[1] + location[1].toInt()
    if (layoutParams2 != null) {
        binding.targetFoodLayout.layoutParams = layoutParams2
    }
    binding.cutOutImageView.setImageBitmap(expandBitmap)

    showFlyingImageFor(expandBitmap)
}
