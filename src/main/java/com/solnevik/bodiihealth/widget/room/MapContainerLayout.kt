/*
 * Builds the world map from fixed body images, a clickable room view, a moving marker animation
 * and a one-time tap guide, each placed by top and start margins in design units scaled through
 * RoomHelper. Tapping the room plays its open animation, waits 300 ms, then closes
 * WorldMapActivity if it is on top, posts BackRoomEvent and closes the room animation. The marker
 * moves only after playHotAnim: it pauses 3 s, slides to the next of three heights and keeps going
 * back and forth until stopAnim or detachment. The guide stays until the first tap on the map or
 * the room, and that tap is saved in AppCache.
 */
package com.solnevik.bodiihealth.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.WorldMapActivity
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import kotlin.math.abs
import event.BackRoomEvent

class MapContainerLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * The marker view; hotAnimator rewrites its topMargin while it moves.
     */
    private var hotView: LottieAnimationView? = null
    /**
     * Kept so detachment can cancel the pending return to the room.
     */
    private var jumpAnim: ViewPropertyAnimator? = null

    init {
        installView()
    }

    /**
     * Null and false both count as not yet clicked; once the flag is true later calls skip the
     * lookup, and removal is skipped when the guide view is absent.
     */
    private fun hideBodyGuide() {
        if (AppCache.getBodyGuideClick() != true) {
            AppCache.setBodyGuideClick(true)
            val guideClickView = findViewById<View>(R.id.bodyGuideClickView)
            guideClickView?.let {
                removeView(it)
            }
        }
    }

    private fun installView() {
        // FrameLayout draws children in the order they are added, so later pieces cover earlier
        // ones wherever they overlap.
        ImageView(context).also {
            it.setImageResource(R.drawable.icon_map_foot)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.mapFoot
            // 刘海: 614 // 高度: 147 // 宽度: 246 左边距88
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(246), RoomHelper.scaleInt(147)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(88)
                    p.topMargin = RoomHelper.scaleInt(614)
                }
            )
        }
        ImageView(context).also {
            it.setImageResource(R.drawable.icon_map_body)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.mapBody
            // 刘海: 163 // 高度: 551 // 宽度: 373 左边距74
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(373), RoomHelper.scaleInt(551)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(74)
                    p.topMargin = RoomHelper.scaleInt(163)
                }
            )
        }

        // 肠道相关
        ImageView(context).also {
            it.setImageResource(R.drawable.icon_body_chang_dao)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.changView
            // 刘海: 431 // 高度: 112 // 宽度: 107 左边距187
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(107), RoomHelper.scaleInt(112)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(187)
                    p.topMargin = RoomHelper.scaleInt(431)
                }
            )
        }
        ImageView(context).also {
            it.setImageResource(R.drawable.icon_body_bladder)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.bladderView
            // 刘海: 513 // 高度: 63 // 宽度: 84 左边距123
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(84), RoomHelper.scaleInt(63)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(123)
                    p.topMargin = RoomHelper.scaleInt(513)
                }
            )
        }
        ImageView(context).also {
            it.setImageResource(R.drawable.icon_body_shen)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.shenView
            // 刘海: 456 // 高度: 88 // 宽度: 95 左边距124
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(95), RoomHelper.scaleInt(88)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(124)
                    p.topMargin = RoomHelper.scaleInt(456)
                }
            )
        }
        ImageView(context).also {
            it.setImageResource(R.drawable.icon_body_spleen)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.spleenView
            // 刘海: 342 // 高度: 78 // 宽度: 57 左边距235
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(57), RoomHelper.scaleInt(78)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(235)
                    p.topMargin = RoomHelper.scaleInt(342)
                }
            )
        }
        // 房间
        MapRoomView(context).also {
            // Hides the guide first, then starts the room's open animation while the map waits.
            it.handleThrottledClick { _ ->
                AnalyticsTracker.trackUiClick("世界地图-胃房间")
                hideBodyGuide()
                it.openAnim()
                // An animate() call with no property changes acts as a 300 ms timer; its end
                // action runs only when the animation ends normally, so the cancel in
                // onDetachedFromWindow keeps a detached map from finishing the activity.
                jumpAnim = animate().setDuration(300).withEndAction {
                    (ActivityUtils.getTopActivity() as? WorldMapActivity)?.finish()
                    BackRoomEvent().post()
                    it.closeAnim()
                }.also { anim -> anim.start() }
            }
            it.id = R.id.mapRoomView
            // 刘海: 362 // 高度: 123 // 宽度: 92 左边距187
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(92), RoomHelper.scaleInt(123)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(187)
                    p.topMargin = RoomHelper.scaleInt(362)
                }
            )
        }
        ImageView(context).also {
            it.setImageResource(R.drawable.icon_body_liver)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.liverView
            // 刘海: 382 // 高度: 105 // 宽度: 102 左边距115
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(102), RoomHelper.scaleInt(105)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(115)
                    p.topMargin = RoomHelper.scaleInt(382)
                }
            )
        }
        ImageView(context).also {
            it.setImageResource(R.drawable.icon_body_lung)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.lungView
            // 刘海: 266 // 高度: 155 // 宽度: 172 左边距120
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(172), RoomHelper.scaleInt(155)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(120)
                    p.topMargin = RoomHelper.scaleInt(266)
                }
            )
        }

        ImageView(context).also {
            it.setImageResource(R.drawable.icon_body_heart)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.heartView
            // 刘海: 283 // 高度: 73 // 宽度: 78 左边距179
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(78), RoomHelper.scaleInt(73)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(179)
                    p.topMargin = RoomHelper.scaleInt(283)
                }
            )
        }

        ImageView(context).also {
            it.setImageResource(R.drawable.icon_map_head)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.id = R.id.headView
            // 刘海: 86 // 高度: 521 // 宽度: 373 左边距-53
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(373), RoomHelper.scaleInt(521)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(-53)
                    p.topMargin = RoomHelper.scaleInt(86)
                }
            )
        }
        // The marker starts at design top 234, the middle entry of positionArray, matching the
        // initial currentIndex of 1; its frames loop, but it only moves after playHotAnim.
        hotView = LottieAnimationView(context).also {
            it.repeatCount = LottieDrawable.INFINITE
            it.setAnimation(R.raw.anim_body_decor)
            it.id = R.id.hotView
            it.playAnimation()
            addView(
                it,
                LayoutParams(RoomHelper.scaleInt(74), RoomHelper.scaleInt(174)).also { p ->
                    p.marginStart = RoomHelper.scaleInt(295)
                    p.topMargin = RoomHelper.scaleInt(234)
                }
            )
        }

        // Added only while the saved flag is not true, so the guide never comes back after the
        // first tap.
        if (AppCache.getBodyGuideClick() != true) {
            LottieAnimationView(context).also {
                it.repeatCount = LottieDrawable.INFINITE
                it.setAnimation(R.raw.body_guide_click)
                it.id = R.id.bodyGuideClickView
                it.playAnimation()
                addView(
                    it,
                    LayoutParams(RoomHelper.scaleInt(100), RoomHelper.scaleInt(100)).also { p ->
                        p.marginStart = RoomHelper.scaleInt(214)
                        p.topMargin = RoomHelper.scaleInt(400)
                    }
                )
            }
        }

        // A tap on any part of the map outside clickable children also dismisses the guide.
        setOnClickListener {
            hideBodyGuide()
        }
    }

    /**
     * Marker heights in unscaled design units; they are scaled on each move so the current scale
     * is used.
     */
    private val positionArray = intArrayOf(88, 234, 424)
    private var hotAnimator: ValueAnimator? = null

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        jumpAnim?.cancel()
        stopAnim()
    }

    private val startAnimRunnable = Runnable { startAnimation() }

    fun playHotAnim() {
        // Clearing first keeps repeated calls from stacking a second pending start or a second
        // moving animator; Lottie frames resume at once and movement begins 3 s later.
        stopAnim()
        hotView?.resumeAnimation()
        hotView?.postDelayed(startAnimRunnable, 3000)
    }

    fun stopAnim() {
        hotView?.removeCallbacks(startAnimRunnable)
        // Listeners are removed before cancel because cancel also delivers onAnimationEnd, which
        // would otherwise advance currentIndex and schedule another move.
        hotAnimator?.removeAllListeners()
        hotAnimator?.cancel()

        // currentIndex and direction are kept, so the next playHotAnim continues the
        // back-and-forth from the last completed stop.
        hotAnimator = null
        hotView?.pauseAnimation()
    }

    /**
     * Design units per millisecond; a move's duration is its distance divided by this.
     */
    private val speed = 0.07F // 移动速度
    private var currentIndex = 1
    private var direction = 1 // 1: 下一个, -1: 上一个
    /**
     * Moves back and forth across the three heights: starting at index 1 with direction 1 it goes
     * 1 to 2, then 3 is out of range so direction flips and it goes 2 to 1 and 1 to 0, then -1
     * flips it again for 0 to 1.
     */
    private fun startAnimation() {
        val lottieView = hotView ?: return
        val positions = positionArray.map { RoomHelper.scaleInt(it) }

        var nextIndex = currentIndex + direction
        // 检查是否需要反转方向
        if (nextIndex >= positions.size) {
            direction = -1 // 发生到达终点，开始反向
        } else if (nextIndex < 0) {
            direction = 1 // 发生到达起点，开始正向
        }
        // Recomputed after any flip, so with three positions and a valid currentIndex it is always
        // a valid index.
        nextIndex = this.currentIndex + direction
        hotAnimator = ValueAnimator.ofInt(positions[currentIndex], positions[nextIndex])
        // 计算本次移动所需的时长（毫秒） = 移动距离 / 速度
        val moveDistance = abs(positions[nextIndex] - positions[currentIndex])

        // For the move from 234 to 424 the distance is 190 design units; if both scale helpers
        // apply the same factor it cancels, and the move takes 190 / 0.07, about 2714 ms after
        // truncation.
        val duration = (moveDistance / RoomHelper.scaleFloat(speed)).toLong()

        hotAnimator?.duration = duration
        hotAnimator?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            // 设置LottieView的Y轴位置
            val params = lottieView.layoutParams as LayoutParams
            params.topMargin = animatedValue
            // Reassigning the params requests a new layout, so the marker moves on screen each
            // frame.
            lottieView.layoutParams = params
        }

        hotAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Uses the nextIndex captured for this run, then waits 3 s before the next move.
                currentIndex = nextIndex
                lottieView.postDelayed(startAnimRunnable, 3000)
            }
        })
        hotAnimator?.start()
    }

    fun renderBitmap() {
        // Does nothing if the room view is not found.
        findViewById<MapRoomView>(R.id.mapRoomView)?.renderRoomBitmap()
    }
}
