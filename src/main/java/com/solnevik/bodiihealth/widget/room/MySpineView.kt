package com.solnevik.bodiihealth.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.Choreographer
import com.esotericsoftware.spine.android.SpineView
import com.esotericsoftware.spine.android.c
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.RoomHelper
import l6.y_2
import callback.SpineViewController

class MySpineView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : SpineView(context, attrs, defStyleAttr), SpineViewController {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    // Secondary constructor takes a c
    constructor(context: Context, controller: c? = null) : this(context, null, 0) {
        controller?.let { setController(it) }
    }


    fun setAnimation(animationName: String, skinName: String, loop: Boolean) {
        if (animationName.isEmpty())return
        // Nothing is played until the controller reports p(); calls made before that are dropped
        // without being queued.
        if ((this.controller?.p() == true)) {
            setCurrentSkin(skinName)
            val skeletonData = this.controller?.j()?.c()
            val animationData = skeletonData?.a(animationName) ?: return
            this.controller?.i()?.w(0, animationName, loop)
        }
    }

    fun setAnimation(animationName: String, loop: Boolean,isReplace:Boolean=false) {
        if (animationName.isEmpty())return
        if ((this.controller?.p() == true)) {
            val skeletonData = this.controller?.j()?.c()
            val animationData = skeletonData?.a(animationName) ?: return
            // Logs the name of the animation now on track 0, or an empty string when there is no
            // current entry.
            PlanLogger.logMessageTagged("当前播放动作="+this.controller?.i()?.q(0)?.c()?.c()?:"", "MySpineView")
            val entry=this.controller?.i()?.q(0)
            // With no current entry, or once the current one reports l(), the new animation is set
            // on track 0 at once; otherwise it is either swapped in or queued after the current
            // one.
            if (entry==null||entry.l()){
                PlanLogger.logMessageTagged("当前动作setAnimation=$animationName", "MySpineView")
                this.controller?.i()?.w(0, animationName, loop)
            }else{
                if (isReplace){
                    val animationState=controller?.i()
                    PlanLogger.logMessageTagged("当前动作setAnimation=$animationName --替换", "MySpineView")
                    animationState?.w(0, animationName, loop)
                }else{
                    PlanLogger.logMessageTagged("当前动作addAnimation=$animationName", "MySpineView")
                    // Queues the animation on track 0 behind the current entry with a delay of
                    // zero, so the running animation is not cut off.
                    this.controller?.i()?.a(0, animationName, loop,0f)
                }
            }
        }else{
            PlanLogger.logMessageTagged("当前动作setAnimation=$animationName--未就绪", "MySpineView")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Track state is only torn down when the controller reports p(); rendering is switched off
        // in every case.
        if ((this.controller?.p() == true)) {
            this.controller.i().n()
            this.controller.i().k()
            Choreographer.getInstance().removeFrameCallback(this)
        }
        setRendering(false)
    }

    override fun reloadSpine() {
        RoomHelper.loadAtlasFiles()?.let { loadFromFile(it.first, it.second) }
    }

    private  fun getSkinName():String{
        var skinName=AppCache.getIpDataInfo()?.let {
            it.skinCode
        }
        // A null or empty skin code falls back to "skin/skin1".
        if (skinName.isNullOrEmpty()) {
            skinName="skin/skin1"
        }
        return skinName
    }

    override fun setCurrentSkin(skinName: String) {
        try {
            if ((this.controller?.p() == true)) {
                // Resets the skeleton to the "default" skin first, then applies a combined skin
                // built from skinName; an unknown skinName leaves the custom skin empty.
                this.controller.l()?.g()?.M("default")
                // 创建自定义皮肤
                val customSkin = y_2("custom-skin")

                // 将指定皮肤添加到自定义皮肤
                val skin1 = this.controller?.j()?.c()?.g(skinName)
                skin1?.let { customSkin.a(it) }

                // 设置自定义皮肤
                this.controller.l()?.g()?.N(customSkin)
                // 应用皮肤
                this.controller.l()?.g()?.O()
            }
        }catch (ex:java.lang.Exception){
            AnalyticsTracker.logError(ex)
        }

    }

    fun setDefaultSkin(){
        setCurrentSkin(getSkinName())
    }

    companion object{
        private const val TAG="MySpineView"
        // Asset-based loading function

        fun loadFromAssets(atlasFileName:String,skeletonFileName:String,ctx: Context,controller: c):MySpineView{
            return MySpineView(ctx,controller).apply {
                loadFromAsset(atlasFileName,skeletonFileName)
            }

        }

    }
}
