/*
 * Plays named Spine animations on track 0 and applies skins, but only after the attached
 * SpineController reports isInitialized. Both setAnimation overloads first look the name up in the
 * skeleton data and return quietly if it is unknown. The three-argument form applies a skin and
 * then replaces track 0; the other form decides between replacing and queuing. setCurrentSkin
 * passes through the "default" skin, then sets a composite skin that holds the requested one, and
 * setDefaultSkin supplies a skin code from AppCache or a fallback. Detaching tears down the tracks
 * and stops rendering, and reloadSpine reloads from files supplied by RoomHelper.
 */
package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.Choreographer
import com.esotericsoftware.spine.android.SpineView
import com.esotericsoftware.spine.android.SpineController
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.RoomHelper
import com.esotericsoftware.spine.Skin
import app.panel.SpineViewController

class MySpineView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : SpineView(context, attrs, defStyleAttr), SpineViewController {

    /**
     * Used for XML inflation, with a default style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    // Secondary constructor takes a SpineController
    constructor(context: Context, controller: SpineController? = null) : this(context, null, 0) {
        controller?.let { setController(it) }
    }


    /**
     * The skin is applied before the animation lookup, so an unknown animation name still changes
     * the skin; a known one replaces track 0 at once, with no check for whether the current entry
     * has completed.
     */
    fun setAnimation(animationName: String, skinName: String, loop: Boolean) {
        if (animationName.isEmpty())return
        // Nothing is played until the controller reports isInitialized; calls made before that are dropped
        // without being queued.
        if ((this.controller?.isInitialized == true)) {
            setCurrentSkin(skinName)
            val skeletonData = this.controller?.skeleton?.data
            // findAnimation serves only as an existence check, so an unknown name returns before
            // track 0 is touched.
            val animationData = skeletonData?.findAnimation(animationName) ?: return
            this.controller?.animationState?.setAnimation(0, animationName, loop)
        }
    }

    /**
     * isReplace matters only while a track-0 entry is still running, and by default the new
     * animation is queued.
     */
    fun setAnimation(animationName: String, loop: Boolean,isReplace:Boolean=false) {
        if (animationName.isEmpty())return
        if ((this.controller?.isInitialized == true)) {
            val skeletonData = this.controller?.skeleton?.data
            val animationData = skeletonData?.findAnimation(animationName) ?: return
            PlanLogger.logMessageTagged("当前播放动作="+this.controller?.animationState?.getCurrent(0)?.animation?.name?:"", "MySpineView")
            val entry=this.controller?.animationState?.getCurrent(0)
            // With no current entry, or once the current one reports isComplete, the new animation is set
            // on track 0 at once; otherwise it is either swapped in or queued after the current
            // one.
            if (entry==null||entry.isComplete){
                PlanLogger.logMessageTagged("当前动作setAnimation=$animationName", "MySpineView")
                this.controller?.animationState?.setAnimation(0, animationName, loop)
            }else{
                if (isReplace){
                    val animationState=controller?.animationState
                    PlanLogger.logMessageTagged("当前动作setAnimation=$animationName --替换", "MySpineView")
                    animationState?.setAnimation(0, animationName, loop)
                }else{
                    PlanLogger.logMessageTagged("当前动作addAnimation=$animationName", "MySpineView")
                    // A delay of 0 makes the queued entry follow the current one on track 0
                    // instead of cutting it off.
                    this.controller?.animationState?.addAnimation(0, animationName, loop,0f)
                }
            }
        }else{
            PlanLogger.logMessageTagged("当前动作setAnimation=$animationName--未就绪", "MySpineView")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Track state is only torn down when the controller reports isInitialized; rendering is switched off
        // in every case.
        if ((this.controller?.isInitialized == true)) {
            this.controller.animationState.clearTracks()
            this.controller.animationState.clearListeners()
            // Passing this to removeFrameCallback shows that the view is itself a Choreographer
            // frame callback; removing it stops per-frame callbacks after teardown.
            Choreographer.getInstance().removeFrameCallback(this)
        }
        setRendering(false)
    }

    override fun reloadSpine() {
        // The pair's first and second values go to loadFromFile in that order; a null result skips
        // the reload and keeps the current skeleton.
        RoomHelper.loadAtlasFiles()?.let { loadFromFile(it.first, it.second) }
    }

    /**
     * Falls back to "skin/skin1" both when there is no cached IP data and when its skinCode is
     * null or empty.
     */
    private  fun getSkinName():String{
        var skinName=AppCache.getIpDataInfo()?.let {
            it.skinCode
        }
        if (skinName.isNullOrEmpty()) {
            skinName="skin/skin1"
        }
        return skinName
    }

    override fun setCurrentSkin(skinName: String) {
        try {
            if ((this.controller?.isInitialized == true)) {
                this.controller.drawable?.skeleton?.setSkin("default")
                // 创建自定义皮肤
                val customSkin = Skin("custom-skin")

                // 将指定皮肤添加到自定义皮肤
                val skin1 = this.controller?.skeleton?.data?.findSkin(skinName)
                // If skinName is not in the skeleton data, customSkin stays empty and is still set
                // on the skeleton below.
                skin1?.let { customSkin.addSkin(it) }

                // 设置自定义皮肤
                this.controller.drawable?.skeleton?.setSkin(customSkin)
                // 应用皮肤
                this.controller.drawable?.skeleton?.setSlotsToSetupPose()
            }
        }catch (ex:java.lang.Exception){
            // Any exception during the skin change is reported and swallowed, so setAnimation goes
            // on to its animation lookup afterwards.
            AnalyticsTracker.logError(ex)
        }

    }

    /**
     * Like setCurrentSkin, this has no effect until the controller is initialized.
     */
    fun setDefaultSkin(){
        setCurrentSkin(getSkinName())
    }

    companion object{
        private const val TAG="MySpineView"
        // Asset-based loading function

        fun loadFromAssets(atlasFileName:String,skeletonFileName:String,ctx: Context,controller: SpineController):MySpineView{
            // Attaches the controller through the secondary constructor, then loads the two named
            // asset files into that same view.
            return MySpineView(ctx,controller).apply {
                loadFromAsset(atlasFileName,skeletonFileName)
            }

        }

    }
}
