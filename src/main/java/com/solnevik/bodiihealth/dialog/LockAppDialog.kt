/*
 * Shows a full-screen dialog with a random emoji and message, whose buttons lead either to
 * SportPoseActivity or back to the home screen. On the first show, onCreate sets the content view,
 * wires the buttons in initView and then makes the window fill the screen behind transparent bars.
 * showWithContent is the entry point: it shows, refreshes the random content and picks the button
 * labels. Both showWithContent and the closeBtn handler read AppCache.getLockAppSportList(), so
 * the label shown and the action taken follow the same non-empty check. The back key is ignored,
 * so only the two buttons leave the dialog.
 */
package com.solnevik.bodiihealth.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import base.CoinBaseDialog
import com.blankj.utilcode.util.ActivityUtils
import com.hi.dhl.binding.viewbind
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.SportPoseActivity
import com.solnevik.bodiihealth.databinding.DialogLockAppLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ImageLoader
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as handleThrottledClick
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible

class LockAppDialog(val ctx: Context) : CoinBaseDialog(ctx) {
    val binding: DialogLockAppLayoutBinding by viewbind()
    override fun getDialogGravity(): Int = 0
    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    // 动态加载多语言支持的数组资源内容
    private val firstDescriptions: Array<String> =
        App.instance().resources.getStringArray(R.array.locking_app_first_desc_array)
    /**
     * Loaded on first use, because only the empty-list branch of showWithContent reads it. NONE
     * mode does no locking, so it assumes access from one thread.
     */
    val secondDescriptions: Array<String> by lazy(LazyThreadSafetyMode.NONE) {
        App.instance().resources.getStringArray(R.array.locking_app_second_desc_array)
    }

    // 表情包资源数组
    private var emojiIcons: IntArray = intArrayOf(
        R.drawable.icon_locking_app_emoj1,
        R.drawable.icon_locking_app_emoj2,
        R.drawable.icon_locking_app_emoj3,
        R.drawable.icon_locking_app_emoj4,
        R.drawable.icon_locking_app_emoj5
    )

    /**
     * 弹窗初始化
     *
     * @param savedInstanceState 可空
     */
    override fun initView(savedInstanceState: Bundle?) {
        PlanLogger.logTagged("showDialoglockingonCreateAfter", "sssssssssssss")
        window?.setType(2038)
        binding.closeBtn.handleThrottledClick {
            AnalyticsTracker.trackUiClick("锁外卖挑战-想点外卖？先完成挑战")
            // The dismiss call is skipped when the dialog is already hidden, and the branch below
            // still runs either way.
            if(isShowing){
                this@LockAppDialog.dismiss()
            }
            // A non-empty list means the button was labelled as a challenge and opens the sport
            // screen. A null or empty list hands off to closeTv's handler, even though
            // showWithContent has hidden closeTv in that case.
            if (AppCache.getLockAppSportList()?.isNotEmpty() == true) {
                // 跳转到运动动作界面
                SportPoseActivity.start()
            } else {
                // 关闭
                binding.closeTv.performClick()
            }

        }
        binding.closeTv.handleThrottledClick {
            // 点击关闭立即关闭当前
            try {
                // The home activity is started before the dialog is dismissed. If it throws, the
                // error is logged and dismiss is not reached, so the dialog stays up.
                ActivityUtils.startHomeActivity()
                this@LockAppDialog.dismiss()
            } catch (e: Exception) {
                AnalyticsTracker.logError(e)
            }
        }
    }

    /**
     * The content view must be set before initView touches the binding's views. The window
     * settings are applied only after both steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)

        // Full-screen window with transparent bars, drawn into the display cutout.
        window?.apply {
            // Lay out behind the status and navigation bars
            decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
            // No dimming behind the dialog
            clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // Make bars fully transparent
            statusBarColor = Color.TRANSPARENT
            // The layout params are edited on a local reference and reassigned at the end of the
            // block, so the window picks up the width, height and cutout changes together.
            val lp = attributes
            // Force fullscreen (ignore insets)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            navigationBarColor = Color.TRANSPARENT
            // Allow drawing into the short-edge display cutout areas
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            attributes = lp
        }
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog.
     */
    override fun onBackPressed() {
    }

    /**
     * 打开弹窗时刷新内容（重新随机表情与文案）
     */
    fun refreshContent() {
        // 随机表情包
        val randomEmoji = emojiIcons.random()
        // Each call picks uniformly from the five drawables, so two shows in a row can repeat the
        // same emoji.
        ImageLoader.loadResource(binding.emojiImg, randomEmoji)

        //从中随机描述性文字
        val randomFirstDescription = firstDescriptions.random()
        binding.worldTv.text = randomFirstDescription
    }

    /**
     * 展示弹窗并刷新内容（随机表情与文案）
     */
    fun showWithContent() {
        // show() runs first, so on the first display onCreate has already set the content view and
        // wired the buttons before they are updated.
        PlanLogger.logTagged("showDialoglocking", "sssssssssssss")
        show()
        refreshContent()
        // The background is reset on every show, so an earlier startDimAnimation that ended fully
        // opaque does not carry over.
        binding.rootLayout.setBackgroundColor(Color.parseColor("#B3000000"))
        // With sports configured, closeTv is shown and closeBtn gets the fixed challenge label.
        // Otherwise closeTv is hidden and closeBtn gets a random line from secondDescriptions.
        if (AppCache.getLockAppSportList()?.isNotEmpty() == true) {
            binding.closeTv.visible()
            binding.closeBtn.text = App.instance().getString(R.string.want_food_must_challenge)
        } else {
            binding.closeTv.gone()
            val randomSecondDescription = secondDescriptions.random()
            binding.closeBtn.text = randomSecondDescription
        }
    }

    /**
     * 背景遮罩动画：透明度从 179 到 255，持续时间 300ms
     */
    fun startDimAnimation() {
        // The alpha rises linearly from 179 to 255 over 300 ms, so at 150 ms it is about 217. Each
        // frame repaints rootLayout black with that alpha, and every call starts a new animator.
        val animator = ValueAnimator.ofInt(179, 255)
        animator.duration = 300
        animator.interpolator = LinearInterpolator()

        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Int
            binding.rootLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        }
        animator.start()
    }
}
