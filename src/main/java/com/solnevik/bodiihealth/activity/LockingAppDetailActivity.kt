/*
 * Runs a staged setup screen for app locking, taking the user from an initial stage (choosing
 * exercises), through a permission stage and a membership stage, to a complete stage. The stage
 * lives in currentStep, and saveStep writes it through to AppCache for the current user. On entry,
 * initData restores the saved stage, and refreshStep reconciles it with the live permission and
 * VIP state through syncStep. A show*State method then configures the Lottie views, the progress
 * bar and the shared button, whose click listener is replaced each time a stage is shown. Button
 * clicks call playStepAnimation, which picks the next stage from live state, plays part of a decor
 * animation and, when that ends, shows the stage and opens the settings or membership screen.
 * onRestart re-reads permissions when the user comes back and either resumes that animation or
 * refreshes the stage.
 */
package com.solnevik.bodiihealth.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.DayCoinViewModel
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.beans.LockingAppStep
import com.solnevik.bodiihealth.beans.SportPoseExerciseType
import com.solnevik.bodiihealth.databinding.ActivityLockingAppDetailBinding
import com.solnevik.bodiihealth.databinding.LockAppProgressBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.AutoStartPermissionHelper
import com.solnevik.bodiihealth.helper.LockAppHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.widget.CloseLockingAppView
import app.itemBinder.LockAppSportItemBinder
import me.simple.nm.NiceActivity
import com.solnevik.bodiihealth.ktx.setGone
import com.solnevik.bodiihealth.ktx.setVisible

/**
 * initData and initParams are overrides called by NiceActivity. They are not called from this
 * class, so the order in which they run is set by that base class.
 */
class LockingAppDetailActivity : NiceActivity<ActivityLockingAppDetailBinding>() {
    // 积分兑换
    private val viewModel: DayCoinViewModel by viewModels()
    // 步骤定义
    private val stepIds = mutableListOf(
        STATE_INITIAL,         // 初始状态
        STATE_NEED_PERMISSION, // 需要授权
        STATE_NEED_MEMBER,     // 需要会员
        STATE_COMPLETE         // 完整状态
    )

    // 每个步骤对应的动画帧
    private val stepDurations = mutableListOf(
        0,  // 初始状态
        29, // 需要授权
        29, // 需要授权
        48, // 需要会员
        48, // 需要会员
        Int.MAX_VALUE   // 完整状态
    )
    private val stepProgress = mutableListOf(
        0f,//初始状态
        0.33f,//需要授权
        0.33f,//需要授权
        0.66f,//需要会员
        0.66f,//需要会员
        1f//完成
    )
    /**
     * Holds one of the STATE_* values. syncStep, refreshStep, saveStep and onRestart all rewrite
     * it, and every path that changes the stage shown ends with saveStep writing it to AppCache,
     * so the cached value and this field move together.
     */
    private var currentStep = STATE_INITIAL

    // 会员状态
    var isMember: Boolean = false

    // 进入页面时已选中的运动
    private val selectedApps = mutableListOf<String>()
    companion object {
        const val STATE_INITIAL = 1          // 初始状态
        const val STATE_NEED_PERMISSION = 2   // 需要授权
        const val STATE_NEED_MEMBER = 3      // 需要会员
        const val STATE_COMPLETE = 4         // 完整状态
        // Saved steps 5 and 6 are not part of stepIds. initData() maps them back to STATE_INITIAL.
        const val STATE_5 = 5                // 状态5
        const val STATE_6 = 6                // 状态6
        @JvmStatic
        fun start(context: Context) {
            // Launches the screen with a plain Intent and no extras. initData restores the stage
            // from AppCache, not from the Intent.
            context.startActivity(
                Intent(
                    context,
                    LockingAppDetailActivity::class.java
                )
            )
        }
    }

