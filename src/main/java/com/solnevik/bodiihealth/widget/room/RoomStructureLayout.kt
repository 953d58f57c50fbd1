/*
 * Builds a room scene from furniture views and one animated character view with id roomIpGroup,
 * and places a speech bubble above that character. addGoods creates the furniture and character
 * views on first use and later only updates furniture. addIpView chooses an IpConfig through
 * getIpConfig and adds a bubble for its words. After each animation round, the spine listener
 * chooses the next config and switches the action on the main thread. The shared fields
 * currentConfig, ipWord, isIpDetail and roomState decide whether a bubble appears and what it
 * says. The furniture guide runs a fade-in chain that a token counter can cancel, then shows a
 * timed bubble and calls the listener set through setOnGuideGoodsShowCompleteListener.
 */
package com.solnevik.bodiihealth.widget.room

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import android.content.Context
import androidx.core.view.children
import com.blankj.utilcode.util.StringUtils
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Event
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.resp.Furniture
import com.solnevik.bodiihealth.beans.resp.IpConfig
import com.solnevik.bodiihealth.beans.resp.IpPosition
import com.solnevik.bodiihealth.beans.resp.Position
import com.solnevik.bodiihealth.helper.PlanLogger as AdminLogger
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.pickWeightedByTotal
import com.solnevik.bodiihealth.ktx.startTypewriterWithColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.solnevik.bodiihealth.ktx.hide
import com.solnevik.bodiihealth.ktx.show
import app.panel.PositionHolder
import app.panel.RoomStateListener
import app.panel.SpineViewController

/**
 * Children are furniture RoomGoodsViewGroup views, one IpViewGroup with id roomIpGroup, and bubble
 * views whose vertical place comes from the character's layout margins.
 */
class RoomStructureLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), RoomStateListener , SpineViewController {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Kept so reAddGoods can rebuild the scene; addGoods sorts this list in place.
     */
    private var positionConfig: MutableList<Position>? = null
    /**
     * Set by updateCurrentState; addChatView shows a new bubble only while this is 0 and hides it
     * otherwise.
     */
    private var roomState: Int = 0
    /**
     * Last text given to addChatView for any bubble id, guide text included; closeIpDetail uses it
     * to rebuild the bubble.
     */
    private var ipWord = ""
    /**
     * Null until addIpView runs for the first time or playAnim is called; reloadSpine treats null
     * as a first load.
     */
    private var currentConfig : IpConfig? = null
    private var ipPosition: List<IpPosition> = mutableListOf()
    /**
     * While true, addChatView adds no bubble for non-empty text.
     */
    private var isIpDetail = false
    private var ipDetailWordView : IpDetailWordLayout? = null
    private var roomGoods: List<Furniture>? = null
    /**
     * Each playGuideGoodsShowAnim call increments this; a fade chain continues only while its own
     * token still matches.
     */
    private var guideGoodsShowAnimToken: Int = 0
    private var onGuideGoodsShowComplete: (() -> Unit)? = null

    // ip动画播放回调，一轮动作结束后切换下一个动作
    private val animationListener = object : AnimationState.AnimationStateListener {
        override fun start(entry: AnimationState.TrackEntry?) {
            AdminLogger.logTagged("start", TAG)
        }

        override fun interrupt(entry: AnimationState.TrackEntry?) {
            AdminLogger.logTagged("interrupt", TAG)
        }

        override fun end(entry: AnimationState.TrackEntry?) {
            AdminLogger.logTagged("end", TAG)
        }

        override fun dispose(entry: AnimationState.TrackEntry?) {
            AdminLogger.logTagged("dispose", TAG)
        }

        override fun complete(entry: AnimationState.TrackEntry?) {
            AdminLogger.logTagged("complete", TAG)
            val ipGroup = findViewById<IpViewGroup>(R.id.roomIpGroup)
            // The furniture preview starts when the round that just ended was "xianhua", before
            // currentConfig is replaced.
            if (RoomHelper.enabled) {
                if (currentConfig?.action == "xianhua") {
                    AnalyticsTracker.trackUiClick("信封引导-家具预告")
                    playGuideGoodsShowAnim()
                }
            }
            // With RoomHelper.enabled, getIpConfig returns the default action, so the round after
            // the preview is "daiji".
            currentConfig = getIpConfig()
            // Posting runs the view changes on the main thread, whichever thread calls this
            // callback. currentConfig is read when the post runs, so a playAnim call made before
            // then takes effect.
            Handler(Looper.getMainLooper()).post {
                val action = currentConfig
                AdminLogger.logTagged("当前话术--${action?.words},当前动作-${action?.action}", TAG)
                // Null words take the else branch with "", and addChatView then removes the bubble
                // as well.
                if (action?.words?.isEmpty() == true) {
                    val findViewById = findViewById<View>(R.id.chatView)
                    if (findViewById != null) {
                        (findViewById.parent as? ViewGroup)?.removeView(findViewById)
                    }
                } else {
                    val layoutParams = ipGroup?.layoutParams as? FrameLayout.LayoutParams
                    if (layoutParams != null) {
                        val ipWord = action?.words ?: ""
                        addChatView(ipWord, layoutParams)
                    }
                }
                val currentAction = action?.action ?: "daiji"
                ipGroup?.setAction(currentAction)
                AdminLogger.logTagged("当前动作-$currentAction", TAG)
            }
        }

        override fun event(entry: AnimationState.TrackEntry?, event: Event?) {
            AdminLogger.logTagged("p0", TAG)
        }
    }

