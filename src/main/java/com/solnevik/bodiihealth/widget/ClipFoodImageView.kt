/*
 * Loads the image through Glide as a Bitmap into a target bound to this view. When the bitmap
 * arrives, clip crops it to the food box; placeholder and error drawables are shown as they are.
 */
package com.solnevik.bodiihealth.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 食物图片：按识别结果的食物框（千分比坐标 x1,y1,x2,y2，整图为 0,0,1000,1000）裁出食物区域显示
 */
class ClipFoodImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 加载食物图片并裁剪到食物框；location 为空或不足 4 个值时显示整图
     */
    fun setFoodData(url: String?, location: List<Int>?, @DrawableRes placeholder: Int) {
        // A destroyed Activity gets no load, and the view keeps whatever it showed.
        if ((context as? Activity)?.isDestroyed == true) return
        Glide.with(this).asBitmap().load(url).placeholder(placeholder).error(placeholder)
            .into(object : CustomViewTarget<ClipFoodImageView, Bitmap>(this) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    view.setImageBitmap(clip(resource, location))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    view.setImageDrawable(errorDrawable)
                }

                override fun onResourceLoading(placeholder: Drawable?) {
                    view.setImageDrawable(placeholder)
                }

                // Glide is releasing the bitmap, so the view drops it and shows the placeholder
                // instead.
                override fun onResourceCleared(placeholder: Drawable?) {
                    view.setImageDrawable(placeholder)
                }
            })
    }

    private fun clip(bitmap: Bitmap, location: List<Int>?): Bitmap {
        if (location == null || location.size < 4) return bitmap
        // Converts per-mille to pixels: an 800×600 image with box 250,100,750,900 crops from
        // (200,60) to (600,540). Values past 1000 or below 0 stick to the edges.
        val left = (bitmap.width * location[0] / 1000f).toInt().coerceIn(0, bitmap.width)
        val top = (bitmap.height * location[1] / 1000f).toInt().coerceIn(0, bitmap.height)
        val right = (bitmap.width * location[2] / 1000f).toInt().coerceIn(0, bitmap.width)
        val bottom = (bitmap.height * location[3] / 1000f).toInt().coerceIn(0, bitmap.height)
        // A reversed or empty box falls back to the whole image.
        if (right - left <= 0 || bottom - top <= 0) return bitmap
        // A box covering the whole image returns the original without copying.
        if (left == 0 && top == 0 && right == bitmap.width && bottom == bitmap.height) return bitmap
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }
}
