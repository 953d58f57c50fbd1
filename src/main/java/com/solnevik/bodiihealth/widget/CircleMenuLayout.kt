/*
 * Inflates a floating circular menu into this FrameLayout and animates it between open and closed:
 * a dim root layer, a background that slides up, a plus icon, and four item icons with labels.
 * Every state change goes through setMenuShown, which retries itself with post until the views
 * have sizes, then either snaps every property with applyMenuState or runs startMenuAnimator. Each
 * layout records where every item sits relative to the plus icon's center, and both paths use that
 * as the closed position. menuAnimator holds the running set and is checked by layout and
 * setMenuShown to tell whether a transition is in flight.
 */
package com.solnevik.bodiihealth.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as setTimedClickListener

/**
 * 悬浮圆形功能菜单布局，包含添加入口与动画控制。
 */

class CircleMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 菜单打开状态 */
    var isMenuShown = false
        /**
         * Only setMenuShown assigns this, and it does so at the start of a transition, not when
         * the animation ends.
         */
        private set

    /** 菜单动画时长 */
    var menuDuration = 200L

    /** 背景展开时长比例 */
    var bgShowDurationRatio = 0.8f

    /** 背景收起时长比例 */
    var bgHideDurationRatio = 1.2f

    /** 标签展开时长比例  */
    var labelShowDurationRatio = 1.1f

    /** 标签收起时长比例  */
    var labelHideDurationRatio = 0.7f

    /** 菜单选项回调 */
    private var onMenuItemClickListener: ((Int) -> Unit)? = null

    /**
     * The set currently running, or null when idle; cleared by the set's own listener.
     */
    private var menuAnimator: AnimatorSet? = null
    /**
     * A mutated copy of rootMenu's background, so changing its alpha does not change other views
     * sharing the same drawable state.
     */
    private var dimDrawable: Drawable? = null

    /** 遮罩初始透明度 */
    private var dimAlpha: Int = 255

    /** 是否已经同步过布局状态 */
    private var hasAppliedLayoutState = false

    /**
     * Its background is the dim layer, and its alpha fades the whole menu.
     */
    private val rootMenu by lazy {findViewById<View>(R.id.rootMenu)}

    /** 背景 */
    private val bgView:ImageView by lazy {findViewById(R.id.bgView)}

    /** 加号 */
    private val iconAdd: ImageView by lazy {findViewById(R.id.iconAdd)}

    /** 运动入口图标 */
    private val iconSport: ImageView by lazy { findViewById(R.id.iconSport) }

    /** 体重入口图标 */
    private val iconWeight: ImageView by lazy { findViewById(R.id.iconWeight) }

    /** 饮食入口图标 */
    private val iconFood: ImageView by lazy { findViewById(R.id.iconFood) }

    /** 饮水入口图标 */
    private val iconDrink: ImageView by lazy { findViewById(R.id.iconDrink) }

    /** 运动标签 */
    private val tvSport: TextView by lazy { findViewById(R.id.tvSport) }

    /** 体重标签 */
    private val tvWeight: TextView by lazy { findViewById(R.id.tvWeight) }

    /** 饮食标签 */
    private val tvFood: TextView by lazy { findViewById(R.id.tvFood) }

    /** 饮水标签 */
    private val tvDrink: TextView by lazy { findViewById(R.id.tvDrink) }

    /** 圆形菜单子项集合 */
    private val menuItems by lazy { listOf(iconSport, iconWeight, iconFood, iconDrink) }

    /** 圆形菜单标签集合 */
    private val menuLabels by lazy { listOf(tvSport, tvWeight, tvFood, tvDrink) }

    /** 记录展开布局下子选项相对加号的偏移，收起时使用 */
    private val collapsedOffsets = mutableMapOf<Int, Pair<Float, Float>>()

    /**
     * Children are translated outside their own bounds (items onto the plus, the background below
     * itself), so clipping is turned off to keep them drawn.
     */
    init {
        clipChildren = false
        clipToPadding = false
        // Attaches the menu views directly under this layout; the lazy findViewById lookups depend
        // on this having run.
        LayoutInflater.from(context).inflate(R.layout.layout_circle_menu, this, true)
    }

    /**
     * 设置透明度
     */
    private fun setDimAlpha(alpha: Int) {
        dimDrawable?.alpha = alpha
        // Redraws so the changed drawable alpha becomes visible.
        invalidate()
    }

    /**
     * 应用菜单状态
     */
    private fun applyMenuState(shown: Boolean) {
        // Writes the same end values that startMenuAnimator animates toward. When closed, the
        // background sits one full height below its place, each item sits on the plus center, and
        // all alphas are 0. When open, translations are 0 and the plus is turned 90 degrees.
        rootMenu.alpha = if (shown) 1f else 0f
        rootMenu.isClickable = shown
        setDimAlpha(if (shown) dimAlpha else 0)
        bgView.translationY = if (shown) 0f else bgView.height.toFloat()
        iconAdd.alpha = if (shown) 1f else 0f
        iconAdd.rotation = if (shown) 90f else 0f
        menuItems.forEach { item ->
            val (offsetX, offsetY) = itemCollapsedOffset(item)
            item.translationX = if (shown) 0f else offsetX
            item.translationY = if (shown) 0f else offsetY
            item.alpha = if (shown) 1f else 0f
        }
        menuLabels.forEach { label ->
            label.alpha = if (shown) 1f else 0f
        }
    }

    /**
     * 相对加号的坐标
     */
    private fun itemCollapsedOffset(item: View): Pair<Float, Float> {
        // Before the first layout no offsets exist, so items collapse in place.
        return collapsedOffsets[item.id] ?: (0f to 0f)
    }

    private fun bindMenuItemClick(
        icon: View,
        label: View,
        menuType: Int
    ) {
        // The listener fires only from hideMenu's endAction, so it runs after the collapse
        // finishes, or at once if the menu is already hidden.
        val action = {
            hideMenu {
                onMenuItemClickListener?.invoke(menuType)
            }
        }
        icon.setTimedClickListener { action() }
        label.setTimedClickListener { action() }
    }

    /**
     * 绑定菜单子项点击事件，收起后抛出对应菜单类型
     */
    private fun bindMenuItemClicks() {
        bindMenuItemClick(iconSport, tvSport, MENU_SPORT)
        bindMenuItemClick(iconWeight, tvWeight, MENU_WEIGHT)
        bindMenuItemClick(iconFood, tvFood, MENU_FOOD)
        bindMenuItemClick(iconDrink, tvDrink, MENU_DRINK)
    }

    /**
     * 当前遮罩透明度
     */
    private fun currentDimAlpha(): Int = dimDrawable?.alpha ?: 0

    /**
     * 是否准备好执行动画
     */
    private fun isReady(): Boolean {
        // Before measure and layout these are 0, which would give the background and items no
        // distance to travel.
        return width > 0 && height > 0 && bgView.height > 0 && iconAdd.width > 0
    }

    /**
     * 计算子选项的收起偏移量
     */
    private fun rebuildCollapsedOffsets() {
        // Cleared first so the map holds only offsets from the current layout.
        collapsedOffsets.clear()
        // left/top are layout positions that ignore translation, so the result is the
        // expanded-layout offset even while items are collapsed.
        val centerX = iconAdd.left + iconAdd.width / 2f
        val centerY = iconAdd.top + iconAdd.height / 2f
        menuItems.forEach { item ->
            val itemCenterX = item.left + item.width / 2f
            val itemCenterY = item.top + item.height / 2f
            // Example: plus center (200, 500) and item center (120, 380) give (80, 120);
            // translating the item by that amount puts it on the plus.
            collapsedOffsets[item.id] = (centerX - itemCenterX) to (centerY - itemCenterY)
        }
    }

    /**
     * 启动动画进行展开或着收起
     */
    private fun startMenuAnimator(show: Boolean, endAction: (() -> Unit)?) {
        val animators = mutableListOf<Animator>()
        val duration = menuDuration
        // With menuDuration 200, the background takes 160 ms to show and 240 ms to hide, and
        // labels take 220 ms and 140 ms; the clamp keeps negative ratios from producing a negative
        // duration.
        val bgDuration = (duration * if (show) bgShowDurationRatio else bgHideDurationRatio)
            .toLong()
            .coerceAtLeast(0L)
        val labelDuration = (duration * if (show) labelShowDurationRatio else labelHideDurationRatio)
            .toLong()
            .coerceAtLeast(0L)

        // 子选项展开动画
        menuItems.forEach { item ->
            val (offsetX, offsetY) = itemCollapsedOffset(item)
            // Each animator starts from the view's current value rather than a fixed one, so
            // reversing mid-transition continues smoothly from where the views are.
            ObjectAnimator.ofFloat(
                item,
                View.TRANSLATION_X,
                item.translationX,
                if (show) 0f else offsetX
            ).apply {
                this.duration = duration
                animators.add(this)
            }
            ObjectAnimator.ofFloat(
                item,
                View.TRANSLATION_Y,
                item.translationY,
                if (show) 0f else offsetY
            ).apply {
                this.duration = duration
                animators.add(this)
            }
            ObjectAnimator.ofFloat(
                item,
                View.ALPHA,
                item.alpha,
                if (show) 1f else 0f
            ).apply {
                this.duration = duration
                animators.add(this)
            }
        }

        // 标签动画
        menuLabels.forEach { label ->
            ObjectAnimator.ofFloat(
                label,
                View.ALPHA,
                label.alpha,
                if (show) 1f else 0f
            ).apply {
                this.duration = labelDuration
                animators.add(this)
            }
        }

        // 根布局透明度动画
        ObjectAnimator.ofFloat(
            rootMenu,
            View.ALPHA,
            rootMenu.alpha,
            if (show) 1f else 0f
        ).apply {
            this.duration = duration
            animators.add(this)
        }

        // 背景移动动画
        ObjectAnimator.ofFloat(
            bgView,
            View.TRANSLATION_Y,
            bgView.translationY,
            if (show) 0f else bgView.height.toFloat()
        ).apply {
            this.duration = bgDuration
            animators.add(this)
        }

        // 加号旋转动画
        ObjectAnimator.ofFloat(
            iconAdd,
            View.ROTATION,
            iconAdd.rotation,
            if (show) 90f else 0f
        ).apply {
            this.duration = duration
            animators.add(this)
        }

        // 加号透明度动画
        ObjectAnimator.ofFloat(
            iconAdd,
            View.ALPHA,
            iconAdd.alpha,
            if (show) 1f else 0f
        ).apply {
            this.duration = duration
            animators.add(this)
        }

        // 遮罩透明度动画
        ValueAnimator.ofInt(currentDimAlpha(), if (show) dimAlpha else 0).apply {
            // Drawable alpha is not a View property, so an int animator pushes each frame through
            // setDimAlpha, starting from the drawable's present alpha.
            this.duration = duration
            addUpdateListener { animator ->
                setDimAlpha(animator.animatedValue as Int)
            }
            animators.add(this)
        }

        // 组合动画
        val set = AnimatorSet().apply {
            // Setting the interpolator on the set applies it to every child animator.
            interpolator = DecelerateInterpolator()
            playTogether(animators)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    menuAnimator = null
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Snaps all properties to their exact targets once the animations finish.
                    applyMenuState(show)
                    if (!show) {
                        // 收起后隐藏View，避免点击
                        this@CircleMenuLayout.visibility = GONE
                    }
                    // Cleared before endAction runs, so an endAction that calls setMenuShown sees
                    // no transition in progress.
                    menuAnimator = null
                    endAction?.invoke()
                }
            })
        }
        set.start()
        menuAnimator = set
    }

    /**
     * 更新子选项点击状态，避免动画执行时误触
     */
    private fun updateItemClickable(enabled: Boolean) {
        // Called with the target state when a transition starts. Hiding therefore disables clicks
        // at once, while showing enables them before the animation finishes.
        menuItems.forEach {
            it.isEnabled = enabled
            it.isClickable = enabled
        }
        menuLabels.forEach {
            it.isEnabled = enabled
            it.isClickable = enabled
        }
    }

    override fun onDetachedFromWindow() {
        // Stops animators from driving the views of a detached layout.
        menuAnimator?.cancel()
        menuAnimator = null
        super.onDetachedFromWindow()
    }

    /**
     * Runs only when this layout is itself inflated from XML; its children already exist because
     * init inflated them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        dimDrawable = rootMenu.background?.mutate()
        rootMenu.background = dimDrawable
        // The background's own alpha becomes the dim level for the open state, with 255 used when
        // there is no background.
        dimAlpha = dimDrawable?.alpha ?: 255
        // Sets the starting alphas and rotation here; translations need sizes, so onLayout applies
        // them.
        rootMenu.alpha = if (isMenuShown) 1f else 0f
        rootMenu.isClickable = isMenuShown
        setDimAlpha(if (isMenuShown) dimAlpha else 0)
        menuItems.forEach { it.alpha = if (isMenuShown) 1f else 0f }
        menuLabels.forEach { it.alpha = if (isMenuShown) 1f else 0f }
        iconAdd.alpha = if (isMenuShown) 1f else 0f
        updateItemClickable(isMenuShown)
        iconAdd.rotation = if (isMenuShown) 90f else 0f
        // The plus is only visible while the menu is open, so clicking it only closes.
        iconAdd.setTimedClickListener { hideMenu() }
        bindMenuItemClicks()
        visibility = if (isMenuShown) VISIBLE else GONE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Skipped while animating so a layout pass cannot snap views in the middle of a
        // transition.
        if (isReady() && menuAnimator == null) {
            // Rebuilt on every idle layout so offsets follow size changes.
            rebuildCollapsedOffsets()
            // Full state is reapplied only on the first layout after becoming visible, or when
            // bounds changed.
            if (!hasAppliedLayoutState || changed) {
                applyMenuState(isMenuShown)
                hasAppliedLayoutState = true
            }
        }
    }

    /**
     * 对外控制展开或着收起
     */
    fun setMenuShown(show: Boolean, animate: Boolean = true, endAction: (() -> Unit)? = null) {
        // Coming back from GONE leaves no current layout, so the applied-state flag is reset and a
        // layout requested.
        if (show && visibility != VISIBLE) {
            visibility = VISIBLE
            hasAppliedLayoutState = false
            requestLayout()
        }
        // Already hidden and idle: nothing to animate, so it only records the state and reports
        // completion.
        if (!show && visibility != VISIBLE && menuAnimator == null) {
            isMenuShown = false
            endAction?.invoke()
            return
        }
        if (!isReady()) {
            hasAppliedLayoutState = false
            // Retries on a later message-loop turn, and keeps retrying until layout has given the
            // views sizes.
            post { setMenuShown(show, animate, endAction) }
            return
        }
        // Already at the target and idle completes at once. A running animation toward the same
        // target is instead restarted from the current values.
        if (isMenuShown == show && menuAnimator == null) {
            endAction?.invoke()
            return
        }

        // Only one set runs at a time; the new one starts from wherever the cancelled one left the
        // views.
        menuAnimator?.cancel()
        if (show) visibility = VISIBLE
        isMenuShown = show
        rootMenu.isClickable = show
        updateItemClickable(show)
        if (animate) {
            startMenuAnimator(show, endAction)
        } else {
            // Without animation the end values are written at once, and endAction runs
            // synchronously.
            applyMenuState(show)
            endAction?.invoke()
        }
    }

    fun showMenu(animate: Boolean = true, endAction: (() -> Unit)? = null) =
        setMenuShown(true, animate, endAction)

    fun hideMenu(animate: Boolean = true, endAction: (() -> Unit)? = null) =
        setMenuShown(false, animate, endAction)

    /**
     * isMenuShown flips at the start of a transition, so toggling mid-animation reverses it.
     */
    fun toggleMenu(animate: Boolean = true, endAction: (() -> Unit)? = null) =
        setMenuShown(!isMenuShown, animate, endAction)

    /**
     * 设置菜单选项点击回调
     */
    fun setOnMenuItemClickListener(listener: (Int) -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one.
        onMenuItemClickListener = listener
    }

    /**
     * The values passed to the item-click listener, one per menu entry, as wired in
     * bindMenuItemClicks.
     */
    companion object {
        /** 运动 */
        const val MENU_SPORT = 1

        /** 体重 */
        const val MENU_WEIGHT = 2

        /** 饮食 */
        const val MENU_FOOD = 3

        /** 饮水 */
        const val MENU_DRINK = 4
    }
}
