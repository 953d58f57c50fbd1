/*
 * Runs the home screen: a scalable room scene with furniture, garbage and a character, a bottom
 * store sheet, a world map overlay, coin counters, unread badges and a first-run guide.
 * RoomViewModel LiveData and a loading flow drive most of the room UI, and EventBus events posted
 * from other screens adjust coins, skins, badges and the selected furniture slot. selectPos
 * captures a start and end zoom transform, and the bottom sheet's onSlide callback interpolates
 * between them as the store opens or closes. onStop and onRestart share needResetPos, and widget
 * intents arriving through initParams or onNewIntent are routed to other screens.
 */
package com.solnevik.bodiihealth

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solnevik.bodiihealth.activity.AIChatActivity
import com.solnevik.bodiihealth.activity.BodiiSkinActivity
import com.solnevik.bodiihealth.activity.CameraActivity
import com.solnevik.bodiihealth.activity.DebugAccountActivity
import com.solnevik.bodiihealth.activity.DrinkWaterActivity
import com.solnevik.bodiihealth.activity.FastingActivity
import com.solnevik.bodiihealth.activity.LockingAppDetailActivity
import com.solnevik.bodiihealth.activity.MineActivity
import com.solnevik.bodiihealth.activity.RecordMainActivity
import com.solnevik.bodiihealth.activity.ShareCaloriesActivity
import com.solnevik.bodiihealth.activity.SplashActivity
import com.solnevik.bodiihealth.activity.SysReportActivity
import com.solnevik.bodiihealth.activity.viewModel.DayCoinViewModel
import com.solnevik.bodiihealth.activity.viewModel.HelpLetterExceptionHandler
import com.solnevik.bodiihealth.activity.viewModel.HelpLetterStepCoroutine
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.activity.viewModel.RoomViewModel
import com.solnevik.bodiihealth.activity.viewModel.UpdateSpineFileViewModel
import com.solnevik.bodiihealth.activity.viewModel.UserInfoViewModel
import com.solnevik.bodiihealth.beans.UnReadData
import com.solnevik.bodiihealth.beans.resp.GarbagePositionResp
import com.solnevik.bodiihealth.databinding.ActivityMainBinding
import com.solnevik.bodiihealth.dialog.FastingGuideDialog
import com.solnevik.bodiihealth.dialog.GetDopamineDialog
import com.solnevik.bodiihealth.dialog.RecordSportWithDateDialog
import com.solnevik.bodiihealth.dialog.RecordWeightWithDateDialog
import com.solnevik.bodiihealth.dialog.RewardCoinDialog
import com.solnevik.bodiihealth.helper.AIChatMessageManager
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.FastStore
import com.solnevik.bodiihealth.helper.FastHelper
import com.solnevik.bodiihealth.helper.LockAppHelper
import com.solnevik.bodiihealth.helper.Logger
import com.solnevik.bodiihealth.helper.MainResumeHelper
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.formatCompactNumber
import com.solnevik.bodiihealth.ktx.clickNoRepeat
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import com.solnevik.bodiihealth.widget.BottomTabBarView.TabType
import com.solnevik.bodiihealth.widget.widget.FastingStatusWidgetProvider
import event.BackRoomEvent
import event.CostCoinEvent
import event.ReGetPosGoodsEvent
import event.RefreshIpAnimEvent
import event.ReloadSkinEvent
import event.RewardCoinEvent
import event.SelectPosEvent
import event.SkinPageClosedEvent
import event.UpdateCoinEvent
import event.UpdateSkinEvent
import event.UpdateUnReadEvent
import java.time.LocalDateTime
import java.util.ArrayList
import kotlinx.coroutines.launch
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.invisible
import com.solnevik.bodiihealth.ktx.visible

class MainActivity : NiceActivity<ActivityMainBinding>() {
    // 首页底部sheet
    private var sheetBehavior: BottomSheetBehavior<*>? = null

    // 屏幕放大动画
    private var startScale = 1.0f
    /**
     * endScale stays at 1.5 in this class; only the start values and both end translations are
     * recomputed in selectPos.
     */
    private var endScale = 1.5f
    private var startTranslateX = 0f
    private var startTranslateY = 0f
    private var endTranslateX = 0f
    private var endTranslateY = 0f
    /**
     * Set inside onStop's posted check when the new top activity belongs to this package, and
     * consumed once in onRestart.
     */
    private var needResetPos = false

    /**
     * Created on the first coin click and shared by both coin views, so either view dismisses the
     * dialog the other opened; NONE skips locking because only main-thread click handlers touch
     * it.
     */
    val coinExplainDialog by lazy(LazyThreadSafetyMode.NONE) { createCoinDialog(this) }

