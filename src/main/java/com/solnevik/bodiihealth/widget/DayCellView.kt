/*
 * Shows a rounded square calendar cell that displays either a day number or a drink image, never
 * both. showDay and resetDrink switch back to the text. showDrinkWithDampedBounce hides the text
 * and chains two translation animators so the image drops in from above, overshoots below its rest
 * spot, rebounds and settles. The image is inset from the cell edges by imageInsetPx, and the
 * public geometry helpers report that inset and the animation's start position so outside code can
 * match the image's placement.
 */
package com.solnevik.bodiihealth.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight

class DayCellView(context: Context) : FrameLayout(context) {
    private val dayText = TextView(context)
    private val drinkImage = ContourShadowImageView(context)
    /**
     * This inset is the margin on all four sides of the image, and it feeds every geometry helper
     * below.
     */
    private var imageInsetPx: Int = context.resources.getDimensionPixelSize(R.dimen.dp_6)

    init {
        drinkImage.scaleType = ImageView.ScaleType.FIT_CENTER
        drinkImage.setContourShadowEnabled(false)
        drinkImage.setContourStrokeEnabled(true)
        drinkImage.setContourStrokeWidth(context.resources.getDimension(R.dimen.dp_2))
        drinkImage.setContourStrokeColor(Color.parseColor("#FFFFFF"))

        clipChildren = true
        clipToPadding = true
        // With clipToOutline and the rounded background, both children are clipped to the cell's
        // rounded corners.
        clipToOutline = true
        background = roundRect(
            Color.parseColor("#EEECE6"),
            context.resources.getDimension(R.dimen.dp_12)
        )

        dayText.apply {
            gravity = Gravity.CENTER
            textSize = 18f
            typeface = context.getTypefaceForWeight(700)
            // This pixel-size call replaces the 18 sp size set two lines above, so the dimension
            // resource decides the final text size.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_18))
            setTextColor(Color.parseColor("#33000000"))
        }

        drinkImage.apply {
            visibility = GONE
            scaleType = ImageView.ScaleType.FIT_CENTER
            background = null
            setPadding(0, 0, 0, 0)
        }

        addView(dayText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(
            drinkImage,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
                setMargins(imageInsetPx, imageInsetPx, imageInsetPx, imageInsetPx)
            }
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec's size is used for both sides and the height spec is ignored, so the cell
        // is always square and children are measured against that exact square.
        val square = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(square, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(square, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(square, square)
    }

    fun showDay(day: Int) {
        dayText.text = day.toString()
        dayText.visibility = VISIBLE
        drinkImage.visibility = GONE
    }

    fun showDrinkWithDampedBounce(drawable: Drawable, phaseIndex: Int) {
        dayText.visibility = GONE
        // Any running view-property animation is stopped first, so a new drink always starts from
        // the reset position.
        drinkImage.animate().cancel()
        drinkImage.clearAnimation()
        drinkImage.setImageDrawable(drawable)
        drinkImage.visibility = VISIBLE

        val startY = imageBounceStartTranslationY()
        // Positive translationY moves the image down. Example: height 120 starts at -45.6, drops
        // to 33.6, rebounds to -14.4 and ends at 0, over 210 + 320 ms. When height is still 0
        // every offset is 0 and no movement shows.
        val overshootY = height * 0.28f
        val settleY = -height * 0.12f
        drinkImage.translationY = startY
        drinkImage.scaleX = 1f
        drinkImage.scaleY = 1f

        val riseAnim = ObjectAnimator.ofFloat(drinkImage, View.TRANSLATION_Y, startY, overshootY).apply {
            duration = 210L
            interpolator = PathInterpolator(0.22f, 0.9f, 0.22f, 1f)
        }

        val settleAnim = ObjectAnimator.ofFloat(drinkImage, View.TRANSLATION_Y, overshootY, settleY, 0f).apply {
            duration = 320L
            interpolator = PathInterpolator(0.18f, 0f, 0f, 1f)
        }

        // The settle animator is started only when the drop animator ends, so the two phases run
        // back to back.
        riseAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                settleAnim.start()
            }
        })

        settleAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Final values are written back exactly, so the image comes to rest at its
                // laid-out spot with no leftover offset.
                drinkImage.translationY = 0f
                drinkImage.scaleX = 1f
                drinkImage.scaleY = 1f
            }
        })

        riseAnim.start()
    }

    /**
     * Gives the image's top edge in cell coordinates at the start of the bounce. For example,
     * inset 18 and height 120 give 18 - 45.6 = -27.6.
     */
    fun imageBounceStartTop(): Float = imageInsetPx + imageBounceStartTranslationY()

    private fun imageBounceStartTranslationY(): Float = -height * 0.38f

    fun imageContentLeft(): Float = imageInsetPx.toFloat()

    /**
     * Example: width 120 with inset 18 gives 84. The result is never smaller than the dp_24 size.
     */
    fun imageContentSize(): Int = (width - imageInsetPx * 2).coerceAtLeast(dp(R.dimen.dp_24))

    fun setImageInset(imageInsetPx: Int) {
        this.imageInsetPx = imageInsetPx
        (drinkImage.layoutParams as? LayoutParams)?.setMargins(this.imageInsetPx, this.imageInsetPx, this.imageInsetPx, this.imageInsetPx)
        requestLayout()
    }

    fun resetDrink() {
        drinkImage.animate().cancel()
        drinkImage.clearAnimation()
        drinkImage.setImageDrawable(null)
        drinkImage.visibility = GONE
        drinkImage.translationY = 0f
        drinkImage.scaleX = 1f
        drinkImage.scaleY = 1f
        // The day text itself is not changed, so the last number passed to showDay appears again.
        dayText.visibility = VISIBLE
    }

    private fun roundRect(color: Int, radius: Float): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = radius
        }
    }

    private fun dp(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
}
