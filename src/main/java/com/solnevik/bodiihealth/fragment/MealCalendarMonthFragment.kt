/*
 * Builds a Monday-first calendar grid for one month and animates meal images dropping onto the
 * days that have data. Data arrives through setMonthData or the EventBus handler and is filtered
 * to days in the grid. startPreload then loads each distinct image with Glide into a shared cache,
 * and once every load has finished, scheduleDayIntros posts staggered fly-in animations that hand
 * off to each cell's bounce. playToken is the shared generation counter: clearAnimations and
 * startPreload bump it, so callbacks from an older run drop their work. Pausing clears everything,
 * and resuming replays after a delay.
 */
package com.solnevik.bodiihealth.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.MealCalendarMonthData
import com.solnevik.bodiihealth.databinding.FragmentMealCalendarMonthBinding
import com.solnevik.bodiihealth.widget.ContourShadowImageView
import com.solnevik.bodiihealth.widget.DayCellView
import com.solnevik.bodiihealth.widget.SquareSpaceView
import event.MealCalendarMonthDataEvent
import java.util.Calendar
import kotlin.random.Random
import me.simple.nm.LazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MealCalendarMonthFragment : LazyFragment<FragmentMealCalendarMonthBinding>() {

    /**
     * Callbacks capture this value when they are created and do nothing if it has changed by the
     * time they run.
     */
    private var playToken = 0

    /**
     * Keyed by day of month, holding only real days; blank cells are never stored, so lookups for
     * a day outside the month return null.
     */
    private val dayCellViews = LinkedHashMap<Int, DayCellView>()
    /**
     * Data whose fly-in has landed, counted per day to give each later image on that day a higher
     * layer.
     */
    private val loadedMonthData = mutableListOf<MealCalendarMonthData>()
    /**
     * Cached as ConstantState rather than Drawable so that every fly view and cell can get its own
     * independent copy.
     */
    private val drawableCache = mutableMapOf<String, Drawable.ConstantState>()
    /**
     * Glide targets still in flight; each removes itself once it finishes, so what remains can be
     * cleared on cancel.
     */
    private val preloadTargets = mutableListOf<CustomTarget<Drawable>>()
    private val flyViews = mutableListOf<View>()
    private val animators = mutableListOf<Animator>()
    /**
     * Filtered, displayable data for the bound month, capped at 42 entries.
     */
    private val monthData = mutableListOf<MealCalendarMonthData>()
    private val eventMonthData = mutableListOf<MealCalendarMonthData>()
    private var metrics = CalendarMetrics()
    private val pendingRunnables = mutableListOf<Runnable>()
    /**
     * A single instance, so removeCallbacks can find a pending replay by identity.
     */
    private val replayRunnable = Runnable { replayIfResumed() }

    private var year: Int = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH is zero-based, so one is added to keep month in the range 1 to 12.
     */
    private var month: Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * Before the view exists, this only stores the values, and initData binds them later;
     * otherwise old data is dropped because it belongs to the previous month.
     */
    fun setYearMonth(year: Int, month: Int) {
        this.year = year
        this.month = month
        if (view == null) return
        clearAnimations()
        monthData.clear()
        eventMonthData.clear()
        bindMonthGrid(this.year, this.month)
    }

    private fun bindMonthGrid(year: Int, month: Int) {
        val ctx = context ?: return
        metrics = computeMetrics()
        binding.calendarRowsContainer.removeAllViews()
        dayCellViews.clear()

        val dayList = buildMonthGrid(year, month)
        // buildMonthGrid pads the list to 35 or 42 cells, so this is always 5 or 6.
        val rows = dayList.size / 7

        // 构建所有行
        for (row in 0 until rows) {
            val rowLayout = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                clipChildren = false
                clipToPadding = false
                gravity = Gravity.CENTER_HORIZONTAL
            }
            binding.calendarRowsContainer.addView(
                rowLayout,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            for (col in 0 until 7) {
                val dayIndex = row * 7 + col
                val day = dayList[dayIndex]
                // Blank days get a placeholder view with the same layout params, so every row
                // keeps seven aligned columns.
                val cell = if (day == null) {
                    SquareSpaceView(ctx)
                } else {
                    val dayCell = DayCellView(ctx).apply {
                        setImageInset(metrics.imageInset)
                        showDay(day)
                    }
                    dayCellViews[day] = dayCell
                    dayCell
                }
                val params = LinearLayout.LayoutParams(
                    metrics.cellSize,
                    metrics.cellSize,
                ).apply {
                    setMargins(
                        metrics.cellHorizontalMargin,
                        metrics.cellVerticalMargin,
                        metrics.cellHorizontalMargin,
                        metrics.cellVerticalMargin,
                    )
                }
                rowLayout.addView(cell, params)
            }
        }
    }

    /**
     * Returns blanks for leading and trailing cells, then day numbers. For example, with
     * mondayFirst, a 31-day month starting on Saturday (DAY_OF_WEEK 7) gets (7+5)%7 = 5 blanks,
     * making 36 entries, which is padded to 42.
     */
    private fun buildMonthGrid(year: Int, month: Int, mondayFirst: Boolean = true): List<Int?> {
        val cal = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        val daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

        val calendarDow = cal.get(Calendar.DAY_OF_WEEK)

        // Calendar numbers Sunday as 1 through Saturday as 7, so Monday (2) maps to 0 and Sunday
        // (1) maps to 6.
        val blanks = if (mondayFirst) {
            // Monday = 0 ... Sunday = 6
            (calendarDow + 5) % 7
        } else {
            // Sunday = 0 ... Saturday = 6
            calendarDow - 1
        }

        val dayList = mutableListOf<Int?>()
        repeat(blanks) { dayList.add(null) }

        for (d in 1..daysInMonth) {
            dayList.add(d)
        }

        // 决定固定显示行数：
        val targetCells = when {
            dayList.size > 35 -> MAX_CELLS   // 6 行 42 格
            else -> 35              // 5 行 35 格
        }

        // 如果当前格子数比目标少，补 null，确保底部不空
        while (dayList.size < targetCells) {
            dayList.add(null)
        }

        return dayList
    }

    /**
     * Screen width, minus the outer and row padding on both sides and two horizontal margins for
     * each of the seven cells, gives the width for cells. For example, with width 1080 and
     * paddings of 48 and 21 and a margin of 6, that is 1080-96-42-84 = 858, so cellSize is 122.
     * The dp_24 value is a floor for both sizes.
     */
    private fun computeMetrics(): CalendarMetrics {
        val horizontalPadding = getDimenPx(R.dimen.dp_16)
        val rowContainerPadding = getDimenPx(R.dimen.dp_7)
        val horizontalMargin = getDimenPx(R.dimen.dp_2)
        val verticalMargin = getDimenPx(R.dimen.dp_6)
        val inset = getDimenPx(R.dimen.dp_4)
        val maxCellSize = getDimenPx(R.dimen.dp_24)

        val availableWidth =
            ScreenUtils.getScreenWidth() - horizontalPadding * 2 - rowContainerPadding * 2 - horizontalMargin * 7 * 2
        val cellSize = (availableWidth / 7).coerceAtLeast(maxCellSize)
        val imageSize = (cellSize - inset * 2).coerceAtLeast(maxCellSize)
        return CalendarMetrics(
            cellSize = cellSize,
            imageSize = imageSize,
            flyImageSize = imageSize,
            imageInset = inset,
            cellHorizontalMargin = horizontalMargin,
            cellVerticalMargin = verticalMargin,
        )
    }

    private fun getDimenPx(@DimenRes resId: Int): Int {
        return resources.getDimensionPixelSize(resId)
    }

    /**
     * Callbacks are cancelled and the token is bumped before anything else, so no queued intro or
     * late Glide result can start new work. Listeners are removed before cancel because cancel
     * would fire onAnimationEnd, which edits animators during this loop and starts a bounce.
     */
    private fun clearAnimations() {
        cancelPendingCallbacks()
        playToken += 1
        cancelPreloads()
        animators.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        animators.clear()

        // Fly views may sit in the window's decor view rather than animLayer, so each one is
        // removed from its own parent.
        flyViews.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        flyViews.clear()
        binding.animLayer.removeAllViews()
        loadedMonthData.clear()
        drawableCache.clear()
        dayCellViews.values.forEach { it.resetDrink() }
    }

    private fun cancelPendingCallbacks() {
        binding.root.removeCallbacks(replayRunnable)
        pendingRunnables.forEach { binding.root.removeCallbacks(it) }
        pendingRunnables.clear()
    }

    private fun cancelPreloads() {
        // Iterates over a copy, since clearing a target can call onLoadCleared, which removes it
        // from preloadTargets. Any exception from Glide is swallowed so teardown continues.
        preloadTargets.toList().forEach { target ->
            runCatching { Glide.with(this).clear(target) }
        }
        preloadTargets.clear()
    }

    private fun startPreload() {
        if (monthData.isEmpty()) return
        // Bumped before cancelPreloads, so onLoadCleared calls from the previous targets see a
        // stale token and leave the new cache and counter alone.
        val token = ++playToken
        cancelPreloads()
        drawableCache.clear()

        // Days sharing a URL trigger one load, and completion is counted against this deduplicated
        // size.
        val urls = monthData.mapNotNull { getImageUrl(it) }.distinct()
        if (urls.isEmpty()) return

        val imageSize = metrics.flyImageSize.coerceAtLeast(getDimenPx(R.dimen.dp_24))
        var loadedCount = 0

        urls.forEach { url ->
            var isLoadFinished = false
            val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    if (token == playToken) {
                        resource.constantState?.let { constantState ->
                            drawableCache[url] = constantState
                        }
                    }
                    markLoaded()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    if (token == playToken) {
                        drawableCache.remove(url)
                    }
                    markLoaded()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    markLoaded()
                }

                private fun markLoaded() {
                    if (isLoadFinished) return
                    isLoadFinished = true
                    preloadTargets.remove(this)
                    // Stale targets still remove themselves but no longer count toward this run.
                    if (token != playToken) return
                    loadedCount += 1
                    // Intros start only when every URL has finished, whether it succeeded or
                    // failed. With three URLs and one failure, the count still reaches 3; entries
                    // using the failed URL find no cache entry and skip their fly-in.
                    if (loadedCount == urls.size) {
                        scheduleDayIntros(token)
                    }
                }
            }
            preloadTargets.add(target)
            // The 10000 ms timeout keeps one stuck request from holding back the intros
            // indefinitely.
            Glide.with(this)
                .asDrawable()
                .load(url)
                .override(imageSize, imageSize)
                .timeout(10000)
                .into(target)
        }
    }

    private fun replayIfResumed() {
        // Rechecked because onResume posts this with a delay, and the fragment may have paused or
        // lost its data since.
        if (!isResumed || monthData.isEmpty()) return
        startPreload()
    }

    private fun isDisplayable(data: MealCalendarMonthData): Boolean {
        // A throwing dayOfCurrentMonth getter is treated as not displayable; the day must also
        // exist in the current grid.
        val day = runCatching { data.dayOfCurrentMonth }.getOrNull() ?: return false
        return day in dayCellViews && getImageUrl(data) != null
    }


    /**
     * Order is shuffled, and each intro starts 45 ms after the previous one, so ten entries begin
     * between 0 and 405 ms.
     */
    private fun scheduleDayIntros(token: Int) {
        loadedMonthData.clear()
        monthData.shuffled(Random).forEachIndexed { index, data ->
            val day = runCatching { data.dayOfCurrentMonth }.getOrNull() ?: return@forEachIndexed
            val key = getImageUrl(data) ?: return@forEachIndexed
            // Declared lateinit so the runnable can remove itself from pendingRunnables when it
            // runs.
            lateinit var introRunnable: Runnable
            introRunnable = Runnable {
                pendingRunnables.remove(introRunnable)
                // Each check can fail between posting and running: the token after a clear, the
                // resumed state after a pause, and the cache entry after a failed load.
                if (token != playToken || !isResumed) return@Runnable
                val cell = dayCellViews[day] ?: return@Runnable
                val state = drawableCache[key] ?: return@Runnable
                animateFlyIn(cell, newDrawableCopy(state)) {
                    playDayDrinkBounce(data, cell, state, day)
                }
            }
            pendingRunnables += introRunnable
            binding.root.postDelayed(introRunnable, index * 45L)
        }
    }

    /**
     * The layer is how many entries for this day have landed, including this one; the second meal
     * on day 5 gets layer 2.
     */
    private fun playDayDrinkBounce(
        data: MealCalendarMonthData,
        cell: DayCellView,
        state: Drawable.ConstantState,
        day: Int,
    ) {
        loadedMonthData.add(data)
        val layer = loadedMonthData.count {
            runCatching { it.dayOfCurrentMonth }.getOrNull() == day
        }
        cell.showDrinkWithDampedBounce(newDrawableCopy(state), layer)
    }

    private fun newDrawableCopy(state: Drawable.ConstantState): Drawable {
        // mutate keeps state changes on one copy, such as alpha or bounds, from leaking to others
        // made from the same ConstantState.
        return state.newDrawable(resources).mutate()
    }

    private fun copyDrawable(drawable: Drawable): Drawable {
        return drawable.constantState?.newDrawable(resources)?.mutate() ?: drawable.mutate()
    }

    private fun animateFlyIn(
        anchor: DayCellView,
        drawable: Drawable,
        onEnd: () -> Unit,
    ) {
        // The root is the decor view when it is a ViewGroup, otherwise animLayer; all positions
        // below are relative to that root.
        if (!isResumed) return
        val currentActivity = activity ?: return
        val decor = currentActivity.window.decorView as? ViewGroup ?: binding.animLayer
        val animRoot = decor

        val animLocation = IntArray(2)
        val anchorLocation = IntArray(2)
        animRoot.getLocationOnScreen(animLocation)
        anchor.getLocationOnScreen(anchorLocation)
        // metrics keeps its zero defaults until a grid has been bound, so it is recomputed here in
        // that case.
        if (metrics.cellSize == 0) metrics = computeMetrics()

        val flySize = metrics.flyImageSize.coerceAtLeast(metrics.imageSize)
        val imgSize = metrics.imageSize
        // computeMetrics sets flyImageSize equal to imageSize, so this offset is zero unless those
        // values diverge.
        val centerOffset = (flySize - imgSize) / 2f
        val startX = anchorLocation[0] - animLocation[0] + metrics.imageInset - centerOffset
        val startYOnScreen =
            anchorLocation[1] - animLocation[1] + anchor.imageBounceStartTop() - centerOffset

        // Starts the view above the top edge of the screen, converted into the root's coordinates,
        // so it falls into view.
        val offscreenTop = -flySize.toFloat() - getDimenPx(R.dimen.dp_12) - animLocation[1]

        val fly = ContourShadowImageView(currentActivity).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            contourShadowEnabled = false
            contourStrokeEnabled = true
            contourStrokeWidth = context.resources.getDimension(R.dimen.dp_2)
            contourStrokeColor = Color.parseColor("#FFFFFF")
            setPadding(0, 0, 0, 0)
            setImageDrawable(drawable)
            x = startX
            y = offscreenTop
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            rotation = 0f
        }
        animRoot.addView(fly, FrameLayout.LayoutParams(flySize, flySize))
        flyViews += fly

        val flyAnim = ObjectAnimator.ofFloat(fly, View.Y, offscreenTop, startYOnScreen).apply {
            duration = 380L
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // Cleans up the fly view before handing off to the bounce; it does not run on
                // cancel, because clearAnimations strips the listeners first.
                override fun onAnimationEnd(animation: Animator) {
                    animators -= animation
                    flyViews -= fly
                    animRoot.removeView(fly)
                    onEnd()
                }
            })
        }

        animators += flyAnim
        flyAnim.start()
    }

    private fun getImageUrl(data: MealCalendarMonthData): String? {
        // A null, empty or whitespace-only image yields null, so the entry is skipped everywhere.
        return data.image?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Filtering depends on dayCellViews, so the grid must be bound first or every entry is
     * rejected. When not resumed, the data is kept and onResume replays it.
     */
    fun setMonthData(data: List<MealCalendarMonthData>) {
        clearAnimations()
        monthData.clear()
        monthData.addAll(
            data.asSequence()
                .filter { isDisplayable(it) }
                .take(42)
                .toList()
        )

        if (isResumed) startPreload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMealCalendarMonthData(ev: MealCalendarMonthDataEvent) {
        // Ignored until a view exists.
        if (view == null) return
        // Normalised to the first day of the month, and only events for the bound year and month
        // are applied.
        val date = ev.date.withDayOfMonth(1)
        if (date.year != year || date.monthValue != month) return
        eventMonthData.clear()
        eventMonthData.addAll(ev.dataList)
        setMonthData(eventMonthData)
    }

    override fun initParams() {
    }

    override fun initView() {
    }

    override fun initData() {
        // Guarded because initData may run again for the same instance, and EventBus rejects
        // double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            // Arguments override the current-date defaults, and the grid is bound with the result.
            year = it.getInt(KEY_YEAR, year)
            month = it.getInt(KEY_MONTH, month)
        }
        prepareBinding()
        bindMonthGrid(year, month)
    }

    private fun prepareBinding() {
        with(binding) {
        }
    }

    override fun lazyLoad() {
    }

    override fun onPause() {
        super.onPause()
        // Paused fragments drop all animation state, so a resume always replays from preload.
        clearAnimations()
    }

    override fun onResume() {
        super.onResume()
        binding.root.removeCallbacks(replayRunnable)
        if (monthData.isNotEmpty()) {
            // The 350 ms delay lets the view settle before screen positions are measured for the
            // fly-in.
            binding.root.postDelayed(replayRunnable, 350L)
        }
    }

    override fun onDestroyView() {
        // Unregisters here, pairing with the registration in initData, so events do not reach a
        // fragment without a view.
        clearAnimations()
        binding.calendarRowsContainer.removeAllViews()
        dayCellViews.clear()
        monthData.clear()
        eventMonthData.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * All zero by default until computeMetrics runs; animateFlyIn treats a zero cellSize as not
     * yet measured.
     */
    private data class CalendarMetrics(
        val cellSize: Int = 0,
        val imageSize: Int = 0,
        val flyImageSize: Int = 0,
        val imageInset: Int = 0,
        val cellHorizontalMargin: Int = 0,
        val cellVerticalMargin: Int = 0
    )

    companion object {
        const val KEY_YEAR = "arg_year"
        const val KEY_MONTH = "arg_month"
        const val MAX_CELLS = 42


        /**
         * month is expected in the range 1 to 12, matching the month field.
         */
        fun newInstance(year: Int, month: Int): MealCalendarMonthFragment {
            return MealCalendarMonthFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_YEAR, year)
                    putInt(KEY_MONTH, month)
                }
            }
        }
    }
}
