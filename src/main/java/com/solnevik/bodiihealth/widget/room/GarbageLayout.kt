/*
 * Places tappable garbage images at server-given positions, scaled through scaleInt, and runs the
 * cleaning flow for each one. setGarbageNum rebuilds the children. A tap marks the image through
 * its tag, plays a cleaning animation centred on it and sends a clean request tied to the view
 * tree's lifecycle owner. On success the cached trash count is updated, a coin toast shows and a
 * reward view floats above the spot. Once only reward views remain, a cleared animation plays over
 * the layout, and the IP detail callbacks enable or disable children.
 */
package com.solnevik.bodiihealth.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.widget.CoinsToast
import com.solnevik.bodiihealth.beans.resp.GarbagePositionResp
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.RoomHelper.scaleInt
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.loadUrl
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.panel.RoomStateListener
import kotlin.math.abs

class GarbageLayout(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), RoomStateListener {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        // Clipping is turned off so that reward views placed above the topmost garbage can still
        // draw when their margin turns negative.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * The animation and the request start together. The image is removed when the animation ends,
     * whatever the request returns.
     */
    private fun clean(view: ImageView) {
        // a non-null tag marks garbage that is already being cleaned
        view.tag = true
        val animView = LottieAnimationView(context).apply {
            repeatCount = 0
            setAnimation(R.raw.clean_room)
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    (this@apply.parent as? ViewGroup)?.removeView(this@apply)
                    // Both the garbage image and this animation view are removed first, so when
                    // only reward views remain, no garbage pieces and no other animations are left;
                    // only then does the cleared animation play.
                    if (children.all { it is GarbageRewardViewGroup }) {
                        showClearView()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        // Centres a 120-unit square on the garbage. For example, if scaleInt(120) gives 120 and
        // the image has x=100 and width=60, then centerX=130 and marginStart=130-60=70.
        val params = LayoutParams(scaleInt(120), scaleInt(120))
        val centerX = view.x + view.width / 2
        val centerY = view.y + view.height / 2
        params.marginStart = (centerX - (scaleInt(120) shr 1)).toInt()
        params.topMargin = (centerY - (scaleInt(120) shr 1)).toInt()
        addView(animView, params)
        val exceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                NetHelper.logError(throwable)
            }
        // With no lifecycle owner the request is skipped, but the animation still plays and
        // removes the image.
        this.findViewTreeLifecycleOwner()?.launchTiedToLifecycle(exceptionHandler) {
            val response = withContext(Dispatchers.IO) {
                // Falls back to room number 1 when no room info is cached.
                val roomNumber = RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1
                NetHelper.apiService.cleanRoomTrash(
                    mapOf(
                        "roomNumber" to roomNumber
                    )
                )
            }
            if (response.isSuccessful) {
                val roomInfo = AppCache.getRoomInfo()
                if (roomInfo != null) {
                    roomInfo.trashNum = response.data?.trashNum
                    AppCache.setRoomInfo(roomInfo)
                }
                // A null change counts as 0, and a negative one such as -5 is shown as 5.
                val coin = abs(response.data?.changeTokens ?: 0)
                CoinsToast(coin, true).show()
                showRewardAnim(view, coin)
            } else {
                // On failure only the server message appears. The image is still removed by the
                // animation, and no reward view is added.
                ToastHelper.showShort(response.msg)
            }
        }
    }

    /**
     * Plays the cleared animation twice, since repeatCount is 1, and then removes it.
     */
    internal fun showClearView() {
        val clearView = LottieAnimationView(context)
        clearView.repeatCount = 1
        clearView.setAnimation(R.raw.clear)
        // The height comes from the current width: a 1000 px wide layout gives a 946 px tall view.
        // A layout not yet measured has width 0, which gives height 0.
        val widthPx = width.toFloat() * 0.9460501f
        val heightPx = widthPx
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, heightPx.toInt()
        )
        params.gravity = Gravity.CENTER
        addView(clearView, params)
        clearView.playAnimation()
        clearView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                (clearView.parent as? ViewGroup)?.removeView(clearView)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * The reward view is added at alpha 0. It is positioned inside post, after measuring, because
     * its width and height are needed to centre it.
     */
    private fun showRewardAnim(view: ImageView, coin: Int) {
        val rewardView = GarbageRewardViewGroup(context).apply {
            setCoin(coin)
            alpha = 0f
        }
        addView(rewardView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        rewardView.post {
            val dp10 = resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
            // Centres the view horizontally over the garbage and sets its bottom to the garbage's
            // top. The topMargin then adds dp10 back, and the upward translation removes it.
            // Example: view.y=200, reward height 50 and dp10=10 give topMargin 160, and the view
            // rises to end at 150.
            val targetX = view.x + view.width / 2f - rewardView.width / 2f
            val targetY = view.y - rewardView.height
            val params = rewardView.layoutParams as LayoutParams
            params.topMargin = (targetY + dp10).toInt()
            rewardView.layoutParams = params
            rewardView.translationX = targetX
            val alphaAnim = ObjectAnimator.ofFloat(rewardView, "alpha", 0F, 1F)
            val translationAnim = ObjectAnimator.ofFloat(rewardView, "translationY", 0f, -dp10)

            AnimatorSet().apply {
                playTogether(alphaAnim, translationAnim)
                duration = 500
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The view stays fully visible for 1000 ms, then fades out over 500 ms and
                        // removes itself.
                        rewardView.postDelayed({
                            val alphaAnim = ObjectAnimator.ofFloat(rewardView, "alpha", 1F, 0F)
                            AnimatorSet().apply {
                                playTogether(alphaAnim)
                                duration = 500
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        (rewardView.parent as? ViewGroup)?.removeView(rewardView)
                                    }
                                })
                            }.start()
                        }, 1000)
                    }
                })
            }.start()
        }
    }

    /**
     * Only the children present now are disabled. Views added later by setGarbageNum start
     * enabled.
     */
    override fun openIpDetailState() {
        children.forEach {
            it.isEnabled = false
        }
    }

    override fun closeIpDetail() {
        children.forEach {
            it.isEnabled = true
        }
    }

    /**
     * The remaining RoomStateListener callbacks need no work in this layout.
     */
    override fun updateCurrentState(pos: Int) {

    }

    override fun onParentScaleChanged(scale: Float) {
    }

    override fun updateEnvValue(env: Int) {
    }

    override fun updateEmoValue(emo: Int) {
    }

    override fun openDecorationState() {
    }

    override fun doneDecoration() {
    }

    /**
     * removeAllViews also drops any cleaning, reward or cleared animation still running. Missing
     * size or coordinates default to 0, so that image gets zero size at the origin.
     */
    fun setGarbageNum(garbage: List<GarbagePositionResp>) {
        removeAllViews()
        if (!garbage.isNullOrEmpty()) {
            garbage.forEach {
                val imageView = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    loadUrl(
                        url = it.imageUrl,
                        placeholder = RoomHelper.getGarbageIcon(it.trashId.orEmpty())
                    )
                }
                val params =
                    LayoutParams(scaleInt(it.width ?: 0), scaleInt(it.height ?: 0))
                params.marginStart = scaleInt(it.trashX ?: 0)
                params.topMargin = scaleInt(it.trashY ?: 0)
                // The tag set by clean lets each image start cleaning only once, even when
                // throttled taps repeat.
                imageView.handleThrottledClick { clickedView ->
                    if (clickedView.tag != null) return@handleThrottledClick
                    clean(imageView)
                    // garbage.size is the length of the list passed in, not the number of pieces
                    // still left.
                    AnalyticsTracker.trackTrashClear(garbage.size, it.trashId.orEmpty())
                }
                addView(imageView, params)
            }
        }
    }
}
