/*
 * Tracks whether the room is in decoration mode, IP-detail mode or neither, and relays each change
 * to every direct child that implements RoomStateListener. Entering either mode asks a
 * MainContainer parent to dismiss its room and shows btnLeft; decoration also shows
 * rightCoinBlurView, while IP detail hides it. Leaving either mode asks the parent to showRoom and
 * hides both views. Room state code 1 is broadcast on entering decoration and 0 on leaving it, and
 * emo and env values are stored and forwarded in the same way.
 */
package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.widget.BlurView
import com.solnevik.bodiihealth.widget.BottomTabBarView
import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show
import app.panel.RoomStateListener

/**
 * Manages the layout of the whole room. It receives room status updates from the outside world and passes them
 * to its internal views.
 */
class RoomContainer(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : CoordinatorLayout(context, attrs, defStyleAttr), RoomStateListener {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * These lookups use LazyThreadSafetyMode.NONE, so the first access should happen on the UI
     * thread after inflation, because lazy caches whatever findViewById returns, including null.
     */
    private val scalable by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ScalableLayout>(R.id.scalable)
    }

    private val roomImg by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<RoomStructureLayout>(R.id.roomImg)
    }

    private val rightCoinBlurView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<BlurView>(R.id.rightCoinBlurView)
    }

    private val leftCoinBlurView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<BlurView>(R.id.leftCoinBlurView)
    }

    private val mapBlurView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<BlurView>(R.id.mapBlurView)
    }

    private val ipView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<IpViewGroup>(R.id.roomIpGroup)
    }

    private val rightMenuLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ConstraintLayout>(R.id.rightMenuLayout)
    }

    private val dynamicTab by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<BottomTabBarView>(R.id.dynamicTab)
    }

    private val btnLeft by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<BlurView>(R.id.doneDecoration)
    }

    private var roomState: Int = 0
    private var emoValue: Int = 0
    private var envValue = 0
    /**
     * isDecoration decides which branch startOrDoneDecoration takes, and isIpDetail keeps both
     * openIpDetailState overloads from running twice.
     */
    var isDecoration = false
    var isIpDetail = false

    /**
     * Open the details of IP on the home page, receive the processing and broadcasting
     * of the IP response click event on the home page.
     */
    fun openIpDetailState(ipView: IpViewGroup) {
        if (!isIpDetail) {
            // Touch on scalable stays off until closeIpDetail turns it back on.
            scalable.isTouchEnabled = false
            AnalyticsTracker.trackUiClick("首页IP")
            // Adds roomImg's offset to ipView's, treating ipView as positioned within roomImg. For
            // example, ipView.left 100, width 80 and roomImg.left 20 give x = 100 + 20 + 40 = 160.
            val x = ipView.left + roomImg.left + ipView.width / 2f
            val y = ipView.top + roomImg.top + ipView.height / 2f
            scalable.setPivot(x, y)
            openIpDetailState()
        } else {
            AnalyticsTracker.trackUiClick("IP交互弹窗-IP&IP的话")
        }
    }

    /**
     * Can also be reached directly through RoomStateListener, which skips the pivot setup;
     * isIpDetail is set before the children are notified.
     */
    override fun openIpDetailState() {
        if (!isIpDetail) {
            (parent as? MainContainer)?.dismissRoom(false){}
            rightCoinBlurView.hide()
            btnLeft.show()
            isIpDetail = true
            for (i in children) {
                (i as? RoomStateListener)?.openIpDetailState()
            }
        }
    }

    /**
     * Only the first RoomGoodsViewGroup with position id "rp-1-3" is installed and shown. The
     * flower animation plays even when no child matches.
     */
    fun afterRewardGuide(){
        for (child in roomImg.children) {
            if (child !is RoomGoodsViewGroup) continue
            val position = child.getPosition()
            if (position?.positionId == "rp-1-3") {
                child.installCaptainGoods()
                child.show()
                break
            }
        }
        roomImg.playFlowerSpecifyAnim()
    }

    /**
     * Unlike openIpDetailState, this runs without checking isIpDetail, so repeated calls notify
     * the children and call showRoom again; the pivot is not reset here.
     */
    override fun closeIpDetail() {
        scalable.isTouchEnabled = true
        (parent as? MainContainer)?.showRoom()
        isIpDetail = false
        rightCoinBlurView.hide()
        btnLeft.hide()
        for (i in children) {
            (i as? RoomStateListener)?.closeIpDetail()
        }
    }

    /**
     * Resets the pivot to the room default, and state 0 is broadcast only after the children have
     * handled doneDecoration.
     */
    override fun doneDecoration() {
        (parent as? MainContainer)?.showRoom()
        isDecoration = false
        scalable.resetRoomPivot()
        rightCoinBlurView.hide()
        btnLeft.hide()
        for (i in children) {
            (i as? RoomStateListener)?.doneDecoration()
        }
        updateCurrentState(0)
    }

    /**
     * Scale changes are ignored here and are not forwarded to the children.
     */
    override fun onParentScaleChanged(scale: Float) {

    }

    override fun openDecorationState() {
        (parent as? MainContainer)?.dismissRoom(false){}
        rightCoinBlurView.show()
        btnLeft.show()

        isDecoration = true
        for (i in children) {
            (i as? RoomStateListener)?.openDecorationState()
        }
        // Children receive openDecorationState before the state code 1 broadcast.
        updateCurrentState(1)
    }

    /**
     * Switch the user's current Room state between decorative rooms and normal rooms.
     */
    fun startOrDoneDecoration() {
        // The position is reset before either branch, so entering and leaving decoration both
        // start from the reset position.
        scalable.resetPos()
        if (isDecoration) {
            doneDecoration()
        } else {
            openDecorationState()
        }
    }

    /**
     * Only direct children are notified; listeners nested deeper rely on those children to pass
     * the state on.
     */
    override fun updateCurrentState(roomState: Int) {
        this.roomState = roomState
        for (i in children) {
            (i as? RoomStateListener)?.updateCurrentState(roomState)
        }
    }

    override fun updateEmoValue(emoValue: Int) {
        this.emoValue = emoValue
        for (i in children) {
            (i as? RoomStateListener)?.updateEmoValue(emoValue)
        }
    }

    override fun updateEnvValue(envValue: Int) {
        this.envValue = envValue
        for (i in children) {
            (i as? RoomStateListener)?.updateEnvValue(envValue)
        }
    }

}