    /**
     * The bubble can get a negative topMargin that sits above the character, and slide animations
     * move views past the edges, so children must draw outside this layout's bounds.
     */
    init {
        clipChildren = false
        clipToPadding = false
    }

    companion object {
        private const val TAG = "RoomStructureLayout"
    }

    /**
     * Stored when set and forwarded to children; addGoods does not push these values to views it
     * creates later.
     */
    private var emoValue = 0
    private var envValue = 0

    /**
     * Works in two modes decided by childCount: a full build when there are no children, and
     * otherwise only an update of existing furniture views. In update mode posList is stored but
     * not used to move the character.
     */
    fun addGoods(positionConfig: MutableList<Position>, posList: List<IpPosition>?, goodsO: List<Furniture>) {
        this.positionConfig = positionConfig
        roomGoods = goodsO
        ipPosition = posList ?: mutableListOf()
        if (this.childCount == 0) {
            //这个子View没有add过的情况，初次布局
            this.removeAllViews()
            // A FrameLayout draws later children on top, so ascending coverWeight stacks the
            // furniture. For example, weights 1, 3, 2 are added as 1, 2, 3, and weight 3 covers
            // the others.
            positionConfig.sortBy {
                it.coverWeight
            }//从小到大排序
            val realGoods = mutableListOf<Furniture>()
            // Only positions that have matching furniture get a view, and the first match for each
            // positionId wins. Furniture with no matching position is skipped.
            positionConfig.forEach {
                val findCellData = goodsO.find { good ->
                    good.positionId == it.positionId
                }
                if (findCellData != null) {
                    // Writes the matched Position into the Furniture object, so the
                    // RoomGoodsViewGroup below receives it.
                    findCellData.position = it
                    realGoods.add(findCellData)
                }
            }
            realGoods.forEach { found ->
                val viewGroup = RoomGoodsViewGroup(context, position = found.position)
                viewGroup.initGoods(found)
                // addViewInLayout with preventRequestLayout set to true skips a layout pass for
                // each view; a single requestLayout at the end covers them all.
                addViewInLayout(viewGroup, -1, viewGroup.locationParams, true)
            }
            if (posList != null) {
                // The character is added after all furniture, so it draws above every piece.
                addIpView(posList, true)
            }
            requestLayout()
        } else {
            //已经存在的情况下，只需要更新家具信息
            goodsO.forEach { it ->
                val positionId = it.positionId ?: ""
                val targGoodsView = getTargGoodsView(positionId)
                targGoodsView?.updateGoods(it)
            }

        }
    }

    /**
     * 按positionId查找对应的家具View
     * */
    private fun getTargGoodsView(positionId: String): RoomGoodsViewGroup? {
        // Returns the first PositionHolder child with the id. If that child is not a
        // RoomGoodsViewGroup, the cast gives null. An empty id matches a child whose positionId is
        // "".
        return children.firstOrNull { child ->
            child is PositionHolder && child.getPosition()?.positionId == positionId
        } as? RoomGoodsViewGroup
    }

