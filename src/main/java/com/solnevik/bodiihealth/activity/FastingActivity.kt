package com.solnevik.bodiihealth.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.FastConst
import com.solnevik.bodiihealth.LockingAppManager
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.FastingViewModel
import com.solnevik.bodiihealth.beans.FastBean
import com.solnevik.bodiihealth.beans.FastBodyStateBean
import com.solnevik.bodiihealth.beans.FastPlanBean
import com.solnevik.bodiihealth.databinding.ActivityFastingBinding
import com.solnevik.bodiihealth.dialog.FastingCompleteDialog
import com.solnevik.bodiihealth.dialog.FastingDateTimePickerDialog
import com.solnevik.bodiihealth.helper.AdminLogger
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.AppStateHelper
import com.solnevik.bodiihealth.helper.AppStore
import com.solnevik.bodiihealth.helper.FastBeanCallback
import com.solnevik.bodiihealth.helper.FastStore
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.animateTypewriter
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.ktx.formatTime
import com.solnevik.bodiihealth.ktx.isAlive
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as onClick
import com.solnevik.bodiihealth.ktx.setImage
import com.solnevik.bodiihealth.ktx.setVisibleOrGone as setShown
import com.solnevik.bodiihealth.ktx.setStokeColor
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import event.ChangeFastPlanEvent
import event.FastResultEvent
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.stopTypewriter
import com.solnevik.bodiihealth.ktx.visible
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * 断食页面
 */
class FastingActivity : NiceActivity<ActivityFastingBinding>() {
    val repository: AppStore by lazy { AppStore.getInstance() }
    private val viewModel by lazy { ViewModelProvider(this).get(FastingViewModel::class.java) }

    var lockAppEnabled = false
    var canEnd: Boolean = false
    var fastTitle: String = ""
    var fastDuration: String = ""

    private var hasPlayedStateAnimation = false
    private var currentStateId = 0
    private var isCleaningAnimating: Boolean = false
    private var isAnimating: Boolean = false

    // 为 false 时显示的是结束断食布局
    private var isFastingLayoutShown = true

    private val runningAnimators: MutableList<ValueAnimator> = mutableListOf()

    // 剩余未完成的位移动画数量
    private var pendingAnimations = 0

    private val loadCurrentRunnable = Runnable {
        FastStore.getCurrentFast()?.let {
            updateStatus(it, true)
        }
    }