    val roomViewModel: RoomViewModel by viewModels()
    val spineViewModel: UpdateSpineFileViewModel by viewModels()
    val dayCoinViewModel: DayCoinViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    val recordViewModel: RecordDataViewModel by viewModels()


    /**
     * Returns at once if the activity is already finishing, for example after
     * handleShareCaloriesIntent has sent a logged-out user to SplashActivity.
     */
    override fun initData() {
        if (isFinishing) return
        binding.roomImg.setViewTreeLifecycleOwner(this)
        binding.mainContainer.checkRoomGuideState()
        userInfoViewModel.refreshAll(
            {
                // The guiding flag is captured before startGuide because its finished-guide branch
                // clears the flag; if the value changed, the goods are re-added so their placement
                // matches the new mode.
                val wasGuiding = RoomHelper.isGuiding()
                AIChatMessageManager.loadMessages()
                startGuide()
                binding.mainContainer.checkRoomGuideState()
                if (RoomHelper.isGuiding() != wasGuiding) {
                    binding.roomImg.reAddGoods()
                }
            },
            {
                // The second callback only refreshes record data and does not touch the guide.
                recordViewModel.refresh()
            },

        )
        // 房间信息
        AppCache.getRoomInfo()?.roomNumber?.let {
            roomViewModel.fetchRoomInfo(it)
        } ?: run {
            // 动态获取
            RoomHelper.fetchRoomInfo(null) {
                roomViewModel.fetchRoomInfo(it.roomNumber)
            }
        }
        refreshCoinCount()
        // 代币
        roomViewModel.fetchCoin()
        // Lock-app sync runs once here, while onResume fetches the lock-app list on every resume.
        LockAppHelper.syncLockApps()
    }