    /**
     * Replaces any existing character view with a new one. On a first load it chooses a new
     * config; on a reload it keeps currentConfig and the old view's last position.
     */
    private fun addIpView(posList: List<IpPosition>, isFirst: Boolean) {
        // The old view is looked up before it is removed, because the reload branch below still
        // reads its last location.
        val findViewById = findViewById<IpViewGroup>(R.id.roomIpGroup)
        if (findViewById != null) {
            (findViewById.parent as? ViewGroup)?.removeView(findViewById)
        }
        //再重新add一次
        val ipView = IpViewGroup(context).apply {
            id = R.id.roomIpGroup
        }
        if (isFirst) {
            currentConfig = getIpConfig()
        }
        // Non-null here, because a first call sets the config above and reloadSpine passes isFirst
        // only when currentConfig is null.
        val action = currentConfig!!
        ipView.initIp(posList, action, animationListener)
        val cellData: LayoutParams = if (isFirst) {
            ipView.getLocationParams()
        } else {
            // On a reload the new view takes the old view's last position. If no IP view existed,
            // the new view's own location params are used.
            findViewById?.getLastLocationParams() ?: ipView.getLocationParams()
        }
        addView(ipView, cellData)
        val ipWord = currentConfig?.words ?: ""
        // The bubble is placed relative to the same params used for the character.
        addChatView(ipWord, cellData)
    }

    /**
     * 信封引导（家具预告）中逐个显示家具。
     * */
    private fun playGuideGoodsShowAnim() {
        val targGoodsView = getTargGoodsView("rp-1-3")
        targGoodsView?.removeFlashAnim()
        val goods = roomGoods ?: emptyList()
        // With no goods, the chain is skipped, no guide bubble is shown, and the listener fires at
        // once.
        if (goods.isEmpty()) {
            onGuideGoodsShowComplete?.invoke()
            return
        }
        // The increment cancels any chain already running, whose stored token no longer matches.
        val token = ++guideGoodsShowAnimToken
        // Posting starts the chain on a later main-loop message instead of inside the animation
        // callback.
        post {
            playGuideGoodsShowAnimInternal(goods, 0, token)
        }
    }