    private val lottieListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            isAnimating = false
        }

        override fun onAnimationEnd(animation: Animator) {
            isAnimating = false
            playBodyStateAnimation()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FastingActivity::class.java))
        }
    }

    override fun initParams() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 设置顶部导航栏
        binding.v.run {
            setStatesBarHeight()
            setLeftIcon(R.drawable.ic_back) {
                onBackPressedDispatcher.onBackPressed()
            }
            setRightIcon(R.drawable.ic_fasting_record) {
                FastingStatActivity.start(this@FastingActivity)
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFastingLayoutShown) {
                    finish()
                }
            }

        })

        binding.o.onClick {
            WidgetFastingActivity.start(this)
        }
    }


    override fun initData() {
        repository.setOnStatusChangedListener {
            updateStatus(it)
        }
        repository.loadCurrentFast {
            if (it == null) {
                binding.root.postDelayed(loadCurrentRunnable, 500)
            } else {
                updateStatus(it, true)
            }
        }
    }

    override fun initListener() {
        repository.setOnTimeChangedListener(object : FastBeanCallback {
            override fun onTimeChanged(time: Long, fastBean: FastBean) {
                // 设置断食方案
                fastBean.fastPlan.let {
                    showFastPlan(it)
                }
                updateTimer(time, fastBean)
            }
        })
        // 点击修改计划
        binding.v.centerContainer.onClick {
            FastingPlanListActivity.start(this)
        }
        // 点击屏幕底部状态显示
        binding.l.onClick {
            if (repository.canShowBodyState()) {
                FastingBodyStateActivity.start(this)
            }
        }
        binding.t.onClick {
            // 点击选择开始时间
            showTimePicker(repository.getFastStartTime(),false)
        }
        binding.d.onClick {
            // 点击结束开始断食按钮
            if (binding.d.isSelected) {
                // 选中状态，执行结束断食操作
                repository.showEndFastDialog(this@FastingActivity,
                    {
                        endFastAt(it, false)
                    },
                    { canEnd, fastTitle, fastDuration->
                        this.canEnd = canEnd;
                        this.fastTitle = fastTitle;
                        this.fastDuration = fastDuration;
                        binding.z.setShown(!canEnd)
                        switchFastingLayout(true)
                    })
            } else {
                AnalyticsTracker.onEvent("断食-点击开始断食按钮")
                // 未选中状态，执行开始断食操作
                val startTime = LocalDateTime.now()
                showTimePicker(startTime, true)
            }
        }

        binding.p.onClick {
            AnalyticsTracker.onEvent("断食-点击IP")
        }

        binding.m.onClick {
            // 点击锁外卖开关
            AnalyticsTracker.onEvent("断食页面-点击锁外卖", if (lockAppEnabled) "开启" else "关闭")
            LockingAppDetailActivity.start(this)
        }
        binding.c.onClick {
            if (canEnd) {
                val endTime = LocalDateTime.now()
                endFastAt(endTime, true)
            } else {
                // 断食报告
                viewModel.reset()
                repository.openReport(fastDuration, fastTitle)
                finish()
            }
        }
        binding.b.onClick {
            // 继续断食
            switchFastingLayout(false)
        }

        observeFastComplete()
        loadFastState()
    }

    fun showTimePicker(
        startTime: LocalDateTime,
        isStart: Boolean = false
    ) {
        FastingDateTimePickerDialog(this, startTime, repository.getPickerLimit(), isStart) { date, hour, minute, timePickerDialog ->
            val selectedTime =
                LocalDateTime.of(date, LocalTime.of(hour, minute, LocalDateTime.now().second))
            if (isStart) {
                repository.startFast(selectedTime,"开始断食按钮")
                timePickerDialog.dismiss()
            } else {
                repository.changeStartTime(this, selectedTime) {
                    timePickerDialog.dismiss()
                }
            }
        }.show()
    }

    fun endFastAt(
        endTime: LocalDateTime, isAutoEnd: Boolean
    ) {
        (FastStore.getCurrentFast())?.let { bean ->
            bean.fastEndTime = endTime.toEpochMillis()
            repository.endFast(this@FastingActivity, bean, {
                viewModel.finishFast(
                    this@FastingActivity,
                    bean,
                    isAutoEnd
                )
            }, { _, fastTitle, fastDuration ->
                viewModel.reset()
                repository.openReport(fastDuration, fastTitle)
                finish()
            })
        }
    }

    private fun observeFastComplete() {
        viewModel.getFastComplete().observe(this) { complete ->
            repository.resetComplete()
            complete?.let {
                if (it.isWantToEnd) {
                    finish()
                } else if (isAlive()) {
                    // 跳转到断食报告
                    FastingCompleteDialog.show(
                        this@FastingActivity,
                        it.id,
                        it.changeTokens,
                        it.startTime,
                        it.endTime,
                        it.fastTime
                    ) { result ->
                        FastResultEvent(result, 1).post()
                        finish()
                    }
                }
            }
        }
    }

    private fun loadFastState() {
        repository.initStatus(FastStore.getCurrentFast()?.status ?: FastConst.Status.fasting())
        repository.startTimer(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        refreshLockAppSwitch()
    }

    private fun refreshLockAppSwitch() {
        AppStateHelper.refresh(App.getInstance())
        var enabled = false
        if (LockingAppManager.getPermissionState().isAllOpened && UserHelper.isLoggedIn() && LockingAppManager.isLockEnabled()) {
            val step = LockingAppManager.getLockingSteps()?.firstOrNull { it.userId == UserHelper.getUserId() }
            if (step == null || step.step != 1) {
                enabled = true
            }
        }
        lockAppEnabled = enabled
        binding.h.setImage(if (lockAppEnabled) R.drawable.ic_switch_on else R.drawable.ic_switch_off)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelRunningAnimators()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        try {
            binding.root.removeCallbacks(loadCurrentRunnable)
            // 停止 Lottie 动画
            binding.p.cancelAnimation()
            binding.p.m()
            repository.release()
        }catch (e: Throwable){
            AnalyticsTracker.reportError(e)
        }
    }

    private fun cancelRunningAnimators() {
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()
    }

    fun showFastPlan(fastPlanBean: FastPlanBean) {
        val toolBar = binding.v
        toolBar.centerContainer.findViewById<TextView>(R.id.tvFastModeName)?.let {
            it.text = "${fastPlanBean.fastTime}-${fastPlanBean.eatTime}"
            it.setStokeColor(fastPlanBean.themeColor, it.resources.getDimensionPixelSize(R.dimen.dp_10))
        }
        toolBar.centerContainer.findViewById<TextView>(R.id.tvFastModeTitle)?.let {
            it.text = fastPlanBean.title
        }
    }

    private fun updateStatus(bean: FastBean, isChange: Boolean = false) {
        if (!isFastingLayoutShown) {
            return;
        }
        if (isChange) {
            AnalyticsTracker.onPageState(
                "断食页面",
                when (bean.status) {
                    FastConst.Status.fasting() -> "断食中状态"
                    FastConst.Status.resetStart() -> "重置开始状态"
                    FastConst.Status.thanStart() -> "断食延迟状态"
                    else -> "饮食状态"
                }
            )
        }
        AdminLogger.log("updateStatus=>${bean}", "FastingActivity")
        // 设置状态
        binding.H.setShown(true)
        binding.D.setShown(false)
        when (bean.status) {
            FastConst.Status.fasting() -> {
                // 断食中状态
                binding.run {
                    D.setShown(true)
                    D.text = StringUtils.getString(R.string.activity_fasting_ing_label)
                    G.text = StringUtils.getString(R.string.activity_fasting_start_time_label)
                    x.text = StringUtils.getString(R.string.activity_fasting_end_time_label)
                    d.isSelected = true
                    d.text = StringUtils.getString(R.string.finish_fast_label)
                    C.text = StringUtils.getString(R.string.activity_fasting_ing_label)
                    C.setStokeColor(
                        bean.fastPlan.themeColor,
                        resources.getDimensionPixelSize(R.dimen.dp_10)
                    )
                }
                playBodyStateAnimation()
            }

            FastConst.Status.eating() -> {
                binding.G.text =
                    StringUtils.getString(R.string.activity_fasting_next_start_time_label)
                binding.x.text =
                    StringUtils.getString(R.string.activity_fasting_next_end_time_label)
                binding.d.isSelected = false
                binding.d.text = StringUtils.getString(R.string.start_fast_label)
                binding.C.text = StringUtils.getString(R.string.activity_fasting_eating_label)
                binding.C.setStokeColor(
                    bean.fastPlan.themeColor,
                    resources.getDimensionPixelSize(R.dimen.dp_10)
                )
                // 取消之前的Lottie任务并设置新任务
                binding.p.run {
                    cancelAnimation()
                    setAnimation(R.raw.fasting_eating)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }

            FastConst.Status.resetStart() -> {
                binding.run {
                    G.text = StringUtils.getString(R.string.activity_fasting_start_time_label)
                    x.text = StringUtils.getString(R.string.activity_fasting_end_time_label)
                    r.setProgressValue(0f)
                    d.isSelected = false
                    d.text = getString(R.string.start_fast_label)
                    C.text = "${
                        if (bean.fastStartTime.toLocalDateTime().toLocalDate().isToday()) {
                            bean.fastStartTime.toLocalDateTime().formatPattern("HH:mm")
                        } else {
                            bean.fastStartTime.toLocalDateTime().formatPattern("MM月dd日 HH:mm")
                        }
                    }开始断食"
                    C.setStokeColor(
                        bean.fastPlan.themeColor,
                        resources.getDimensionPixelSize(R.dimen.dp_10)
                    )
                    H.setShown(false)
                }
                // 取消之前的Lottie任务并设置新任务
                binding.p.run {
                    cancelAnimation()
                    setAnimation(R.raw.fasting_rest_start)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }

            FastConst.Status.thanStart() -> {
                binding.run {
                    D.setShown(true)
                    D.text = StringUtils.getString(R.string.activity_fasting_than_start_label)
                    G.text = StringUtils.getString(R.string.activity_fasting_start_time_label)
                    x.text = StringUtils.getString(R.string.activity_fasting_end_time_label)
                    r.setProgressValue(0f)
                    d.isSelected = false
                    d.text = getString(R.string.start_fast_label)
                    C.text = StringUtils.getString(R.string.activity_fasting_than_start_label)
                    H.setShown(true)
                }
                // 取消之前的Lottie任务并设置新任务
                binding.p.run {
                    cancelAnimation()
                    setAnimation(R.raw.fasting_rest_start)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }
    }

    private fun updateTimer(time: Long, bean: FastBean) {
        if (!isFastingLayoutShown) {
            return;
        }
        AdminLogger.log("changeFastTimeState=>${bean}", "FastingActivity")
        bean.apply {
            val startTimer = fastStartTime.toLocalDateTime()
            val endTimer = startTimer.plusHours(fastPlan.fastTime.toLong())
            val duration = java.time.Duration.between(startTimer, endTimer)
            binding.F.text = startTimer.formatTime()
            binding.w.text = endTimer.formatTime()
            when (bean.status) {
                FastConst.Status.fasting() -> {
                    val diff = time / 1000
                    val timerState = FastConst.Status.getBodyStateBySeconds(diff.toInt())
                    binding.E.text = timerState.tips
                    // 设置Seconds
                    binding.H.setSeconds(diff)
                    binding.r.setMaxProgress(duration.toMinutes() * 60f)
                    binding.r.setProgressValue(diff.toFloat())
                    binding.l.setShown(true)
                    binding.f.setShown(true)
                    playBodyStateAnimation()
                }

                FastConst.Status.eating() -> {
                    val diff = java.time.Duration.between(
                        startTimer.minusHours(fastPlan.eatTime.toLong()), startTimer
                    ).toMillis()
                    // 设置Seconds
                    binding.H.setSeconds((diff - time) / 1000)
                    binding.r.setMaxProgress((diff / 1000).toFloat())
                    binding.r.setProgressValue((time / 1000).toFloat())
                    binding.E.text = StringUtils.getString(R.string.activity_fasting_state_eating_tips)
                    binding.l.setShown(true)
                    binding.f.setShown(false)
                }

                FastConst.Status.resetStart() -> {
                    binding.r.setMaxProgress(duration.toMinutes() * 60f)
                    binding.r.setProgressValue((time / 1000).toFloat())
                    binding.E.text = StringUtils.getString(R.string.activity_fasting_state_reset_start_tips)
                    binding.l.setShown(true)
                    binding.f.setShown(false)
                }

                FastConst.Status.thanStart() -> {
                    // 设置Seconds
                    binding.H.setSeconds(0)
                    binding.r.setMaxProgress(duration.toMinutes() * 60f)
                    binding.r.setProgressValue((time / 1000).toFloat())
                    binding.E.text = StringUtils.getString(R.string.activity_fasting_state_than_start_tips)
                    binding.l.setShown(true)
                    binding.f.setShown(false)
                }

                else -> {
                    binding.l.setShown(false)
                    binding.f.setShown(false)
                    binding.r.setMaxProgress(duration.toMinutes() * 60f)
                    binding.r.setProgressValue((time / 1000).toFloat())
                }
            }

        }
    }

    // 按已断食时长播放对应身体状态的动画
    private fun playBodyStateAnimation(force: Boolean = false) {
        val elapsed = Math.max(
            Duration.between(AppStore.getInstance().getFastStartTime(), LocalDateTime.now()).toMillis(),
            0L
        )
        val state = FastConst.Status.getBodyState(elapsed)
        if (force) {
            playStateAnimation(state)
            return
        }
        if (state.id == currentStateId) {
            if (hasPlayedStateAnimation) {
                if (!isCleaningAnimating) {
                    showFastingEndAnimation()
                }
                return
            }
            playStateAnimation(state)
            return
        }
        playStateAnimation(state)
    }

    fun playStateAnimation(currentState: FastBodyStateBean) {
        isCleaningAnimating = false
        isAnimating = true
        hasPlayedStateAnimation = true
        currentStateId = currentState.id
        binding.p.setAnimation(currentState.lottieRaw)
        binding.p.repeatCount = currentState.lottieRepeatCount
        binding.p.removeAnimatorListener(lottieListener)
        binding.p.addAnimatorListener(lottieListener)
        binding.p.playAnimation()
    }

    private fun showFastingEndAnimation() {
        if (!isAnimating && !isCleaningAnimating) {
            isAnimating = true
            binding.p.cancelAnimation()
            isCleaningAnimating = true
            binding.p.setAnimation(R.raw.fasting_cleaning)
            binding.p.repeatCount = LottieDrawable.INFINITE
            binding.p.playAnimation()
        }

    }

    private fun showWantToEndAnimation() {
        binding.p.cancelAnimation()
        binding.p.setAnimation(R.raw.fasting_plan_want_to_end)
        binding.p.repeatCount = LottieDrawable.INFINITE
        binding.p.playAnimation()
    }

    private fun switchFastingLayout(showEnd: Boolean) {
        cancelRunningAnimators()
        if (showEnd) {
            showFastEndViews()
            return
        }
        showFastingViews()
    }

    private fun getDimen(id: Int): Float {
        return resources.getDimension(id)
    }

    private fun showFastingViews() {
        isFastingLayoutShown = true
        val toolBarHeight = binding.v.height
        if (toolBarHeight <= 0) {
            binding.v.post { showFastingViews() }
            return
        }
        playBodyStateAnimation(true)
        binding.l.visible()
        binding.j.gone()
        binding.y.stopTypewriter()

        val progressOffset = binding.s.height + getDimen(R.dimen.dp_21)
        val lockOffset = binding.n.width + getDimen(R.dimen.dp_12)
        val widgetOffset = binding.o.width + getDimen(R.dimen.dp_12)
        val timeOffset = binding.u.width + getDimen(R.dimen.dp_12)
        val tipsOffset = binding.D.width.toFloat()
        val endOffset = getDimen(R.dimen.dp_100)

        // 先隐藏结束断食布局，再把各卡片移回原位
        animateViewYAlpha(binding.k, 0f, endOffset, 1f, 0f) {
            pendingAnimations = 5
            val onAnimationComplete: () -> Unit = {
                pendingAnimations--
            }
            animateViewY(binding.v, -toolBarHeight.toFloat(), 0f, onAnimationComplete)
            animateViewY(binding.s, progressOffset, 0f, onAnimationComplete)
            animateViewX(binding.n, lockOffset, 0f, onAnimationComplete)
            animateViewX(binding.o, widgetOffset, 0f, onAnimationComplete)
            animateViewX(binding.u, -timeOffset, 0f, onAnimationComplete)
            animateViewX(binding.D, tipsOffset, 0f, onAnimationComplete)
        }
    }

    private fun showFastEndViews() {
        isFastingLayoutShown = false
        val toolBarHeight = binding.v.height
        if (toolBarHeight <= 0) {
            binding.v.post { showFastEndViews() }
            return
        }
        showWantToEndAnimation()
        binding.l.gone()
        binding.j.visible()
        binding.y.animateTypewriter(StringUtils.getString(R.string.finish_ahead), 30L, resetText = true)

        val progressOffset = binding.s.height + getDimen(R.dimen.dp_21)
        val lockOffset = binding.n.width + getDimen(R.dimen.dp_12)
        val widgetOffset = binding.o.width + getDimen(R.dimen.dp_12)
        val timeOffset = binding.u.width + getDimen(R.dimen.dp_12)
        val tipsOffset = binding.D.width.toFloat()
        val endOffset = getDimen(R.dimen.dp_100)

        pendingAnimations = 5
        // 卡片移出后再显示结束断食布局
        val onAnimationComplete: () -> Unit = {
            pendingAnimations--
            if (pendingAnimations == 0) {
                animateViewYAlpha(binding.k, endOffset, 0f, 0f, 1f)
            }
        }
        animateViewY(binding.v, 0f, -toolBarHeight.toFloat(), onAnimationComplete)
        animateViewY(binding.s, 0f, progressOffset, onAnimationComplete)
        animateViewX(binding.n, 0f, lockOffset, onAnimationComplete)
        animateViewX(binding.o, 0f, widgetOffset, onAnimationComplete)
        animateViewX(binding.u, 0f, -timeOffset, onAnimationComplete)
        animateViewX(binding.D, 0f, tipsOffset, onAnimationComplete)
    }

    private fun animateViewX(
        view: View,
        from: Float,
        to: Float,
        onEnd: (() -> Unit)? = null
    ) {
        val animator = ValueAnimator.ofFloat(from, to).apply {
            duration = 200
            addUpdateListener {
                view.translationX = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()

        runningAnimators.add(animator)
    }


    private fun animateViewY(
        view: View,
        from: Float,
        end: Float,
        endStartVisibility: (() -> Unit)? = null
    ) {

        val animator = ValueAnimator.ofFloat(from, end).apply {
            duration = 200
            addUpdateListener {
                view.translationY = it.animatedValue as Float

            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    endStartVisibility?.invoke()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()

        runningAnimators.add(animator)
    }

    // 纵向位移同时渐变透明度，淡入前显示、淡出后隐藏
    private fun animateViewYAlpha(
        view: View,
        from: Float,
        end: Float,
        startAlpha: Float,
        finalAlpha: Float,
        onEnd: (() -> Unit)? = null
    ) {
        val animator = ValueAnimator.ofFloat(from, end).apply {
            duration = 200
            addUpdateListener {
                val fraction = it.animatedFraction
                view.translationY = it.animatedValue as Float
                view.alpha = startAlpha + (finalAlpha - startAlpha) * fraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    view.alpha = finalAlpha
                    if (startAlpha > 0f) {
                        view.gone()
                    }
                    onEnd?.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                    if (startAlpha <= 0f) {
                        view.visible()
                    }
                    view.alpha = startAlpha
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()

        runningAnimators.add(animator)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeFastPlanEvent(event: ChangeFastPlanEvent) {
        repository.changeFastPlan(this, event.getPlan()) {

        }
    }

}