    // 懒加载进度绑定
    private val progressBinding: LockAppProgressBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated into binding.container and attached there on first access. That first access
        // happens in setupSportList, which runs before any step is shown.
        LockAppProgressBinding.inflate(layoutInflater, binding.container)
    }

    // 直接使用 SportPoseExerciseType 枚举
    private val exerciseTypes = mutableListOf(
        SportPoseExerciseType.JUMPING_JACK,
        SportPoseExerciseType.SQUAT,
        SportPoseExerciseType.HIGH_KNEE,
        SportPoseExerciseType.PUSH_UP
    )

    /**
     * The item binder is registered in setupSportList before the adapter is attached to the
     * RecyclerView, so no item is bound before a binder exists.
     */
    private val adapter = MultiTypeAdapter(exerciseTypes)

    override fun initData() {
        // This refreshes the cached permission flags before any branch below reads
        // AppCache.getPermissionStates(). Otherwise syncStep and refreshStep would reconcile the
        // stage against stale values.
        AutoStartPermissionHelper.refreshPermissionStates(this)
        // 获取步骤信息
        val step = AppCache.getLockingAppSteps()
            ?.firstOrNull { it.userId == (UserHelper.loadUserCache()?.userId ?: "") }?.step

        // A missing record (no entry for this user, or no list at all) becomes 1, and saved values
        // 5 and 6 also become 1. Any other number passes through unchanged: for example, a saved 7
        // with all permissions open is left alone by syncStep and falls into refreshStep's else
        // branch, which shows the complete stage.
        currentStep = when (step) {
            5 ,6-> 1
            else -> step ?: 1
        }
        //默认步骤或者首次是展示文字
        setupSportList()
        // This runs with onRestart false, so if the stage resolves to STATE_INITIAL,
        // showInitialState reports its launch event once here.
        refreshStep()
        // These events read currentStep after refreshStep has reconciled it, so they describe the
        // stage actually shown, not the raw cached value. Every entry reports one of the two
        // launch events, and stages 2 and 3 report a second, stage-specific event.
        when (currentStep) {
            STATE_COMPLETE -> {
                AnalyticsTracker.trackUiLaunch(
                    "锁app-完全开启状态"
                )
            }
            else -> {
                AnalyticsTracker.trackUiLaunch(
                    "锁app-未开启状态"
                )
            }
        }
        if (currentStep == STATE_NEED_PERMISSION){
            AnalyticsTracker.trackUiLaunch(
                "锁app-去开权限状态"
            )
        }else if (currentStep == STATE_NEED_MEMBER){
            AnalyticsTracker.trackUiLaunch(
                "锁app-去开会员状态"
            )
        }

    }

    override fun initListener() {

    }

    /**
     * selectedApps is a snapshot of the cached selection taken when the screen opens. Later
     * toggles only change AppCache, so the button handler in showInitialState can compare the
     * entry-time selection with the current one.
     */
    private fun setupSportList() {
        // 初始化选中的应用列表
        selectedApps.clear()
        AppCache.getLockAppSportList()?.let { selectedApps.addAll(it) }

        // 在适配器注册中传入选中项的回调
        adapter.register(
            SportPoseExerciseType::class.java,
            LockAppSportItemBinder(
                object : LockAppSportItemBinder.SelectedSportKeys {
                    // This getter reads the cache on every access, so each rebind shows the latest
                    // toggles and no copy has to be kept in step with AppCache.
                    override val selectedKeys: List<String>
                        get() = AppCache.getLockAppSportList() ?: arrayListOf()
                }
            ) { key ->
                // 使用缓存
                val currentList = AppCache.getLockAppSportList()?.toMutableList()

                // The tapped key is toggled. For a cached ["a"], tapping "a" saves [], and tapping
                // "a" again takes the empty branch and saves ["a"]. A null cache is treated like
                // an empty one.
                if (!currentList.isNullOrEmpty()) {
                    if (currentList.contains(key)) {
                        currentList.remove(key)
                    } else {
                        currentList.add(key)
                    }
                    // 更新缓存
                    AppCache.setLockAppSportList(currentList)
                } else {
                    AppCache.setLockAppSportList(mutableListOf(key))
                }

                // The selection lives in the cache, not in the items, so every row is rebound to
                // pick up its new checked state. refreshStep(true) then redraws the current stage
                // so that the button text can switch between btnText and btnActiveText. Passing
                // true keeps showInitialState from reporting another launch event on each toggle.
                adapter.notifyDataSetChanged()
                refreshStep(true)
            }
        )

        progressBinding.rlSports.apply {
            // The explicit this@ qualifier is needed because inside apply, a bare adapter would
            // resolve to the RecyclerView's own adapter property.
            adapter = this@LockingAppDetailActivity.adapter
            layoutManager = LinearLayoutManager(
                this@LockingAppDetailActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
    }

    override fun initParams() {
        isMember = UserHelper.isVip()
        // Each of the three animation views is made wider than the screen by dp_106. They share
        // this width so that the overlaid decor, IP and normal animations line up when they are
        // swapped.
        val animWidth = ScreenUtils.getScreenWidth() + resources.getDimensionPixelSize(R.dimen.dp_106)
        binding.animViewIp.layoutParams.width = animWidth
        binding.animViewDecor.layoutParams.width = animWidth
        binding.animViewNormal.layoutParams.width = animWidth
        binding.toolBar.setStatesBarHeight()
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        // The centred title is clickable and toggles the description panel. The question-mark
        // drawable sits at the end of the text as the hint that the title can be tapped.
        binding.toolBar.setCenterView(
            TextView(this).apply {
                setTextColor(ContextCompat.getColor(context, R.color.black80))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                typeface = context.getTypefaceForWeight(600)
                setThrottledClickListener(listener = ::onDescClick)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dp_4)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.icon_question),
                    null
                )
                text = context.getString(R.string.locking_food)
            },
            layoutParams
        )
        binding.toolBar.setLeftIcon(R.drawable.ic_back, ::onBackClick)
        // The settings icon opens the same LockAppSettingActivity that the permission stage
        // launches. Returning from it goes through onRestart.
        binding.toolBar.setRightIcon(R.drawable.icon_setting, ::onSettingsClick)
    }

    private fun onDescClick(v: View) {
        toggleDesc()
    }

    private fun onBackClick() {
        finish()
    }

    private fun onSettingsClick() {
        LockAppSettingActivity.launch(this@LockingAppDetailActivity)
    }

    /**
     * While hideDesc is animating, the view stays VISIBLE until the end action runs. A tap in that
     * window therefore calls hideDesc again, which restarts the fade-out rather than reopening the
     * panel.
     */
    private fun toggleDesc() {
        val descTv = binding.descTv
        if (descTv.visibility == View.VISIBLE) {
            hideDesc()
        } else {
            showDescAnimation()
        }
    }

    // 执行动画
    private fun playStepAnimation(duration: Int, animation: Boolean) {
        // The next stage comes from live state, not from currentStep. Missing permissions win
        // first, then VIP status, and anything else falls to the membership stage. The duration
        // argument is the first decor frame to play, so a resumed run continues from where the
        // previous stage stopped.
        val permissionStates = AppCache.getPermissionStates()

        when {
            // 需要授权的情况
            !permissionStates.isAllOpened() -> {
                // The decor animation plays up to frame 29 while the progress bar charges to 0.33.
                // When the decor animation ends, goToPermissionSettings shows the permission stage
                // and opens the settings screen.
                playLockAnimation(
                    duration = duration,
                    totalProgress = 29,
                    progressWidth = 0.33f,
                    animationResId = R.raw.locking_first_to_second_question
                ) {
                    goToPermissionSettings(this)
                }
            }
            // 完成状态
            UserHelper.isVip() -> {

                // The lock is started and tracked before the animation runs, so it is already
                // active even if the screen is left before the animation ends. onLockComplete
                // later calls showCompleteState(false), so these two calls are not repeated there.
                if (animation) {
                    //设置当前正在锁app
                    LockAppHelper.start()
                    AnalyticsTracker.trackOpenLockApp()
                    // An upper bound of Int.MAX_VALUE leaves the frame range open to the end of
                    // the decor animation, and the bar charges to 1.
                    playLockAnimation(
                        duration = duration,
                        totalProgress = Int.MAX_VALUE,
                        progressWidth = 1f,
                        animationResId = R.raw.anim_locking_app_complete,
                        onEnd = {
                            onLockComplete(this)
                        }
                    )
                } else {
                    // 直接显示文字状态
                    showPermissionState(true)
                }
            }
            // 需要会员的情况
            else -> {
                // With permissions open but no VIP, the decor animation plays up to frame 48 and
                // the bar charges to 0.66. The membership stage is then shown and the membership
                // screen opened.
                playLockAnimation(
                    duration = duration,
                    totalProgress = 48,
                    progressWidth = 0.66f,
                    animationResId = R.raw.locking_second_question,
                    onEnd = {
                        onMembershipRequired(this)
                    }
                )
            }
        }
    }

    // 首次点击我想瘦
    private fun showInitialState(onRestart: Boolean = false) {
        // 只在非重启时上报
        if (!onRestart) {
            AnalyticsTracker.trackUiLaunch(
                "锁app-进度为0状态",
                if (!AppCache.getLockAppSportList().isNullOrEmpty()) "已选中挑战" else "未选中挑战"
            )
        }

        // Only the initial stage shows the exercise list; each other show*State hides it. The
        // looping idle animation replaces whatever ran before, and the IP and decor views are
        // hidden so that only animViewNormal is visible.
        progressBinding.rlSports.setVisible()
        binding.animViewNormal.setAnimation(R.raw.locking_init_state)
        binding.animViewNormal.repeatCount = LottieDrawable.INFINITE
        binding.animViewNormal.playAnimation()
        binding.animViewIp.setGone()
        binding.animViewIp.pauseAnimation()
        // 隐藏装饰动画
        binding.animViewDecor.setGone()

        // 更新UI
        binding.bubbleTv.text = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 1 }?.title
        // Texts come from the first cached item with page 1. If there is no such item, the safe
        // calls yield null and the bubble and tips are shown empty.
        binding.tipsTv.setVisible()
        binding.tipsTv.text = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 1 }?.tag
        binding.tipsTv.setBackground(
            ContextCompat.getDrawable(
                this@LockingAppDetailActivity,
                R.drawable.shape_f48484_r10
            )
        )
        // The bar is reset to 0 without animation, so returning here after a close from the
        // complete stage jumps straight back rather than draining.
        progressBinding.progressBar.setProgress(0f, false, 0L)
        progressBinding.btnBg.apply {
            // 创建新的 Drawable
            val background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#D2E978")))  // 默认颜色
                cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_15).toFloat()
            }
            setBackground(background)
        }
        // The page-1 item gives two labels: btnText when no exercise is selected and btnActiveText
        // once at least one is.
        val item = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 1 }
        progressBinding.btnTv.text = if (AppCache.getLockAppSportList().isNullOrEmpty()) {
            item?.btnText
        } else {
            item?.btnActiveText
        } //未选中状态、选中状态
        progressBinding.btnTv.setTextColor(getColor(R.color.black))
        // 初始状态,悬浮遮罩层隐藏
        progressBinding.progressBar.setShowOverlay(false)

        // addChallengeEvent is true only when some exercise selected at entry is now missing. For
        // entry ["a"] and now ["a","b"] it is false; for entry ["a"] and now ["b"] it is true; for
        // an empty entry list all() is true, so it is false. The handler then moves to
        // STATE_NEED_PERMISSION, saves that through syncStep, and starts the decor animation from
        // frame 0.
        progressBinding.btnBg.setThrottledClickListener(listener = { v ->

            // 事件上报：添加是否选中挑战的统计
            val sportList = AppCache.getLockAppSportList() ?: arrayListOf()
            val addChallengeEvent = !selectedApps.all {
                sportList.contains(it) // 判断是新添加还是仅仅展示
            }
            AnalyticsTracker.trackAddChallenge(
                addChallengeEvent,
                sportList.size
            ) // 添加挑战事件上报
            AnalyticsTracker.trackUiClick(
                "锁app-进度为0时-点击我想瘦",
                if (!AppCache.getLockAppSportList().isNullOrEmpty()) "已选中挑战" else "未选中挑战"
            )
            currentStep = STATE_NEED_PERMISSION
            syncStep()
            playStepAnimation(0, true)
        })
    }

    // 眼镜+肚子+2背景状态
    private fun showPermissionState(onRestart: Boolean = false) {
        // The looping animation here is the same resource that the permission branch of
        // playStepAnimation loads, so the view keeps showing that stage after the charging run
        // ends.
        progressBinding.rlSports.setGone()
        binding.animViewNormal.setAnimation(R.raw.locking_first_to_second_question)
        binding.animViewNormal.repeatCount = LottieDrawable.INFINITE
        binding.animViewNormal.playAnimation()
        if (onRestart) {
            binding.bubbleTv.text = getString(R.string.permission_ready)
        } else {
            binding.bubbleTv.text = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 2 }?.title
        }
        binding.tipsTv.setVisible()
        binding.tipsTv.text = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 2 }?.tag
        binding.tipsTv.setBackground(
            GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#FFA035")))
                cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
            }
        )

        val colorBg = if (onRestart) {
            "#D2E978"  // 已授权状态
        } else {
            "#F9BC39"  // 需要授权状态
        }

        progressBinding.btnBg.apply {
            val background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor(colorBg)))
                cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_15).toFloat()
            }
            setBackground(background)
        }
        // 0.33 matches the progressWidth that playStepAnimation charges to for this stage. The
        // overlay is drawn over the bar only while the stage is still waiting for permission.
        progressBinding.progressBar.setProgress(0.33f)
        if (onRestart) {
            progressBinding.progressBar.setShowOverlay(false)
        } else {
            progressBinding.progressBar.setShowOverlay(true)
        }
        val defaultText = if (onRestart) {
            getString(R.string.add_energy_continue)
        } else {
            getString(R.string.go_open_lock_app_permission)
        }
        val item = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 2 }
        // The button label follows the same exercise-selected rule as the initial stage, but uses
        // the page-2 item.
        progressBinding.btnTv.text = if (AppCache.getLockAppSportList().isNullOrEmpty()) {
            item?.btnText
        } else {
            item?.btnActiveText
        } //未选中状态、选中状态
        progressBinding.btnTv.setTextColor(getColor(R.color.black))
        progressBinding.btnTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        // Telling the custom button view which stage it is in lets it behave differently per
        // stage; only the complete stage wires up the close callbacks.
        progressBinding.btnBg.setCurrentStep(STATE_NEED_PERMISSION)
        // In the waiting mode the button only logs the click and opens the settings screen. The
        // stage moves on later, through onRestart once permissions are granted.
        progressBinding.btnBg.setThrottledClickListener(
            listener = { v ->
                if (onRestart) {
                    // This looks up the stage's index in stepIds and uses it to pick the start
                    // frame: STATE_NEED_PERMISSION is index 1, giving frame 29. syncStep runs
                    // after the lookup, so the frame reflects the stage as it stood before
                    // reconciliation.
                    val currentIndex = stepIds.indexOf(currentStep)
                    val duration = stepDurations[currentIndex]
                    syncStep()
                    playStepAnimation(duration, true)
                } else {
                    AnalyticsTracker.trackUiClick("锁app-去开权限")
                    LockAppSettingActivity.launch(this@LockingAppDetailActivity)
                }
            }
        )
    }

    // 眼镜+三角+3背景状态
    private fun showMemberState(onRestart: Boolean = false) {
        // This stage is also saved to the cache below, independently of the caller. That matters
        // when it is reached from onMembershipRequired, which does not save the stage itself.
        progressBinding.rlSports.setGone()
        binding.animViewNormal.setAnimation(R.raw.locking_second_question)
        binding.animViewNormal.repeatCount = LottieDrawable.INFINITE
        binding.animViewNormal.playAnimation()
        //优先级处理
        saveStep(STATE_NEED_MEMBER)
        binding.bubbleTv.text = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 3 }?.title
        binding.tipsTv.setVisible()
        binding.tipsTv.text = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 3 }?.tag
        binding.tipsTv.setBackground(
            GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#FFA035")))
                cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
            }
        )
        progressBinding.btnBg.setCurrentStep(STATE_NEED_MEMBER)
        // Here the button background is a drawable resource rather than a GradientDrawable,
        // because the waiting mode uses a gradient.
        progressBinding.btnBg.setBackgroundResource(
            if (onRestart) R.drawable.shape_d2e978_r16
            else R.drawable.gradient_444444_222222_r16
        )

        // 0.66 matches the progressWidth used for the membership branch of playStepAnimation.
        progressBinding.progressBar.setProgress(0.66f)
        if (onRestart) {
            progressBinding.progressBar.setShowOverlay(false)
        } else {
            progressBinding.progressBar.setShowOverlay(true)
        }

        // In waiting mode, the label comes from the page-3 item, with a membership icon at the
        // start and its own text colour. The ready mode clears the icon and shows the
        // continue-charging text in black.
        progressBinding.btnTv.apply {
            text =
                if (!onRestart) {
                    val item = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 3 }
                    if (AppCache.getLockAppSportList().isNullOrEmpty()) {
                        item?.btnText
                    } else {
                        item?.btnActiveText
                    } //未选中状态、选中状态
                } else getString(R.string.add_energy_continue)
            setTextColor(
                if (!onRestart) Color.parseColor("#ECDC96")
                else Color.BLACK
            )
            // 设置左边图标
            if (onRestart) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this@LockingAppDetailActivity,
                        R.drawable.icon_locking_app_vip
                    ), null, null, null
                )
            }
        }
        progressBinding.btnBg.setThrottledClickListener(
            listener = { v ->
                if (onRestart) {
                    // STATE_NEED_MEMBER sits at index 2 of stepIds, so stepDurations yields 29 as
                    // the start frame for the resumed animation.
                    val currentIndex = stepIds.indexOf(currentStep)
                    val duration = stepDurations[currentIndex]
                    syncStep()
                    playStepAnimation(duration, true)
                } else {
                    //去开会员
                    AnalyticsTracker.trackUiClick("锁app--去开会员")
                    // The membership screen is opened with the source tag "锁APP", the same value
                    // onMembershipRequired passes. Coming back lands in onRestart, which resumes
                    // charging once the user is VIP.
                    MembershipActivity.launch(this@LockingAppDetailActivity, "锁APP")
                }
            }
        )
    }

    /**
     * The default of true covers entry through refreshStep, where the lock has not been started
     * yet in this visit. onLockComplete passes false because playStepAnimation already started and
     * tracked the lock before its animation.
     */
    private fun showCompleteState(onRestart: Boolean = true) {
        if (onRestart) {
            AnalyticsTracker.trackOpenLockApp()
            LockAppHelper.start()
        }
        progressBinding.rlSports.setGone()
        // 显示完成动画
        binding.animViewNormal.setAnimation(R.raw.anim_locking_app_complete)
        binding.animViewNormal.repeatCount = LottieDrawable.INFINITE
        binding.animViewNormal.playAnimation()

        // 更新其他UI元素
        binding.bubbleTv.text = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 4 }?.title
        binding.tipsTv.setVisible()
        binding.tipsTv.text = AppCache.getLockAppTextItems()?.firstOrNull { it.page == 4 }?.tag
        binding.tipsTv.setBackground(
            GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#FFA035")))
                cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
            }
        )

        //按钮背景颜色，公用一个背景，此状态需要点击变色

        progressBinding.btnBg.setCurrentStep(STATE_COMPLETE)
        // The button view gets the label and progress bar so it can drive them itself during a
        // close gesture. The callbacks are how the activity reacts when a close starts, fails or
        // succeeds.
        progressBinding.btnBg.setBtnTv(progressBinding.btnTv)
        progressBinding.btnBg.setProgressView(progressBinding.progressBar)
        progressBinding.btnBg.setCloseSuccess(object : CloseLockingAppView.CloseLockingApp {
            // A failed close restores the looping complete animation and the normal page-4 label,
            // undoing what startClose changed.
            override fun closeFail() {
                binding.animViewNormal.setAnimation(R.raw.anim_locking_app_complete)
                binding.animViewNormal.repeatCount = LottieDrawable.INFINITE
                binding.animViewNormal.playAnimation()
                progressBinding.btnTv.text =
                    AppCache.getLockAppTextItems()?.firstOrNull { it.page == 4 }?.btnText
            }

            // A successful close stops the lock, saves STATE_INITIAL for this user and redraws the
            // initial stage. showInitialState is called with its default onRestart false, so its
            // launch event is reported again.
            override fun closeSuccess() {
                LockAppHelper.stop()
                currentStep = STATE_INITIAL  // 重置为初始状态
                saveStep(STATE_INITIAL)
                showInitialState()  // 返回初始状态
            }

            override fun startClose() {
                // A close in progress shows the long-press label and plays the closing animation
                // once, since repeatCount is 0.
                progressBinding.btnTv.text =
                    AppCache.getLockAppTextItems()?.firstOrNull { it.page == 4 }?.btnLongPressText
                binding.animViewNormal.setAnimation(R.raw.anim_closing_locking)
                binding.animViewNormal.repeatCount = 0
                binding.animViewNormal.playAnimation()
            }

        })
        progressBinding.btnBg.setBackgroundResource(R.drawable.shape_d2e978_r16)
        //显示完整状态
        progressBinding.progressBar.setProgress(1f)
        progressBinding.progressBar.setShowOverlay(false)
        // The page-4 item supplies three labels: btnText at rest, btnLongPressText during a close,
        // and the same btnText again after a failed close.
        progressBinding.btnTv.text =
            AppCache.getLockAppTextItems()?.firstOrNull { it.page == 4 }?.btnText
        progressBinding.btnTv.setTextColor(getColor(R.color.black))
        progressBinding.btnTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )

        // A coin reward is requested from the view model each time the complete stage is drawn.
        // That includes refreshes from onRestart and toggles that redraw this stage.
        viewModel.getCoinReward(this)
    }

    private fun showDescAnimation() {
        val descTv = binding.descTv
        // With the pivot at the top, the panel unfolds downward from the title as scaleY grows
        // from 0 to 1 and alpha fades in over 300 ms.
        descTv.pivotY = 0f  // 设置缩放中心点为顶部
        descTv.scaleY = 0f  // 初始缩放
        descTv.alpha = 0f   // 初始透明度
        descTv.visibility = View.VISIBLE

        descTv.animate()
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    private fun hideDesc() {
        val descTv = binding.descTv
        // The panel is set to GONE only in the end action, so it stays VISIBLE, and still catches
        // the dispatchTouchEvent check, until the fade-out finishes.
        if (descTv.visibility != View.VISIBLE) return

        descTv.animate()
            .scaleY(0f)
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                descTv.visibility = View.GONE
            }
            .start()
    }

    // 播放解锁动画
    private fun playLockAnimation(
        duration: Int,
        totalProgress: Int,
        progressWidth: Float,
        @RawRes animationResId: Int,
        onEnd: () -> Unit
    ) {
        // The target animation is loaded into animViewNormal while it is hidden, so it is ready
        // when the decor run ends. Meanwhile the IP and decor views play, and animateCharging
        // animates the bar to progressWidth at the same time.
        with(binding) {
            animViewNormal.apply {
                setAnimation(animationResId)
                setGone()
            }

            animViewDecor.setVisible()
            animViewIp.setVisible()

            animViewIp.resumeAnimation()

            animViewDecor.apply {
                setAnimation(R.raw.anim_locking_protected)
                setMinAndMaxFrame(duration, totalProgress)
                playAnimation()
                // Earlier listeners are removed so that a repeated call, for example a second
                // resume, fires only the latest onEnd instead of stacking up stage transitions.
                removeAllAnimatorListeners()

                addAnimatorListener(object : AnimatorListenerAdapter() {
                    // When the decor range ends, the overlay views are hidden and animViewNormal
                    // is revealed. onEnd then runs a show*State method, which sets and plays that
                    // stage's looping animation.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animViewIp.apply {
                            setGone()
                            pauseAnimation()
                        }
                        animViewDecor.setGone()
                        // 播放状态更新后的常规动画
                        animViewNormal.apply {
                            setVisible()
                        }
                        // 更新进度
                        onEnd()
                    }
                })
            }

            // 根据进度更新
            animateCharging(progressWidth)
        }
    }

    // 跳转权限设置
    private fun goToPermissionSettings(activity: LockingAppDetailActivity) {
        // The stage is drawn before the settings screen opens, so the screen already shows the
        // waiting permission stage when the user comes back.
        activity.showPermissionState(false)
        LockAppSettingActivity.launch(activity)
    }

    // 跳转开通会员
    private fun onMembershipRequired(activity: LockingAppDetailActivity) {
        activity.showMemberState(false)
        MembershipActivity.launch(activity, "锁APP")
    }

    // 处理解锁完成
    private fun onLockComplete(activity: LockingAppDetailActivity) {
        // The stage is saved before it is shown, so the cache says complete even if drawing the
        // stage or the later reward call fails.
        activity.saveStep(STATE_COMPLETE)
        activity.showCompleteState(false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any finger-down anywhere, including on the title, only closes an open description. The
        // event is consumed there, so it does not also reach the view under the finger.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 如果说明正在显示,点击空白处隐藏
            if (binding.descTv.visibility == View.VISIBLE) {
                hideDesc()
                return true // 消费事件,防止事件继续分发
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun getStepProgress(): Float {
        // 找出当前步骤在数组中的索引
        val currentIndex = stepIds.indexOf(currentStep)
        // 使用相同索引获取对应进度
        return try {
            stepProgress[currentIndex]
        } catch (e: Exception) {
            0f
        }
    }


    /**
     * The button is switched to its charging look and the bar animates to targetProgress. onEnd is
     * passed to the bar's animation; playLockAnimation does not pass one, so it is null there.
     */
    private fun animateCharging(targetProgress: Float, onEnd: (() -> Unit)? = null) {
        progressBinding.btnBg.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#B0DA3B")))
            cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_15).toFloat()
        }
        progressBinding.progressBar.setProgress(targetProgress, true, onEnd = onEnd)
        progressBinding.btnTv.text = getString(R.string.charging)
        progressBinding.btnTv.setTextColor(getColor(R.color.black))
    }


    private fun refreshStep(onRestart: Boolean = false) {
        //判断权限状态是否和存储一致，以权限控制为优先，步骤中被修改了，统一改成权限的状态
        currentStep = syncStep()
        // currentStep was just reconciled by syncStep, so the branches below only ever see a
        // stored stage that agrees with the live permission state.
        when (currentStep) {
            STATE_INITIAL -> {
                // 初始状态
                showInitialState(onRestart)
            }

            STATE_NEED_PERMISSION -> {
                // 需要授权
                if (AppCache.getPermissionStates().isAllOpened()) {
                    // 已经授权，直接切换到需要会员状态
                    currentStep = STATE_NEED_MEMBER
                    // This recursion runs syncStep again with STATE_NEED_MEMBER and permissions
                    // open, so the stage stays at 3 and is saved. Then the VIP check below decides
                    // between the membership and complete stages.
                    refreshStep()
                    return // 避免重复执行
                } else {
                    // 显示权限不足状态
                    showPermissionState()
                }
            }

            STATE_NEED_MEMBER -> {
                // 需要会员
                if (UserHelper.isVip()) {
                    // Saving complete before showCompleteState() means its default onRestart true
                    // starts and tracks the lock for a user who became VIP while away.
                    saveStep(STATE_COMPLETE)
                    showCompleteState()
                } else {
                    showMemberState()
                }
            }

            else -> {
                // 完成状态
                showCompleteState()
            }
        }
    }

    /**
     * Only STATE_COMPLETE is downgraded by the when: to STATE_NEED_PERMISSION if any permission is
     * off, otherwise to STATE_NEED_MEMBER if the user is not VIP. The following check then pulls
     * any stage above 2 back to 2 while permissions are off. For example, a saved 3 with a
     * permission revoked becomes 2, while a saved 1 is never changed. The result is always saved
     * and returned.
     */
    private fun syncStep(): Int {
        //判断权限状态是否和存储一致，以权限控制为优先，步骤中被修改了，统一改成权限的状态
        var temp = currentStep
        when (currentStep) {
            STATE_INITIAL -> {
                // 初始状态

            }

            STATE_NEED_PERMISSION -> {
            }

            STATE_NEED_MEMBER -> {
            }

            STATE_COMPLETE -> {
                if (!AppCache.getPermissionStates().isAllOpened()) {
                    temp = STATE_NEED_PERMISSION
                } else if (!UserHelper.isVip()) {
                    temp = STATE_NEED_MEMBER
                }
            }
        }
        currentStep = temp
        //状态更新为权限页面时，如果权限不成立，则步骤向前推移
        if (currentStep > STATE_NEED_PERMISSION && !AppCache.getPermissionStates().isAllOpened()) {
            currentStep = STATE_NEED_PERMISSION
        }
        saveStep(currentStep)
        return currentStep
    }

    /**保存步骤*/
    private fun saveStep(step: Int) {
        // The current user's record is replaced rather than appended, so the cached list holds at
        // most one record per user id. A null id is stored as an empty string.
        currentStep = step
        val steps = AppCache.getLockingAppSteps()?.toMutableList() ?: mutableListOf()
        steps.removeAll { it.userId == UserHelper.getUserId() } // 移除当前用户的记录
        steps.add(
            LockingAppStep(UserHelper.getUserId() ?: "", step)
        ) // 添加当前用户的新记录
        AppCache.setLockingAppSteps(steps)
    }

    // 恢复按钮样式后继续播放当前步骤的动画
    private fun continueStepAnimation() {
        // The button is restored to its ready look before charging resumes, clearing the
        // membership icon and the waiting overlay left by the stage shown before.
        progressBinding.btnBg.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#D2E978")))
            cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_15).toFloat()
        }
        progressBinding.btnTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        progressBinding.progressBar.setShowOverlay(false)
        // The start frame is looked up from the stage before syncStep reconciles it. For a
        // currentStep of 2 or 3, that gives 29. playStepAnimation then picks the actual next stage
        // from live state.
        val currentIndex = stepIds.indexOf(currentStep)
        val duration = stepDurations[currentIndex]
        syncStep()
        playStepAnimation(duration, true)
    }

    override fun onRestart() {
        super.onRestart()
        // Permissions are re-read first because this is the path back from the settings and
        // membership screens, and every branch below depends on those flags.
        AutoStartPermissionHelper.refreshPermissionStates(this)
        // Granted permissions while waiting at stage 2 resume the charging animation. At stage 3,
        // a revoked permission sends the user back to stage 2, and a new VIP status resumes
        // charging. A non-VIP user still at stage 3 with permissions open is left as shown. Every
        // other stage is simply redrawn.
        if (currentStep == STATE_NEED_PERMISSION && AppCache.getPermissionStates().isAllOpened()) {
            // 权限恢复，继续播放充能动画
            continueStepAnimation()
        } else if (currentStep == STATE_NEED_MEMBER) {
            if (!AppCache.getPermissionStates().isAllOpened()) {
                currentStep = STATE_NEED_PERMISSION
                refreshStep()
            } else if (UserHelper.isVip()) {
                continueStepAnimation()
            }
        } else {
            // 刷新当前页面
            refreshStep()
        }
    }

    /**
     * 处理权限设置页面返回
     */
    override fun onResume() {
        super.onResume()
        // This check runs on every resume, including the first. The toolbar error mark therefore
        // tracks the cached permission flags whether or not onRestart has just refreshed them.
        if (!AppCache.getPermissionStates().isAllOpened()){
            binding.toolBar.showError()
        }else{
            binding.toolBar.hideError()
        }
    }

    // 显示可继续充能的状态
    private fun showChargeState(progress: Float, bubbleText: String) {
        binding.bubbleTv.text = bubbleText
        progressBinding.progressBar.setShowOverlay(false)
        progressBinding.progressBar.setProgress(progress)
        progressBinding.btnBg.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#D2E978")))
            cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_15).toFloat()
        }
        progressBinding.btnTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        progressBinding.btnBg.setThrottledClickListener(listener = ::onChargeButtonClick)
        progressBinding.btnTv.text = getString(R.string.add_energy_continue)
        progressBinding.btnTv.setTextColor(getColor(R.color.black))
    }

    private fun onChargeButtonClick(v: View) {
        val currentIndex = stepIds.indexOf(currentStep)
        val duration = stepDurations[currentIndex]
        syncStep()
        playStepAnimation(duration, true)
    }
}