    // 按顺序逐个渐显家具，并在结束后显示引导完成文案
    private fun playGuideGoodsShowAnimInternal(goods: List<Furniture>, index: Int, token: Int) {
        if (token != guideGoodsShowAnimToken) {
            return
        }
        if (index >= goods.size) {
            showGuideGoodsCompleteBubble()
            return
        }

        val furniture = goods[index]
        val positionId = furniture.positionId ?: ""
        val targGoodsView = getTargGoodsView(positionId)
        val imageView = targGoodsView?.findViewById<View>(R.id.goodsImage)
        // Items without a view or image are skipped at once, so several missing items are passed
        // in one call.
        if (targGoodsView == null || imageView == null) {
            playGuideGoodsShowAnimInternal(goods, index + 1, token)
            return
        }

        // 已显示则跳过
        if (imageView.alpha >= 1f && targGoodsView.visibility == VISIBLE) {
            playGuideGoodsShowAnimInternal(goods, index + 1, token)
            return
        }

        // Furniture with no furnitureId fades in only to 0.4 as a placeholder. hideEmptyGuideGoods
        // later fades these out, except at "rp-1-3".
        val targetAlpha = if (furniture.furnitureId.isNullOrEmpty()) 0.4f else 1f
        // Cancels the container's animation; the image's own alpha animation is replaced when the
        // new one starts.
        targGoodsView.animate().cancel()
        targGoodsView.show()
        imageView.alpha = 0f
        imageView
            .animate()
            .alpha(targetAlpha)
            .setDuration(300)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                // Checked again because a newer chain may have started during the 300 ms fade.
                if (token == guideGoodsShowAnimToken) {
                    playGuideGoodsShowAnimInternal(goods, index + 1, token)
                }
            }
            .start()
    }

    /**
     * Shows the guide text above the character, holds it, then slides it away. It hides empty
     * furniture, shows the guide pointer and calls the listener.
     */
    private fun showGuideGoodsCompleteBubble() {
        val ipGroup = findViewById<IpViewGroup>(R.id.roomIpGroup)
        val params = ipGroup?.layoutParams as? LayoutParams
        // Without the character's FrameLayout params, the bubble is skipped, but the placeholders
        // are still hidden and the listener still fires, so callers are not left waiting.
        if (params == null) {
            hideEmptyGuideGoods()
            onGuideGoodsShowComplete?.invoke()
            return
        }
        val message = context.getString(R.string.guide_chat_content)
        // addChatView also removes the main chatView bubble and records this text in ipWord, which
        // closeIpDetail reuses.
        addChatView(message, params, R.id.guideChatView)
        val bubbleView = findViewById<View>(R.id.guideChatView)
        // Null when addChatView returned early, for example while the detail state is open or no
        // character view exists.
        if (bubbleView == null) {
            hideEmptyGuideGoods()
            onGuideGoodsShowComplete?.invoke()
            return
        }
        // Timeline: 300 ms slide up from the dp_40 offset, 2000 ms hold, then a 300 ms slide down
        // and removal.
        val moveDistance = resources.getDimensionPixelSize(R.dimen.dp_40).toFloat()
        bubbleView.animate().cancel()
        bubbleView.show()
        bubbleView.alpha = 0f
        bubbleView.translationY = moveDistance
        bubbleView.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .withEndAction {
                // 停留2秒后收起气泡
                Handler(Looper.getMainLooper()).postDelayed({
                    bubbleView
                        .animate()
                        .translationY(moveDistance)
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction {
                            (bubbleView.parent as? ViewGroup)?.removeView(bubbleView)
                        }
                        .start()
                    // These run when the slide-out starts, not after it ends, so the listener
                    // fires about 2300 ms after the bubble begins to appear.
                    hideEmptyGuideGoods()
                    addIpGuideView(params)
                    onGuideGoodsShowComplete?.invoke()
                }, 2000)
            }
            .start()
    }

    /**
     * Fades out every goods image without a furnitureId, except at "rp-1-3", then hides its
     * container.
     */
    private fun hideEmptyGuideGoods() {
        val goods = roomGoods ?: emptyList()
        val emptyGoods = goods.filter { furniture ->
            // rp-1-3位置不隐藏
            furniture.furnitureId.isNullOrEmpty() && furniture.positionId != "rp-1-3"
        }
        val emptyImageViews = mutableListOf<View>()
        emptyGoods.forEach { furniture ->
            val positionId = furniture.positionId ?: ""
            val targGoodsView = getTargGoodsView(positionId)
            targGoodsView?.findViewById<View>(R.id.goodsImage)?.let { emptyImageViews.add(it) }
        }
        if (emptyImageViews.isEmpty()) {
            return
        }

        // The container is hidden only when the image's direct parent is a RoomGoodsViewGroup.
        emptyImageViews.forEach { imageView ->
            imageView.animate().cancel()
            imageView.animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(LinearInterpolator())
                .withEndAction {
                    (imageView.parent as? RoomGoodsViewGroup)?.hide()
                }
                .start()
        }
    }

    /**
     * Builds the bubble for a given id, or removes it when the text is empty. The default id is
     * the main bubble; the guide uses guideChatView.
     */
    private fun addChatView(ipWord: String, cellData: LayoutParams, id: Int = R.id.chatView) {
        // When RoomHelper.enabled is false, every call also asks the parent to point at the
        // character, even for empty text.
        if (!RoomHelper.enabled) {
            // 显示ip提示气泡
            addIpGuideView(cellData)
        }
        // Stored before any early return, so closeIpDetail can later rebuild a bubble that was
        // blocked here.
        this.ipWord = ipWord
        if (ipWord.isEmpty()) {
            val findViewById = findViewById<View>(id)
            if (findViewById != null) {
                (findViewById.parent as? ViewGroup)?.removeView(findViewById)
            }
        } else {
            if (isIpDetail) return
            // No bubble is added when the character view is missing.
            findViewById<IpViewGroup>(R.id.roomIpGroup) ?: return
            val chatView = IpChatView(context).apply {
                this.id = id
                setBackgroundResource(R.drawable.dotchat)
                setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.dp_12),
                    context.resources.getDimensionPixelSize(R.dimen.dp_9),
                    context.resources.getDimensionPixelSize(R.dimen.dp_12),
                    context.resources.getDimensionPixelSize(R.dimen.dp_16)
                )
            }
            val maxWidth = RoomHelper.scaleInt(293)
            val textView = TextView(context).apply {
                setTextAppearance(R.style.textBold600)
                setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.dp_5).toFloat(), 1f)
                this.id = R.id.ipChatText
                setTextColor(context.getColor(R.color.deep_green100))
                textSize = 14f
                this.maxWidth = maxWidth
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT, // 宽度
                    LayoutParams.WRAP_CONTENT, // 高度
                )
            }
            val textViewParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, // 宽度
                LayoutParams.WRAP_CONTENT, // 高度
            ).apply {
                gravity = Gravity.CENTER
            }
            chatView.addView(textView, textViewParams)
            val layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            /**
             * 预先测量一次得到气泡高度
             * */
            textView.text = ipWord
            chatView.measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val viewHeight = chatView.measuredHeight
            textView.text = ""
            layoutParams.apply {
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
                // Puts the bubble's bottom at the character's top edge. For example, topMargin 500
                // and bubble height 120 give 380. Horizontal centring happens in onLayout, and
                // only for the chatView id.
                topMargin = cellData.topMargin - viewHeight
                gravity = Gravity.TOP// 上方
            }

            // Any existing main bubble is removed even when a guide bubble is being added, so the
            // two never show together.
            val findViewById1 = findViewById<FrameLayout>(R.id.chatView)
            if (findViewById1 != null) {
                removeView(findViewById1)
            }

            addView(chatView, layoutParams)
            if (roomState == 0) {
                chatView.show()
            } else {
                chatView.hide()
            }
            // The main bubble's text goes through startTypewriterWithColor with 30L; the guide
            // bubble gets its full text at once.
            if (id == R.id.chatView) {
                textView.startTypewriterWithColor(ipWord, 30L, onComplete = null)
            } else {
                textView.text = ipWord
            }
        }
    }

    /**
     * 以ip中心点在父布局中显示提示气泡
     * */
    private fun addIpGuideView(cellData: LayoutParams) {
        // Posted so the parent and the margins are read after the current message finishes.
        post {
            val layout = parent as? ScalableLayout
            val localLayoutParams = layoutParams as? MarginLayoutParams
            // The pointer aims at the character's centre. For example, topMargin 500 and height
            // 200 give 600. The x value adds this layout's own left margin, because the parent
            // measures from its own edge.
            val topMargin = cellData.topMargin + (cellData.height / 2f).toInt()
            layout?.showIpGuide(
                topMargin,
                (localLayoutParams?.leftMargin ?: 0) + cellData.leftMargin + (cellData.width / 2f).toInt()
            )
        }
    }
    /**默认动作*/
    private fun getDefaultAction() : IpConfig{
        // Fallback action "daiji" with emotionType 0, used whenever the config table gives nothing
        // better.
        return IpConfig("daiji", 0,"","")
    }

    /**
     * With RoomHelper.enabled, always returns the default action. Otherwise the choice depends on
     * whether today has eating records and whether calories are over the limit.
     */
    private fun getIpConfig(): IpConfig {
        if (RoomHelper.enabled) {
            return getDefaultAction()
        } else {
            val todayCalorie = AppCache.getTodayCalorie()
            // With no meal records, it picks at random from emotion-3 actions plus the default.
            if (todayCalorie == null || !todayCalorie.hasEat()) {
                AdminLogger.logMessageTagged("没有饮食记录 在默认和焦虑中随机一个动作", TAG)
                return getIpConfigByType(1).random()
            }
            //根据ip表随机一个动作，不要重复code，
            val ipConfigs = getIpConfigByType(2)
            if (ipConfigs.isNotEmpty()) {
                val uniqueSet = HashSet<String?>()
                //去重，挑选一个code唯一的动作
                val ipConfig = ipConfigs.filter { uniqueSet.add(it.emotionCode) }
                val config = ipConfig.random()
                //判断当前动作所属情绪是否是默认情绪
                val emotionType = config.emotionType
                if (emotionType == 0) {
                    AdminLogger.logMessageTagged("随机到了默认动作，直接播放", TAG)
                    return config
                }
                //根据当前卡路里状态选择情绪类型
                val currentCalorie = AppCache.getTodayCalorie()
                // emoType becomes 1 when calories are within the limit or unknown, and 2 when they
                // are over.
                val emoType = if (currentCalorie == null || !currentCalorie.isOverCalorie()) {
                    1
                } else {
                    2
                }
                AdminLogger.logMessageTagged("筛选情绪，根据卡路里状态 $emoType", TAG)
                //筛选相同code的相同情绪
                return ipConfigs.find { it.emotionType ==  emoType && it.emotionCode == config.emotionCode} ?: config
            }
        }
        return getDefaultAction()
    }

    /** 1 情绪3的动作加默认动作，2 排除情绪3和4的动作，3 情绪4的动作*/
    private fun getIpConfigByType(type: Int): List<IpConfig> {
        val ipConfigs = AppCache.getIpConfigs() ?: mutableListOf()
        if (ipConfigs.isEmpty()) {
            return mutableListOf(getDefaultAction())
        }
        val returnList = mutableListOf<IpConfig>()
        when (type) {
            2 -> {
                //排除情绪3和4的动作
                returnList.addAll(ipConfigs.filter {
                    it.emotionType != 3 && it.emotionType != 4
                })
            }

            // The default action is always added last, so with n emotion-3 actions it has a 1 in
            // n+1 chance under random().
            1 -> {
                returnList.addAll(ipConfigs.filter {
                    it.emotionType == 3
                })
                //配置表缺动作时补这个
                if (returnList.isEmpty()) {
                    returnList.add(getJiaoLvAction())
                }
                returnList.add(getDefaultAction())
            }

            3 -> {
                returnList.addAll(ipConfigs.filter {
                    it.emotionType == 4
                })
                //配置表缺动作时补这个
                if (returnList.isEmpty()) {
                    returnList.add(getXianHuaAction())
                }
            }
        }
        // Covers type 2 when every config is emotion 3 or 4, and any unknown type.
        if (returnList.isEmpty()) {
            returnList.add(getDefaultAction())
        }
        return returnList
    }

    private fun getJiaoLvAction(): IpConfig {
        return IpConfig("jiaolv", 3, StringUtils.getString(R.string.emotion_words_jiao_lv), "")
    }

    /**
     * Emotion type 4. The trailing 70 matches the fallback probability read in playSpecifyAnim.
     */
    private fun getXianHuaAction(): IpConfig {
        return IpConfig(
            "xianhua",
            4,
            StringUtils.getString(R.string.emotion_words_xian_hua),
            "",
            70
        )
    }

    /**
     * Like the other state methods below, this stores the value and forwards it only to direct
     * children that implement RoomStateListener.
     */
    override fun updateEmoValue(value: Int) {
        this.emoValue = value
        this.children.forEach { child ->
            if (child is RoomStateListener) {
                child.updateEmoValue(value)
            }
        }
    }

    override fun updateEnvValue(value: Int) {
        this.envValue = value
        this.children.forEach { child ->
            if (child is RoomStateListener) {
                child.updateEnvValue(value)
            }
        }
    }

    override fun onParentScaleChanged(scale: Float) {
        this.children.forEach { child ->
            if (child is RoomStateListener) {
                child.onParentScaleChanged(scale)
            }
        }
    }

    /**
     * The new state affects only bubbles added later; an existing bubble keeps its current
     * visibility.
     */
    override fun updateCurrentState(state: Int) {
        this.roomState = state
        this.children.forEach { child ->
            if (child is RoomStateListener) {
                child.updateCurrentState(state)
            }
        }
    }

    /**
     * Hides only the main bubble; doneDecoration shows it again.
     */
    override fun openDecorationState() {
        findViewById<View>(R.id.chatView)?.hide()
        this.children.forEach { child ->
            if (child is RoomStateListener) {
                child.openDecorationState()
            }
        }
    }

    override fun doneDecoration() {
        //装饰完成之后再显示
        findViewById<View>(R.id.chatView)?.show()
        this.children.forEach { child ->
            if (child is RoomStateListener) {
                child.doneDecoration()
            }
        }
    }

    // 让对话框水平对齐ip中心
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val ipGroup = findViewById<IpViewGroup>(R.id.roomIpGroup)
        if (ipGroup != null) {
            val chatView = findViewById<View>(R.id.chatView)
            if (chatView != null && ipGroup.width > 0 && chatView.width > 0) {
                chatView.translationX = (ipGroup.left + ipGroup.width / 2 - chatView.width / 2).toFloat()
            }
        }
    }

    /**
     * Blocks new bubbles, moves the main bubble away, logs the click with the meal state, and adds
     * a word panel to the window's decor view near the character.
     */
    override fun openIpDetailState() {

        // ip点击弹窗
        AnalyticsTracker.trackUiClick("IP交互弹窗")
        isIpDetail = true

        this.children.forEach { child ->
            if (child is RoomStateListener) {
                child.openIpDetailState()
            }
        }

        //点击弹窗的时候，不管当前状态是啥，隐藏掉对话框
        val getOrCreateDecorView = (context as? Activity)?.window?.decorView as? ViewGroup ?: return
        getOrCreateDecorView.clipChildren = false
        getOrCreateDecorView.clipToPadding = false
        val moveDistance = resources.getDimensionPixelSize(R.dimen.dp_40).toFloat()
        findViewById<View>(R.id.chatView)?.let { findViewById ->
            findViewById
                .animate()
                .translationYBy(moveDistance)
                .alpha(0F)
                .setDuration(300)
                .withEndAction {
                    (findViewById.parent as? ViewGroup)?.removeView(findViewById)
                }
                .start()
        }
        val ipGroup = findViewById<IpViewGroup>(R.id.roomIpGroup) ?: return
        // Runs in a new main-dispatcher scope, separate from this view's lifecycle.
        CoroutineScope(Dispatchers.Main).launchInScope {
            val action = currentConfig?.action ?: ""
            val totalCount = AppCache.getTodayCalorie()
            val mealState = if (totalCount != null && totalCount.hasEat()) {
                if (totalCount.isOverCalorie()) "热量超标" else "热量正常"
            } else {
                "饮食待记录"
            }
            AnalyticsTracker.trackIpClick(action, mealState)
        }
        //需要根据缩放比例计算位置
        val parentLayout = parent as? ScalableLayout ?: return
        val ipCellData = ipGroup.layoutParams as? LayoutParams
        val topMargin = ipCellData?.topMargin ?: ipGroup.top
        val calcTop = topMargin + top + 0
        val pivotYValue = parentLayout.pivotYVal
        // Applies a fixed 1.5 factor around the parent's pivotYVal. For example, pivot 400 and top
        // 600 give 400 + 200 × 1.5 = 700; the parent's screen y is then added.
        val longWord = pivotYValue + (calcTop - pivotYValue) * 1.5f
        val locationOnScreen = IntArray(2)
        parentLayout.getLocationOnScreen(locationOnScreen)
        val movedStartPosition = longWord + locationOnScreen[1]
        // Any earlier panel is removed, so only one exists at a time.
        ipDetailWordView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        val wordLayout = IpDetailWordLayout(context).apply {
            alpha = 0f
            translationY = moveDistance
        }
        val wordLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, // 宽度
            LayoutParams.WRAP_CONTENT, // 高度
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            this.topMargin = movedStartPosition.toInt()
        }
        // Added to the decor view so the panel is not clipped or moved by this layout.
        getOrCreateDecorView.addView(wordLayout, wordLayoutParams)
        wordLayout.animate().translationY(0F).alpha(1f)
            .setDuration(300)
            .start()
        ipDetailWordView = wordLayout
    }

    /**
     * The flag is cleared first so that addChatView below can add the bubble again.
     */
    override fun closeIpDetail() {
        isIpDetail = false
        this.children.forEach { child ->
            if (child is RoomStateListener) {
                child.closeIpDetail()
            }
        }
        //关闭的时候，添加回来
        val moveDistance = resources.getDimensionPixelSize(R.dimen.dp_40).toFloat()
        ipDetailWordView?.let { wordView ->
            wordView.animate()
                .translationYBy(moveDistance)
                .alpha(0F)
                .setDuration(300)
                .withEndAction {
                    (wordView.parent as? ViewGroup)?.removeView(wordView)
                }
                .start()
        }
        // The reference is cleared at once; the running exit animation still removes the old view
        // when it ends.
        ipDetailWordView = null
        //把对话框重新添加到布局中
        if (ipWord.isNotEmpty()) {
            val ipGroup = findViewById<IpViewGroup>(R.id.roomIpGroup)
            val cellLayoutParams = ipGroup?.layoutParams as? LayoutParams
            if (cellLayoutParams != null) {
                addChatView(ipWord, cellLayoutParams)
                //对话框渐显移入
                findViewById<View>(R.id.chatView)?.let { chatView ->
                    chatView.alpha = 0f
                    chatView.translationY = moveDistance
                    chatView.animate().translationY(0F).alpha(1f).setDuration(300).start()
                }
            }
        }
    }

    /**
     * Reapplies the character's own location params and rebuilds the bubble from currentConfig's
     * words.
     */
    fun updateIpPosition() {
        val ipLayoutGroup = findViewById<IpViewGroup>(R.id.roomIpGroup)
        val layoutParams = ipLayoutGroup?.getLocationParams()
        if (ipLayoutGroup != null) {
            ipLayoutGroup.layoutParams = layoutParams
        }
        if (layoutParams != null) {
            val ipWord = currentConfig?.words ?: ""
            addChatView(ipWord, layoutParams)
        }
    }

    /**
     * 设置引导显示完成监听。
     */
    fun setOnGuideGoodsShowCompleteListener(listener: (() -> Unit)?) {
        onGuideGoodsShowComplete = listener
    }

    /**
     * 按规则播放献花动作
     * */
    fun playSpecifyAnim(isFasting:Boolean) {
        AdminLogger.logTagged("playSpecifyAnim-开始播放指定动作", TAG)
        val config = getIpConfigByType(3).find {
            it.emotionType == 4
        } ?: getXianHuaAction()

        if (isFasting) {
            if(!AppCache.isPlayedFastingXianHuaAnim()) {
                AdminLogger.logTagged("playSpecifyAnim-没有播放过断食期间的献花动画", TAG)
                AppCache.setPlayedFastingXianHuaAnim(true)
                playAnim(config)
                return
            }
        }

        if (!isFasting) {
            if(!AppCache.isPlayedGarbageXianHuaAnim()) {
                AdminLogger.logTagged("playSpecifyAnim-没有播放过垃圾的献花动画", TAG)
                AppCache.setPlayedGarbageXianHuaAnim(true)
                playAnim(config)
                return
            }
        }

        // 按配置的概率随机决定是否播放献花，未配置时默认70%
        val probability: Int = config.probability ?: 70
        if (listOf(
                "献花" to probability,
                "其他" to (100 - probability),
            ).pickWeightedByTotal() == "献花"
        ) {
            AdminLogger.logTagged("playSpecifyAnim-随机到了献花", TAG)
            //播放献花
            playAnim(config)
            return
        }
        AdminLogger.logTagged("playSpecifyAnim-随机到了其他", TAG)
    }

    fun playFlowerSpecifyAnim() {
        val config = getIpConfigByType(3).find {
            it.emotionType == 4
        } ?: getXianHuaAction()
        // Emptied words make playAnim remove the bubble instead of showing text.
        config.words = ""
        playAnim(config)

    }

    /**
     * Does nothing unless the positions, goods and character positions are all non-empty. It
     * clears the children so addGoods takes its first-build branch.
     */
    fun reAddGoods() {
        if (!positionConfig.isNullOrEmpty() && !roomGoods.isNullOrEmpty()) {
            if (ipPosition.isEmpty()) {
                return
            }
            removeAllViews()
            addGoods(positionConfig!!, ipPosition, roomGoods!!)
        }
    }

    fun refreshIpAnime() {
        AdminLogger.logTagged("refreshIpAnime-开始刷新ip动画-饮食有变化", TAG)
        playAnim(getIpConfig())
    }

    /**
     * Counts as a first load only when no config has been chosen yet, so an action already playing
     * is kept.
     */
    override fun reloadSpine() {
        if (ipPosition.isNotEmpty()) {
            addIpView(ipPosition, currentConfig == null)
        }
    }

    override fun setCurrentSkin(skinName: String) {
        findViewById<IpViewGroup>(R.id.roomIpGroup)?.setCurrentSkin(skinName)
    }

    /**
     * Sets currentConfig right away and applies it on the main thread. The post reads
     * currentConfig when it runs, so the last call made before then wins.
     */
    private fun playAnim(config: IpConfig) {
        // Failures here are reported through logError and not rethrown, so a failed action
        // change never crashes the caller.
        runCatching {
            AdminLogger.logTagged("playAnim-开始播放指定动作", TAG)
            val ipGroup = findViewById<IpViewGroup>(R.id.roomIpGroup)
            currentConfig = config
            // 切到主线程执行
            Handler(Looper.getMainLooper()).post {
                val action = currentConfig
                AdminLogger.logTagged("playAnim-当前话术--${action?.words},当前动作-${action?.action}", TAG)
                if (action?.words?.isEmpty() == true) {
                    val findViewById = findViewById<View>(R.id.chatView)
                    if (findViewById != null) {
                        (findViewById.parent as? ViewGroup)?.removeView(findViewById)
                    }
                } else {
                    val layoutParams = ipGroup?.layoutParams as? LayoutParams
                    if (layoutParams != null) {
                        val ipWord = action?.words ?: ""
                        addChatView(ipWord, layoutParams)
                    }
                }
                val currentAction = action?.action ?: "daiji"
                ipGroup?.setAction(currentAction, true)
                AdminLogger.logTagged("playAnim-当前动作-$currentAction", TAG)
            }
        }.onFailure { AnalyticsTracker.logError(it) }
    }

}
