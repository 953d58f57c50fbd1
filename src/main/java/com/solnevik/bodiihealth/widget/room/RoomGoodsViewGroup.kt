/*
 * Manages one furniture slot in a room as a FrameLayout. Its size and margins come from a Position
 * scaled by RoomHelper. initGoods builds four children (goods image, decoration button, red dot,
 * switch animation), and every later method finds them again by id, so initGoods must run before
 * the methods that force-unwrap them. Room-state callbacks choose between two modes: a click that
 * opens a keepsake detail dialog (cache first, then network), and a decoration mode that shows the
 * button and red dot. The view tag holds the furnitureId currently drawn, so previewGoods and
 * closeStore can swap to a preview image and back.
 */
package com.solnevik.bodiihealth.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.Furniture
import com.solnevik.bodiihealth.beans.resp.GoodsDetailResp
import com.solnevik.bodiihealth.beans.resp.Position
import com.solnevik.bodiihealth.dialog.KeepsakeDetailsDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ImageLoader
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.LoadingActivity
import app.panel.PositionHolder
import app.panel.RoomStateListener
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible
import event.SelectPosEvent

/**
 * position may be null here, but initGoods and installCaptainGoods force-unwrap it or use it for
 * sizing, so a slot that is used must be built with a position; getLocationParams alone falls back
 * to wrap_content.
 */
class RoomGoodsViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private var position: Position? = null
) : FrameLayout(context, attrs, defStyleAttr), PositionHolder {
    /**
     * Installed furniture; a null or empty furnitureId means the slot is empty and shows a
     * placeholder at 0.4 alpha instead.
     */
    private var goods: Furniture? = null
    /**
     * Set by previewGoods and cleared by updateGoods; callers outside can only read it.
     */
    var previewGoods: Furniture? = null
        private set

    /**
     * 0 is the initial state (the only one in which clicks open the detail dialog), 1 is
     * decoration, and 3 hides the button and red dot in updateCurrentState; updateGoods branches
     * on 0, 1 and everything else.
     */
    private var roomState: Int = 0
    /**
     * Cached and then forwarded to RoomStateListener children, as envValue is.
     */
    private var emoValue: Int = 0
    private var envValue: Int = 0
    private var ipDetail: Boolean = false

    init {
        // Lets children draw outside this slot's bounds, which matters because the scaled 106
        // switch animation and 72 button can be larger than a small slot.
        clipChildren = false
        clipToPadding = false
    }


    /**
     * Installs the click handler. It reads goods when the click happens, shows a cached detail at
     * once if one exists, then fetches from the network and upserts the result. The network detail
     * is shown only when there was no cache, so a cache hit opens the dialog once and the network
     * call just refreshes storage. The loading dialog is always dismissed in finally.
     */
    private fun getGoodsDetail() {
        setThrottledClickListener {
            val furnitureId = goods?.furnitureId
            if (furnitureId.isNullOrEmpty()) return@setThrottledClickListener
            // mark == 1 is the captain keepsake; only that case is tracked as a click and a popup
            // launch.
            if (goods?.mark == 1) {
                AnalyticsTracker.trackUiClick("首页-队长信物")
                AnalyticsTracker.trackUiLaunch("队长信物详情弹窗")
            }
            // The click silently does nothing unless the view tree's lifecycle owner is a
            // LoadingActivity, because that activity supplies the loading dialog.
            val owner = this.findViewTreeLifecycleOwner() ?: return@setThrottledClickListener
            val activity = owner as? LoadingActivity ?: return@setThrottledClickListener
            activity.showDialog()
            owner.launchTiedToLifecycle {
                try {
                    val cacheDetail = withContext(Dispatchers.IO) {
                        AppDatabaseManager.queryGoodsDetailByFurnitureId(furnitureId)
                    }
                    if (cacheDetail != null) {
                        showDetail(this@RoomGoodsViewGroup, activity, cacheDetail)
                    }
                    val resp = withContext(Dispatchers.IO) {
                        NetHelper.apiService.getFurnitureDetail(furnitureId, RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1)
                    }
                    // On failure the message is toasted; a dialog already opened from the cache
                    // stays open.
                    if (!resp.isSuccessful) {
                        ToastHelper.showShort(resp.msg)
                        activity.dismissDialog()
                        return@launchTiedToLifecycle
                    }
                    // Null data ends the coroutine without showing anything, and the finally block
                    // still dismisses the loading dialog.
                    val netDetail = resp.data ?: return@launchTiedToLifecycle
                    withContext(Dispatchers.IO) {
                        AppDatabaseManager.upsertGoodsDetail(netDetail)
                    }
                    if (cacheDetail == null) {
                        showDetail(this@RoomGoodsViewGroup, activity, netDetail)
                    }
                } finally {
                    activity.dismissDialog()
                }

            }
        }
    }

    /**
     * it is the view whose goods supply the position, name and mark; both shown calls pass this
     * view. The method copies that mark onto resp so the dialog knows a captain keepsake, and it
     * binds only when the dialog is not already open.
     */
    private fun showDetail(
        it: RoomGoodsViewGroup,
        activity: LoadingActivity,
        resp: GoodsDetailResp
    ) {
        AnalyticsTracker.trackFurnitureDetailReview(
            resp.price,
            it.goods?.positionId,
            RoomHelper.getCachedRoomInfo()?.roomNumber?.toString() ?: "1",
            it.goods?.name,
            resp.getLevelStr(),
            resp.furnitureTextType,
            if (it.goods?.mark == 1) App.instance.getString(R.string.dialog_keepsake_details_content_captain) else resp.furnitureText,
            resp.likeStatus != 0,
        )

        resp.mark = it.goods?.mark ?: 0
        if (!it.keepsakeDetailsDialog.isShowing) {
            it.keepsakeDetailsDialog.bindGoodsDetail(resp)
        }
        activity.dismissDialog()
    }

    /**
     * Created on first use without synchronization, so it must only be touched from one thread.
     */
    private val keepsakeDetailsDialog by lazy(LazyThreadSafetyMode.NONE) {
        KeepsakeDetailsDialog(context)
    }


    /**
     * Fades the button and red dot to alpha 0 over 300 ms, and the button is set gone at the end.
     * red is force-unwrapped, so this throws if initGoods never ran.
     */
    private fun goneBtn() {
        val image = findViewById<GoodsImageView>(R.id.goodsButton)
        val red = findViewById<View>(R.id.goodPosRed)
        if (image != null) {
            image.animate().alpha(0f).setDuration(300).setInterpolator(LinearInterpolator()).withEndAction {
                image.gone()
            }.start()
        }
        if (red!!.isVisible) {
            red.animate().alpha(0f).setDuration(300).setInterpolator(LinearInterpolator()).withEndAction {
                image!!.gone()
            }.start()
        }
    }

    /**
     * With no position the lookup uses an empty id.
     */
    private fun showRed(): Boolean {
        val posid = position?.positionId ?: ""
        val hasOpen = AppCache.hasPositionInRoom(posid)
        return hasOpen
    }

    /**
     * Plays once (repeatCount 0 in initGoods), and the listener added there hides the animation
     * when it ends.
     */
    private fun switchAnim() {
        val anim = findViewById<LottieAnimationView>(R.id.switchAnim)
        anim?.visible()
        anim?.playAnimation()
    }

    /**
     * Enabling reinstalls the detail listener through getGoodsDetail; disabling clears it and
     * makes the view non-clickable, so taps pass through in decoration mode.
     */
    private fun updateCaptainGoodsClickState(enabled: Boolean) {
        if (enabled) {
            getGoodsDetail()
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    override fun closeIpDetail() {
        ipDetail = false
    }

    /**
     * When tag differs from the installed furnitureId, a preview is on screen, and re-previewing
     * the installed goods restores it. Example: installed "A", preview "B" leaves tag "B", which
     * is not "A", so previewGoods(A) runs, tag becomes "A" and the switch animation plays. If both
     * ids are empty, nothing changes.
     */
    fun closeStore() {
        val tag = this.tag as? String
        if (previewGoods?.furnitureId.isNullOrEmpty() && goods?.furnitureId.isNullOrEmpty()) {
            return
        }
        if (tag != goods?.furnitureId) {
            goods?.let {
                previewGoods(it)
            }
        }
    }

    /**
     * Leaves decoration mode: re-enables the detail click, fades out the button and red dot, and
     * hides the slot if it ended up empty.
     */
    override fun doneDecoration() {
        updateCaptainGoodsClickState(true)
        goneBtn()
        val furnitureId = goods?.furnitureId
        if (furnitureId.isNullOrEmpty()) {
            // 删除后恢复默认
            this.gone()
        }
    }

    override fun getPosition(): Position? = position

    override fun getInstallGoods(): Furniture? {
        return goods
    }

    /**
     * Scales position coordinates into pixels. Example: width 100 at scale 1.5 gives 150 px, and
     * positionX 40 gives leftMargin 60; a null width or coordinate becomes 0.
     */
    override fun getLocationParams(): LayoutParams {
        val layout = if (position != null) {
            LayoutParams(
                ((position!!.width ?: 0) * RoomHelper.getScale()).toInt(),
                ((position!!.height ?: 0) * RoomHelper.getScale()).toInt()
            )
        } else {
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        layout.leftMargin = ((position?.positionX ?: 0) * RoomHelper.getScale()).toInt()
        layout.topMargin = ((position?.positionY ?: 0) * RoomHelper.getScale()).toInt()
        return layout
    }


    /**
     * Adds the image, button, red dot and switch animation in that order; calling it again adds a
     * second set of children with the same ids.
     */
    fun initGoods(goods: Furniture) {
        this.goods = goods
        // The detail click is live only in state 0.
        updateCaptainGoodsClickState(roomState == 0)
        // The tag mirrors the furnitureId now drawn, for the comparisons in previewGoods and
        // closeStore.
        this.tag = goods.furnitureId
        // 添加产品
        val imageView = GoodsImageView(context)
        imageView.setId(R.id.goodsImage)
        //设置位置
        val width = RoomHelper.scaleInt(position!!.width ?: 0)
        val height = RoomHelper.scaleInt(position!!.height ?: 0)
        val layoutParams = LayoutParams(width, height)
        val furnitureId = goods.furnitureId
        // An empty slot stays hidden and shows the placeholder at 40% alpha; installed goods are
        // hidden only while RoomHelper.enabled is set.
        if (!furnitureId.isNullOrEmpty()) {
            if (RoomHelper.enabled) {
                this.gone()
            } else {
                this.visible()
            }
            imageView.alpha = 1f
            ImageLoader.loadUrl(imageView, goods.content, false)
        } else {
            this.gone()
            // getFurnitureAndIcon gives a url and a local resource for the position; an empty url
            // falls back to the resource.
            val (furniture, icon) = RoomHelper.getFurnitureAndIcon(goods.positionId ?: "")
            if (furniture.isEmpty()) {
                ImageLoader.loadResource(imageView, icon)
            } else {
                ImageLoader.loadUrl(imageView, furniture)
            }
            imageView.alpha = 0.4f
        }
        addView(imageView, layoutParams)
        // 添加装修按钮
        val btn = GoodsImageView(context, null, 0, true)
        btn.gone()
        btn.setId(R.id.goodsButton)
        // 72 layout units scaled, for example 108 px at scale 1.5.
        val btnLayout = LayoutParams((72 * RoomHelper.getScale()).toInt(), (72 * RoomHelper.getScale()).toInt())
        btnLayout.gravity = Gravity.CENTER
        addView(btn, btnLayout)
        // The button posts a SelectPosEvent carrying this slot as the holder, and only does so
        // when position is set.
        btn.setThrottledClickListener {
            this.position?.let { it1 -> SelectPosEvent(it1, this@RoomGoodsViewGroup).post() }
        }

        // 添加红灯
        val redPosition = View(context)
        redPosition.gone()
        redPosition.setBackgroundResource(R.drawable.shape_ff5457)
        // A 14-unit dot, centred and then offset by 14 units bottom margin and start margin.
        val layoutParams1 = LayoutParams(RoomHelper.scaleInt(14), RoomHelper.scaleInt(14))
        redPosition.setId(R.id.goodPosRed)
        layoutParams1.gravity = Gravity.CENTER
        layoutParams1.bottomMargin = RoomHelper.scaleInt(14)
        layoutParams1.marginStart = RoomHelper.scaleInt(14)
        addView(redPosition, layoutParams1)

        // 添加装修动画
        val lottieAnimationView = LottieAnimationView(context)
        lottieAnimationView.gone()
        lottieAnimationView.setAnimation(R.raw.switch_goods)
        lottieAnimationView.repeatCount = 0
        lottieAnimationView.setId(R.id.switchAnim)
        val layoutParams2 =
            LayoutParams(RoomHelper.scaleInt(106), RoomHelper.scaleInt(106))
        layoutParams2.gravity = Gravity.CENTER
        addView(lottieAnimationView, layoutParams2)
        // Hides the one-shot animation when it ends, so it can be replayed later by switchAnim.
        lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lottieAnimationView.gone()
            }
        })
    }

    /**
     * Fills the slot with RoomHelper.getFurniture and shows the captain icon with a looping flash
     * until removeFlashAnim runs. If the cached goods list has an entry for the current room (room
     * 1 when none is cached), this furniture replaces the item with the same positionId there, or
     * is appended, and the list is saved back.
     */
    fun installCaptainGoods() {
        AnalyticsTracker.trackUiLaunch("信封引导-安装队长信物")

        this.goods = RoomHelper.getFurniture()
        this.tag = goods?.furnitureId
        this.visible()
        updateCaptainGoodsClickState(roomState == 0)
        val imageView = findViewById<GoodsImageView>(R.id.goodsImage)
        imageView!!.setImageResource(R.drawable.icon_captain_goods)
        imageView.visible()
        imageView.alpha = 1f

        val flash = LottieAnimationView(context)
        flash.setAnimation(R.raw.captain_goods_flash)
        // -1 makes Lottie repeat without end.
        flash.repeatCount = -1
        flash.playAnimation()
        flash.setId(R.id.captain_goods_flash)
        val flashLayout = LayoutParams(RoomHelper.scaleInt(62), RoomHelper.scaleInt(62))
        flashLayout.gravity = Gravity.CENTER
        addView(flash, flashLayout)
        if (goods != null) {
            val roomNum = RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1
            // The matching room entry is changed in place and the whole list is written back; with
            // no entry for this room, nothing is saved.
            var cache = AppCache.getRoomGoods() ?: ArrayList()
            val result = cache.find { it.roomNum == roomNum }
            if (result != null) {
                val gm = result.goods
                val list = gm.furnitureList?.toMutableList() ?: ArrayList()
                val index = list.indexOfFirst { it.positionId == position?.positionId }
                if (index != -1) {
                    list[index] = goods!!
                } else {
                    list.add(goods!!)
                }
                gm.furnitureList = list
                AppCache.setRoomGoods(cache)
            }

        }

    }

    /**
     * Only children that implement RoomStateListener receive the new scale.
     */
    override fun onParentScaleChanged(scale: Float) {
        this.children.forEach {
            if (it is RoomStateListener) {
                it.onParentScaleChanged(scale)
            }
        }
    }

    /**
     * Enters decoration mode: the detail click is disabled and the button fades in from 0 over 300
     * ms. The red dot fades in only when showRed is true. An installed item gets the switch icon
     * at full alpha; an empty slot becomes visible with its placeholder at 0.4 alpha and the add
     * icon.
     */
    override fun openDecorationState() {
        updateCaptainGoodsClickState(false)
        val imageView = findViewById<GoodsImageView>(R.id.goodsButton)
        val red = findViewById<View>(R.id.goodPosRed)
        val banner = findViewById<GoodsImageView>(R.id.goodsImage)
        if (imageView != null) {
            imageView.visible()
        }
        imageView?.alpha = 0f
        if (showRed()) {
            red?.visible()
            red?.alpha = 0f
            red?.animate()?.alpha(1f)?.setDuration(300)?.setInterpolator(LinearInterpolator())?.start()
        } else {
            red?.gone()
        }

        if (!goods?.furnitureId.isNullOrEmpty()) {
            imageView!!.setImageResource(R.drawable.icon_switch_goods)
            banner?.alpha = 1f
        } else {
            this.visible()
            banner?.alpha = 0.4f
            val (furniture, icon) = RoomHelper.getFurnitureAndIcon(goods?.positionId ?: "")
            if (furniture.isEmpty()) {
                ImageLoader.loadResource(banner!!, icon)
            } else {
                ImageLoader.loadUrl(banner!!, furniture)
            }
            imageView!!.setImageResource(R.drawable.icon_add_goods)
        }
        if (imageView != null) {
            imageView.animate().alpha(1f)?.setDuration(300)?.setInterpolator(LinearInterpolator())?.start()
        }
    }

    override fun openIpDetailState() {
        ipDetail = true
    }

    /**
     * The parameter shadows the property, hence this.previewGoods. A furnitureId equal to the tag
     * returns early, so repeating the same preview neither reloads nor replays the animation.
     */
    fun previewGoods(previewGoods: Furniture) {
        if (previewGoods.furnitureId == (this.tag as? String)) return
        this.previewGoods = previewGoods
        this.tag = previewGoods.furnitureId
        switchAnim()
        val imageView = findViewById<GoodsImageView>(R.id.goodsImage)
        if (!previewGoods.furnitureId.isNullOrEmpty()) {
            ImageLoader.loadUrl(imageView!!, previewGoods.content, false)
            imageView.alpha = 1f
            return
        }
        // An empty preview shows the slot placeholder, chosen by this view's position rather than
        // by the preview's positionId.
        val (furniture, icon) = RoomHelper.getFurnitureAndIcon(position?.positionId ?: "")
        if (furniture.isEmpty()) {
            ImageLoader.loadResource(imageView!!, icon)
        } else {
            ImageLoader.loadUrl(imageView!!, furniture)
        }
        imageView.alpha = 0.4f
    }

    /**
     * Does nothing when no flash was added.
     */
    fun removeFlashAnim() {
        val flash = findViewById<LottieAnimationView>(R.id.captain_goods_flash)
        (flash?.parent as? ViewGroup)?.removeView(flash)
    }

    /**
     * State 3 fades out the button and red dot and keeps the goods image visible; every state is
     * then forwarded to RoomStateListener children.
     */
    override fun updateCurrentState(currentState: Int) {
        this.roomState = currentState
        if (roomState == 3) {
            val banner = findViewById<GoodsImageView>(R.id.goodsImage)
            goneBtn()
            if (banner != null) {
                banner.visible()
            }
        }
        this.children.forEach {
            if (it is RoomStateListener) {
                it.updateCurrentState(currentState)
            }
        }
    }

    override fun updateEmoValue(emoValue: Int) {
        this.emoValue = emoValue
        this.children.forEach {
            if (it is RoomStateListener) {
                it.updateEmoValue(emoValue)
            }
        }
    }

    override fun updateEnvValue(envValue: Int) {
        this.envValue = envValue
        this.children.forEach {
            if (it is RoomStateListener) {
                it.updateEnvValue(envValue)
            }
        }
    }

    /**
     * Replaces the installed goods, drops any preview, and redraws the image, button icon and
     * visibility according to roomState.
     */
    fun updateGoods(goods: Furniture) {
        PlanLogger.logMessageTagged("开始更新家具点位-" + goods.name, "sssssssss队长家具")
        this.goods = goods
        updateCaptainGoodsClickState(roomState == 0)
        previewGoods = null
        this.tag = goods.furnitureId
        val imageView = findViewById<GoodsImageView>(R.id.goodsImage)
        val button = findViewById<GoodsImageView>(R.id.goodsButton)
        val red = findViewById<View>(R.id.goodPosRed)

        when (roomState) {
            0 -> {
                //纯粹初始状态
                val furnitureId = goods.furnitureId
                if (!furnitureId.isNullOrEmpty()) {
                    // While RoomHelper.enabled is set, the slot is hidden and its image is not
                    // reloaded; only the button icon is updated.
                    if (RoomHelper.enabled) {
                        this.gone()
                    } else {
                        this.visible()
                        imageView!!.alpha = 1f
                        ImageLoader.loadUrl(imageView, goods.content, false)
                    }
                    button!!.setImageResource(R.drawable.icon_switch_goods)
                } else {
                    this.gone()
                    button!!.setImageResource(R.drawable.icon_add_goods)
                }
            }

            // In decoration mode, the button is shown and the red dot follows showRed.
            1 -> {
                this.visible()
                button!!.visible()
                if (showRed()) {
                    red?.visible()
                } else {
                    red?.gone()
                }
                //装修状态
                val furnitureId = goods.furnitureId
                if (!furnitureId.isNullOrEmpty()) {
                    ImageLoader.loadUrl(imageView!!, goods.content, false)
                    imageView.alpha = 1f
                    button.setImageResource(R.drawable.icon_switch_goods)
                } else {
                    val (furniture, icon) = RoomHelper.getFurnitureAndIcon(goods.positionId ?: "")
                    if (furniture.isEmpty()) {
                        ImageLoader.loadResource(imageView!!, icon)
                    } else {
                        ImageLoader.loadUrl(imageView!!, furniture)
                    }
                    imageView.alpha = 0.4f
                    button.setImageResource(R.drawable.icon_add_goods)
                }
            }

            else -> {
                if (previewGoods?.furnitureId != goods.furnitureId) {
                    switchAnim()
                }
                this.visible()
                button!!.gone()
                red?.gone()
                val furnitureId = goods.furnitureId
                if (!furnitureId.isNullOrEmpty()) {
                    ImageLoader.loadUrl(imageView!!, goods.content, false)
                    imageView.alpha = 1f
                } else {
                    val (furniture, icon) = RoomHelper.getFurnitureAndIcon(goods.positionId ?: "")
                    if (furniture.isEmpty()) {
                        ImageLoader.loadResource(imageView!!, icon)
                    } else {
                        ImageLoader.loadUrl(imageView!!, furniture)
                    }
                    imageView.alpha = 0.4f
                }
            }
        }
    }


}
