/*
 * Shows the user's skins in a collapsible sheet, previews them on a Spine character view, applies
 * a chosen skin through the server, and lets the user rename the character. The skin list LiveData
 * fills skinList, skinIndexMap and the two indices selectedIndex and inUseIndex. toSelSkin,
 * applySkin and installSkin keep those indices in step with each item's selected/inUse flags and
 * with partial adapter refreshes. A MotionLayout runs the entry animation, the sheet drag and the
 * exit animation, and exitActivity calls finish only when the exit transition completes. After a
 * non-looping "qiehuan" switch animation completes, the animation listener goes back to looping
 * "daiji" for currentSkin.
 */
package com.solnevik.bodiihealth.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.KeyboardUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Event
import com.esotericsoftware.spine.android.SpineController
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.BodiiSkinViewModel
import com.solnevik.bodiihealth.activity.viewModel.UpdateSpineFileViewModel
import com.solnevik.bodiihealth.beans.UnReadData
import com.solnevik.bodiihealth.beans.resp.IpInfoResp
import com.solnevik.bodiihealth.beans.resp.Skin
import com.solnevik.bodiihealth.databinding.ActivityBodiiSkinBinding
import com.solnevik.bodiihealth.dialog.BuyGoodsSuccessDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.net.NetHelper
import app.ui.binder.SkinItemBinder
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.solnevik.bodiihealth.ktx.setGone
import com.solnevik.bodiihealth.ktx.setVisible
import pay.PayManager
import event.IpInfoSaver
import event.ReloadSkinEvent
import event.SkinPageClosedEvent
import event.UpdateUnReadEvent
import privacy.PrivacyHelper

class BodiiSkinActivity : NiceActivity<ActivityBodiiSkinBinding>() {

    //皮肤动画播放器
    private lateinit var controller: SpineController
    /**
     * Only complete does work here; the other callbacks just log the entry and are tagged with
     * this activity's name.
     */
    private val animationListener = object : AnimationState.AnimationStateListener {
        override fun interrupt(entry: AnimationState.TrackEntry?) {
            PlanLogger.logMessageTagged("interrupt", "BodiiSkinActivity")
        }

        override fun dispose(entry: AnimationState.TrackEntry?) {
            PlanLogger.logMessageTagged("dispose", "BodiiSkinActivity")
        }

        override fun complete(entry: AnimationState.TrackEntry?) {
            PlanLogger.logMessageTagged("complete", "BodiiSkinActivity")
            // Only the end of the "qiehuan" switch animation triggers a return to idle. A null or
            // empty skinCode on currentSkin skips it, so the switch animation's last frame stays
            // on screen.
            if (entry?.animation?.name == "qiehuan") {
                if ((currentSkin?.skinCode ?: "").isNotEmpty()) {
                    // The switch back to the looping "daiji" animation is posted to the main
                    // looper rather than run inside the Spine callback itself.
                    Handler(Looper.getMainLooper()).post {
                        binding.ipView.setAnimation("daiji", currentSkin?.skinCode ?: "", true)
                    }
                }
            }
        }

        override fun start(entry: AnimationState.TrackEntry?) {
            PlanLogger.logMessageTagged("start", "BodiiSkinActivity")
        }

        override fun end(entry: AnimationState.TrackEntry?) {
            PlanLogger.logMessageTagged("end", "BodiiSkinActivity")
        }

        override fun event(entry: AnimationState.TrackEntry?, event: Event?) {
            PlanLogger.logMessageTagged("p0", "BodiiSkinActivity")
        }
    }

    //皮肤购买成功弹窗
    private val skinDialog: BuyGoodsSuccessDialog<Skin> by lazy(LazyThreadSafetyMode.NONE) { createSkinDialog(this) }

    //数据 ViewModel
    private val bodiiSkinViewModel: BodiiSkinViewModel by viewModels()

    //里面有更新spine文件
    private val updateSpineFileViewModel: UpdateSpineFileViewModel by viewModels()

    /**
     * The adapter is built over this same list instance, so clearing and refilling it, followed by
     * a notify call, is how rows change.
     */
    private val skinList = mutableListOf<Skin>()
    private val adapter = MultiTypeAdapter(skinList)
    /**
     * Maps skinId to row position. It is rebuilt on every list refresh. A null skinId is a valid
     * key, and duplicate ids keep the last position.
     */
    private val skinIndexMap = mutableMapOf<String?, Int>()
    /**
     * -1 means no row is selected or in use. Both indices are reset on every list refresh.
     */
    private var selectedIndex = -1 // 当前选中的 skin 索引
    private var inUseIndex = -1    // 正在使用的 skin 索引

