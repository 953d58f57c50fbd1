/*
 * Inflates the tab layout into itself and turns clicks on its five tabs into a single callback
 * carrying the matching TabType. The status line of the fasting tab is set or hidden through
 * showFasting.
 */
package com.solnevik.bodiihealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solnevik.bodiihealth.databinding.ViewBottomTabBarBinding
import com.solnevik.bodiihealth.ktx.setThrottledClickListener

/**
 * 首页底部 tab 栏：断食、记录、锁外卖、Bodii（AI）、统计；断食中时在断食 tab 上显示状态文字
 */
class BottomTabBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class TabType {
        FASTING, DIET, LOCK, BODII, STAT
    }

    private val binding = ViewBottomTabBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only one listener is held: setting another replaces it, and taps before any is set do
     * nothing.
     */
    private var onTabClick: ((TabType) -> Unit)? = null

    init {
        binding.tabFasting.setThrottledClickListener { onTabClick?.invoke(TabType.FASTING) }
        binding.tabDiet.setThrottledClickListener { onTabClick?.invoke(TabType.DIET) }
        binding.tabLock.setThrottledClickListener { onTabClick?.invoke(TabType.LOCK) }
        binding.tabAi.setThrottledClickListener { onTabClick?.invoke(TabType.BODII) }
        binding.tabStat.setThrottledClickListener { onTabClick?.invoke(TabType.STAT) }
        // Starts with the status text hidden.
        showFasting(null)
    }

    fun setOnTabClickListener(listener: (TabType) -> Unit) {
        onTabClick = listener
    }

    /** 断食状态文字，为空时隐藏 */
    fun showFasting(hint: String?) {
        binding.statusTv.text = hint
        // An empty string hides it the same way null does.
        binding.statusTv.visibility = if (hint.isNullOrEmpty()) GONE else VISIBLE
    }
}
