/*
 * Guides the user through four permissions in a fixed order: usage data access, battery
 * optimisation exemption, overlay window, then auto start. The cached permission states supply the
 * starting step, which picks the instruction items shown in the list and drives the styling of the
 * four step rows and the action button label. Pressing the button either opens the matching system
 * settings screen or, if that permission is already on, moves to the step reported by the cache.
 * On return from settings, onResume re-checks only the current step's permission, saves it back to
 * AppCache, tracks it and restyles the rows.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.PermissionSettingStep
import com.solnevik.bodiihealth.databinding.ActivityLockAppPermissionBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.AutoStartPermissionHelper
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import app.itemBinder.PermissionSettingStepBinder
import me.simple.nm.NiceActivity

class LockAppPermissionActivity :
    NiceActivity<ActivityLockAppPermissionBinding>() {
    companion object {
        const val tag = "PermissionSettingActivity"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LockAppPermissionActivity::class.java))
        }
    }

    /**
     * Backing list shared with the adapter; reloadSteps refills it in place, so the adapter is
     * never replaced, only notified.
     */
    private val steps = arrayListOf<PermissionSettingStep>()
    private val adapter = MultiTypeAdapter(steps)

    /** 0 = data access, 1 = inactive, 2 = float window, 3 = auto start */
    var currentStep = 0
    var awaitingSettings = false

    override fun initParams() {
        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) {
            finish()
        }
        // The type must be registered before the adapter gets any items, otherwise it has no
        // binder for PermissionSettingStep rows.
        adapter.register(
            PermissionSettingStep::class.java,
            PermissionSettingStepBinder()
        )
        binding.rlStepContainer.setAdapter(adapter)
    }

    override fun initData() {
        // The starting step is whatever unStep the cache holds; for example, unStep 2 opens the
        // screen on the overlay window step and its instruction items.
        val ps = AppCache.getPermissionStates()
        currentStep = ps.unStep
        reloadSteps()
        refreshStepViews()
    }

    override fun initListener() {
        // Every branch has the same shape: if the step's permission is off, flag the wait and
        // leave for settings; if it is on, jump to the cached unStep and rebuild the list and
        // styling. The last step finishes the screen instead once auto start is on.
        binding.tvAction.setThrottledClickListener {
            val ps = AppCache.getPermissionStates()
            when (currentStep) {
                0 -> {
                    if (!ps.dataAccess) {
                        awaitingSettings = true
                        AutoStartPermissionHelper.openUsageAccessSettings(this)
                    } else {
                        currentStep = ps.unStep
                        reloadSteps()
                        refreshStepViews()
                    }
                }

                1 -> {
                    if (!ps.inactive) {
                        awaitingSettings = true
                        AutoStartPermissionHelper.openBatterySettings(this)
                    } else {
                        currentStep = ps.unStep
                        reloadSteps()
                        refreshStepViews()
                    }
                }

                2 -> {
                    if (!ps.floatWindow) {
                        awaitingSettings = true
                        AutoStartPermissionHelper.requestFloatWindowPermission(this)
                    } else {
                        currentStep = ps.unStep
                        reloadSteps()
                        refreshStepViews()
                    }
                }

                3 -> {
                    if (!ps.autoStart) {
                        awaitingSettings = true
                        AutoStartPermissionHelper.openAutoStartSettings(this)
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Each step row uses one rule: it is drawn "normal" only when it is neither the current step
     * nor granted, otherwise "selected". For example, with currentStep 1, data access granted and
     * overlay not granted, data access and inactive rows are selected and the overlay and auto
     * start rows are normal.
     */
    private fun refreshStepViews() {
        binding.let { b ->
            val ps = AppCache.getPermissionStates()

            b.dataAccessContainer.setBackgroundResource(
                if (currentStep != 0 && !ps.dataAccess)
                    R.drawable.shape_permission_step_normal
                else
                    R.drawable.shape_permission_step_selected
            )

            b.inactiveContainer.setBackgroundResource(
                if (currentStep != 1 && !ps.inactive)
                    R.drawable.shape_permission_step_normal
                else
                    R.drawable.shape_permission_step_selected
            )

            b.floatWindowContainer.setBackgroundResource(
                if (currentStep != 2 && !ps.floatWindow)
                    R.drawable.shape_permission_step_normal
                else
                    R.drawable.shape_permission_step_selected
            )

            b.autoStartContainer.setBackgroundResource(
                if (currentStep != 3 && !ps.autoStart)
                    R.drawable.shape_permission_step_normal
                else
                    R.drawable.shape_permission_step_selected
            )
            b.tvDataAccess.setTextColor(
                ColorUtils.getColor(
                    if (currentStep != 0 && !ps.dataAccess)
                        R.color.deep_green30
                    else
                        R.color.deep_green100
                )
            )
            b.tvInactive.setTextColor(
                ColorUtils.getColor(
                    if (currentStep != 1 && !ps.inactive)
                        R.color.deep_green30
                    else
                        R.color.deep_green100
                )
            )
            b.tvFloatWindow.setTextColor(
                ColorUtils.getColor(
                    if (currentStep != 2 && !ps.floatWindow)
                        R.color.deep_green30
                    else
                        R.color.deep_green100
                )
            )
            b.tvAutoStart.setTextColor(
                ColorUtils.getColor(
                    if (currentStep != 3 && !ps.autoStart)
                        R.color.deep_green30
                    else
                        R.color.deep_green100
                )
            )
            b.dataAccessTitle.setTextColor(
                ColorUtils.getColor(
                    if (currentStep != 0 && !ps.dataAccess)
                        R.color.black30
                    else
                        R.color.deep_green100
                )
            )
            b.inactiveTitle.setTextColor(
                ColorUtils.getColor(
                    if (currentStep != 1 && !ps.inactive)
                        R.color.deep_green30
                    else
                        R.color.deep_green100
                )
            )
            b.floatWindowTitle.setTextColor(
                ColorUtils.getColor(
                    if (currentStep != 2 && !ps.floatWindow)
                        R.color.black30
                    else
                        R.color.deep_green100
                )
            )
            b.autoStartTitle.setTextColor(
                ColorUtils.getColor(
                    if (currentStep != 3 && !ps.autoStart)
                        R.color.black30
                    else
                        R.color.deep_green100
                )
            )
            // Titles show only while a permission is off and the done marks only once it is on, so
            // each row shows exactly one of the two.
            b.dataAccessTitle.setVisibleOrGone(!ps.dataAccess)
            b.inactiveTitle.setVisibleOrGone(!ps.inactive)
            b.floatWindowTitle.setVisibleOrGone(!ps.floatWindow)
            b.autoStartTitle.setVisibleOrGone(!ps.autoStart)

            b.dataAccessDone.setVisibleOrGone(ps.dataAccess)
            b.inactiveDone.setVisibleOrGone(ps.inactive)
            b.floatWindowDone.setVisibleOrGone(ps.floatWindow)
            b.autoStartDone.setVisibleOrGone(ps.autoStart)

            // The button reads "go to settings" while the current step's value is false; once true
            // it reads "done" if every permission is open, else "done, next", which matches the
            // click handler advancing or finishing.
            b.tvAction.text = StringUtils.getString(
                when (ps.indexOfStepVal(currentStep)) {
                    false -> R.string.go_setting_label
                    true -> if (ps.isFullOpened())
                        R.string.done_set_label
                    else
                        R.string.done_set_next_label
                }
            )
            // The bar title follows the current step, not the first ungranted one.
            b.topNavBarTitle.text = ps.indexOfStepTitle(currentStep)

        }
    }

    /**
     * Called after currentStep changes so the list shows that step's instructions; it must run
     * before refreshStepViews only in the sense that both read currentStep, not each other.
     */
    private fun reloadSteps() {
        steps.clear()
        // AppConfig.permissionSteps is indexed by currentStep, so it must have an entry for
        // every value from 0 to 3.
        steps.addAll(AppConfig.permissionSteps[currentStep])
        // A full refresh is used because the whole list content is swapped at once.
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        if (awaitingSettings) {
            awaitingSettings = false
            // currentStep is left unchanged here; only a later button press moves on, after the
            // label has switched to a "done" text.
            binding.let { b ->
                val ps = AppCache.getPermissionStates()
                when (currentStep) {
                    0 -> {
                        ps.dataAccess = AutoStartPermissionHelper.hasUsageStatsPermission(this@LockAppPermissionActivity)
                        AnalyticsTracker.trackLockAppOp(isUsagePermissionOn = ps.dataAccess)
                    }

                    1 -> {
                        ps.inactive = AutoStartPermissionHelper.isIgnoringBatteryOptimizations2(this@LockAppPermissionActivity)
                        AnalyticsTracker.trackLockAppOp(isReleaseDormancyOn = ps.inactive)
                    }

                    2 -> {
                        ps.floatWindow = AutoStartPermissionHelper.isFloatWindowAllowed(this@LockAppPermissionActivity)
                        AnalyticsTracker.trackLockAppOp(isFloatingWindowOn = ps.floatWindow)
                    }

                    3 -> {
                        // Auto start has no check here, so coming back from its settings screen is
                        // recorded as granted.
                        ps.autoStart = true
                        AnalyticsTracker.trackLockAppOp(isSelfStartingOn = true)
                    }
                }
                // Saved before refreshStepViews because that method reads the states again from
                // AppCache rather than using this copy.
                AppCache.setPermissionStates(ps)
                refreshStepViews()
            }

        }
    }
}
