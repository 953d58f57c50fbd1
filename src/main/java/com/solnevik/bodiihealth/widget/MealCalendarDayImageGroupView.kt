package com.solnevik.bodiihealth.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.MealCalendarDayImages

/**
 * 饮食日历（日视图）一餐的图片组：一排抠图食物图，超出数量时末尾显示 +N，可播放依次弹出的入场动画
 */
class MealCalendarDayImageGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /** 最多显示的图片数 */
        private const val MAX_IMAGES = 4

        /** 相邻两张图入场的间隔 */
        private const val ITEM_INTERVAL_MS = 60L
    }

    private val imageSize = resources.getDimensionPixelSize(R.dimen.dp_54)
    private val itemGap = resources.getDimensionPixelSize(R.dimen.dp_6)
    private var introAnimator: Animator? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * 绑定一餐的图片
     * @param showPlusMoreIcon 超出 MAX_IMAGES 时最后一格显示剩余数量
     * @param showZoomAction 按下图片时放大反馈
     * @param startAnimationDelayMs 入场动画延迟
     */
    fun bindImages(
        images: MutableList<MealCalendarDayImages>,
        showPlusMoreIcon: Boolean,
        showZoomAction: Boolean,
        startAnimationDelayMs: Long,
    ) {
        stopIntroAnimation()
        removeAllViews()
        val showMore = showPlusMoreIcon && images.size > MAX_IMAGES
        val shown = if (showMore) images.take(MAX_IMAGES - 1) else images.take(MAX_IMAGES)
        shown.forEach { image ->
            val view = ContourShadowImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setContourShadowEnabled(false)
                setContourStrokeEnabled(true)
                setContourStrokeWidth(resources.getDimension(R.dimen.dp_2))
                setContourStrokeColor(Color.WHITE)
                contentDescription = image.description
                if (showZoomAction) setOnTouchListener(::onImageTouch)
            }
            addItem(view)
            if ((context as? Activity)?.isDestroyed != true) {
                Glide.with(view).load(image.image?.trim()).into(view)
            }
        }
        if (showMore) {
            val more = TextView(context).apply {
                gravity = Gravity.CENTER
                text = "+${images.size - shown.size}"
                setTextColor(Color.parseColor("#99000000"))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_14))
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.parseColor("#EEECE6"))
                }
            }
            addItem(more)
        }
        playIntroAnimation(startAnimationDelayMs)
    }

    private fun addItem(view: View) {
        addView(view, LayoutParams(imageSize, imageSize).apply {
            if (childCount > 0) marginStart = itemGap
        })
    }

    /** 依次弹出每张图 */
    fun playIntroAnimation(delayMs: Long) {
        stopIntroAnimation()
        if (childCount == 0) return
        val animators = (0 until childCount).map { index ->
            val child = getChildAt(index)
            child.scaleX = 0f
            child.scaleY = 0f
            child.alpha = 0f
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(child, View.SCALE_X, 0f, 1f),
                    ObjectAnimator.ofFloat(child, View.SCALE_Y, 0f, 1f),
                    ObjectAnimator.ofFloat(child, View.ALPHA, 0f, 1f),
                )
                duration = 320L
                startDelay = index * ITEM_INTERVAL_MS
                interpolator = OvershootInterpolator()
            }
        }
        introAnimator = AnimatorSet().apply {
            playTogether(animators)
            startDelay = delayMs.coerceAtLeast(0L)
            start()
        }
    }

    /** 停止入场动画，图片直接显示为最终状态 */
    fun stopIntroAnimation() {
        introAnimator?.cancel()
        introAnimator = null
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }
    }

    private fun onImageTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(120L).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.animate().scaleX(1f).scaleY(1f).setDuration(120L).start()
        }
        return false
    }

    override fun onDetachedFromWindow() {
        stopIntroAnimation()
        super.onDetachedFromWindow()
    }
}