    override fun initListener() {
        if (isFinishing) return
        roomViewModel.garbagePositions.observe(this) { garbageList ->
            updateGarbageNum(garbageList)
        }
        // refreshTrashState reads the trash count from AppCache rather than from the emitted room
        // info value.
        roomViewModel.roomInfo.observe(this) {
            refreshTrashState()
        }
        // Room 1 is the fallback whenever no room info is cached, and the same fallback is used
        // for the slot lookups, the config fetch and the goods requests.
        roomViewModel.furnitureList.observe(this) { furn ->
            val positionList = RoomHelper.getPositionsForRoom(RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1)
            val ipPositionList = RoomHelper.getIpPositionsForRoom(RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1)
            if(positionList == null) {
                // When slot positions are not cached yet, the config is fetched first; the
                // callback reads furnitureList.value at that time instead of the captured furn,
                // and uses an empty list if it is null.
                RoomHelper.fetchRoomConfig(RoomHelper.getCachedRoomInfo()?.roomNumber?:1) { roomPos, ipPos, _ ->
                    binding.roomImg.addGoods(roomPos.toMutableList(), ipPos, roomViewModel.furnitureList.value ?: ArrayList())
                    refreshTrashState()
                }
            } else {
                binding.roomImg.addGoods(
                    positionList.toMutableList(),
                    ipPositionList ?: ArrayList(),
                    furn
                )
                refreshTrashState()
            }
        }
        roomViewModel.goodsList.observe(this) { products ->
            binding.storeLayout.setData(products)
        }
        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so the loading dialog
            // is only shown or dismissed while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                roomViewModel.state.collect { state ->
                    if (state.loading) showDialog() else dismissDialog()
                }
            }
        }
        // The emitted count is ignored; refreshCoinCount redraws both labels from the cached user
        // tokens.
        roomViewModel.coinCount.observe(this) { refreshCoinCount() }
        roomViewModel.emotion.observe(this) { emoResp ->
            binding.roomImg.updateEmoValue(emoResp.emotionScore ?: 0)
        }
        roomViewModel.unReadData.observe(this) { unReadData ->
            updateUnRead(UpdateUnReadEvent(unReadData))
        }

        // Ends the guide: the room is shown, the guiding flag is cleared, the left coin view
        // returns, the daily coin flow starts and touch zoom is enabled again.
        binding.roomImg.setOnGuideGoodsShowCompleteListener {
            binding.mainContainer.showRoom()
            RoomHelper.setGuiding(false)
            binding.leftCoinBlurView.visible()
            // 弹出币动画
            showDayCoinPopup()
            binding.scalable.setTouchEnabled(true)
        }
        // The sheet starts hidden and cannot be dragged, so only selectPos, which collapses it,
        // and closeStoreAndReset, which hides it, change its state.
        sheetBehavior = BottomSheetBehavior.from(binding.storeLayout)
        sheetBehavior?.run {
            this.isHideable = true
            this.state = BottomSheetBehavior.STATE_HIDDEN
            this.isDraggable = false
        }
        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // Between hidden and collapsed the offset runs from -1 to 0, and positive offsets
            // above the peek height are ignored.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 执行图片放大
                if (slideOffset <= 0f) {
                    // t maps -1..0 to 0..1; for example, offset -0.5 gives t 0.5, so with scale
                    // 1.0 to 1.5 the room is drawn at 1.25 and halfway between the two
                    // translations.
                    val t = slideOffset + 1f
                    val s = startScale + (endScale - startScale) * t
                    val dx = startTranslateX + (endTranslateX - startTranslateX) * t
                    val dy = startTranslateY + (endTranslateY - startTranslateY) * t
                    binding.scalable.updateState(s, dx, dy)
                }
            }
        })
        // Items 1 to 4 each report an analytics click and open their record screen; any other item
        // value does nothing.
        binding.circleMenu.setOnMenuItemClickListener {
            when (it) {
                1 -> {
                    AnalyticsTracker.trackUiClick("首页-记录弹窗-运动")
                    RecordSportWithDateDialog(this, Int.MAX_VALUE).show()
                }

                2 -> {
                    AnalyticsTracker.trackUiClick("首页-记录弹窗-体重")
                    RecordWeightWithDateDialog.show(this, Int.MAX_VALUE)
                }

                3 -> {
                    AnalyticsTracker.trackUiClick("首页-记录弹窗-拍照")
                    // The same value 3 is passed as the "from" extra when
                    // handleShareCaloriesIntent opens CameraActivity.
                    CameraActivity.start(this, 3)
                }

                4 -> {
                    AnalyticsTracker.trackUiClick("首页-记录弹窗-喝水")
                    DrinkWaterActivity.start(this)
                }
            }
        }
        // Every tab except DIET opens another activity; DIET opens the in-page circular record
        // menu instead.
        binding.dynamicTab.setOnTabClickListener { type ->
            when (type) {
                TabType.FASTING -> {
                    AnalyticsTracker.trackUiClick("首页-断食tab")
                    // 打开断食界面
                    FastingActivity.start(this)
                }

                TabType.DIET -> {
                    AnalyticsTracker.trackUiClick("首页-记录tab")
                    // 打开记录菜单
                    binding.circleMenu.showMenu { }
                }

                TabType.LOCK -> {
                    AnalyticsTracker.trackUiClick("首页-锁外卖tab")
                    // 打开锁外卖界面
                    LockingAppDetailActivity.start(this)

                }

                TabType.BODII -> {
                    AnalyticsTracker.trackUiClick("首页-Bodii")
                    // 打开AI聊天界面
                    AIChatActivity.launch(this)
                }

                TabType.STAT -> {
                    AnalyticsTracker.trackUiClick("首页-统计tab")
                    // 打开统计界面
                    RecordMainActivity.start(this)
                }
            }
        }
        // Toggles decoration mode on or off, then refreshes the character position in a task
        // posted 100 ms later.
        clickNoRepeat(binding.decorationBlurView) {
            AnalyticsTracker.trackUiClick("首页-装修按钮")
            AnalyticsTracker.trackUiLaunch("房间装修页")
            binding.roomContainer.startOrDoneDecoration()
            Handler(Looper.getMainLooper()).postDelayed({ binding.roomImg.updateIpPosition() }, 100)
        }
        clickNoRepeat(binding.systemBlurView) {
            AnalyticsTracker.trackUiClick("首页-系统通知入口")
            // 打开系统消息
            SysReportActivity.start(this)
        }
        // The container is made visible with alpha 0 and its bitmap rendered before the room is
        // dismissed, and the fade-in starts only in the dismissal callback.
        clickNoRepeat(binding.mapBlurView) {
            AnalyticsTracker.trackUiClick("首页-世界地图入口")
            AnalyticsTracker.trackUiLaunch("世界地图")
            Handler(Looper.getMainLooper()).postDelayed({ binding.roomImg.updateIpPosition() }, 300)
            binding.mapBgView.visible()
            binding.skinBgView.gone()
            // onBackPressed treats the map as open only when alpha is exactly 1, so back presses
            // during the 300 ms fade fall through to the room checks.
            binding.worldMapContainer.alpha = 0f
            binding.mapLayout.renderBitmap()
            binding.worldMapContainer.visibility = View.VISIBLE
            binding.mapLayout.playHotAnim()
            binding.mainContainer.dismissRoom { fadeInWorldMap() }
        }
        // The room's entries are dismissed before the skin screen opens; skinPageClosed brings the
        // room back when that screen posts SkinPageClosedEvent.
        clickNoRepeat(binding.skinBlurView) {
            AnalyticsTracker.trackUiClick("首页-皮肤装扮入口")
            binding.mapBgView.gone()
            binding.skinBgView.visible()
            binding.mainContainer.dismissRoom { BodiiSkinActivity.launch(this) }
        }
        // The done button goes through onBackPressed, so it closes whichever of map, store,
        // decoration or character detail comes first in that chain.
        clickNoRepeat(binding.doneDecoration) {
            if (binding.roomContainer.isIpDetail) {
                AnalyticsTracker.trackUiClick("IP交互弹窗-返回按钮")
            }

            onBackPressed()
        }
        clickNoRepeat(binding.leftCoinBlurView) {
            onCoinExplainClick()
        }
        clickNoRepeat(binding.rightCoinBlurView) {
            onRightCoinClick()
        }
        clickNoRepeat(binding.personBlurView) {
            AnalyticsTracker.trackUiClick("首页-我的入口")
            MineActivity.start(this)
        }
        // The long-press shortcut to the debug account screen exists only in debug builds.
        if (BuildConfig.DEBUG) {
            binding.closeMapView.setOnLongClickListener {
                startActivity(Intent(this, DebugAccountActivity::class.java))
                true
            }
        }
    }

    /**
     * A share-calories widget launch with no logged-in user skips all setup;
     * handleShareCaloriesIntent then opens SplashActivity and finishes this activity.
     */
    override fun initParams() {
        if (intent.hasExtra(EXTRA_SHARE_CALORIES_SELF) && MealHelper.getCurrentUserId() == null) {
            handleShareCaloriesIntent(intent)
            return
        }
        // 首页展示上报
        AnalyticsTracker.trackUiLaunch("首页")

        AppCache.setHomeShown(true)

        // The check keeps a second initParams call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        spineViewModel.update()
        roomViewModel.loadPlaceholder()
        binding.closeMapView.setStatesBarHeight()
        // The map's back icon stops the animation, hides the container and calls backRoom directly
        // instead of posting a BackRoomEvent.
        binding.closeMapView.setLeftIcon(R.drawable.ic_back) {
            AnalyticsTracker.trackUiClick("世界地图-返回按钮")
            binding.mapLayout.stopAnim()
            binding.worldMapContainer.alpha = 0f
            binding.worldMapContainer.gone()
            backRoom(BackRoomEvent())
        }
        // Both handlers run for the launch intent here and again for later intents in onNewIntent.
        handleFastWidgetIntent(intent)
        handleShareCaloriesIntent(intent)
    }

    /**
     * Once-per-instance guard: showDayCoinPopup is reached both from startGuide's finished branch
     * and from the guide-complete listener, but only the first call continues.
     */
    private var endStep = false
    //代币相关弹窗
    fun showDayCoinPopup() {
        if (endStep) return
        endStep = true
        // An unclaimed reward is requested first and the fasting guide waits for its callback;
        // otherwise the fasting guide check runs immediately.
        if (!dayCoinViewModel.rewardClaimed) {
            //金币流程未走完
            dayCoinViewModel.getCoinReward(this) {
                showFastingDialogIfNeeded()
            }
        } else {
            showFastingDialogIfNeeded()
        }
    }

    fun updateGarbageNum(list: List<GarbagePositionResp>) {
        binding.garbageLayout.setGarbageNum(list)
    }


    //断食引导
    fun showFastingDialogIfNeeded() {
        // Whether to show the guide is decided entirely by AppCache.
        if (AppCache.shouldShowFastingGuide()) {
            FastingGuideDialog.show(this)
        }
    }


    private fun createCoinDialog(activity: Activity): GetDopamineDialog {
        return GetDopamineDialog(activity)
    }


    /**
     * Four callbacks are registered: step reporting, two buttons that each launch a help-letter
     * coroutine in lifecycleScope with its own exception handler, and a final one that hides the
     * left coin view and hands off to afterRewardGuide.
     */
    fun startGuide() {
        // Steps 0 to 3 are reported as page launches and 101 and 102 as clicks; any other step
        // value is not reported.
        binding.keepsakeGuideView.setGuideOneCallback(
            { step ->
                //上报引导数据
                when (step) {
                    0 -> {
                        AnalyticsTracker.trackUiLaunch("信封引导-开始")
                    }
                    1 -> {
                        AnalyticsTracker.trackUiLaunch("信封引导-求助信")
                    }
                    2 -> {
                        AnalyticsTracker.trackUiLaunch("信封引导-盖章动效")
                    }
                    3 -> {
                        AnalyticsTracker.trackUiLaunch("信封引导-获得队长信物")
                    }
                    101 -> {
                        AnalyticsTracker.trackUiClick("信封引导-求助信-IP")
                    }
                    102 -> {
                        AnalyticsTracker.trackUiClick("信封引导-求助信-通缉令")
                    }
                }
            },
            {
                AnalyticsTracker.trackUiClick("信封引导-求助信-我愿意")
                lifecycleScope.launchInScope(HelpLetterExceptionHandler()) { HelpLetterStepCoroutine(1) }
            },
            {
                lifecycleScope.launchInScope(HelpLetterExceptionHandler()) { HelpLetterStepCoroutine(2) }
                AnalyticsTracker.trackUiClick("信封引导-获得队长信物-继续")
            },
            {
                binding.leftCoinBlurView.invisible()
                binding.roomContainer.afterRewardGuide()
            }
        )
        // A missing user cache counts as step 0, so the full guide starts; step 1 shows only the
        // finished guide, and every other value is treated as a completed guide.
        val helpLetterStep = UserHelper.loadUserCache()?.helpLetterStep ?: 0
        if (helpLetterStep == 0) {
            binding.leftCoinBlurView.invisible()
            binding.mainContainer.dismissRoom(false, 0L) { }
            binding.keepsakeGuideView.startGuide()
        } else if (helpLetterStep == 1) {
            binding.leftCoinBlurView.invisible()
            binding.mainContainer.dismissRoom(false, 0L) { }
            binding.keepsakeGuideView.showGuideDone(true)
        } else {
            // 引导已走完, 房间按正常状态摆放
            RoomHelper.setGuiding(false)
            /* 下个引导弹币动画*/
            showDayCoinPopup()
        }

    }

    /**
     * Widgets are refreshed on every call, including launches that did not come from a widget, and
     * any Throwable from the refresh is swallowed.
     */
    fun handleFastWidgetIntent(intent: Intent?) {
        try {
            FastingStatusWidgetProvider.updateAll(App.getContext())
        } catch (_: Throwable) {
        }
        if (intent != null && intent.hasExtra("isStartFastWidget") && intent.getBooleanExtra("isStartFastWidget", false)) {
            // The extra is removed so a later call with the same Intent object does not open
            // FastingActivity again.
            intent.removeExtra("isStartFastWidget")
            val current = FastStore.getCurrentFast()
            if (current != null) {
                // The status is compared with the three plan ids for fixed labels; any other
                // status is labelled by whether the planned fast has run over.
                val isNormal = if (current.status == AppConfig.FastConfig.beginnerPlanId) {
                    "饮食中"
                } else if (current.status == AppConfig.FastConfig.classicPlanId) {
                    "重置开始"
                } else if (current.status == AppConfig.FastConfig.advancedPlanId) {
                    "断食延迟"
                } else {
                    // End time equals start plus fastTime hours; for example, a start at 08:00
                    // with fastTime 16 ends at 00:00 the next day, so a tap at 23:00 gets the
                    // not-overrun label.
                    val endTime = current.fastStartTime.toLocalDateTime()
                        .plusHours(current.fastPlan.fastTime.toLong())
                    if (LocalDateTime.now().isBefore(endTime)) {
                        "断食中未超时"
                    } else {
                        "断食中超时"
                    }
                }
                // The analytics event is sent only when a current fast exists, but FastingActivity
                // opens either way.
                AnalyticsTracker.trackUiClick("点击小组件", isNormal)
            }
            // 打开断食界面
            FastingActivity.start(this)
        }
    }

    /**
     * Routes a share-calories widget tap; a null intent or one without the extra is ignored.
     */
    fun handleShareCaloriesIntent(intent: Intent?) {
        val newIntent = intent ?: return
        if (!newIntent.hasExtra(EXTRA_SHARE_CALORIES_SELF)) {
            return
        }
        // A missing value reads as false, meaning the tap did not come from the user's own side.
        val fromSelf = newIntent.getBooleanExtra(EXTRA_SHARE_CALORIES_SELF, false)
        newIntent.removeExtra(EXTRA_SHARE_CALORIES_SELF)
        // 未登录时回到启动页
        if (MealHelper.getCurrentUserId() == null) {
            // Clears the task and finishes, so a logged-out user lands on the splash screen with
            // no home screen behind it.
            SplashActivity.startClearTask(this)
            finish()
            return
        }
        val data = MealHelper.getShareCalories().value
        // The self branches are checked first, so the buddy branch is reached only when fromSelf
        // is false; with a buddy present nothing is opened, and with no data at all the share
        // screen opens.
        when {
            fromSelf && data?.self?.food != null -> {
                AnalyticsTracker.trackUiClick("共享热量小组件-我有记录")
                startActivity(Intent(this, RecordMainActivity::class.java))
            }

            fromSelf -> {
                AnalyticsTracker.trackUiClick("共享热量小组件-我没记录")
                val intent = Intent(this, CameraActivity::class.java)
                intent.putExtra("from", 3)
                startActivity(intent)
            }

            data?.buddy != null -> {
            }

            else -> {
                AnalyticsTracker.trackUiClick("共享热量小组件-没有匹配")
                startActivity(Intent(this, ShareCaloriesActivity::class.java))
            }
        }
    }

    /**
     * Keeps the garbage list in line with the trash count: for example, a count of 3 with 3 cached
     * positions only redraws them, while 2 cached positions make the view model load a slice for
     * 3.
     */
    fun refreshTrashState() {
        val num = AppCache.getRoomInfo()?.trashNum ?: 0
        // 状态同步:如果为0 直接清除所有数据
        if (num <= 0) {
            // Setting an empty list lets the garbagePositions observer clear the garbage view, and
            // a missing room info counts as zero.
            roomViewModel.garbagePositions.value = ArrayList()
        } else if (roomViewModel.garbagePositions.value?.size == num) {
            updateGarbageNum(roomViewModel.garbagePositions.value ?: ArrayList())
        } else {
            roomViewModel.loadGarbageSlice(num)
        }
    }

    fun refreshCoinCount() {
        // A missing user cache or token value shows 0 on both labels.
        val tokens = UserHelper.loadUserCache()?.tokens ?: 0
        binding.leftCoinTv.text = tokens.formatCompactNumber()
        binding.rightCoinTv.text = tokens.formatCompactNumber()

    }

    // 世界地图响应
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backRoom(event: BackRoomEvent) {
        // Also called directly by the map's back icon, not only through EventBus.
        binding.mainContainer.showRoom()
    }

    // 皮肤页关闭: the skin entry dismissed the room's entries before opening it
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skinPageClosed(@Suppress("UNUSED_PARAMETER") event: SkinPageClosedEvent) {
        // Restores the room that the skin entry dismissed before launching the skin screen.
        binding.mainContainer.showRoom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cost(event: CostCoinEvent) {
        // 对于明确花费金币的这里本地去调用
        if (event.amount != null) {
            // With an explicit amount the cached token count is adjusted locally; for example, 120
            // tokens and a spend of 30 leave 90, and a null token value counts as 0.
            val cache = UserHelper.loadUserCache()
            // With no user cache nothing is saved, but the labels are still redrawn from the
            // cache.
            cache?.run {
                tokens = if (event.isAdd) {
                    (tokens ?: 0) + event.amount!!
                } else {
                    (tokens ?: 0) - event.amount!!
                }
                UserHelper.saveUserCache(cache)
            }
            refreshCoinCount()
        } else {
            // Without an amount the count is fetched again, and the coinCount observer redraws the
            // labels once it arrives.
            roomViewModel.fetchCoin()
        }
        Logger.debug("CostCoinEvent", "cost-当前垃圾数量为${AppCache.getRoomInfo()?.trashNum}")
        val trashNum = AppCache.getRoomInfo()?.trashNum
        // The check runs for both the local and the fetched branch; an unknown trash count does
        // not trigger the animation.
        if (trashNum != null && trashNum <= 0) {
            binding.roomImg.playSpecifyAnim(false)
        }
    }

    // 背景地图关闭
    override fun onBackPressed() {
        // Back-press priority: a fully faded-in map first, then an open store; with the store
        // hidden come decoration mode, character detail and the guide, which blocks back entirely.
        if (binding.worldMapContainer.visibility == View.VISIBLE && binding.worldMapContainer.alpha == 1f) {
            binding.mapLayout.stopAnim()
            binding.mainContainer.showRoom()
            return
        }
        // Any sheet state other than hidden counts as the store being open, so back closes it
        // instead of leaving.
        if (sheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            // 装修中先结束装修
            if (binding.roomContainer.isDecoration) {
                binding.roomContainer.startOrDoneDecoration()
                return
            }
            if (binding.roomContainer.isIpDetail) {
                binding.roomContainer.closeIpDetail()
                return
            }
            if (RoomHelper.isGuiding()) return
            super.onBackPressed()
        } else {
            closeStoreAndReset()
        }


    }

    /**
     * Closes the store and undoes the zoom setup made in selectPos.
     */
    private fun closeStoreAndReset() {
        binding.storeLayout.closeStore()
        // With no selected slot an empty id is passed to removePosition.
        AppCache.removePosition(binding.storeLayout.position?.positionId ?: "")
        // Only the goods badge is recalculated; the message and skin flags are kept from the
        // cached unread data, or false if none is cached.
        val data = AppCache.getUnRead() ?: UnReadData(false, false, false)
        data.goodsShow = AppCache.hasGoodsUnRead()
        AppCache.setUnRead(data)
        updateUnRead(UpdateUnReadEvent(data))
        // Pivot and touch are restored before the sheet is hidden, and hiding the sheet drives
        // onSlide back from 0 to -1 toward the start transform captured in selectPos.
        binding.scalable.resetRoomPivot()
        binding.scalable.setTouchEnabled(true)
        binding.roomImg.openDecorationState()
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in initParams, which is skipped on the logged-out
        // share-calories path.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent rather than the launch intent.
        setIntent(intent)
        handleFastWidgetIntent(intent)
        handleShareCaloriesIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
        // The room score is refreshed on every return to this screen.
        roomViewModel.refreshCurrentRoomScore()
        // Only returns from another screen of this app reset the scene position, as decided in
        // onStop.
        if (needResetPos) {
            // 界面返回重置一下
            needResetPos = false
            binding.scalable.resetPos()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips all refreshes if the activity is finishing.
        if(isFinishing) return
        roomViewModel.fetchEmotion()
        roomViewModel.loadUnReadData()
        // The fasting tab gets a text hint only while a fast is running; null is passed otherwise.
        val tabHint = if (FastHelper.getInstance().isFasting()) {
            getString(R.string.tab_fasting)
        } else {
            null
        }
        binding.dynamicTab.showFasting(tabHint)
        MainResumeHelper.onResume(this)
        LockAppHelper.fetchLockAppList(onSuccess = { })
    }

    private fun fadeInWorldMap() {
        // Fades the map in over 300 ms; reaching alpha 1 is what makes onBackPressed treat the map
        // as open.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300
        animator.addUpdateListener { va ->
            val alpha = va.animatedValue as Float
            binding.worldMapContainer.alpha = alpha
        }
        animator.start()
    }


    companion object {
        /**
         * Extra key checked by initParams, handleShareCaloriesIntent and onNewIntent; its boolean
         * value chooses the own-side branches.
         */
        const val EXTRA_SHARE_CALORIES_SELF = "share_calories_self"
        var isForeground = false

        /**
         * Plain start with no flags or extras.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun onStop() {
        super.onStop()
        // 判断顶部页面是否属于本应用
        Handler(Looper.getMainLooper()).post {
            // Posted to the main looper so the check runs after the current stop callback returns
            // rather than inside it.
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != this) {
                // True only when the new top activity belongs to this app's package; another app
                // on top, or a null top activity, sets it to false.
                needResetPos = topActivity?.packageName == packageName
                binding.roomImg.updateIpPosition()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reGetPosGoodsEvent(event: ReGetPosGoodsEvent) {
        // Goods are requested for the cached room number, or room 1 if none is cached.
        roomViewModel.getPosiGoods(event.positionId, RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1)
    }

    // 刷新ip动画
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIpAnime(event: RefreshIpAnimEvent) {
        // 刷新IP表情
        Logger.info("RefreshIpAnimEvent", "refreshIpAnime-开始刷新ip动画-饮食有变化")
        // Reloads the character animation when the diet data changes.
        binding.roomImg.refreshIpAnime()
    }

    /**
     * The event carries no data; the character's spine files are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadSkin(@Suppress("UNUSED_PARAMETER") event: ReloadSkinEvent) {
        // 刷新spine文件
        binding.roomImg.reloadSpine()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectPos(event: SelectPosEvent) {
        // Opens the store for the tapped slot and sets up the zoom that the sheet's slide will
        // animate.
        AnalyticsTracker.trackUiLaunch("家具购买安装弹窗",event.position.positionId)
        // 清空旧数据
        binding.storeLayout.setData(ArrayList())
        // Any list from an earlier slot is cleared before the new slot's goods request is sent.
        binding.storeLayout.setPosition(event.position, event.state)
        roomViewModel.getPosiGoods(event.position.positionId ?: "", RoomHelper.getCachedRoomInfo()?.roomNumber ?: 1)

        binding.roomImg.updateCurrentState(3)
        val item = event.position
        // Touch zoom stays off until closeStoreAndReset or the guide-complete listener turns it
        // back on.
        binding.scalable.setTouchEnabled(false)
        val scaleFactor = binding.scalable.scaleFactor
        // 获取当前平移
        val transX = binding.scalable.translateX
        val transY = binding.scalable.translateY

        // 计算 pivot (缩放中心)
        val pivotX = if (binding.scalable.hasCustomPivot) {
            // Uses the custom pivot when one is set; otherwise the layout center is the pivot.
            binding.scalable.pivotXVal
        } else {
            binding.scalable.width / 2f
        }
        val pivotY = if (binding.scalable.hasCustomPivot) {
            binding.scalable.pivotYVal
        } else {
            binding.scalable.height / 2f
        }
        val layoutWidth = binding.scalable.width.toFloat()
        val layoutHeight = binding.scalable.height.toFloat()

        // 目标中心点
        val itemWidth = RoomHelper.scaleInt(item.width ?: 0)
        // Target is the item's center in layout coordinates: the room image offset plus the scaled
        // item position plus half its scaled size.
        val itemHeight = RoomHelper.scaleInt(item.height ?: 0)
        val itemX = RoomHelper.scaleInt(item.positionX ?: 0)
        val itemY = RoomHelper.scaleInt(item.positionY ?: 0)
        val targetX = binding.roomImg.left.toFloat() + itemX + itemWidth / 2f
        val targetY = binding.roomImg.top.toFloat() + itemY + itemHeight / 2f
        // Moving the pivot from P to T at scale s shifts the picture unless the translation gains
        // (T - P) * (s - 1).
        val scaledFactor = scaleFactor - 1f
        binding.scalable.setPivot(targetX, targetY)

        // 切换 pivot 后补偿平移，保持画面位置不变
        startScale = scaleFactor
        // For example, scale 1.2 with pivot x 540 and target x 300 gives transX + (300 - 540) *
        // 0.2, which is transX - 48.
        startTranslateX = transX + (targetX - pivotX) * scaledFactor
        startTranslateY = transY + (targetY - pivotY) * scaledFactor

        // 目标点水平居中，垂直移到顶部固定位置
        val topOffset = RoomHelper.scaleInt(159)
        // The target ends centered horizontally, so with width 1080 and target x 300 endTranslateX
        // is 240; vertically it is moved to a fixed scaled offset from the top.
        endTranslateX = layoutWidth / 2f - targetX
        endTranslateY = topOffset - targetY

        // Peek height is the layout height minus a fixed scaled value; the store's layout height
        // is set to the same value whenever the peek height changes.
        val peekHeight = (layoutHeight - RoomHelper.scaleInt(318)).toInt()

        if (sheetBehavior?.peekHeight != peekHeight) {
            sheetBehavior?.peekHeight = peekHeight
            val params = binding.storeLayout.layoutParams
            params.height = peekHeight
            binding.storeLayout.layoutParams = params
        }
        // Posted so the collapse runs after the new height has been laid out.
        binding.root.post {
            // 展开
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showRewardCoinEvent(event: RewardCoinEvent) {
        // Rewards of zero or less are ignored; only type 1 also plays the character animation.
        if (event.coin <= 0) return
        if (event.type == 1) {
            binding.roomImg.playSpecifyAnim(true)
        }
        // The dialog is shown after event.delay milliseconds.
        Handler(Looper.getMainLooper()).postDelayed({
            RewardCoinDialog.show(this, event.coin)
        }, event.delay.toLong())
    }

    // 刷新代币
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCoinEvent(event: UpdateCoinEvent) {
        // A null amount triggers a fetch; otherwise the amount itself is not applied, and the
        // labels show whatever tokens are already cached.
        if (event.amount == null) {
            roomViewModel.fetchCoin()
            return
        }
        // 刷新UI
        refreshCoinCount()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSkin(event: UpdateSkinEvent) {
        // A null or empty skin code falls back to "skin/skin1".
        val skinCode = if (event.skin.skinCode.isNullOrEmpty()) {
            "skin/skin1"
        } else {
            event.skin.skinCode ?: ""
        }
        binding.roomImg.setCurrentSkin(skinCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUnRead(event: UpdateUnReadEvent) {
        // Each of the three badges is shown or hidden from its own flag; this is also called
        // directly by the unReadData observer and by closeStoreAndReset.
        if (event.data.messageShow) {
            binding.messageReadView.visible()
        } else {
            binding.messageReadView.gone()
        }
        if (event.data.skinShow) {
            binding.skinReadView.visible()
        } else {
            binding.skinReadView.gone()
        }
        if (event.data.goodsShow) {
            binding.goodsReadView.visible()
        } else {
            binding.goodsReadView.gone()
        }
    }

    /**
     * Toggles the shared dialog and sends the click and launch events only when opening it.
     */
    private fun onCoinExplainClick() {
        if (coinExplainDialog.isShowing) {
            coinExplainDialog.dismiss()
        } else {
            AnalyticsTracker.trackUiClick("首页-代币说明弹窗入口")
            AnalyticsTracker.trackUiLaunch("代币说明弹窗","首页")
            coinExplainDialog.show()
        }
    }

    /**
     * Same toggle as the left view, but it sends only a launch event with a different source
     * label.
     */
    private fun onRightCoinClick() {
        if (coinExplainDialog.isShowing) {
            coinExplainDialog.dismiss()
        } else {
            AnalyticsTracker.trackUiLaunch("代币说明弹窗","家具装修页")
            coinExplainDialog.show()
        }
    }

}
