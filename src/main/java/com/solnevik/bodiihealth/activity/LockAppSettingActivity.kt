/*
 * Runs the app-lock settings screen: it shows which permissions are granted, toggles the fasting
 * and calorie-limit lock switches and the protect option, and lists the locked apps with a
 * trailing add entry. All of this state is read from and written to AppCache. onResume rereads it
 * to repaint the permission rows, the list and the switches, while an UpdateLockAppEvent repaints
 * only the list. Both add paths go through checkPermissionsAndLock, which opens
 * LockAppSelectDialog with the shared view model. EventBus registration is made in initParams and
 * removed in onDestroy.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.LockAppViewModel
import com.solnevik.bodiihealth.beans.resp.LockAppList
import com.solnevik.bodiihealth.databinding.ActivityLockAppSettingBinding
import com.solnevik.bodiihealth.dialog.CommonDialog
import com.solnevik.bodiihealth.dialog.LockAppSelectDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.AppListHelper
import com.solnevik.bodiihealth.helper.LockAppHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.openAppSettings
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.solnevik.bodiihealth.ktx.hideView
import com.solnevik.bodiihealth.ktx.showView
import event.UpdateLockAppEvent
import app.itemBinder.LockAppSelectedItemBinder
import kotlin.jvm.JvmStatic

class LockAppSettingActivity : NiceActivity<ActivityLockAppSettingBinding>() {

    companion object {
        const val TAG = "LockAppSettingActivity"

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, LockAppSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The same instance loaded in initData is handed to LockAppSelectDialog, so the dialog works
     * on the data this screen started loading.
     */
    private val viewModel by viewModels<LockAppViewModel>()

    /**
     * Backing list the adapter holds by reference; refreshAppList mutates it in place and must
     * notify the adapter afterwards.
     */
    private val appList = mutableListOf<LockAppList>()
    private val adapter = MultiTypeAdapter(appList)
    /**
     * Kept so a tap while the dialog is still showing returns early instead of stacking a second
     * dialog.
     */
    var dialog2: LockAppSelectDialog? = null

    override fun initData() {
        viewModel.loadApp(this)
    }

    override fun initListener() {
        // Every permission row, including auto-start, opens the same permission screen; onResume
        // repaints the rows when the user comes back.
        binding.dataAccessContainer.setThrottledClickListener {
            LockAppPermissionActivity.start(this)
        }
        binding.inactiveContainer.setThrottledClickListener {
            LockAppPermissionActivity.start(this)
        }
        binding.floatWindowContainer.setThrottledClickListener {
            LockAppPermissionActivity.start(this)
        }
        binding.protectApp.setThrottledClickListener {
            // A null protected state is drawn as checked by refreshProtectIcon, so the first tap
            // stores false; after that the stored value is inverted, e.g. null to false, false to
            // true, true to false.
            if (AppCache.getProtectedApp() == null) {
                AppCache.setProtectedApp(false)
            } else {
                AppCache.setProtectedApp(!(AppCache.getProtectedApp() ?: true))
            }
            refreshProtectIcon()
        }
        binding.autoStartContainer.setThrottledClickListener {
            LockAppPermissionActivity.start(this)
        }
        // Uses an explicit throttle of 1000 instead of the default, since this path can open a
        // dialog.
        binding.lockAppContainer.setThrottledClickListener(1000) {
            checkPermissionsAndLock()
        }
        binding.ivSwitchFasting.setThrottledClickListener {
            // The flag is flipped first and read back afterwards, so the tracked label describes
            // the state after the tap.
            AppCache.setOpenedLockAppDuringFasting(
                !AppCache.isOpenedLockAppDuringFasting())
            AnalyticsTracker.trackUiClick(
                "锁app-权限设置页面-断食期间锁外卖",
                if (AppCache.isOpenedLockAppDuringFasting()) "开启" else "关闭",
            )
            refreshSwitches()
        }
        // Same toggle-then-track order as the fasting switch.
        binding.ivSwitchCalorie.setThrottledClickListener {
            AppCache.setOpenedLockAppDuringCalorieOverLimit(
                !AppCache.isOpenedLockAppDuringCalorieOverLimit())
            AnalyticsTracker.trackUiClick(
                "锁app-权限设置页面-热量超标锁外卖",
                if (AppCache.isOpenedLockAppDuringCalorieOverLimit()) "开启" else "关闭",
            )
            refreshSwitches()
        }
    }

    override fun initParams() {
        AnalyticsTracker.trackUiLaunch("锁app-权限设置页面")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(
            R.drawable.ic_back,
        ) {
            finish()
        }

        // Every LockAppList row, including the add placeholder, goes to one binder; the linker
        // always returns that binder class, and the binder's callback starts the same permission
        // check as the lock container.
        adapter.register(LockAppList::class.java).to(LockAppSelectedItemBinder {
            checkPermissionsAndLock()
        }).withKotlinClassLinker { _, _ ->
            LockAppSelectedItemBinder::class
        }
        binding.rlLockApp.adapter = adapter
    }

    /**
     * Unregistering stops events from reaching a destroyed activity; the isRegistered check keeps
     * this from running twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Repaints on every resume so changes made on the permission screen or in system settings show
     * up without a restart.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionStates()
        refreshAppList()
        refreshSwitches()
    }

    /**
     * Delivered on the main thread because it rebuilds the adapter's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLockAppEvent(event: UpdateLockAppEvent) {
        refreshAppList()
    }

    private fun refreshSwitches() {
        binding.ivSwitchCalorie.setImageResource(
            if (AppCache.isOpenedLockAppDuringCalorieOverLimit()) {
                R.drawable.ic_switch_on
            } else {
                R.drawable.ic_switch_off
            },
        )
        binding.ivSwitchFasting.setImageResource(
            if (AppCache.isOpenedLockAppDuringFasting()) {
                R.drawable.ic_switch_on
            } else {
                R.drawable.ic_switch_off
            },
        )
    }

    /**
     * Rebuilds from the cached config; a missing config or app list yields an empty list. The add
     * entry is appended only below 50 apps: 49 configured apps give 50 rows, while 50 give 50 rows
     * with no add entry.
     */
    private fun refreshAppList() {
        appList.clear()
        appList.addAll(AppCache.getLockAppConfig()?.appList?.toList() ?: emptyList())
        if (appList.size < 50) {
            appList.add(LockAppList.buildAdd())
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The lock container is dimmed to 0.3 when any permission is missing, but it stays clickable;
     * checkPermissionsAndLock then shows a toast instead.
     */
    private fun refreshPermissionStates() {
        val states = AppCache.getPermissionStates()
        if (states.isAllOpened()) {
            binding.lockAppContainer.alpha = 1f
        } else {
            binding.lockAppContainer.alpha = 0.3f
        }
        binding.tvDataAccessContent.setTextColor(
            ColorUtils.getColor(
                if (states.dataAccess) {
                    R.color.black50
                } else {
                    R.color.big_red
                },
            ),
        )
        binding.tvInactiveContent.setTextColor(
            ColorUtils.getColor(if (states.inactive) R.color.black50 else R.color.big_red),
        )
        binding.tvFloatWindowContent.setTextColor(
            ColorUtils.getColor(if (states.floatWindow) R.color.black50 else R.color.big_red),
        )

        // Value labels turn green when granted. A missing data-access, inactive or float-window
        // grant shows in red, while a missing auto-start grant shows in the neutral gray.
        binding.tvDataAccessVal.setTextColor(
            ColorUtils.getColor(if (states.dataAccess) R.color.deep_green100 else R.color.big_red),
        )
        binding.tvInactiveVal.setTextColor(
            ColorUtils.getColor(if (states.inactive) R.color.deep_green100 else R.color.big_red),
        )
        binding.tvFloatWindowVal.setTextColor(
            ColorUtils.getColor(if (states.floatWindow) R.color.deep_green100 else R.color.big_red),
        )
        binding.tvAutoStartVal.setTextColor(
            ColorUtils.getColor(if (states.autoStart) R.color.deep_green100 else R.color.black50),
        )

        binding.tvDataAccessVal.setText(StringUtils.getString(if (states.dataAccess) R.string.opened_label else R.string.open_label))
        binding.tvInactiveVal.setText(StringUtils.getString(if (states.inactive) R.string.opened_label else R.string.open_label))
        binding.tvFloatWindowVal.setText(StringUtils.getString(if (states.floatWindow) R.string.opened_label else R.string.open_label))
        // The protect option is shown only when the float-window permission is granted, and its
        // icon is refreshed only in that case.
        if (states.floatWindow) {
            binding.protectedAppGroup.showView()
            refreshProtectIcon()
        } else {
            binding.protectedAppGroup.hideView()
        }
        binding.tvAutoStartVal.setText(StringUtils.getString(if (states.autoStart) R.string.opened_label else R.string.open_label))

        binding.tvDataAccessVal.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(
                this,
                if (states.dataAccess) R.drawable.ic_right_arrow_deep_green else R.drawable.ic_right_arrow_big_red,
            ),
            null,
        )
        binding.tvInactiveVal.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(
                this,
                if (states.inactive) R.drawable.ic_right_arrow_deep_green else R.drawable.ic_right_arrow_big_red,
            ),
            null,
        )
        binding.tvFloatWindowVal.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(
                this,
                if (states.floatWindow) R.drawable.ic_right_arrow_deep_green else R.drawable.ic_right_arrow_big_red,
            ),
            null,
        )
        binding.tvAutoStartVal.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(
                this,
                if (states.autoStart) R.drawable.ic_right_arrow_deep_green else R.drawable.ic_right_arrow_black_50,
            ),
            null,
        )
    }

    /**
     * Checks run in order: all permissions must be open, then the installed-app list must be
     * non-empty, and only then is the selection dialog opened.
     */
    private fun checkPermissionsAndLock() {
        if (!AppCache.getPermissionStates().isAllOpened()) {
            ToastHelper.showShort(getString(R.string.tips_lock_app_permission_state_un))
            return
        }
        val installAppList = AppListHelper.getInstalledApps(this)
        // An empty installed-app result is treated as the app-list query being denied, so the user
        // is offered the system app settings instead.
        if (installAppList.isNotEmpty()) {
            if (dialog2?.isShowing == true) {
                return
            }
            dialog2 = LockAppSelectDialog(
                this,
                viewModel,
            )
            // The dialog is created anew on every open rather than reused.
            dialog2!!.show()
        } else {
            CommonDialog.showQueryAllAppPermissionDeniedDialog(
                this,
            ) {
                openAppSettings()
            }
        }
    }

    /**
     * Updates the window visibility from the current cached value before the icon is drawn; null
     * and true both count as protected and draw the checked icon.
     */
    private fun refreshProtectIcon() {
        LockAppHelper.updateWindowVisibility()
        binding.protectApp.setCompoundDrawablesWithIntrinsicBounds(
            if (AppCache.getProtectedApp() == null || AppCache.getProtectedApp() == true) {
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.icon_check_circle_blue,
                )
            } else {
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.icon_uncheck_circle_gray,
                )
            },
            null,
            null,
            null,
        )
    }
}
