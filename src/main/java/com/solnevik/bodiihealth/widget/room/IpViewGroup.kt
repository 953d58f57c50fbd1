/*
 * Hosts one Spine character view in the room and places it by design coordinates scaled through
 * RoomHelper. initIp stores the candidate positions, the config and the animation listener, then
 * builds a MySpineView whose controller plays the configured action once after the skeleton loads.
 * getLocationParams chooses and stores the position, and getLastLocationParams rebuilds the same
 * margins from that stored choice. Skin, reload and action calls reach the child through
 * R.id.roomIpView, and the decoration callbacks show or hide the whole group.
 */
package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.esotericsoftware.spine.android.SpineController
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.Furniture
import com.solnevik.bodiihealth.beans.resp.IpConfig
import com.solnevik.bodiihealth.beans.resp.IpPosition
import com.solnevik.bodiihealth.beans.resp.Position
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.net.NetHelper
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.android.bounds.SkinAndAnimationBounds
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView
import app.panel.PositionHolder
import app.panel.SpineViewController

class IpViewGroup(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), PositionHolder, SpineViewController {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var position: IpPosition? = null

    init {
        // Children may draw outside this group's bounds and padding, so a skeleton larger than the
        // 88-unit box is not cut off.
        clipChildren = false
        clipToPadding = false
    }

    override fun getPosition(): Position? = null

    override fun getLocationParams(): LayoutParams {
        // The key depends on an exact string match of the base URL against one fixed local server
        // address; any other URL gets the other key.
        val isLocalServer = NetHelper.baseUrl == "http://192.168.1.85:9499/"
        val key = if (isLocalServer) "lp-1-18" else "lp-1-14"

        // Each call overwrites the stored position, so with RoomHelper disabled each call may pick
        // a different random candidate; before initIp the list is null, so position becomes null
        // and both margins fall back to 0.
        position =
            if (RoomHelper.enabled) IpPosition(key, 109, 203) else allPosition?.random()
        // Size and margins are design units times the room scale: for a position at (109, 203) and
        // a scale of 2.0 the margins are 218 and 406, with toInt dropping any fraction.
        return LayoutParams(RoomHelper.scaleInt(88), RoomHelper.scaleInt(88)).also {
            it.leftMargin = ((position?.positionX ?: 0) * RoomHelper.getScale()).toInt()
            it.topMargin = ((position?.positionY ?: 0) * RoomHelper.getScale()).toInt()
        }
    }

    fun getLastLocationParams(): LayoutParams {
        return LayoutParams(RoomHelper.scaleInt(88), RoomHelper.scaleInt(88)).also {
            it.leftMargin = ((position?.positionX ?: 0) * RoomHelper.getScale()).toInt()
            it.topMargin = ((position?.positionY ?: 0) * RoomHelper.getScale()).toInt()
        }
    }

    private var allPosition: List<IpPosition>? = null
    private var action: IpConfig? = null
    private var animListener: AnimationState.AnimationStateListener? = null

    private var emoValue = 0
    private var envValue = 0

    fun initIp(position: List<IpPosition>, action: IpConfig, listener: AnimationState.AnimationStateListener) {
        allPosition = position
        this.action = action
        this.animListener = listener
        addNewIpView(action)
    }

    private fun addNewIpView(config: IpConfig) {
        // Without atlas files no child is added, so later lookups of R.id.roomIpView find nothing
        // and reload, skin and action calls do nothing.
        val skeleton = RoomHelper.loadAtlasFiles() ?: return
        val ctx = context
        MySpineView(ctx).also { sv ->
            sv.handleThrottledClick { notifyOpenIpDetail() }
            // Runs once the drawable is ready; the default skin is set even when no action is
            // configured.
            sv.setController(SpineController {
                // 添加皮肤
                sv.setDefaultSkin()
                if (config.action.isNullOrEmpty()) {
                    return@SpineController
                }

                val sd = it?.drawable
                val skeletonData =
                    sd?.skeletonData

                if (skeletonData != null) {
                    // An unknown action name is logged and replaced by the skeleton's first
                    // animation.
                    var animation = skeletonData.findAnimation(config.action)
                    if (animation == null) {
                        PlanLogger.logMessageTagged(
                            "BodiiSkin",
                            "onInitialized: no anim name, anims=${skeletonData.animations.size}"
                        )
                        animation =
                            skeletonData.animations.first()
                    }

                    // Plays on track 0 without looping; the listener is attached only on this
                    // path, so it gets no events when skeleton data is missing.
                    it.animationState?.setAnimation(0, animation, false)
                    if (animListener != null) {
                        it.animationState.addListener(animListener)
                    }
                } else {
                    PlanLogger.logMessageTagged(
                        "BodiiSkin",
                        "onInitialized: drawable/skeletonData null, listener not added"
                    )
                }
            })
            sv.loadFromFile(skeleton.first, skeleton.second)
            // Bounds are measured for the configured action name, not for any fallback animation
            // picked above.
            sv.setBoundsProvider(SkinAndAnimationBounds(config.action))
            sv.id = R.id.roomIpView
            addView(sv)
        }
    }

    override fun reloadSpine() {
        val mySpineView = findViewById<MySpineView>(R.id.roomIpView)
        mySpineView?.reloadSpine()
    }


    override fun onParentScaleChanged(scale: Float) {

    }

    override fun setCurrentSkin(skinName: String) {
        val mySpineView = findViewById<MySpineView>(R.id.roomIpView)
        mySpineView?.setCurrentSkin(skinName)
    }

    override fun updateCurrentState(state: Int) {

    }

    override fun updateEmoValue(emoValue: Int) {
        this.emoValue = emoValue
    }

    override fun updateEnvValue(envValue: Int) {
        this.envValue = envValue
    }

    override fun openDecorationState() {
        showView(this)
    }

    override fun doneDecoration() {
        hideView(this)
    }

    override fun openIpDetailState() {

    }

    override fun closeIpDetail() {

    }

    override fun getInstallGoods(): Furniture? = null

    /**
     * Walks up the parent chain to the nearest RoomContainer ancestor and hands it this view; with
     * no such ancestor the click does nothing.
     */
    fun notifyOpenIpDetail() {
        var p = parent
        while ((p != null)) {
            if (p is RoomContainer) {
                p.openIpDetailState(this)
                break
            }
            p = p.getParent()
        }
    }

    fun getIpPosition(): IpPosition? {
        return position
    }

    fun setAction(action: String, loop: Boolean = false) {
        PlanLogger.logMessageTagged("setAction-当前动作-$action", "IpViewGroup")
        val mySpineView = findViewById<MySpineView>(R.id.roomIpView)
        mySpineView?.setAnimation(action, false, loop)
    }

}
