/*
 * Keeps one fasting record in memory and moves it among four statuses: waiting to start
 * (classicPlanId), eating window (beginnerPlanId), fasting (experiencePlanId) and start overdue
 * (advancedPlanId). The statuses follow from the record's start time and its plan's fast and eat
 * hours. A process-wide instance loads the record from FastStore. Each setStatus call writes it
 * back with saveWidgetFast and pushes it to the bound status listener. startTimer runs
 * refreshProgress every second in the caller's scope; it reports elapsed milliseconds to callback
 * and can itself promote the status. Start-time edits, end checks and dialog callbacks all change
 * this same record, and release detaches the caller and stops the timer.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ActivityUtils
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig.FastConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.FastingActivity
import com.solnevik.bodiihealth.beans.EatingBean
import com.solnevik.bodiihealth.beans.FastBean
import com.solnevik.bodiihealth.beans.FastPlanBean
import com.solnevik.bodiihealth.dialog.CommonDialog
import com.solnevik.bodiihealth.dialog.FastingPlanToEndDialog
import com.solnevik.bodiihealth.dialog.FastingPlanWantToEndDialog
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Nearly every public method works on currentFast and returns without effect when it is null, so a
 * missing stored record makes most calls no-ops.
 */
class FastHelper {
    /**
     * The in-memory record; it is reloaded from FastStore only at construction, in
     * bindStatusListener and in startTimer.
     */
    private var currentFast: FastBean? = null
    /**
     * Receives elapsed milliseconds plus the record on every refreshProgress tick; it is null
     * after release.
     */
    var callback: FastBeanCallback? = null
    var timerJob: Job? = null // 定时更新任务
    /**
     * Defaults to a no-op so it can be invoked without a null check; release puts the no-op back.
     */
    private var statusListener: ((FastBean) -> Unit) = {} // 状态变化监听
    val currentPlan: FastPlanBean?
        get() = currentFast?.fastPlan

    // 单例持有
    companion object FastHelperState {
        /**
         * Volatile so a thread reading instance outside the lock sees a fully published object;
         * the lock then ensures only one FastHelper is ever created.
         */
        @Volatile
        private var instance: FastHelper? = null

        fun getInstance(): FastHelper {
            return instance ?: synchronized(this) {
                val instance = instance ?: FastHelper()
                this.instance = instance
                instance
            }
        }
    }

    /**
     * Runs once for the singleton; later calls must reload explicitly to see changes saved
     * elsewhere.
     */
    init {
        currentFast = FastStore.currentSecondaryFasting
    }

    /**
     * Reloads before pushing, so the new listener at once receives the stored record's current
     * state rather than waiting for the next status change.
     */
    fun bindStatusListener(updateStatus: (FastBean) -> Unit) {
        statusListener = updateStatus
        currentFast = FastStore.currentSecondaryFasting
        currentFast?.let {
            statusListener.invoke(it)
        }
    }