    override fun initData() {
        // Passes the cached sync time, or 0 when none is cached.
        bodiiSkinViewModel.loadSkins(AppCache.getSkinSyncTime() ?: 0)
        // 取出并清除皮肤未读状态
        val unread = AppCache.getUnRead()
            ?: UnReadData(false, false, false)
        // Only the skin flag is cleared. If nothing was cached, a record with every flag false is
        // stored and posted.
        unread.skinShow = false
        AppCache.setUnRead(unread)
        UpdateUnReadEvent(unread).post()
    }

    override fun initListener() {

        // EventBus reloadSkin is handled by @Subscribe reloadSkin(event: ReloadSkinEvent)

        // 监听对外暴露的刷新的状态 - 使用 lifecycleScope 收集 Flow
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return, so
            // the loading dialog follows only visible states.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bodiiSkinViewModel.loading.collect { loading ->
                    if (loading) showDialog() else dismissDialog()
                }
            }
        }

        // 皮肤列表数据刷新
        bodiiSkinViewModel.skinListLiveData.observe(this) { list ->
            skinList.clear()
            skinList.addAll(list)
            skinIndexMap.clear()
            selectedIndex = -1
            inUseIndex = -1
            // Marks as selected and in use each row whose skinId equals the cached character's
            // skinId, and clears the flags on every other row. If two rows match, the indices
            // point at the later one.
            for ((index, skin) in skinList.withIndex()) {
                skinIndexMap[skin.skinId] = index
                if (skin.skinId == AppCache.getIpDataInfo()?.skinId) {
                    skin.selected = true
                    skin.inUse = true
                    selectedIndex = index
                    inUseIndex = index
                } else {
                    skin.selected = false
                    skin.inUse = false
                }
            }

            // A full refresh is used because the whole list was replaced, unlike the per-row
            // payload updates used elsewhere.
            adapter.notifyDataSetChanged()
        }

        // 购买成功的皮肤数据
        bodiiSkinViewModel.selectedSkinLiveData.observe(this) {
            //弹窗通知
            AnalyticsTracker.trackUiLaunch("皮肤购买成功弹窗")
            // Missing icon or name is shown as an empty string.
            skinDialog.showGoods(it, it.icon ?: "", it.skinName ?: "")
        }

        //折叠面板过渡时的回调
        binding.rootLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            // Only the two drag directions between start and end update the chevron. For example,
            // progress 0.25 gives 45° from start to end and 135° from end to start. The entry and
            // exit transitions leave it untouched.
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                // 当手动拖动折叠面板时，实时更新角标箭头旋转角度
                when {
                    startId == R.id.start && endId == R.id.end -> {
                        // 从折叠拖动到展开：progress 0→1，对应旋转 0° → 180°
                        binding.skinSheetChevron.rotation = progress * 180f
                    }
                    startId == R.id.end && endId == R.id.start -> {
                        // 从展开拖动到折叠：progress 0→1，对应旋转 180° → 0°
                        binding.skinSheetChevron.rotation = (1f - progress) * 180f
                    }
                }
            }

            // Any finishing state other than R.id.end, including the entry and exit targets,
            // resets the chevron to 0°.
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // 过渡完成时，直接置终值
                binding.skinSheetChevron.rotation = if (currentId == R.id.end) 180f else 0f
            }

            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
                // nothing
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
                // nothing
            }
        })

        //修改名称按钮点击
        binding.ipNameTv.setThrottledClickListener {
            AnalyticsTracker.trackUiClick("皮肤装扮-修改名称")
            // Swaps the name label for the edit box and copies the current name into it.
            binding.editLayout.setVisible()
            binding.ipNameTv.setGone()
            binding.ipNameEdt.setText(binding.ipNameTv.text.toString())
            // Focus, cursor and keyboard wait 200 ms after the edit box becomes visible. The
            // cursor is moved to the end of the copied text.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.ipNameEdt.requestFocus()
                try {
                    binding.ipNameEdt.setSelection(binding.ipNameEdt.text.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                KeyboardUtils.showSoftInput(binding.ipNameEdt)
            }, 200)
        }

        //编辑完成按钮点击
        binding.editCompleteIv.setThrottledClickListener {
            // Only a completely empty field is rejected; whitespace still passes.
            if (binding.ipNameEdt.text.toString().isEmpty()) {
                ToastHelper.showShort(getString(R.string.input_ip_name))
            } else {
                // 提交
                saveIpName(binding.ipNameEdt.text.toString())
                KeyboardUtils.hideSoftInput(this@BodiiSkinActivity)
                binding.ipNameTv.setVisible()
                binding.ipNameTv.text = binding.ipNameEdt.text.toString()
                binding.editLayout.setGone()
            }
        }

        //启动或者收回折叠面板
        binding.skinSheetChevron.setThrottledClickListener {
            // Switches to the click transition before deciding direction. Progress above 0.5
            // counts as expanded: for example, 0.7 collapses to start and 0.3 expands to end.
            binding.rootLayout.setTransition(R.id.clickTransition)
            if (binding.rootLayout.progress > 0.5f) {
                AnalyticsTracker.trackUiClick("皮肤装扮-拉起按钮")
                binding.rootLayout.transitionToStart()
            } else {
                AnalyticsTracker.trackUiClick("皮肤装扮-收起按钮")
                binding.rootLayout.transitionToEnd()
            }
        }
    }

    override fun initParams() {
        // 皮肤装扮
        AnalyticsTracker.trackUiLaunch("皮肤装扮页")

        // The guard keeps a second call from registering the same subscriber twice. onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // 更新spine文件
        updateSpineFileViewModel.update()

        // 跳转标识：启动进入动画
        openWithTransition() //开启转场动画

        // The callback runs from the controller's init only when the skeleton has a usable
        // animation. It applies the default skin before idle playback starts.
        controller = createSpineController {
            // 应用默认皮肤
            binding.ipView.setDefaultSkin()
        }
        // The three callbacks are, in order: preview only (toSelSkin), apply through the server
        // (installSkin), and start a purchase order.
        adapter.register(
            Skin::class.java,
            SkinItemBinder(
                {
                    toSelSkin(it)
                    AnalyticsTracker.trackSkinPreview(it.skinName ?: "")
                },
                {
                    installSkin(it)
                    AnalyticsTracker.trackSkinApply(it.skinName ?: "")
                },
                {
                    // Privacy initialisation is called before createOrder on every buy tap.
                    PrivacyHelper.init(App.instance())
                    bodiiSkinViewModel.createOrder(this, it)
                }
            )
        )

        // 初始化名称
        binding.ipNameTv.text = AppCache.getIpDataInfo()?.lumiName

        //皮肤列表
        binding.skinSheetRv.adapter = adapter
        // Declares that the list's own size does not depend on adapter changes.
        binding.skinSheetRv.setHasFixedSize(true)
        //顶部导航栏
        binding.backBlurView.setStatesBarHeight()
        binding.backBlurView.setLeftIcon(R.drawable.ic_back) {
            //返回键处理
            exitActivity()
        }
        //绑定
        binding.ipView.setController(controller)
        // 若曾下载过 spine，进入页面即显示
        Handler(Looper.getMainLooper()).post {
            // Loads a previously stored atlas/skeleton pair, if RoomHelper returns one. The load
            // is posted so it runs after the controller has been attached above.
            RoomHelper.loadAtlasFiles()?.let { (atlas, skel) ->
                binding.ipView.loadFromFile(atlas, skel)
            }
        }
    }

    /**
     * 安装皮肤
     */
    @SuppressLint("UseKtx")
    private fun installSkin(item: Skin) {
        //安装并更换ip形象
        showDialog()
        // A skin whose id is not in the map built from the last list refresh is ignored.
        // showDialog() has already run by this point, so this early return skips the matching
        // dismissDialog().
        val targetIndex = skinIndexMap[item.skinId] ?: return
        //安装skin
        if (inUseIndex != targetIndex || !skinList[targetIndex].inUse) {
            // The request is sent only when the tapped skin is not already the one in use.
            launchTiedToLifecycle(CoroutineExceptionHandler { _, e ->
                NetHelper.handleError(e, "installSkin")
                dismissDialog()
            }) {
                // The name sent is the edit box text when it is non-empty, otherwise the label
                // text, otherwise an empty string.
                val map = mutableMapOf(
                    "skinId" to item.skinId,
                    "lumiName" to (binding.ipNameEdt.text?.toString()?.takeIf { it.isNotEmpty() } ?: binding.ipNameTv.text?.toString() ?: "")
                )
                // The network call runs on the IO dispatcher; the code after it resumes on the
                // lifecycle scope's dispatcher.
                val response = withContext(Dispatchers.IO) {
                    NetHelper.apiService.updateIpUser(map)
                }
                // dismissDialog() runs before the success check, so loading ends on both outcomes.
                // The exception handler covers the thrown case.
                dismissDialog()
                if (response.isSuccessful) {
                    // Passes the name that was sent, so the cached record matches the server.
                    applySkin(item, targetIndex, map["lumiName"])
                } else ToastHelper.showShort(response.msg)
            }
        }
    }

    // 动画和数据都应用新皮肤
    private fun applySkin(item: Skin, targetIndex: Int, newLumiName: String? = null) {
        // 设置当前皮肤并播放切换动画
        currentSkin = item
        // Plays the switch animation once (not looping). The listener then loops "daiji" with this
        // skin. A missing skinCode falls back to "skin/skin1" here, but the listener then skips
        // the idle loop.
        binding.ipView.setAnimation("qiehuan", item.skinCode ?: "skin/skin1", false)
        // 保存数据
        val oldAppCache = AppCache.getIpDataInfo()
        // Keeps content and icon from the cached record and replaces skin id and code. The name is
        // replaced only when a non-empty one is given; for example, the purchase dialog path
        // passes none, so the old name stays.
        val ipInfo = IpInfoResp(
            content = oldAppCache?.content,
            icon = oldAppCache?.icon,
            lumiName = if (newLumiName.isNullOrEmpty()) oldAppCache?.lumiName else newLumiName,
            skinId = item.skinId,
            skinCode = item.skinCode
        )
        // 保存到缓存
        AppCache.setIpDataInfo(ipInfo)
        // 取消之前的 inUse 和 selected 状态
        if (inUseIndex != -1 && inUseIndex != targetIndex) {
            skinList[inUseIndex].inUse = false
            // changePayload is passed with each per-row notify, making it a partial change instead
            // of a full rebind.
            adapter.notifyItemChanged(inUseIndex, changePayload)
        }
        skinList[targetIndex].inUse = true
        if (selectedIndex != -1 && selectedIndex != targetIndex) {
            skinList[selectedIndex].selected = false
            adapter.notifyItemChanged(selectedIndex, changePayload)
        }
        skinList[targetIndex].selected = true
        adapter.notifyItemChanged(targetIndex, changePayload)
        // 更新索引
        inUseIndex = targetIndex
        // Applying a skin also selects it, so both indices end equal.
        selectedIndex = targetIndex
        // 发送通知
        val info = IpInfoSaver(ipInfo)
        // Broadcasts the new record on the EventBus.
        info.post()
    }

    /**
     * 选中皮肤
     */
    @SuppressLint("UseKtx")
    private fun toSelSkin(item: Skin) {
        // Preview only: the cache, the inUse flags and the server are untouched. A skinId missing
        // from the map is ignored.
        val targetIndex = skinIndexMap[item.skinId] ?: return
        // 只更新 selected
        if (selectedIndex != -1 && selectedIndex != targetIndex) {
            skinList[selectedIndex].selected = false
            adapter.notifyItemChanged(selectedIndex, changePayload)
        }
        skinList[targetIndex].selected = true
        adapter.notifyItemChanged(targetIndex, changePayload)
        selectedIndex = targetIndex
        // 动画只播放选择，不更换数据
        currentSkin = item
        binding.ipView.setAnimation("qiehuan", item.skinCode ?: "skin/skin1", false)

    }

    /**
     * 保存IP名
     */
    private fun saveIpName(text: String) {
        // Failures are passed to NetHelper.handleError. The label was already changed by the
        // caller either way.
        launchTiedToLifecycle(CoroutineExceptionHandler { _, e ->
            NetHelper.handleError(e, "saveIpName")
        }) {
            val response = withContext(Dispatchers.IO) {
                // Only the name is sent; the skin fields are not part of this request.
                NetHelper.apiService.updateIpUser(mapOf("lumiName" to text))
            }
            if (response.isSuccessful) {
                //埋点：IP-名称
                AnalyticsTracker.trackIpName(text)
                // 保存到缓存
                val oldAppCache = AppCache.getIpDataInfo()
                // Replaces only the name in the cached record and keeps the other four fields.
                AppCache.setIpDataInfo(IpInfoResp(
                    content = oldAppCache?.content,
                    icon = oldAppCache?.icon,
                    lumiName = text,
                    skinId = oldAppCache?.skinId,
                    skinCode = oldAppCache?.skinCode
                ))
            } else ToastHelper.showShort(response.msg)
        }
    }

    override fun finish() {
        // No system animation is used, because the MotionLayout exit transition has already
        // played. API 34 and later uses overrideActivityTransition; older versions use the
        // deprecated call.
        super.finish()
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
        //发送通知
        SkinPageClosedEvent().post()
    }

    /**
     * Back button and back gesture both go through the animated exit.
     */
    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        // 响应返回手势或返回按钮
        exitActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the payment manager and unregisters from EventBus when the activity is
        // destroyed.
        PayManager.release()
        // Unregister EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 返回键退出动画，让 motionLayout 播放退出动画
     */
    private var exiting = false
    /**
     * exiting blocks re-entry while the exit animation runs, for example on repeated back presses.
     * It is reset just before finish.
     */
    @SuppressLint("UseKtx")
    private fun exitActivity() {
        if (exiting) return
        exiting = true
        //当前进入重定向的红点也需要消除哦
        bodiiSkinViewModel.markAllRed()

        val b = binding.rootLayout
        // Counts as expanded only when the state is end and progress is exactly 1. Any partial
        // drag takes the folded exit path.
        if (b.currentState == R.id.end && b.progress == 1f) {
            //从展开页处理收起
            b.setTransition(R.id.end, R.id.fold_close_end)
            b.transitionToEnd()
        } else {
            //从折叠页处理收回
            b.setTransition(R.id.start, R.id.end_ip_hidden)
            b.transitionToEnd()
        }
        // The listener is one-shot: it removes itself, then finishes the activity when the exit
        // transition completes.
        b.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                // nothing
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                exiting = false
                b.removeTransitionListener(this)
                finish()
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // nothing
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
                // nothing
            }
        })
    }

    /**
     * 当前使用的皮肤，更换的时候需要改变
     */
    private var currentSkin: Skin? = null

    /**
     * spine动画播放控制器
     */
    private fun createSpineController(action: () -> Unit): SpineController {
        // Does nothing (no action, no listener) when the skeleton data is missing or has no
        // animations. Prefers "daiji"; for example, a skeleton with animations [a, b] and no
        // "daiji" loops "a".
        return SpineController { spineController ->
            val data = spineController?.drawable?.skeletonData
            if (data == null) {
                PlanLogger.logMessageTagged("BodiiSkin", "onInitialized: drawable/skeletonData null, listener not added")
                return@SpineController
            }
            // 优先使用待机动画，没有则取第一个动画
            val anim = if (data.findAnimation("daiji") != null) "daiji" else data.animations.firstOrNull()?.name
            if (anim == null) {
                PlanLogger.logMessageTagged("BodiiSkin", "onInitialized: no anim name, anims=${data.animations.size}")
                return@SpineController
            }
            // action runs before the idle animation is set on track 0. It is the caller's hook for
            // choosing the skin.
            action()
            // 待机动画循环
            spineController.animationState.setAnimation(0, anim, true)
            // Each new controller gets the shared animationListener added to its animation state.
            spineController.animationState.addListener(animationListener)
        }
    }

    /**
     * reload一下皮肤
     */
    private val changePayload = Any()
    /**
     * Runs on the main thread. It rebuilds the controller so its init reapplies the selected row's
     * skinCode, or the default skin when none is selected or the code is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadSkin(event: ReloadSkinEvent) {
        val selected = skinList.firstOrNull { it.selected }
        controller = createSpineController() {
            selected?.skinCode?.takeIf { s -> s.isNotEmpty() }
                ?.let { skinCode -> binding.ipView.setCurrentSkin(skinCode) }
                ?: binding.ipView.setDefaultSkin()
        }
        binding.ipView.setController(controller)
        // The new controller is attached before reloadSpine is called.
        binding.ipView.reloadSpine()
    }

    /**
     * 进入页面转场动画
     */
    private fun openWithTransition() {
        // Resets the entry transition to progress 0. The run to the end is posted, so it starts
        // only after the view has handled this change.
        val b = binding.rootLayout
        b.setTransition(R.id.open_activity_anim)
        b.progress = 0f
        b.post {
            b.transitionToEnd()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // Both branches open the activity with zero enter/exit animations, since the
            // MotionLayout animates instead. A non-Activity context also needs
            // FLAG_ACTIVITY_NEW_TASK.
            val intent = Intent(context, BodiiSkinActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val optionsBundle = ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
                context.startActivity(intent, optionsBundle)
            } else {
                val optionsBundle = ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
                context.startActivity(intent, optionsBundle)
            }

        }

        /**
         * 皮肤购买成功弹窗
         */
        private fun createSkinDialog(activity: BodiiSkinActivity): BuyGoodsSuccessDialog<Skin> =
            BuyGoodsSuccessDialog(activity, {
                //埋点
                AnalyticsTracker.trackUiClick("皮肤购买成功弹窗-确认按钮")
            }, {
                //取到了皮肤对象
                activity.skinIndexMap[it.skinId]?.let { index ->
                    activity.applySkin(it, index)
                }
            })

    }
}
