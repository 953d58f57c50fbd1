/*
 * A composite top bar that inflates a fixed layout with left and right tappable buttons, an
 * optional status-bar spacer and a center container, and exposes those parts through getters and
 * setters. After XML inflation, any children declared inside this bar in a parent layout are moved
 * into the center container, so they render between the buttons. Callers then configure the sides
 * with setLeftIcon, setLeftText or setRightIcon. The center can be replaced at any time with a
 * view or a layout resource.
 */
package com.solnevik.bodiihealth.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.BarUtils
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import kotlin.jvm.JvmOverloads
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible

@SuppressLint("MissingInflatedId")
class TopNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val btnLeft: BlurView
    private val ivLeftText: TextView
    private val btnRight: BlurView
    private val ivLeftIcon: ImageView
    private val ivRightIcon: ImageView
    private val containerCenter: FrameLayout
    private val statesBar: Space

    init {
        // Attaching to this means the inflated layout root becomes a child of the bar;
        // onFinishInflate relies on that child being the one that contains containerCenter.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_top_nav_bar, this, true)
        btnLeft = view.findViewById(R.id.btnLeft)
        ivLeftText = view.findViewById(R.id.ivLeftText)
        btnRight = view.findViewById(R.id.btnRight)
        ivLeftIcon = view.findViewById(R.id.ivLeftIcon)
        ivRightIcon = view.findViewById(R.id.ivRightIcon)
        containerCenter = view.findViewById(R.id.containerCenter)
        statesBar = view.findViewById(R.id.stateBarHeight)
    }

    /**
     * 设置中间区域的视图
     * @param view 需要显示在中间的自定义View
     * @param params LayoutParams
     */
    fun setCenterView(view: View, params: FrameLayout.LayoutParams) {
        // Clearing first makes each call replace the center content rather than stack on top of
        // it.
        containerCenter.removeAllViews()
        containerCenter.addView(view, params)
    }

    /**
     * 通过资源ID设置中间区域的视图
     */
    fun setCenterView(@LayoutRes layoutResId: Int) {
        containerCenter.removeAllViews()
        // Inflating with attachToRoot true adds the layout's root straight into the center
        // container.
        LayoutInflater.from(context).inflate(layoutResId, containerCenter, true)
    }

    /**
     * 将非内置组件移动到中间容器
     */
    private fun moveCustomViewsToCenter() {
        val customViews = mutableListOf<View>()

        // 遍历查找包含中间容器的子View
        val centerContainerRef = (0 until childCount).firstOrNull { index ->
            getChildAt(index).let { child ->
                child is ViewGroup && child.findViewById<View>(R.id.containerCenter) != null
            }
        }?.let { getChildAt(it) }

        // 收集所有需要移动的View
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The lookup above finds the inflated layout root because containerCenter lies inside
            // it. Every other direct child came from XML nested under this bar. If no root is
            // found, the reference is null and every child is collected.
            if (child != centerContainerRef && child.parent == this) {
                customViews.add(child)
            }
        }

        // 移动View到中心容器
        customViews.forEach { view ->
            val params = view.layoutParams
            // Views are gathered first and moved here, so removing them does not shift the indices
            // of the loop that scanned the children. The original layout params are reused for the
            // center container.
            removeView(view)
            containerCenter.addView(view, params)
        }
    }

    /**
     * 获取中间区域的指定ID的View
     */
    inline fun <reified T : View> getCenterChild(@IdRes id: Int): T {
        // Searches only inside the center container, so ids inside the side buttons are not
        // matched.
        return getCenterContainer().findViewById(id)
    }

    /** 获取中间容器 */
    fun getCenterContainer(): FrameLayout = containerCenter

    /** 获取导航栏左按钮 */
    fun getLeftButton(): BlurView = btnLeft

    /** 获取导航栏左侧图标 */
    fun getLeftIcon(): ImageView = ivLeftIcon

    /** 获取导航栏右按钮 */
    fun getRightButton(): BlurView = btnRight

    /** 获取导航栏右侧图标 */
    fun getRightIcon(): ImageView = ivRightIcon

    /**
     * 隐藏错误提示
     */
    fun hideError() {
        // The safe call makes this a no-op when the current layout has no errorIv view; showError
        // behaves the same way.
        findViewById<View>(R.id.errorIv)?.gone()
    }

    override fun onFinishInflate() {
        // This runs once the XML children have been added, which is the earliest point at which
        // they can be moved into the center.
        super.onFinishInflate()
        // 在XML内容加载完成后，将自定义组件移动到中间容器
        moveCustomViewsToCenter()
    }

    /**
     * 设置左侧图标按钮
     */
    fun setLeftIcon(@DrawableRes resId: Int, action: (() -> Unit)? = null) {
        // The left button toggles between icon and text modes, so showing one always hides the
        // other. Each call replaces the previous click handler. With a null action, clicks do
        // nothing.
        btnLeft.visible()
        ivLeftText.gone()
        ivLeftIcon.visible()
        ivLeftIcon.setImageResource(resId)
        btnLeft.setThrottledClickListener { action?.invoke() }
    }

    /**
     * 设置左侧文本按钮
     */
    fun setLeftText(text: String, action: (() -> Unit)? = null) {
        btnLeft.visible()
        ivLeftText.visible()
        ivLeftIcon.gone()
        ivLeftText.text = text
        btnLeft.setThrottledClickListener { action?.invoke() }
    }


    /**
     * 设置右侧图标按钮
     */
    fun setRightIcon(@DrawableRes iconRes: Int, action: (() -> Unit)? = null) {
        // Unlike the left side, there is no text variant here, so only the icon image and the
        // handler change.
        btnRight.visible()
        ivRightIcon.setImageResource(iconRes)
        btnRight.setThrottledClickListener { action?.invoke() }
    }

    /**
     *  设置状态栏高度
     */
    fun setStatesBarHeight() {
        // This writes the height into the spacer's existing layout params using the status bar
        // height reported by BarUtils. The spacer therefore needs params to exist when it is
        // called.
        statesBar.layoutParams.height = BarUtils.getStatusBarHeight()
    }

    /**
     * 显示错误提示
     */
    fun showError() {
        findViewById<View>(R.id.errorIv)?.visible()
    }
}