    /**
     * The singleton outlives its caller, so this clears references to the caller's lambdas and
     * cancels the once-per-second loop.
     */
    fun release() {
        callback = null
        statusListener = {}
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Falls back to the current time when no record exists.
     */
    fun getFastStartTime(): LocalDateTime {
        return currentFast?.fastStartTime?.toLocalDateTime() ?: LocalDateTime.now()
    }

    /**
     * With no record this reports the waiting status, classicPlanId.
     */
    fun getCurrentStatus(): Int {
        return currentFast?.status ?: FastConfig.classicPlanId
    }

    /**
     * Builds and saves a default record only when none is loaded; initBack receives the
     * currentFast field as it stands.
     */
    fun initFast(initBack: ((FastBean?) -> Unit) = {}) {
        if (currentFast == null) {
            val fastBean = FastConfig.fastPlans[0]
            // 默认经典状态，如果禁食过，且当前时刻在进食状态，那么设置为初级状态
            val eatingBean: EatingBean? = AppCache.getEatingBean()
            // Without a stored eating bean, the first meal is assumed at 08:00 today, keeping the
            // current seconds value.
            val firstMeal: LocalDateTime = eatingBean?.getFirstMealHourAndMinute()
                ?: LocalDateTime.of(
                    LocalDate.now(),
                    LocalTime.of(8, 0, LocalDateTime.now().second)
                )
            // The fast starts eatTime hours after the first meal, e.g. 08:00 with an 8-hour eat
            // time gives 16:00.
            val first = firstMeal.plusHours(fastBean.eatTime.toLong())
            // Only users who have fasted before can start outside the waiting status. In the
            // 08:00/16:00 example: at 17:00 the status is fasting; at 12:00 it is eating, since
            // the line below steps back to 08:00; at 07:00 it is waiting.
            val status: Int = if (UserHelper.hasFasting()) {
                if (System.currentTimeMillis() > first.toEpochMillis()) {
                    FastConfig.experiencePlanId
                } else {
                    val secondMeal = first.minusHours(fastBean.eatTime.toLong())
                    if (LocalDateTime.now().isAfter(secondMeal)) {
                        FastConfig.beginnerPlanId
                    } else {
                        FastConfig.classicPlanId
                    }
                }
            } else {
                FastConfig.classicPlanId
            }
            val fastBeanDefault = FastBean(
                UserHelper.getUserId() ?: "",
                first.toEpochMillis(),
                null,
                null,
                status,
                fastBean,
            )
            FastStore.saveWidgetFast(fastBeanDefault)
        }
        initBack.invoke(currentFast)

    }

    /**
     * Cancelling the previous job first keeps only one loop running; the loop ends only through
     * cancellation, which delay observes, via release, another startTimer or the scope ending.
     */
    fun startTimer(scope: CoroutineScope) {
        timerJob?.cancel()
        timerJob = scope.launch {
            currentFast = FastStore.currentSecondaryFasting
            if (currentFast == null) {
                return@launch
            }
            while (true) {
                refreshProgress()
                delay(1000)
            }
        }
    }

    /**
     * A request for waiting turns into overdue when the start-time flag is set and the start has
     * already passed; any other value is stored as given.
     */
    fun setStatus(currentStatus: Int) {
        if (currentFast == null) return
        if (currentStatus == FastConfig.classicPlanId && currentFast?.isShowThanTimeStatus == true) {
            if (LocalDateTime.now().isAfter(currentFast?.fastStartTime?.toLocalDateTime())) {
                currentFast?.status = FastConfig.advancedPlanId
            } else {
                currentFast?.status = currentStatus
            }
        } else {
            currentFast?.status = currentStatus
        }
        currentFast?.let {
            FastStore.saveWidgetFast(it)
            statusListener.invoke(it)
        } ?: return
        // refreshProgress may call setStatus again, e.g. to promote waiting to overdue; that
        // recursion stops because the overdue branch never changes status.
        refreshProgress()
    }

    /**
     * Swaps in the new plan and checks whether its fast would already have ended. Example: start
     * 20:00 with a 16-hour plan ends at 12:00 the next day, so at 13:00 the end dialog opens while
     * this method carries on without waiting for it.
     */
    fun updateFastPlan(
        context: Context,
        fastPlan: FastPlanBean,
        endCallback: ((LocalDateTime) -> Unit),
    ) {
        currentFast?.let {
            it.fastPlan = fastPlan
            val currentStartTime = it.fastStartTime.toLocalDateTime()
            val endTime = currentStartTime.plusHours(fastPlan.fastTime.toLong())

            if (LocalDateTime.now().isAfter(endTime)) {
                showEndFastDialog(context, currentStartTime, {}, endCallback)
            }
            FastStore.saveWidgetFast(it)
            // Re-applying the same status saves, notifies and refreshes progress under the new
            // plan's hours.
            setStatus(it.status) // 设置状态，自动保存
        } ?: return
    }

    /**
     * Moves the start to the next future occurrence of its clock time, then picks eating or
     * waiting by whether now lies within eatTime hours before that start.
     */
    fun refreshStatusByTime() {
        currentFast?.let {
            val now = LocalDateTime.now()
            val fastStartTime = it.fastStartTime.toLocalDateTime()
            val nextStartDay = nextOccurrence(fastStartTime, now)
            setStartFastTime(nextStartDay)
            if (now.isAfter(nextStartDay)) {
                setStatus(FastConfig.classicPlanId)
            } else {
                // Example: next start 20:00 with an 8-hour eat time opens the eating window at
                // 12:00, so at 14:00 the status becomes eating and at 10:00 waiting.
                val mealTime = nextStartDay.minusHours(it.fastPlan.eatTime.toLong())
                val status =
                    if (LocalDateTime.now().isAfter(mealTime)) FastConfig.beginnerPlanId
                    else FastConfig.classicPlanId
                setStatus(status)
            }
        } ?: return
    }

    /**
     * Applies a start time the user picked; what happens depends on the current status. Dialog
     * branches call continueCallback only from their own callbacks.
     */
    fun startFastAt(
        context: Context,
        startFastTime: LocalDateTime,
        continueCallback: (() -> Unit)
    ) {
        currentFast?.let {
            val now = System.currentTimeMillis().toLocalDateTime()
            when (it.status) {
                // 断食延迟、重置开始状态
                FastConfig.advancedPlanId, FastConfig.classicPlanId -> {
                    // A future time only reschedules the waiting state; a time at or before now
                    // goes through the early-start confirmation instead.
                    if (startFastTime.isAfter(now)) {
                        setStartFastTime(startFastTime)
                        setStatus(FastConfig.classicPlanId)
                        continueCallback()
                        // A non-local return out of startFastAt, skipping the dialog below.
                        return
                    }
                    showEarlyStartDialog(context, startFastTime, continueCallback)
                }
                // 进食状态
                FastConfig.beginnerPlanId -> {
                    // Example: new start 20:00 with an 8-hour eat time keeps the eating status
                    // only when now is between 12:00 and 20:00; otherwise the record returns to
                    // waiting.
                    if (now.isBefore(startFastTime) && now.isAfter(
                            startFastTime.minusHours(
                                it.fastPlan.eatTime.toLong()
                            )
                        )
                    ) {
                        setStartFastTime(startFastTime)
                        setStatus(FastConfig.beginnerPlanId)
                        continueCallback()
                    } else {
                        setStartFastTime(startFastTime)
                        setStatus(FastConfig.classicPlanId)
                        continueCallback()
                        return
                    }
                }
                // 禁食中状态
                FastConfig.experiencePlanId -> {
                    // While fasting, a future time needs the reschedule dialog; a past or present
                    // time only moves the start, and setStartFastTime does not save, so each
                    // branch saves explicitly.
                    val currentStartTime = it.fastStartTime.toLocalDateTime()
                    if (startFastTime.isAfter(now)) {
                        // 当前时刻早于开始禁食时间
                        showLinkDialog(context, startFastTime, continueCallback)
                    } else if (startFastTime.isAfter(currentStartTime)) {
                        // 新的开始时间晚于当前开始禁食时间
                        setStartFastTime(startFastTime)
                        FastStore.saveWidgetFast(it)
                        continueCallback()
                    } else {
                        // 新的开始时间不晚于当前开始禁食时间
                        setStartFastTime(startFastTime)
                        FastStore.saveWidgetFast(it)
                        continueCallback()
                    }
                }

            }
        } ?: return
    }

    /**
     * Clearing the flag before setStatus stops setStatus from turning the requested waiting status
     * into overdue because the old start is in the past.
     */
    fun endFast(
        duration: String,
        planTitle: String
    ) {
        AnalyticsTracker.trackEndFasting(
            planTitle,
            duration,
            true
        )
        updateShowThanTime(false)
        setStatus(FastConfig.classicPlanId)
    }

    /**
     * Also sets the flag that lets a passed start promote waiting to overdue; it neither saves nor
     * notifies, so callers follow it with setStatus or saveWidgetFast.
     */
    fun setStartFastTime(time: LocalDateTime) {
        currentFast?.let {
            updateShowThanTime(true)
            it.fastStartTime = time.toEpochMillis()
        }
    }

    fun updateShowThanTime(to: Boolean) {
        currentFast?.isShowThanTimeStatus = to
    }

    /**
     * Reads FastStore rather than currentFast.
     */
    fun isFasting(): Boolean {
        return FastStore.currentSecondaryFasting?.status == FastConfig.experiencePlanId
    }

    /**
     * Reports progress for the current status and may promote it to overdue as time passes.
     */
    private fun refreshProgress() {
        currentFast?.let {
            val fastStartTime = it.fastStartTime.toLocalDateTime()
            val mealEndTime = fastStartTime.minusHours(it.fastPlan.eatTime.toLong())
            val fastEndTime = fastStartTime.plusHours(it.fastPlan.fastTime.toLong())
            val now = LocalDateTime.now()
            when (it.status) {
                FastConfig.experiencePlanId -> {
                    val restPeriod = Duration.between(fastStartTime, now)
                    // Fasting reports time since the start, e.g. start 20:00 and now 06:00 give
                    // 36,000,000 ms; a start still in the future is clamped to 0.
                    callback?.onFastBean(maxOf(restPeriod.toMillis(), 0L), it)
                }

                FastConfig.classicPlanId -> {
                    // Promotion returns early because setStatus already re-runs this method and
                    // reports 0 under the overdue status.
                    if (now.isAfter(it.fastStartTime.toLocalDateTime()) && it.isShowThanTimeStatus) {
                        // 已过开始时间，切换为断食延迟状态
                        setStatus(FastConfig.advancedPlanId)
                        return
                    } else {
                        callback?.onFastBean(0, it)
                    }
                }

                FastConfig.advancedPlanId -> {
                    callback?.onFastBean(0, it)
                }

                FastConfig.beginnerPlanId -> {
                    // Eating reports time since the window opened, e.g. start 20:00 with an 8-hour
                    // eat time at 13:30 gives 19,800,000 ms. Once the start has passed, the record
                    // is promoted first, and the report below still follows with the updated
                    // record.
                    val restTime = Duration.between(mealEndTime, now)
                    // 过正常开始时间
                    if (Duration.between(fastStartTime, now).toMillis() > 0) {
                        setStatus(FastConfig.advancedPlanId)
                    }
                    callback?.onFastBean(maxOf(restTime.toMillis(), 0L), it)
                }
            }
        }
    }

    /**
     * Keeps the clock time and moves the date to today or tomorrow, so the result is always after
     * currentTime. Example: scheduled yesterday 20:00 gives today 20:00 at 14:00 and tomorrow
     * 20:00 at 21:00. The day is set last, so any day clamping done by withMonth is overwritten.
     */
    fun nextOccurrence(scheduledTime: LocalDateTime, currentTime: LocalDateTime): LocalDateTime {
        if (scheduledTime.isAfter(currentTime)) {
            return scheduledTime
        }
        val today = scheduledTime.withYear(currentTime.year)
            .withMonth(currentTime.month.value)
            .withDayOfMonth(currentTime.dayOfMonth)
        val nextDay = if (today.isAfter(currentTime)) today
        else today.plusDays(1)
        return nextDay
    }

    /**
     * 根据当前时间与开始禁食时间，查看结束禁食
     */
    fun checkEndFullGoal(
        context: Context,
        endFullGoalCallback: ((LocalDateTime) -> Unit),
        wantEndBeforeGoalCallback: ((Boolean, String, String) -> Unit),
    ) {
        currentFast?.let {
            val now = System.currentTimeMillis().toLocalDateTime()
            // toHours truncates, so 11h59m counts as 11; a start in the future gives a negative
            // value and takes the under-12 branch.
            val period = Duration.between(it.fastStartTime.toLocalDateTime(), now)
            val hours = period.toHours()
            // Whole hours from total minutes / 60. For 13h25m, toMinutes() is 805, so it is 13 and
            // the remainder below is 25; the text reads "13" + hour label + "25" + minute label.
            val wholeHours = period.toMinutes() / 60
            val leftoverMinutes = (period.toMinutes() % 60)
            val text = "${wholeHours}${StringUtils.getString(R.string.hour_label)}${
                leftoverMinutes
            }${StringUtils.getString(R.string.minute_label)}"
            // The title is the plan's hours joined by a dash, e.g. "16-8".
            val currentTitle = "${it.fastPlan.fastTime}-${it.fastPlan.eatTime}"
            if (hours < 12) {
                // 禁食时间低于12小时
                wantEndBeforeGoalCallback.invoke(false, currentTitle, text)
                return
            }
            // For a 16-hour plan, 14 hours elapsed reaches the early-end prompt flagged true; 16
            // or more ends with now as the end time.
            if (hours >= it.fastPlan.fastTime) {
                // 已达到计划禁食时长
                endFullGoalCallback.invoke(now)
            } else {
                // 禁食超过12小时，但未达到计划禁食时长
                wantEndBeforeGoalCallback.invoke(true, currentTitle, text)
            }
        }
    }

