/*
 * Shows and controls one fasting session, redrawing itself from state and ticks pushed by the
 * FastHelper instance. initData binds status updates and loads the current FastBean. initListener
 * installs the per-tick callback and then starts the timer: updateStatus redraws labels, the main
 * button and the Lottie clip when the state changes, and updateTimer redraws times, progress and
 * the speech bubble on each tick. Ending a fast runs repository checks that either save through
 * FastingViewModel or switch to an in-page end layout. While that end layout is up, the
 * isFastingLayoutShown flag blocks both redraw paths. Layout switches slide the cards with
 * ValueAnimators tracked in runningAnimators, and the body-state Lottie clip is chosen from the
 * time elapsed since the fast start.
 */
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
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig.FastConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.FastingViewModel
import com.solnevik.bodiihealth.beans.FastBean
import com.solnevik.bodiihealth.beans.FastBodyStateBean
import com.solnevik.bodiihealth.beans.FastPlanBean
import com.solnevik.bodiihealth.databinding.ActivityFastingBinding
import com.solnevik.bodiihealth.dialog.FastingCompleteDialog
import com.solnevik.bodiihealth.dialog.FastingDateTimePickerDialog
import com.solnevik.bodiihealth.helper.PlanLogger as AdminLogger
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.AutoStartPermissionHelper
import com.solnevik.bodiihealth.helper.FastHelper
import com.solnevik.bodiihealth.helper.FastBeanCallback
import com.solnevik.bodiihealth.helper.FastStore
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.ktx.startTypewriterWithColor as animateTypewriter
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.ktx.formatDateTimeLabel as formatTime
import com.solnevik.bodiihealth.ktx.isActivityAlive as isAlive
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.setThrottledClickListener as onClick
import com.solnevik.bodiihealth.ktx.setImageRes as setImage
import com.solnevik.bodiihealth.ktx.setVisibleOrGone as setShown
import com.solnevik.bodiihealth.ktx.setRoundedBackground as setStokeColor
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
    /**
     * Obtained through FastHelper.getInstance(), as playBodyStateAnimation also does; its status
     * listener, tick callback and timer are wired in this activity and released in onDestroy.
     */
    val repository: FastHelper by lazy { FastHelper.getInstance() }
    /**
     * Scoped to this activity through ViewModelProvider, so it survives configuration changes; it
     * carries the save, interrupt and completion flow.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FastingViewModel::class.java) }

    /**
     * Mirrors the lock-app switch icon as last computed by refreshLockAppSwitch; the switch click
     * only reports it to analytics and opens the detail page.
     */
    var lockAppEnabled = false
    /**
     * canEnd, fastTitle and fastDuration are filled by the second lambda of checkEndFullGoal just
     * before the end layout appears, and are read only by the btnFastEnd click; until then they
     * hold these defaults.
     */
    var canEnd: Boolean = false
    var fastTitle: String = ""
    var fastDuration: String = ""

    /**
     * hasPlayedStateAnimation and currentStateId record which body-state clip last played; while
     * both are unset, playBodyStateAnimation plays whatever state it finds.
     */
    private var hasPlayedStateAnimation = false
    private var currentStateId = 0
    /**
     * isCleaningAnimating marks the looping cleaning clip as active, and isAnimating marks a clip
     * started here as running; showFastingEndAnimation starts only when both are false, which
     * stops every tick from restarting the loop.
     */
    private var isCleaningAnimating: Boolean = false
    private var isAnimating: Boolean = false

    // 为 false 时显示的是结束断食布局
    private var isFastingLayoutShown = true

    /**
     * Every animator made by the animateView helpers is appended here, so cancelRunningAnimators
     * can stop them on a layout switch or on destroy.
     */
    private val runningAnimators: MutableList<ValueAnimator> = mutableListOf()

    // 剩余未完成的位移动画数量
    private var pendingAnimations = 0

    /**
     * Retry used when initFast yields null: 500 ms later it reads
     * FastStore.currentSecondaryFasting and, if one exists, treats it as a state change; onDestroy
     * removes it from the root view's queue.
     */
    private val loadCurrentRunnable = Runnable {
        FastStore.currentSecondaryFasting?.let {
            updateStatus(it, true)
        }
    }

    /**
     * Attached to lottieIp by playStateAnimation. When a body-state clip ends, it clears
     * isAnimating and re-evaluates: with the state id unchanged, the page moves on to the looping
     * cleaning clip, and if the elapsed time has crossed into a new state, that state's clip
     * plays.
     */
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

    /**
     * The isRegistered check keeps a repeat call from registering twice, matching the guarded
     * unregister in onDestroy.
     */
    override fun initParams() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 设置顶部导航栏
        binding.toolBar.run {
            setStatesBarHeight()
            setLeftIcon(R.drawable.ic_back) {
                // Routes the toolbar back icon through the dispatcher, so it obeys the same rule
                // as the system back action below.
                onBackPressedDispatcher.onBackPressed()
            }
            setRightIcon(R.drawable.ic_fasting_record) {
                FastingStatActivity.start(this@FastingActivity)
            }
        }

        // This callback is always enabled, so it consumes every back press. The activity finishes
        // only while the fasting layout is shown; while the end layout is up, back does nothing,
        // leaving btnFastContinue or btnFastEnd as the ways out.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFastingLayoutShown) {
                    finish()
                }
            }

        })

        binding.llWidgetContainer.onClick {
            WidgetFastingActivity.start(this)
        }
    }


    override fun initData() {
        // The status listener redraws on every later change without analytics, while the initFast
        // result is passed with isChange true, so the screen launch is tracked together with its
        // state.
        repository.bindStatusListener {
            updateStatus(it)
        }
        repository.initFast {
            if (it == null) {
                // With no bean ready yet, one retry runs after 500 ms; if FastStore still has
                // none, the screen waits for the status listener.
                binding.root.postDelayed(loadCurrentRunnable, 500)
            } else {
                updateStatus(it, true)
            }
        }
    }

    override fun initListener() {
        // Set before loadFastState starts the timer at the end of this method, so ticks have a
        // receiver from the start; each tick also refreshes the plan shown in the toolbar.
        repository.callback = object : FastBeanCallback {
            override fun onFastBean(time: Long, fastBean: FastBean) {
                // 设置断食方案
                fastBean.fastPlan.let {
                    showFastPlan(it)
                }
                updateTimer(time, fastBean)
            }
        }
        // 点击修改计划
        binding.toolBar.getCenterContainer().onClick {
            FastingPlanListActivity.start(this)
        }
        // 点击屏幕底部状态显示
        binding.llSpeechBubble.onClick {
            // Body-state details open only while the repository reports an active fast; in other
            // states, tapping the bubble does nothing.
            if (repository.isFasting()) {
                FastingBodyStateActivity.launch(this)
            }
        }
        binding.startTimeCard.onClick {
            // 点击选择开始时间
            showTimePicker(repository.getFastStartTime(),false)
        }
        // updateStatus selects this button only in the experiencePlanId branch, so a click either
        // runs the end checks or opens the picker for a new start seeded with the current time.
        binding.btnStartOrEnd.onClick {
            // 点击结束开始断食按钮
            if (binding.btnStartOrEnd.isSelected) {
                // 选中状态，执行结束断食操作
                repository.checkEndFullGoal(this@FastingActivity,
                    {
                        // The first lambda of checkEndFullGoal ends the fast at the time it
                        // supplies, with isAutoEnd false. The second caches the end decision and
                        // slides in the end layout, showing tvFastEndTip when ending is not
                        // allowed.
                        endFastAt(it, false)
                    },
                    { canEnd, fastTitle, fastDuration->
                        this.canEnd = canEnd;
                        this.fastTitle = fastTitle;
                        this.fastDuration = fastDuration;
                        binding.tvFastEndTip.setShown(!canEnd)
                        switchFastingLayout(true)
                    })
            } else {
                AnalyticsTracker.trackUiClick("断食-点击开始断食按钮")
                // 未选中状态，执行开始断食操作
                val startTime = LocalDateTime.now()
                // Passing isStart true makes showTimePicker call recordStartFast instead of
                // startFastAt.
                showTimePicker(startTime, true)
            }
        }

        binding.lottieIp.onClick {
            AnalyticsTracker.trackUiClick("断食-点击IP")
        }

        // The analytics value reports the switch as currently shown ("开启" when lockAppEnabled is
        // true); the icon is recomputed in onResume after returning from the detail page.
        binding.llSwitchLockApp.onClick {
            // 点击锁外卖开关
            AnalyticsTracker.trackUiClick("断食页面-点击锁外卖", if (lockAppEnabled) "开启" else "关闭")
            LockingAppDetailActivity.start(this)
        }
        binding.btnFastEnd.onClick {
            // When checkEndFullGoal allowed ending, the fast ends now with isAutoEnd true and goes
            // through endFastAt's checks. Otherwise, the session is interrupted and closed with
            // the cached duration and title, and the page finishes.
            if (canEnd) {
                val endTime = LocalDateTime.now()
                endFastAt(endTime, true)
            } else {
                // 断食报告
                viewModel.interrupt()
                repository.endFast(fastDuration, fastTitle)
                finish()
            }
        }
        // Continuing slides the cards back; showFastingViews also forces the body-state clip to
        // replay.
        binding.btnFastContinue.onClick {
            // 继续断食
            switchFastingLayout(false)
        }

        // Observation and the timer start come last, after every click handler and the tick
        // callback above are wired.
        observeFastComplete()
        loadFastState()
    }

    /**
     * Opens the picker seeded with startTime and the repository's current status. The picked date,
     * hour and minute are combined with the current wall-clock second, so picking 07:30 at
     * 12:00:42 yields 07:30:42 on the chosen date.
     */
    fun showTimePicker(
        startTime: LocalDateTime,
        isStart: Boolean = false
    ) {
        FastingDateTimePickerDialog(this, startTime, repository.getCurrentStatus(), isStart) { date, hour, minute, timePickerDialog ->
            val selectedTime =
                LocalDateTime.of(date, LocalTime.of(hour, minute, LocalDateTime.now().second))
            // isStart true (from the start button) records a new start and closes the dialog at
            // once. isStart false (from the start time card) goes through startFastAt, which
            // closes the dialog only when it calls back.
            if (isStart) {
                repository.recordStartFast(selectedTime,"开始断食按钮")
                timePickerDialog.dismiss()
            } else {
                repository.startFastAt(this, selectedTime) {
                    timePickerDialog.dismiss()
                }
            }
        }.show()
    }

    /**
     * Works on the shared FastStore bean: its end time is written before checkEndBeforeGoal runs,
     * so the check and any later save see the chosen end. With no current bean, the call does
     * nothing.
     */
    fun endFastAt(
        endTime: LocalDateTime, isAutoEnd: Boolean
    ) {
        (FastStore.currentSecondaryFasting)?.let { bean ->
            bean.fastEndTime = endTime.toEpochMillis()
            // The first branch saves through the view model with the given isAutoEnd flag. The
            // second interrupts the view model, ends the fast with the title and duration the
            // check supplies, and closes the page.
            repository.checkEndBeforeGoal(this@FastingActivity, bean, {
                viewModel.saveFasting(
                    this@FastingActivity,
                    bean,
                    isAutoEnd
                )
            }, { _, fastTitle, fastDuration ->
                viewModel.interrupt()
                repository.endFast(fastDuration, fastTitle)
                finish()
            })
        }
    }

    private fun observeFastComplete() {
        // Every emission, null included, first asks the repository to refresh its status by time.
        // A non-null result either closes the page when isWantToEnd is set, or, if the activity is
        // alive, shows the completion dialog, whose result is posted as FastResultEvent with 1
        // before finishing.
        viewModel.complete.observe(this) { complete ->
            repository.refreshStatusByTime()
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
        // Seeds the repository with the current bean's status, falling back to experiencePlanId
        // when there is none. It then starts the timer with lifecycleScope, whose coroutines are
        // cancelled when the activity is destroyed.
        repository.setStatus(FastStore.currentSecondaryFasting?.status ?: FastConfig.experiencePlanId)
        repository.startTimer(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, so the last fasting data and the lock switch pick up
        // changes made on pages opened from here.
        viewModel.loadLastFastingData()
        refreshLockAppSwitch()
    }

    private fun refreshLockAppSwitch() {
        // Permission states are refreshed first so the check below reads current values. The
        // switch shows on only for a logged-in VIP with all permissions opened, and then only if
        // this user has no stored locking step or its step is not 1; a stored step of 1 keeps it
        // off.
        AutoStartPermissionHelper.refreshPermissionStates(App.getInstance())
        var enabled = false
        if (AppCache.getPermissionStates().isAllOpened() && UserHelper.isLoggedIn() && UserHelper.isVip()) {
            val step = AppCache.getLockingAppSteps()?.firstOrNull { it.userId == UserHelper.getUserId() }
            if (step == null || step.step != 1) {
                enabled = true
            }
        }
        lockAppEnabled = enabled
        binding.ivSwitchLockApp.setImage(if (lockAppEnabled) R.drawable.ic_switch_on else R.drawable.ic_switch_off)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Animators are cancelled before the view-bound cleanup. Removing the runnable, tearing
        // down Lottie and releasing the repository run inside try, so a failure there is logged
        // instead of being thrown from onDestroy.
        cancelRunningAnimators()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        try {
            binding.root.removeCallbacks(loadCurrentRunnable)
            // 停止 Lottie 动画
            binding.lottieIp.cancelAnimation()
            binding.lottieIp.removeAllAnimatorListeners()
            repository.release()
        }catch (e: Throwable){
            AnalyticsTracker.logError(e)
        }
    }

    /**
     * For animators still running, ValueAnimator.cancel also delivers onAnimationEnd, so the onEnd
     * callbacks of the helpers below still run. The list is then emptied so it does not hold
     * finished animators.
     */
    private fun cancelRunningAnimators() {
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()
    }

    /**
     * Fills the toolbar's center block. The mode label reads fastTime-eatTime (16 and 8 give
     * "16-8") and is styled with the plan theme color and the dp_10 dimension; views that are not
     * found are skipped.
     */
    fun showFastPlan(fastPlanBean: FastPlanBean) {
        val toolBar = binding.toolBar
        toolBar.getCenterContainer().findViewById<TextView>(R.id.tvFastModeName)?.let {
            it.text = "${fastPlanBean.fastTime}-${fastPlanBean.eatTime}"
            it.setStokeColor(fastPlanBean.themeColor, it.resources.getDimension(R.dimen.dp_10))
        }
        toolBar.getCenterContainer().findViewById<TextView>(R.id.tvFastModeTitle)?.let {
            it.text = fastPlanBean.title
        }
    }

    /**
     * Redraws the labels, the main button and the Lottie clip for bean.status. It is skipped while
     * the end layout is up, and only calls with isChange true report a page launch to analytics.
     */
    private fun updateStatus(bean: FastBean, isChange: Boolean = false) {
        if (!isFastingLayoutShown) {
            return;
        }
        if (isChange) {
            AnalyticsTracker.trackUiLaunch(
                "断食页面",
                when (bean.status) {
                    FastConfig.experiencePlanId -> "断食中状态"
                    FastConfig.classicPlanId -> "重置开始状态"
                    FastConfig.advancedPlanId -> "断食延迟状态"
                    else -> "饮食状态"
                }
            )
        }
        AdminLogger.logTagged("updateStatus=>${bean}", "FastingActivity")
        // 设置状态
        binding.tvTimer.setShown(true)
        binding.tvFastingTips.setShown(false)
        when (bean.status) {
            // The only branch that selects btnStartOrEnd, so the button ends a fast only in this
            // state; the clip comes from playBodyStateAnimation rather than a fixed file.
            FastConfig.experiencePlanId -> {
                // 断食中状态
                binding.run {
                    tvFastingTips.setShown(true)
                    tvFastingTips.text = StringUtils.getString(R.string.activity_fasting_ing_label)
                    tvStartTimeLabel.text = StringUtils.getString(R.string.activity_fasting_start_time_label)
                    tvEndTimeLabel.text = StringUtils.getString(R.string.activity_fasting_end_time_label)
                    btnStartOrEnd.isSelected = true
                    btnStartOrEnd.text = StringUtils.getString(R.string.finish_fast_label)
                    tvFastingTag.text = StringUtils.getString(R.string.activity_fasting_ing_label)
                    tvFastingTag.setStokeColor(
                        bean.fastPlan.themeColor,
                        resources.getDimension(R.dimen.dp_10)
                    )
                }
                playBodyStateAnimation()
            }

            // The labels switch to the next start and end times, and the eating clip loops without
            // end after the previous clip is cancelled.
            FastConfig.beginnerPlanId -> {
                binding.tvStartTimeLabel.text =
                    StringUtils.getString(R.string.activity_fasting_next_start_time_label)
                binding.tvEndTimeLabel.text =
                    StringUtils.getString(R.string.activity_fasting_next_end_time_label)
                binding.btnStartOrEnd.isSelected = false
                binding.btnStartOrEnd.text = StringUtils.getString(R.string.start_fast_label)
                binding.tvFastingTag.text = StringUtils.getString(R.string.activity_fasting_eating_label)
                binding.tvFastingTag.setStokeColor(
                    bean.fastPlan.themeColor,
                    resources.getDimension(R.dimen.dp_10)
                )
                // 取消之前的Lottie任务并设置新任务
                binding.lottieIp.run {
                    cancelAnimation()
                    setAnimation(R.raw.fasting_eating)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }

            // The tag gives the recorded start: time only if it is today, otherwise month and day
            // too, so a start today at 08:30 reads "08:30开始断食". Progress resets to 0 and the timer
            // is hidden.
            FastConfig.classicPlanId -> {
                binding.run {
                    tvStartTimeLabel.text = StringUtils.getString(R.string.activity_fasting_start_time_label)
                    tvEndTimeLabel.text = StringUtils.getString(R.string.activity_fasting_end_time_label)
                    progressBar.setProgressValue(0f)
                    btnStartOrEnd.isSelected = false
                    btnStartOrEnd.text = getString(R.string.start_fast_label)
                    tvFastingTag.text = "${
                        if (bean.fastStartTime.toLocalDateTime().toLocalDate().isToday()) {
                            bean.fastStartTime.toLocalDateTime().formatPattern("HH:mm")
                        } else {
                            bean.fastStartTime.toLocalDateTime().formatPattern("MM月dd日 HH:mm")
                        }
                    }开始断食"
                    tvFastingTag.setStokeColor(
                        bean.fastPlan.themeColor,
                        resources.getDimension(R.dimen.dp_10)
                    )
                    tvTimer.setShown(false)
                }
                // 取消之前的Lottie任务并设置新任务
                binding.lottieIp.run {
                    cancelAnimation()
                    setAnimation(R.raw.fasting_rest_start)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }

            // The tips line shows the same text as the tag, with zero progress and a visible
            // timer, and the rest-start clip loops as in the previous branch.
            FastConfig.advancedPlanId -> {
                binding.run {
                    tvFastingTips.setShown(true)
                    tvFastingTips.text = StringUtils.getString(R.string.activity_fasting_than_start_label)
                    tvStartTimeLabel.text = StringUtils.getString(R.string.activity_fasting_start_time_label)
                    tvEndTimeLabel.text = StringUtils.getString(R.string.activity_fasting_end_time_label)
                    progressBar.setProgressValue(0f)
                    btnStartOrEnd.isSelected = false
                    btnStartOrEnd.text = getString(R.string.start_fast_label)
                    tvFastingTag.text = StringUtils.getString(R.string.activity_fasting_than_start_label)
                    tvTimer.setShown(true)
                }
                // 取消之前的Lottie任务并设置新任务
                binding.lottieIp.run {
                    cancelAnimation()
                    setAnimation(R.raw.fasting_rest_start)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }
    }

    /**
     * Per-tick redraw, skipped while the end layout is up. The start and end labels always come
     * from fastStartTime plus fastTime hours, and in most branches the progress maximum is that
     * span in seconds: fastTime 16 gives 960 minutes, so 57,600.
     */
    private fun updateTimer(time: Long, bean: FastBean) {
        if (!isFastingLayoutShown) {
            return;
        }
        AdminLogger.logTagged("changeFastTimeState=>${bean}", "FastingActivity")
        bean.apply {
            val startTimer = fastStartTime.toLocalDateTime()
            val endTimer = startTimer.plusHours(fastPlan.fastTime.toLong())
            val duration = java.time.Duration.between(startTimer, endTimer)
            binding.tvStartTime.text = startTimer.formatTime()
            binding.tvEndTime.text = endTimer.formatTime()
            when (bean.status) {
                // Here time is read as milliseconds: 3,600,000 gives 3600 seconds, which picks the
                // body-state tips, sets the timer and fills 3600 of the progress maximum. The
                // body-state clip is then re-checked on every tick.
                FastConfig.experiencePlanId -> {
                    val diff = time / 1000
                    val timerState = FastConfig.findBodyStateBySeconds(diff.toInt())
                    binding.tvSpeechBubble.text = timerState.tips
                    // 设置Seconds
                    binding.tvTimer.setSeconds(diff)
                    binding.progressBar.setMaxProgress(duration.toMinutes() * 60f)
                    binding.progressBar.setProgressValue(diff.toFloat())
                    binding.llSpeechBubble.setShown(true)
                    binding.ivSpeechBubble.setShown(true)
                    playBodyStateAnimation()
                }

                FastConfig.beginnerPlanId -> {
                    // The maximum is eatTime hours before the start, in milliseconds, and the
                    // timer counts down from it. With eatTime 8 and time 3,600,000, diff is
                    // 28,800,000, so the timer shows 25,200 seconds and progress is 3600 of
                    // 28,800.
                    val diff = java.time.Duration.between(
                        startTimer.minusHours(fastPlan.eatTime.toLong()), startTimer
                    ).toMillis()
                    // 设置Seconds
                    binding.tvTimer.setSeconds((diff - time) / 1000)
                    binding.progressBar.setMaxProgress((diff / 1000).toFloat())
                    binding.progressBar.setProgressValue((time / 1000).toFloat())
                    binding.tvSpeechBubble.text = StringUtils.getString(R.string.activity_fasting_state_eating_tips)
                    binding.llSpeechBubble.setShown(true)
                    binding.ivSpeechBubble.setShown(false)
                }

                FastConfig.classicPlanId -> {
                    binding.progressBar.setMaxProgress(duration.toMinutes() * 60f)
                    binding.progressBar.setProgressValue((time / 1000).toFloat())
                    binding.tvSpeechBubble.text = StringUtils.getString(R.string.activity_fasting_state_reset_start_tips)
                    binding.llSpeechBubble.setShown(true)
                    binding.ivSpeechBubble.setShown(false)
                }

                FastConfig.advancedPlanId -> {
                    // 设置Seconds
                    binding.tvTimer.setSeconds(0)
                    binding.progressBar.setMaxProgress(duration.toMinutes() * 60f)
                    binding.progressBar.setProgressValue((time / 1000).toFloat())
                    binding.tvSpeechBubble.text = StringUtils.getString(R.string.activity_fasting_state_than_start_tips)
                    binding.llSpeechBubble.setShown(true)
                    binding.ivSpeechBubble.setShown(false)
                }

                else -> {
                    // Any other status hides both bubbles but keeps the progress bar moving
                    // against the fasting span.
                    binding.llSpeechBubble.setShown(false)
                    binding.ivSpeechBubble.setShown(false)
                    binding.progressBar.setMaxProgress(duration.toMinutes() * 60f)
                    binding.progressBar.setProgressValue((time / 1000).toFloat())
                }
            }

        }
    }

    // 按已断食时长播放对应身体状态的动画
    private fun playBodyStateAnimation(force: Boolean = false) {
        // Time from the repository's start to now, clamped at 0, so a start in the future counts
        // as no time passed.
        val elapsed = Math.max(
            Duration.between(FastHelper.getInstance().getFastStartTime(), LocalDateTime.now()).toMillis(),
            0L
        )
        val state = FastConfig.findBodyStateByMillis(elapsed)
        // force plays the found state's clip unconditionally, as showFastingViews needs after the
        // want-to-end clip.
        if (force) {
            playStateAnimation(state)
            return
        }
        // With the same state id, if its clip has already played, the looping cleaning clip starts
        // unless it is already marked as running; if it has not played yet, it plays now. A
        // different id always plays the new state's clip.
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
        // Records the state as current and clears the cleaning flag before playing. The listener
        // is removed before it is added, so repeated calls never attach it twice.
        isCleaningAnimating = false
        isAnimating = true
        hasPlayedStateAnimation = true
        currentStateId = currentState.id
        binding.lottieIp.setAnimation(currentState.lottieRaw)
        binding.lottieIp.repeatCount = currentState.lottieRepeatCount
        binding.lottieIp.removeAnimatorListener(lottieListener)
        binding.lottieIp.addAnimatorListener(lottieListener)
        binding.lottieIp.playAnimation()
    }

    private fun showFastingEndAnimation() {
        // Starts only when no clip is marked as running; both flags are set first, so later
        // tick-driven calls leave the loop alone.
        if (!isAnimating && !isCleaningAnimating) {
            isAnimating = true
            isCleaningAnimating = true
            binding.lottieIp.cancelAnimation()
            binding.lottieIp.setAnimation(R.raw.fasting_cleaning)
            binding.lottieIp.repeatCount = LottieDrawable.INFINITE
            binding.lottieIp.playAnimation()
        }

    }

    private fun showWantToEndAnimation() {
        // Replaces whatever clip is playing with a looping want-to-end clip without touching the
        // flags; the forced replay in showFastingViews resets them later.
        binding.lottieIp.cancelAnimation()
        binding.lottieIp.setAnimation(R.raw.fasting_plan_want_to_end)
        binding.lottieIp.repeatCount = LottieDrawable.INFINITE
        binding.lottieIp.playAnimation()
    }

    private fun switchFastingLayout(showEnd: Boolean) {
        // Stops any half-finished slide first, so the previous set of animators no longer drives
        // the same views.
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
        // The flag is set before the size check, so redraws resume at once. If the toolbar has no
        // height yet, the call retries on the toolbar's message queue. The offsets are each card's
        // size plus a margin, the same values showFastEndViews moved the cards by.
        isFastingLayoutShown = true
        val toolBarHeight = binding.toolBar.height
        if (toolBarHeight <= 0) {
            binding.toolBar.post { showFastingViews() }
            return
        }
        playBodyStateAnimation(true)
        binding.llSpeechBubble.visible()
        binding.llFastEndBubble.gone()
        binding.tvFastEndBubble.stopTypewriter()

        val progressOffset = binding.progressCardContainer.height + getDimen(R.dimen.dp_21)
        val lockOffset = binding.llSwitchLockAppContainer.width + getDimen(R.dimen.dp_12)
        val widgetOffset = binding.llWidgetContainer.width + getDimen(R.dimen.dp_12)
        val timeOffset = binding.timeCardContainer.width + getDimen(R.dimen.dp_12)
        val tipsOffset = binding.tvFastingTips.width.toFloat()
        val endOffset = getDimen(R.dimen.dp_100)

        // 先隐藏结束断食布局，再把各卡片移回原位
        animateViewYAlpha(binding.llFastingEndContainer, 0f, endOffset, 1f, 0f) {
            // In this direction the counter is only decremented; nothing waits on it.
            pendingAnimations = 5
            val onAnimationComplete: () -> Unit = {
                pendingAnimations--
            }
            animateViewY(binding.toolBar, -toolBarHeight.toFloat(), 0f, onAnimationComplete)
            animateViewY(binding.progressCardContainer, progressOffset, 0f, onAnimationComplete)
            animateViewX(binding.llSwitchLockAppContainer, lockOffset, 0f, onAnimationComplete)
            animateViewX(binding.llWidgetContainer, widgetOffset, 0f, onAnimationComplete)
            animateViewX(binding.timeCardContainer, -timeOffset, 0f, onAnimationComplete)
            animateViewX(binding.tvFastingTips, tipsOffset, 0f, onAnimationComplete)
        }
    }

    private fun showFastEndViews() {
        // The flag is cleared first, so status and tick redraws stop before the slide starts; like
        // showFastingViews, it retries via post until the toolbar has a height.
        isFastingLayoutShown = false
        val toolBarHeight = binding.toolBar.height
        if (toolBarHeight <= 0) {
            binding.toolBar.post { showFastEndViews() }
            return
        }
        showWantToEndAnimation()
        binding.llSpeechBubble.gone()
        binding.llFastEndBubble.visible()
        // Types the finish-ahead text into the end bubble with 30L as the typewriter's timing
        // argument; showFastingViews stops it when returning.
        binding.tvFastEndBubble.animateTypewriter(StringUtils.getString(R.string.finish_ahead), 30L)

        val progressOffset = binding.progressCardContainer.height + getDimen(R.dimen.dp_21)
        val lockOffset = binding.llSwitchLockAppContainer.width + getDimen(R.dimen.dp_12)
        val widgetOffset = binding.llWidgetContainer.width + getDimen(R.dimen.dp_12)
        val timeOffset = binding.timeCardContainer.width + getDimen(R.dimen.dp_12)
        val tipsOffset = binding.tvFastingTips.width.toFloat()
        val endOffset = getDimen(R.dimen.dp_100)

        // The end container fades in from endOffset only when this counter drops to zero through
        // the slide callbacks below.
        pendingAnimations = 5
        // 卡片移出后再显示结束断食布局
        val onAnimationComplete: () -> Unit = {
            pendingAnimations--
            if (pendingAnimations == 0) {
                animateViewYAlpha(binding.llFastingEndContainer, endOffset, 0f, 0f, 1f)
            }
        }
        // The toolbar moves up by its own height, the progress card down, the lock and widget
        // cards right, the time card left and the tips right.
        animateViewY(binding.toolBar, 0f, -toolBarHeight.toFloat(), onAnimationComplete)
        animateViewY(binding.progressCardContainer, 0f, progressOffset, onAnimationComplete)
        animateViewX(binding.llSwitchLockAppContainer, 0f, lockOffset, onAnimationComplete)
        animateViewX(binding.llWidgetContainer, 0f, widgetOffset, onAnimationComplete)
        animateViewX(binding.timeCardContainer, 0f, -timeOffset, onAnimationComplete)
        animateViewX(binding.tvFastingTips, 0f, tipsOffset, onAnimationComplete)
    }

    private fun animateViewX(
        view: View,
        from: Float,
        to: Float,
        onEnd: (() -> Unit)? = null
    ) {
        // Slides the view horizontally over 200 ms by setting translationX on each frame; onEnd
        // runs from onAnimationEnd, and the animator is tracked for cancelling.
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

        // Vertical twin of animateViewX: 200 ms on translationY, with endStartVisibility run from
        // onAnimationEnd.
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
                // Alpha is interpolated by animatedFraction, independently of the translation
                // values; fading 0 to 1 at fraction 0.25 gives alpha 0.25.
                val fraction = it.animatedFraction
                view.translationY = it.animatedValue as Float
                view.alpha = startAlpha + (finalAlpha - startAlpha) * fraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Forcing the target alpha means a fade cut short by cancel, which still
                    // reaches onAnimationEnd, ends fully faded in or out.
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

    /**
     * Delivered on the main thread while registered, from initParams until onDestroy; the chosen
     * plan goes to updateFastPlan with an empty completion callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeFastPlanEvent(event: ChangeFastPlanEvent) {
        repository.updateFastPlan(this, event.getPlan()) {

        }
    }

}
