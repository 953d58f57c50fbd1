package com.solnevik.bodiihealth.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.animation.DecelerateInterpolator

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.esotericsoftware.spine.android.SpineController
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.beans.FoodDetailParams
import com.solnevik.bodiihealth.beans.req.IntakeFood
import com.solnevik.bodiihealth.beans.resp.AIChatRspContent
import com.solnevik.bodiihealth.beans.resp.AiFoodBean
import com.solnevik.bodiihealth.beans.resp.FoodEvaluateResp
import com.solnevik.bodiihealth.databinding.ActivityScanFoodConfirmBinding
import com.solnevik.bodiihealth.dialog.AddFoodDialog
import com.solnevik.bodiihealth.dialog.RewardCoinDialog
import com.solnevik.bodiihealth.dialog.CommonDialog
import com.solnevik.bodiihealth.dialog.FoodDetailsDialog
import com.solnevik.bodiihealth.dialog.FoodDetailsConfirmDialog
import com.solnevik.bodiihealth.helper.AIChatMessageManager
import com.solnevik.bodiihealth.helper.DateHelper
import com.solnevik.bodiihealth.helper.EventTracker
import com.solnevik.bodiihealth.helper.LogHelper
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.formatDecimal
import com.solnevik.bodiihealth.ktx.formatSmartDate
import com.solnevik.bodiihealth.ktx.launchSafely
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.nullToEmpty
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.toDateTimeString
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.net.ApiService
import com.solnevik.bodiihealth.net.ServiceCreator
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.widget.room.MySpineView

import event.RemoveMessageEvent
import event.UpdateMessageEvent
import event.RewardCoinEvent
import event.FoodEditFinishedEvent
import event.MealDataChangedEvent

import itemdelegate.AiFoodItemDelegate

import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible

import java.time.LocalDateTime

import kotlin.math.abs

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.simple.nm.NiceActivity

/**
 * Screen that shows the foods picked out of one meal scan or record. The user can rate it, edit,
 * add or delete foods, and then record or save. The button label decides the mode:
 * confirm_record_label records new foods; confirm_edit and confirm_delete save changes to foods
 * already recorded.
 */
class ScanFoodConfirmActivity : NiceActivity<ActivityScanFoodConfirmBinding>() {

    private var params: FoodDetailParams? = null