    /**
     * 根据开始与结束禁食时间，查看是否可以结束禁食，否则交给回调进行二次确认
     */
    fun checkEndBeforeGoal(
        context: Context,
        mFastBean: FastBean,
        confirmCallback: ((FastBean) -> Unit),
        wantEndBeforeGoalCallback: ((Boolean, String, String) -> Unit),
    ) {
        // The duration comes from mFastBean, but the title comes from currentFast's plan, so a
        // null currentFast means neither callback fires.
        currentFast?.let {
            val now = LocalDateTime.now()
            // With no end time the period runs from the start to now.
            val period = Duration.between(mFastBean.fastStartTime.toLocalDateTime(), mFastBean.fastEndTime?.toLocalDateTime() ?: now)
            val hours = period.toHours()
            val wholeHours = period.toMinutes() / 60
            val leftoverMinutes = (period.toMinutes() % 60)
            val text = "${wholeHours}${StringUtils.getString(R.string.hour_label)}${
                leftoverMinutes
            }${StringUtils.getString(R.string.minute_label)}"
            val currentTitle = "${it.fastPlan.fastTime}-${it.fastPlan.eatTime}"
            // Example: 12h00m confirms at once, while 11h59m truncates to 11 and prompts with the
            // "11…59…" text.
            if (hours >= 12) {
                // 禁食时间达到12小时，直接确认
                confirmCallback.invoke(mFastBean)
                return
            }
            // 当前轮禁食不满12小时，弹窗有提示
            wantEndBeforeGoalCallback.invoke(false, currentTitle, text)
        }
    }


    /**
     * 提前结束禁食的确认弹窗，确认后结束当前禁食并弹出提示弹窗
     */
    private fun showBeforeGoalDialog(
        context: Context,
        continueCallback: () -> Unit,
        desc1: String,
        desc2: String
    ) {
        // confirmCall only continues; ending happens in cancelCall. There the tracker gets desc2
        // as the plan title and desc1 as the duration, matching endFast's argument order.
        currentFast?.let {
            FastingPlanToEndDialog.showConfirmCancel(
                context,
                confirmCall = {
                    continueCallback()
                },
                cancelCall = {
                    // 埋点，点击提前结束
                    AnalyticsTracker.trackEndFasting(desc2, desc1, true)

                    // 用户点击「确认」后，重置状态并弹出提示弹窗
                    updateShowThanTime(false)
                    setStatus(FastConfig.classicPlanId)
                    continueCallback()
                    FastingPlanWantToEndDialog.show(context, call = {
                        try {
                            // Errors from finishing the activity are swallowed so the dialog
                            // callback completes either way.
                            ActivityUtils.finishActivity(FastingActivity::class.java)
                        } catch (e: Throwable) {

                        }
                    })
                },
            )
        }
    }

    // 结束禁食弹窗，确认后以当前时间结束
    private fun showFullGoalDialog(
        context: Context,
        endCallback: ((LocalDateTime) -> Unit),

        ) {
        // The end time is taken when the user confirms, not when the dialog opens.
        if (currentFast == null) return
        FastingPlanWantToEndDialog.show(context, call = {
            endCallback(LocalDateTime.now())
        })
    }

    // 结束禁食确认弹窗，取消时保留原开始时间
    fun showEndFastDialog(
        context: Context,
        startTime: LocalDateTime,
        continueCallback: (() -> Unit),
        endCallback: ((LocalDateTime) -> Unit),

        ) {
        currentFast?.let {
            // Confirming ends at the moment of the click; cancelling puts back startTime, which
            // also sets the start-time flag, then saves.
            CommonDialog.showFastingCompleteDialog(context, {
                endCallback(LocalDateTime.now())
                continueCallback()
            }, cancelCall = {
                setStartFastTime(startTime)
                FastStore.saveWidgetFast(it)
                continueCallback()
            })
        }
    }

    // 重置开始禁食时间弹窗
    private fun showLinkDialog(
        context: Context,
        startTime: LocalDateTime,
        continueCallback: (() -> Unit),
        ) {
        currentFast?.let {
            // On confirm the record waits for the new future start; because the flag is set,
            // refreshProgress turns it into overdue once that time passes.
            CommonDialog.showDelayFastingDialog(
                context,

                ) {
                setStartFastTime(startTime)
                setStatus(FastConfig.classicPlanId)
                continueCallback()
            }
        }
    }

    // 提前开始禁食弹窗
    fun showEarlyStartDialog(
        context: Context,
        time: LocalDateTime,
        continueCallback: (() -> Unit)
        ) {
        currentFast?.let {
            // The tracked label describes the status before the switch to fasting, since setStatus
            // runs only after tracking.
            CommonDialog.showStartFastingEarlyDialog(context, {
                AnalyticsTracker.trackStartFasting(
                    "${it.fastPlan.fastTime}-${it.fastPlan.eatTime}",
                    Date(time.toEpochMillis()).formatPattern("yyyy/MM/dd HH:mm"),
                    when (it.status) {
                        FastConfig.beginnerPlanId -> "饮食状态"
                        FastConfig.classicPlanId -> "重置开始状态"
                        FastConfig.advancedPlanId -> "断食延迟状态"
                        else -> "断食中状态"
                    },
                    "提前开始弹窗"
                )
                // 立即开始禁食
                setStartFastTime(time)
                setStatus(FastConfig.experiencePlanId)
                continueCallback()
            })
        }
    }

    // 记录开始禁食情况
    fun recordStartFast(time: LocalDateTime, pos: String) {
        // Tracks the start with the caller-supplied position label, then sets the start to time
        // and switches to fasting in either branch; setStatus saves and notifies.
        currentFast?.let {
            AnalyticsTracker.trackStartFasting(
                "${it.fastPlan.fastTime}-${it.fastPlan.eatTime}",
                Date(time.toEpochMillis()).formatPattern("yyyy/MM/dd HH:mm"),
                when (it.status) {
                    FastConfig.beginnerPlanId -> "饮食状态"
                    FastConfig.classicPlanId -> "重置开始状态"
                    FastConfig.advancedPlanId -> "断食延迟状态"
                    else -> "断食中状态"
                },
                pos
            )
            if (time.isAfter(it.fastStartTime.toLocalDateTime())) {
                setStartFastTime(time)
                setStatus(FastConfig.experiencePlanId)
            } else {
                setStartFastTime(time)
                setStatus(FastConfig.experiencePlanId)
            }
        }
    }
}