    companion object {
        const val EVALUATE_GOOD = 1
        const val EVALUATE_BAD = 2
        const val VIEW_MODE_EDIT = 3
        const val VIEW_MODE_DETAIL = 4

        @JvmStatic
        fun launch(context: Context, params: FoodDetailParams, needAnim: Boolean = false) {
            val intent = Intent(context, ScanFoodConfirmActivity::class.java)
            intent.putExtra("params", params)
            intent.putExtra("needAnim", needAnim)
            // The shared image transition needs the preview view, which only CameraActivity has.
            // Other callers get a plain start.
            if (needAnim && context is CameraActivity) {
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    context, context.B().ivFoodPreview, "food_image_transition"
                )
                context.startActivity(intent, options.toBundle())
                // API 34 replaced overridePendingTransition with overrideActivityTransition. Both
                // disable the default open animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    context.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN, 0, 0
                    )
                } else {
                    context.overridePendingTransition(0, 0)
                }
            } else {
                context.startActivity(intent)
            }
        }
    }

    // 0: not evaluated, 1: good, 2: bad
    private var evaluateState = 0

    private val recordDataViewModel: RecordDataViewModel by viewModels()
    private var recommendCalorie = 0
    private var extraCalorie = 0
    private var eatenCalorie = 0
    private var calorieLimit = 0
    private var chatMessage: AiChatMessage? = null
    private val adapter = MultiTypeAdapter()
    private var mealType = ""
    private var recordTime = ""
    private var imageUrl = ""
    private val foodIds = mutableListOf<Int>()
    /**
     * Built on first access. With no key it is a new list holding the same bean objects as
     * params.dataList, so edits to a bean show in both lists but adds and removes must be done on
     * each. With a key it holds only the beans whose buildGroupKey() matches.
     */
    private val items by lazy(LazyThreadSafetyMode.NONE) {
        if (params?.key.isNullOrEmpty()) {
            val list = mutableListOf<AiFoodBean>()
            list.addAll(params?.dataList ?: mutableListOf())
            list
        } else {
            findFoodsForGroup(params!!, params?.key ?: "")
        }.also {
            it.forEach { aiFoodBean ->
                aiFoodBean.id?.let { id ->
                    foodIds.add(id)
                }
            }
        }
    }

    private val deletedFoods = mutableListOf<AiFoodBean>()

    /**
     * Returns a fresh mutable copy of one group. An empty or missing dataList or an unknown key
     * gives an empty list rather than null.
     */
    private fun findFoodsForGroup(params: FoodDetailParams, key: String): MutableList<AiFoodBean> {
        if (params.dataList.isNullOrEmpty()) {
            return mutableListOf()
        }
        val groups = params.dataList?.groupBy { it.buildGroupKey() }
            ?: LinkedHashMap<String, List<AiFoodBean>>()
        return groups[key]?.toMutableList() ?: mutableListOf()
    }

    private fun finishAfterSave() {
        FoodEditFinishedEvent().post()
        val isDelete = B().confirmTv.text.toString() == StringUtils.getString(R.string.confirm_delete)
        ToastHelper.show(getString(if (isDelete) R.string.delete_success else R.string.edit_success))
        finish()
    }

    private fun updateCalorieSummary() {
        val binding = B()
        binding.calorieValueTv.text = items.sumOf { it.calorie }.toString()
        val totalCarbs = items.sumOf { it.cabs }
        val totalFat = items.sumOf { it.fat }
        val totalProtein = items.sumOf { it.protein }
        binding.tvCarboVal.text =
            String.format(getString(R.string.Carbo_format), formatDecimal(totalCarbs.toString(), 1))
        binding.tvProteinVal.text =
            String.format(getString(R.string.Carbo_format), formatDecimal(totalProtein.toString(), 1))
        binding.tvFatVal.text =
            String.format(getString(R.string.Carbo_format), formatDecimal(totalFat.toString(), 1))

        // Equal to the limit still counts as normal. calorieLimit starts from the cached
        // recommendation in H() and is replaced once getHealthTodayInfo returns.
        val current = items.sumOf { it.calorie }
        if (current <= calorieLimit) {
            B().tvCalorieStatus.text = AppCache.getCalorieStatusGroups()
                ?.find { it.statusType == 1 }?.list?.randomOrNull()?.title ?: ""
            startIpAnim("xianhua")
            B().ivCalorieStatus.setImageResource(R.drawable.ic_scan_food_confirm_calorie_normal)
        } else {
            B().tvCalorieStatus.text = AppCache.getCalorieStatusGroups()
                ?.find { it.statusType == 2 }?.list?.randomOrNull()?.title ?: ""
            startIpAnim("jiaolv")
            B().ivCalorieStatus.setImageResource(R.drawable.ic_scan_food_confirm_calorie_over)
        }
    }

    /**
     * Besides answering, this has a side effect: it turns the button to the active style when
     * there is a change. Only the edit and delete labels count. A change is any deletion, a size
     * different from the original ids, or a calorie that differs from the snapshot taken in
     * updateConfirmButton.
     */
    private fun isConfirmChanged(): Boolean {
        val binding = B()
        if (binding.confirmTv.isVisible && (binding.confirmTv.text.toString() == getString(R.string.confirm_edit)
                    || binding.confirmTv.text.toString() == getString(R.string.confirm_delete))
        ) {
            if (deletedFoods.isNotEmpty() || foodIds.size != items.size) {
                binding.confirmTv.setBackgroundResource(R.drawable.shape_d2e978_rd_18)
                binding.confirmTv.setTextColor(Color.parseColor("#000000"))
                return true
            }

            // Foods without an id were added on this screen and are already covered by the size
            // check above.
            if (items.any { it.id != null && originalCalories.get(it.id!!) != it.calorie }) {
                binding.confirmTv.setBackgroundResource(R.drawable.shape_d2e978_rd_18)
                binding.confirmTv.setTextColor(Color.parseColor("#000000"))
                return true
            }
        }
        return false
    }

    private fun updateConfirmButton() {
        val binding = B()
        val functionEnabled = params?.canEdit == true

        if (functionEnabled) {
            binding.confirmTv.visible()
            binding.gradientBg.visible()
            val confirmed = items.firstOrNull()?.confirmStatus == 2
            // The snapshot is taken only for confirmed meals; a null id is stored under key 0. The
            // button starts greyed until isConfirmChanged finds a change.
            if (confirmed) {
                // 缓存所有原始数值
                originalCalories.clear()
                items.forEach {
                    originalCalories.put(it.id ?: 0, it.calorie)
                }
                binding.confirmTv.text = getString(R.string.confirm_edit)
                binding.confirmTv.setBackgroundResource(R.drawable.shape_e1e1e1_rd18)
                binding.confirmTv.setTextColor(Color.parseColor("#888888"))
            } else {
                binding.confirmTv.text = getString(R.string.confirm_record_label)
                binding.confirmTv.setBackgroundResource(R.drawable.shape_d2e978_rd_18)
            }
        } else {
            binding.confirmTv.gone()
            binding.gradientBg.gone()
        }
    }

    private fun initMealState() {

        setEvaluateState(params?.evaluateState ?: 0)

        if (params?.mealId != null) {
            val mealId = params?.mealId?.toString() ?: ""
            getFoodEvaluate(mealId)
        }
    }

    private fun updateCalorieStatusVisibility() {
        val firstItem = items.firstOrNull()
        val itemLocalDate = firstItem?.date?.toLocalDate()
        val today = LocalDateTime.now().toLocalDate()

        if (itemLocalDate == today) {
            B().clCalorieStatus.visible()
        } else {
            B().clCalorieStatus.gone()
        }
    }

    private fun getSourceName(): String = when {
        params?.fromType == 2 -> "统计的记录详情"
        params?.fromType == 1 -> "聊天页面"
        params?.fromType == 4 -> "聊天页拍照识别"
        params?.fromType == 3 -> "首页拍照识别"
        else -> ""
    }

    /**
     * Position is read before removal so notifyItemRemoved points at the right row. The bean is
     * dropped from dataList as well, because the chat card JSON is built from dataList.
     */
    private fun confirmDeleteFood(aiFoodBean: AiFoodBean, source: String) {
        EventTracker.trackShow("确认删除弹窗")
        CommonDialog.showDeleteMealFoodDialog(this) {
            EventTracker.trackFoodChange(getSourceName(), 1, deleteFrom = source)
            params?.dataList?.remove(aiFoodBean)
            val position = items.indexOf(aiFoodBean)
            items.remove(aiFoodBean)
            if (items.isEmpty()) {
                B().emptyTv.visible()
                // Only from statistics (fromType 2) does an empty meal turn the save into a delete
                // of the whole record.
                if (params?.fromType == 2) {
                    B().confirmTv.text = getString(R.string.confirm_delete)
                }
            }
            updateCalorieSummary()
            deletedFoods.add(aiFoodBean)
            adapter.notifyItemRemoved(position)
            isConfirmChanged()
            // Statistics records have no chat card, so only other sources rewrite the cached
            // message.
            if (params?.fromType != 2) {
                editMessage()
            }
        }
    }

    /**
     * 0 unselected, 1 good; any other value shows bad as selected. This also updates the field, so
     * callers need not set it again.
     */
    private fun setEvaluateState(evaluateState: Int) {
        this.evaluateState = evaluateState
        val binding = B()
        when (evaluateState) {
            0 -> {
                binding.goodImg.setImageResource(R.drawable.icon_good_un_check)
                binding.badImg.setImageResource(R.drawable.icon_bad_un_check)
            }

            1 -> {
                binding.goodImg.setImageResource(R.drawable.icon_good__checked)
                binding.badImg.setImageResource(R.drawable.icon_bad_un_check)
            }

            else -> {
                binding.goodImg.setImageResource(R.drawable.icon_good_un_check)
                binding.badImg.setImageResource(R.drawable.icon_bad_checked)
            }
        }
    }

    private val originalCalories = SparseIntArray()

    /**
     * Pushes every panel one screen height down and hides the bar and button before the first
     * frame, so playEntranceAnimation can slide them in.
     */
    private fun prepareEntranceAnimation() {
        val screenHeight = resources.displayMetrics.heightPixels.toFloat()
        B().gradientBg.translationY = screenHeight
        B().confirmTv.translationY = screenHeight
        B().backBar.alpha = 0f
        B().clCalorieValue.translationY = screenHeight
        B().clCalorieStatus.translationY = screenHeight
        B().clNutrition.translationY = screenHeight
        B().clFoodList.translationY = screenHeight
        B().clAiResult.translationY = screenHeight

        // 初始透明度设置
        B().confirmTv.alpha = 0f
    }

    private fun updateDateMealLabel() {
        B().foodTitleTv.text =
            "${items.firstOrNull()?.date?.let { formatSmartDate(it) }}${items.firstOrNull()?.mealType}"
    }

    private fun updateDateMealLabelFromList() {
        B().foodTitleTv.text =
            "${items.firstOrNull()?.date?.let { formatSmartDate(it) }}${items.firstOrNull()?.mealType}"
    }

    private fun applyEvaluateResult(evaluate: FoodEvaluateResp?) {
        if (evaluate?.image.isNullOrEmpty()) {
            imageUrl = ""
        } else {
            imageUrl = evaluate?.image ?: ""
            B().scanTargetLayout.setUrl(imageUrl, this)
        }
        setEvaluateState(evaluate?.evaluateState ?: 0)
    }

    /**
     * Starts 500 ms after creation and staggers by 100 ms: value 0, nutrition 100, status 200,
     * food list 300, AI result 400. On a scan error only value, status (100 ms) and back bar
     * animate, and the button is hidden.
     */
    private fun playEntranceAnimation() {
        if (intent?.getBooleanExtra("needAnim", false) == true) {
            // 创建自定义减速插值器，控制动画速度的变化方式
            val customInterpolator = DecelerateInterpolator(1.5f)
            val duration = 400L
            val delay = 100L     // 基础延迟时间，用于创造级联效果
            val scanError = params?.scanError == true
            B().root.postDelayed({
                // 为每个UI元素设置独立的延迟，创造连续的动画效果
                B().clCalorieValue.animate().translationY(0f).setDuration(duration)
                    .setInterpolator(customInterpolator).setStartDelay(0).start()
                B().clCalorieStatus.animate().translationY(0f).setDuration(duration)
                    .setInterpolator(customInterpolator).setStartDelay(if (scanError) delay else delay * 2)
                    .start()

                if (!scanError) {
                    B().clNutrition.animate().translationY(0f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(delay).start()
                    B().clFoodList.animate().translationY(0f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(delay * 3).start()
                    B().clAiResult.animate().translationY(0f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(delay * 4).start()
                    B().gradientBg.animate().translationY(0f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(0).start()
                    // 确认按钮动画
                    B().confirmTv.animate().translationY(0f).alpha(1f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(0).start()
                } else {
                    B().confirmTv.gone()
                }
                B().backBar.animate().alpha(1f).setDuration(duration)
                    .setInterpolator(customInterpolator).setStartDelay(0).start()
            }, 500)
        }
    }

    /**
     * On API 33 and up the typed getSerializableExtra is used; older versions use the untyped call
     * and a safe cast, so a wrong type gives null params.
     */
    override fun E() {
        // 获取传递过来的参数
        params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("params", FoodDetailParams::class.java)
        } else {
            intent?.getSerializableExtra("params") as? FoodDetailParams
        }
        playEntranceAnimation()

        // A failed scan shows only the image, the tip and a zero value, and skips all data loading
        // and list binding.
        if (params?.scanError == true) {
            EventTracker.trackShow("饮食结果确认页-其他")
            B().clNutrition.gone()
            B().clFoodList.gone()
            B().clAiResult.gone()
            B().ivCalorieStatus.gone()

            B().calorieValueTv.text = "0"
            B().tvCalorieStatus.text = params?.scanErrorTips
            startIpAnim("jiaolv")
            B().scanTargetLayout.setUrl(params?.scanErrorImage ?: "", this)

            return
        }

        getHealthTodayInfo()

        initMealState()

        updateConfirmButton()

        updateCalorieSummary()

        mealType = items.firstOrNull()?.mealType ?: ""
        recordTime = items.firstOrNull()?.recordAt ?: ""

        // Without a chat message and outside home-page scans (fromType 3), there is no card to
        // update, so adding food is hidden.
        if (params?.messageId.isNullOrEmpty() && params?.fromType != 3) {
            B().addFoodImg.gone()
            if (params?.canEdit != true) {
                B().confirmTv.gone()
                B().gradientBg.gone()
            }
            updateDateMealLabelFromList()
        } else {
            B().addFoodImg.visible()
            // Loaded asynchronously; recordFood refuses to run while it is still null, except for
            // fromType 3.
            getAiChatMessage(params!!.messageId)
            if (items.firstOrNull()?.confirmStatus == 2) {
                EventTracker.trackShowFrom(
                    "饮食结果确认页-已确认状态", when {
                        params?.fromType == 2 -> "数据统计"
                        else -> "聊天页卡片"
                    }
                )
                updateDateMealLabelFromList()
            } else {
                EventTracker.trackShowFrom(
                    "饮食结果确认页-未确认状态", when {
                        params?.fromType == 4 -> "聊天页拍照按钮"
                        params?.fromType == 3 -> "首页页拍照按钮"
                        else -> "聊天页卡片"
                    }
                )
                updateDateMealLabel()
            }
            B().clAiResult.visible()
            if (params?.canEdit == true) {
                B().confirmTv.visible()
                B().gradientBg.visible()
                B().addFoodImg.visible()
            } else {
                B().confirmTv.gone()
                B().gradientBg.gone()
                B().addFoodImg.gone()
            }
        }
        bindFoodList()
        // The image comes from the first food in dataList, not from the grouped items.
        imageUrl = params?.dataList?.firstOrNull()?.image ?: ""
        B().scanTargetLayout.setUrl(imageUrl, this)
        updateCalorieStatusVisibility()
    }

    /**
     * Replaces any running character animation with a fresh view that loops the named animation on
     * track 0.
     */
    fun startIpAnim(action: String) {
        LogHelper.log("startIpAnim $action", "ScanFoodConfirmActivity")
        val binding = B()
        binding.spineView.removeAllViews()
        binding.spineView.addView(
            MySpineView.loadFromAssets(
                "bodii1.atlas.txt",
                "bodii1.skel.bytes",
                this,
                SpineController { controller ->
                    controller.animationState.setAnimation(0, action, true)
                }
            )
        )
    }

    private fun bindFoodList() {
        adapter.register(
            AiFoodBean::class.java, AiFoodItemDelegate(
                chatMessage,
                { _, foodBean, _ ->
                    if (params?.canEdit == true) {
                        EventTracker.trackShow("食物详情弹窗")
                        FoodDetailsConfirmDialog.show(
                            this,
                            foodBean.toFoodDetail(),
                            foodBean.canDelete == true,
                            {
                                it.dismiss()
                                confirmDeleteFood(foodBean, "卡片按钮")
                            }
                        ) {
                            foodBean.calorie = it.calorie
                            foodBean.cabs = it.cabs
                            foodBean.fat = it.fat
                            foodBean.protein = it.protein
                            foodBean.intakeNumber = it.intakeNumber
                            foodBean.intakeSize = it.intakeSize
                            adapter.notifyDataSetChanged()
                            updateCalorieSummary()
                            if (params?.fromType != 2) {
                                editMessage()
                            }

                            isConfirmChanged()

                            EventTracker.trackFoodChange(getSourceName(), 3)
                        }
                    } else {
                        EventTracker.trackShow("饮食详情弹窗-仅查看")
                        FoodDetailsDialog.launch(this, foodBean.toFoodDetail())
                    }
                },
                { _, foodBean, _ ->
                    confirmDeleteFood(foodBean, "左滑")
                })
        )

        // Delete rights follow canEdit for every row, whatever the server sent.
        items.forEach {
            it.canDelete = params?.canEdit == true
        }

        adapter.items = items

        B().rlMeals.adapter = adapter
    }

    private fun recordFood() {
        // Without a chat message the record would have no server message id, so it is refused
        // except for home-page scans.
        if (chatMessage == null && params?.fromType != 3) {
            ToastHelper.show(getString(R.string.record_food_error))
            return
        }

        if (items.isEmpty()) {
            ToastHelper.show(getString(R.string.food_is_empty))
            return
        }

        y()
        // Any thrown error hides the loading state and closes the screen after the retry toast.
        launchTiedToLifecycle(CoroutineExceptionHandler { _, _ ->
            w()
            onRecordFailed()
        }) {
            val resp = withContext(Dispatchers.IO) {
                ServiceCreator.create<ApiService>().recordIntakeFood(
                    buildIntakeFoods(),
                    mealType,
                    recordTime,
                    imageUrl,
                    evaluateState
                )
            }
            w()
            if (resp.isSuccessful()) {
                refreshTodayCalorie()
                MealHelper.notifyMealChanged()
                ToastHelper.show(StringUtils.getString(R.string.record_success))
                val hasManualAdd = items.count { it.isManuallyAdd == true } > 0
                val fromPopup = params?.locationReqType == "2"
                if (params?.fromType == 3) {
                    EventTracker.trackRecordFood(mealType, "图片", "拍照-结果确认页", hasManualAdd)
                } else {
                    val recordType = if (fromPopup) {
                        "弹窗"
                    } else if (chatMessage?.extraJson?.contains("\"content_req_type\":\"image\"") == true) {
                        "图片"
                    } else {
                        "聊天"
                    }
                    val page = if (params?.fromType == 1) {
                        if (fromPopup) "聊天页面的记饮食弹窗" else "聊天-结果确认页"
                    } else {
                        "拍照-结果确认页"
                    }
                    EventTracker.trackRecordFood(mealType, recordType, page, hasManualAdd)
                }

                recordDataViewModel.refreshRecords(
                    time = LocalDateTime.parse(
                        recordTime.ifEmpty { LocalDateTime.now().toDateTimeString() },
                        DateHelper.getFormatter(DateHelper.getDateTimePattern())
                    ).toEpochMillis()
                )

                // Ids are matched by position, so this relies on intakeIds coming back in the same
                // order as buildIntakeFoods sent them. Missing entries leave a null id.
                items.forEachIndexed { index, aiFoodBean ->
                    aiFoodBean.mealId = resp.data?.mealId
                    aiFoodBean.id = resp.data?.intakeIds?.getOrNull(index)
                }

                val aiChatRspContent = AIChatRspContent(
                    params?.dataList,
                    "card",
                    params?.mealTitle ?: "",
                    params?.contentReqType ?: "",
                    params?.locationReqType ?: "",
                    params?.boddiAll ?: ""
                )

                // Home-page scans have no chat card, so they show a reward event and close after
                // 200 ms. Other sources close only after the local message update succeeds.
                if (params?.fromType == 3) {
                    if ((resp.data?.changeTokens ?: 0) > 0) {
                        RewardCoinEvent(resp.data?.changeTokens ?: 0, 2, 300L).post()
                    }
                    ToastHelper.show(getString(R.string.record_success))
                    // Closes through the main looper rather than the lifecycle scope, so it still
                    // runs once the coroutine ends.
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 200L)
                } else {
                    if ((resp.data?.changeTokens ?: 0) > 0) {
                        RewardCoinDialog.show(this@ScanFoodConfirmActivity, resp.data?.changeTokens ?: 0)
                    }
                    // Rewrites the cached chat card so it shows the recorded state;
                    // buildIntakeFoods already set confirmStatus 2 on each bean.
                    chatMessage?.extraJson = GsonUtils.toJson(aiChatRspContent)
                    if (chatMessage != null) {
                        notifyLocalMessage(chatMessage!!) {
                            ToastHelper.show(getString(R.string.record_success))
                            if (params?.fromType == 3) {
                                AIChatActivity.start(this@ScanFoodConfirmActivity)
                            }
                            finish()
                        }
                    }
                }
            } else {
                onRecordFailed()
            }
        }
    }

    private fun onRecordFailed() {
        ToastHelper.show(getString(R.string.try_again))
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 400L)
    }

    private fun refreshTodayCalorie() {
        // Uses an unscoped coroutine so the refresh survives this screen finishing right after
        // recording.
        CoroutineScope(Dispatchers.Main).launchSafely {
            AppCache.saveTodayCalorie(ServiceCreator.create<ApiService>().getHealthTodayInfo().data)
        }
    }

    private fun getAiChatMessage(messageId: String?) {
        launchTiedToLifecycle {
            chatMessage = withContext(Dispatchers.IO) {
                AIChatMessageManager.queryMessage(messageId)
            }
        }
    }

    private fun getHealthTodayInfo() {
        launchTiedToLifecycle(CoroutineExceptionHandler { _, _ -> }) {
            val resp = withContext(Dispatchers.IO) {
                ServiceCreator.create<ApiService>().getHealthTodayInfo()
            }
            if (resp.isSuccessful()) {
                AppCache.saveTodayCalorie(resp.data)

                // abs guards against negative values from the server; a null field counts as 0.
                recommendCalorie = abs(resp.data?.recommendEatCalorie ?: 0)
                extraCalorie = abs(resp.data?.extraCalorie ?: 0)
                eatenCalorie = abs(resp.data?.hasEatCalorie ?: 0)
                // Foods already recorded (confirmStatus 2) are inside hasEatCalorie, so
                // subtracting them stops this meal from counting twice against the limit. Example:
                // recommend 1800, eaten 1200 of which 400 is this meal, extra 200 gives eaten 800
                // and limit 1800 - 800 + 200 = 1200.
                if (items.firstOrNull()?.confirmStatus == 2) {
                    // Foods already recorded are counted in the eaten total; exclude them here
                    val currentCalorie = items.filter { it.id != null }.sumOf { it.calorie }
                    eatenCalorie -= currentCalorie
                }
                calorieLimit = recommendCalorie - eatenCalorie + extraCalorie
                updateCalorieSummary()
            } else {
                ToastHelper.show(resp.msg)
            }
        }
    }

    private fun editMessage(callback: (() -> Unit)? = null) {
        val aiChatRspContent = AIChatRspContent(
            params?.dataList,
            "card",
            params?.mealTitle ?: "",
            params?.contentReqType ?: "",
            params?.locationReqType ?: "",
            params?.boddiAll ?: ""
        )
        chatMessage?.extraJson = GsonUtils.toJson(aiChatRspContent)
        if (chatMessage != null) {
            notifyLocalMessage(chatMessage!!, callback)
        }
    }

    /**
     * The callback and update event fire only when the local update succeeds, so a failed update
     * leaves the screen open on paths that finish in the callback.
     */
    private fun notifyLocalMessage(message: AiChatMessage, callback: (() -> Unit)? = null) {
        AIChatMessageManager.updateMessage(message = message) { result ->
            if (result) {
                UpdateMessageEvent(message).post()
                callback?.invoke()
            }
        }
    }

    private fun onEvaluateSaved(type: Int) {
        items.forEachIndexed { _, aiFoodBean ->
            aiFoodBean.evaluateState = type
        }
        val aiChatRspContent = AIChatRspContent(
            params?.dataList,
            "card",
            params?.mealTitle ?: "",
            params?.contentReqType ?: "",
            params?.locationReqType ?: "",
            params?.boddiAll ?: ""
        )
        chatMessage?.extraJson = GsonUtils.toJson(aiChatRspContent)
        if (chatMessage != null) {
            notifyLocalMessage(chatMessage!!)
        }
    }

    /**
     * Replaces the original ids in foodIds with the current list. New ids are then read back by
     * position.
     */
    private fun editFood() {
        y()
        launchTiedToLifecycle(CoroutineExceptionHandler { _, _ ->
            w()
        }) {
            val resp = withContext(Dispatchers.IO) {
                ServiceCreator.create<ApiService>().batchEditIntakeFood(foodIds, buildIntakeFoods())
            }
            w()
            if (resp.isSuccessful()) {
                MealDataChangedEvent().post()

                MealHelper.notifyMealChanged()

                items.forEachIndexed { index, aiFoodBean ->
                    aiFoodBean.mealType = mealType
                    aiFoodBean.id = resp.data?.intakeIds?.getOrNull(index)
                }
                recordDataViewModel.refreshRecords(
                    time = LocalDateTime.parse(
                        recordTime.ifEmpty { LocalDateTime.now().toDateTimeString() },
                        DateHelper.getFormatter(DateHelper.getDateTimePattern())
                    ).toEpochMillis()
                )

                // An empty dataList means every food was deleted, so the chat card is removed
                // instead of rewritten.
                if (!params?.dataList.isNullOrEmpty()) {
                    if (chatMessage == null) {
                        finishAfterSave()
                    } else {
                        editMessage {
                            finishAfterSave()
                        }
                    }
                } else {
                    val message = chatMessage
                    if (message != null) {
                        AIChatMessageManager.deleteMessage(message = message) { }
                        RemoveMessageEvent(message).post()
                    }
                    finishAfterSave()
                }
            } else {
                ToastHelper.show(resp.msg)
            }
        }
    }

    private fun getFoodEvaluate(mealId: String) {
        launchTiedToLifecycle(CoroutineExceptionHandler { _, _ -> }) {
            val resp = withContext(Dispatchers.IO) {
                ServiceCreator.create<ApiService>().getFoodEvaluate(mealId)
            }
            if (resp.isSuccessful()) {
                applyEvaluateResult(resp.data)
            } else {
                ToastHelper.show(resp.msg)
            }
        }
    }

    /**
     * Side effect: every item is marked confirmStatus 2 before sending, so the card and list read
     * as recorded afterwards even if the call fails.
     */
    private fun buildIntakeFoods(): List<IntakeFood> {
        val messageId = chatMessage?.let { AIChatMessageManager.getServerMessageId(it) }
        return items.map {
            it.confirmStatus = 2
            IntakeFood(
                messageId,
                3,
                it.name.nullToEmpty(),
                it.intakeNumber,
                it.intakeNumberUnit.nullToEmpty(),
                it.intakeSize,
                it.intakeSizeUnit.nullToEmpty(),
                it.image.nullToEmpty(),
                it.calorie,
                it.cabs,
                it.protein,
                it.fat,
                it.location
            )
        }
    }

    /**
     * Window transitions are cleared before super.onCreate so the system fade does not run
     * alongside the custom slide-in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.enterTransition = null
        window.exitTransition = null
        window.returnTransition = null
        window.sharedElementReturnTransition = null
        super.onCreate(savedInstanceState)
        if (intent?.getBooleanExtra("needAnim", false) == true) {
            prepareEntranceAnimation()
        }
    }

    override fun H() {
        // 顶部栏设置
        B().backBar.setStatesBarHeight()
        B().backBar.setLeftIcon(R.drawable.icon_close_black) {
            onBackPressedDispatcher.onBackPressed()
        }

        // Back goes straight to finish(), so the card cleanup and transition override there always
        // run.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        calorieLimit = AppCache.getTodayCalorie()?.recommendEatCalorie ?: 0
    }

    override fun F() {
        val binding = B()
        binding.goodImg.setThrottledClickListener {
            // Tapping the option already selected does nothing. The state is set locally even if
            // the server call later fails.
            if (evaluateState != EVALUATE_GOOD) {
                EventTracker.trackEvaluate(true)

                evaluate(EVALUATE_GOOD, params?.mealId)
                evaluateState = EVALUATE_GOOD
            }
        }

        binding.badImg.setThrottledClickListener {
            if (evaluateState != EVALUATE_BAD) {
                EventTracker.trackEvaluate(false)

                evaluate(EVALUATE_BAD, params?.mealId)
                evaluateState = EVALUATE_BAD
            }
        }

        binding.addFoodImg.setThrottledClickListener {
            val source = when {
                params?.fromType == 4 -> "聊天页拍照按钮"
                params?.fromType == 3 -> "首页拍照按钮"
                params?.fromType == 1 -> if (params?.locationReqType == "2") "记饮食常驻入口" else "聊天页卡片"
                params?.fromType == 2 -> "统计数据"
                else -> ""
            }
            EventTracker.trackClick("结果确认页-添加食物按钮", source)
            EventTracker.trackShow("添加食物弹窗")
            AddFoodDialog(this) { aiFoodBean ->
                ToastHelper.show(getString(R.string.add_food_success))
                EventTracker.trackFoodChange(getSourceName(), -1, foodName = aiFoodBean.name)
                aiFoodBean.evaluateState = evaluateState
                aiFoodBean.image = imageUrl
                // A manually added food gets a fixed location box and inherits the meal's image,
                // type, time and current rating.
                aiFoodBean.location = mutableListOf(0, 0, 1000, 1000)
                aiFoodBean.mealType = mealType
                aiFoodBean.recordAt = recordTime
                aiFoodBean.canDelete = params?.canEdit == true
                items.add(aiFoodBean)
                params?.dataList?.add(aiFoodBean)
                B().emptyTv.gone()
                updateCalorieStatusVisibility()
                // Adding a food after everything was deleted turns the pending delete back into an
                // edit.
                if (binding.confirmTv.text.toString() == getString(R.string.confirm_delete)) {
                    B().confirmTv.text = getString(R.string.confirm_edit)
                }
                adapter.notifyItemInserted(items.size - 1)
                isConfirmChanged()

                if (params?.fromType != 2) {
                    editMessage()
                }
                updateCalorieSummary()
            }.show()
        }

        binding.confirmTv.setThrottledClickListener {
            if (binding.confirmTv.text.toString() == getString(R.string.confirm_record_label)) {
                val source = when {
                    params?.fromType == 4 -> "聊天页拍照按钮"
                    params?.fromType == 3 -> "首页拍照按钮"
                    params?.fromType == 1 -> if (params?.locationReqType == "2") "记饮食常驻入口" else "聊天页卡片"
                    else -> ""
                }
                EventTracker.trackClick("结果确认页-确认记录按钮", source)
                recordFood()
            } else {
                if (!isConfirmChanged()) {
                    EventTracker.trackClick("统计数据-饮食记录-确认修改", "不可修改状态")
                    ToastHelper.show(getString(R.string.no_change))
                    return@setThrottledClickListener
                }
                EventTracker.trackClick("统计数据-饮食记录-确认修改", "可修改状态")
                editFood()
            }
        }
    }

    /**
     * Without a mealId the meal is not on the server yet, so the rating is only stored on the
     * beans and in the chat card.
     */
    private fun evaluate(type: Int, mealId: Int?) {
        setEvaluateState(type)
        if (mealId != null) {
            launchTiedToLifecycle(CoroutineExceptionHandler { _, _ -> }) {
                val resp = withContext(Dispatchers.IO) {
                    ServiceCreator.create<ApiService>().evaluateExpanse(mealId, type)
                }
                if (resp.isSuccessful()) {
                    onEvaluateSaved(type)
                } else {
                    ToastHelper.show(resp.msg)
                }
            }
            return
        }
        onEvaluateSaved(type)
    }

    /**
     * Leaving with an empty dataList, outside statistics, tells the chat screen to drop the card.
     * The transition override must come after super.finish() to take effect.
     */
    override fun finish() {
        if (params?.fromType != 2 && (params?.dataList.isNullOrEmpty())) {
            chatMessage?.let {
                RemoveMessageEvent(it).post()
            }
        }
        super.finish()
        if (intent?.getBooleanExtra("needAnim", false) == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
            } else {
                overridePendingTransition(0, 0)
            }
        }
    }
}
