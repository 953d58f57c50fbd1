/*
 * Shows the foods from a scan or chat reply so the user can review, adjust and record them. It
 * totals calories and macros, compares them with today's remaining calorie allowance, and lets the
 * user rate the recognition. `launch` passes a `FoodDetailParams` and an animation flag.
 * `initData` reads the params, builds the lazy `items` list and starts the network loads. Each
 * add, edit or delete changes `items` (and `params.dataList`), refreshes the summary and, outside
 * the statistics view, rewrites the chat card's JSON. The confirm button's current text decides
 * whether a tap records a new meal or saves edits to a recorded one.
 */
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
import androidx.lifecycle.lifecycleScope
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
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.DateTimeUtils as DateHelper
import com.solnevik.bodiihealth.helper.PlanLogger
import com.solnevik.bodiihealth.helper.MealHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.formatDecimal
import com.solnevik.bodiihealth.ktx.formatSmartDate
import com.solnevik.bodiihealth.ktx.launchInScope
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.nullToEmpty
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.formatDateTime
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.widget.room.MySpineView

import event.RemoveMessageEvent
import event.UpdateMessageEvent
import event.RewardCoinEvent
import event.FoodEditFinishedEvent
import event.MealDataChangedEvent

import app.itemBinder.ConfirmMealFoodItemBinder as AiFoodItemDelegate

import com.solnevik.bodiihealth.ktx.gone
import com.solnevik.bodiihealth.ktx.visible

import java.time.LocalDateTime

import kotlin.math.abs

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.simple.nm.NiceActivity

class ScanFoodConfirmActivity : NiceActivity<ActivityScanFoodConfirmBinding>() {

    /**
     * Filled in `initData` from the "params" intent extra. It stays null when the extra is missing
     * or of another type, in which case every `params?.` check falls to its default branch.
     */
    var params: FoodDetailParams? = null

    companion object {
        /**
         * Rating codes passed to `setEvaluateState` and the evaluate request. 1 selects the
         * checked "good" icon, and any value other than 0 or 1 selects the checked "bad" icon.
         */
        const val EVALUATE_GOOD = 1
        const val EVALUATE_BAD = 2
        const val VIEW_MODE_EDIT = 3
        const val VIEW_MODE_DETAIL = 4

        @JvmStatic
        fun launch(context: Context, params: FoodDetailParams, needAnim: Boolean = false) {
            val intent = Intent(context, ScanFoodConfirmActivity::class.java)
            intent.putExtra("params", params)
            intent.putExtra("needAnim", needAnim)
            if (needAnim && context is CameraActivity) {
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    context, context.binding.targetFoodLayout, "food_image_transition"
                )
                context.startActivity(intent, options.toBundle())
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
    var evaluateState = 0

    /**
     * Used after a successful record or edit to refresh the meal statistics for the date of
     * `recordTime`.
     */
    private val recordDataViewModel: RecordDataViewModel by viewModels()
    /**
     * These four values are filled by `getHealthTodayInfo`. `updateCalorieSummary` compares the
     * food total against `calorieLimit`.
     */
    private var recommendCalorie = 0
    private var extraCalorie = 0
    private var eatenCalorie = 0
    private var calorieLimit = 0
    /**
     * Loaded asynchronously by `getAiChatMessage` and null until that finishes, or when the screen
     * has no message id. `recordFood` refuses to run without it unless `fromType` is 3. Edits are
     * written back into its `extraJson`.
     */
    var chatMessage: AiChatMessage? = null
    /**
     * Gets `items` itself, not a copy, in `bindFoodList`. Every later change to `items` must be
     * followed by a matching notify call so the list view stays in step.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * `mealType` and `recordTime` come from the first item in `initData` and are stamped onto
     * added foods. `imageUrl` starts from the first `dataList` entry and can be replaced by the
     * evaluate response.
     */
    var mealType = ""
    var recordTime = ""
    var imageUrl = ""
    /**
     * Ids of the foods present when `items` is first built. `isConfirmChanged` compares this count
     * with the current list size to detect adds and removals.
     */
    val foodIds = mutableListOf<Int>()
    /**
     * Built on first access and never rebuilt, so it must first be read after `params` is set in
     * `initData`; otherwise it stays empty. With no key it is a new list holding all `dataList`
     * entries. With a key it is only the matching group. Either way it is a separate list that
     * shares the same `AiFoodBean` objects, so field edits show in `dataList` but removals must be
     * applied to both lists. `LazyThreadSafetyMode.NONE` adds no locking, so access must stay on
     * one thread.
     */
    val items by lazy(LazyThreadSafetyMode.NONE) {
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

    /**
     * Foods the user confirmed deleting. Any entry counts as a change in `isConfirmChanged`.
     */
    private val deletedFoods = mutableListOf<AiFoodBean>()

    /**
     * Groups `dataList` by `buildGroupKey()` and returns a mutable copy of the group for `key`. It
     * returns an empty list when `dataList` is null or empty, or when no group has that key.
     */
    private fun findFoodsForGroup(params: FoodDetailParams, key: String): MutableList<AiFoodBean> {
        if (params.dataList.isNullOrEmpty()) {
            return mutableListOf()
        }
        val groups = params.dataList?.groupBy { it.buildGroupKey() }
            ?: LinkedHashMap<String, List<AiFoodBean>>()
        return groups[key]?.toMutableList() ?: mutableListOf()
    }

    /**
     * Posts the edit-finished event, then picks the toast from the button text. The text reads
     * `confirm_delete` only after every food was removed in the statistics view, so in that case a
     * delete message is shown instead of an edit message.
     */
    private fun finishAfterSave() {
        FoodEditFinishedEvent().post()
        val isDelete = binding.confirmTv.text.toString() == StringUtils.getString(R.string.confirm_delete)
        ToastHelper.showShort(getString(if (isDelete) R.string.delete_success else R.string.edit_success))
        finish()
    }

    /**
     * Sums calories and the three macros over `items`, showing macros through `formatDecimal(1)`.
     * For example, with `calorieLimit` 800 and foods of 300 and 600 kcal, 900 > 800 takes the over
     * branch: a title from word group 2, the "jiaolv" animation and the over icon. A title is
     * picked at random on every call, so the status text can change after each edit. An empty list
     * totals 0, which counts as over only when the limit is negative.
     */
    private fun updateCalorieSummary() {
        binding.calorieValueTv.text = items.sumOf { it.calorie }.toString()
        val totalCarbs = items.sumOf { it.cabs }
        val totalFat = items.sumOf { it.fat }
        val totalProtein = items.sumOf { it.protein }
        binding.tvCarboVal.text =
            String.format(getString(R.string.Carbo_format), totalCarbs.toString().formatDecimal(1))
        binding.tvProteinVal.text =
            String.format(getString(R.string.Carbo_format), totalProtein.toString().formatDecimal(1))
        binding.tvFatVal.text =
            String.format(getString(R.string.Carbo_format), totalFat.toString().formatDecimal(1))

        val current = items.sumOf { it.calorie }
        if (current <= calorieLimit) {
            binding.tvCalorieStatus.text = AppCache.getResultWordGroups()
                ?.find { it.statusType == 1 }?.list?.randomOrNull()?.title ?: ""
            startIpAnim("xianhua")
            binding.ivCalorieStatus.setImageResource(R.drawable.ic_scan_food_confirm_calorie_normal)
        } else {
            binding.tvCalorieStatus.text = AppCache.getResultWordGroups()
                ?.find { it.statusType == 2 }?.list?.randomOrNull()?.title ?: ""
            startIpAnim("jiaolv")
            binding.ivCalorieStatus.setImageResource(R.drawable.ic_scan_food_confirm_calorie_over)
        }
    }

    /**
     * Only applies while the button is visible and reads edit or delete. It reports a change on
     * any deletion, on a count that differs from the `foodIds` snapshot, or on any item with an id
     * whose calorie differs from `originalCalories`. When it finds a change it also switches the
     * button to the highlighted style. Added foods without an id are caught by the count check.
     * `SparseIntArray.get` returns 0 for an id that was never cached.
     */
    private fun isConfirmChanged(): Boolean {
        if (binding.confirmTv.isVisible && (binding.confirmTv.text.toString() == getString(R.string.confirm_edit)
                    || binding.confirmTv.text.toString() == getString(R.string.confirm_delete))
        ) {
            if (deletedFoods.isNotEmpty() || foodIds.size != items.size) {
                binding.confirmTv.setBackgroundResource(R.drawable.shape_d2e978_rd_18)
                binding.confirmTv.setTextColor(Color.parseColor("#000000"))
                return true
            }

            if (items.any { it.id != null && originalCalories.get(it.id!!) != it.calorie }) {
                binding.confirmTv.setBackgroundResource(R.drawable.shape_d2e978_rd_18)
                binding.confirmTv.setTextColor(Color.parseColor("#000000"))
                return true
            }
        }
        return false
    }

    /**
     * Only when `params.canEdit` is true. The first item's `confirmStatus` of 2 decides whether
     * the meal is already recorded. In that case each item's calorie is cached by id (0 for a null
     * id), and the button shows the edit label in a grey style until `isConfirmChanged` highlights
     * it. Otherwise the button shows the record label, already highlighted.
     */
    private fun updateConfirmButton() {
        val functionEnabled = params?.canEdit == true

        if (functionEnabled) {
            binding.confirmTv.visible()
            binding.gradientBg.visible()
            val confirmed = items.firstOrNull()?.confirmStatus == 2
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

    /**
     * Applies the rating carried in the params first. When there is a meal id, it then asks the
     * server, whose answer replaces both the rating and the image.
     */
    private fun initMealState() {

        setEvaluateState(params?.evaluateState ?: 0)

        if (params?.mealId != null) {
            val mealId = params?.mealId?.toString() ?: ""
            getFoodEvaluate(mealId)
        }
    }

    /**
     * The status panel compares against today's allowance, so it is shown only when the first
     * food's date is today. It is hidden for an empty list, because a null date never equals
     * today.
     */
    private fun updateCalorieStatusVisibility() {
        val firstItem = items.firstOrNull()
        val itemLocalDate = firstItem?.getDate()?.toLocalDate()
        val today = LocalDateTime.now().toLocalDate()

        if (itemLocalDate == today) {
            binding.clCalorieStatus.visible()
        } else {
            binding.clCalorieStatus.gone()
        }
    }

    /**
     * Maps `fromType` to the analytics source label, using an empty string for unknown types.
     */
    private fun getSourceName(): String = when {
        params?.fromType == 2 -> "统计的记录详情"
        params?.fromType == 1 -> "聊天页面"
        params?.fromType == 4 -> "聊天页拍照识别"
        params?.fromType == 3 -> "首页拍照识别"
        else -> ""
    }

    /**
     * Runs only after the user confirms in the delete dialog. The food is removed from both
     * `dataList` and `items`, and its position is taken before removal for `notifyItemRemoved`.
     * When the list becomes empty in the statistics view (`fromType` 2), the button switches to
     * the delete label so the save removes the whole meal. Other sources rewrite the chat card at
     * once.
     */
    private fun confirmDeleteFood(aiFoodBean: AiFoodBean, source: String) {
        AnalyticsTracker.trackUiLaunch("确认删除弹窗")
        CommonDialog.showDeleteMealFoodDialog(this) {
            AnalyticsTracker.trackEatRecordOp(getSourceName(), 1, deleteLocation = source)
            params?.dataList?.remove(aiFoodBean)
            val position = items.indexOf(aiFoodBean)
            items.remove(aiFoodBean)
            if (items.isEmpty()) {
                binding.emptyTv.visible()
                if (params?.fromType == 2) {
                    binding.confirmTv.text = getString(R.string.confirm_delete)
                }
            }
            updateCalorieSummary()
            deletedFoods.add(aiFoodBean)
            adapter.notifyItemRemoved(position)
            isConfirmChanged()
            if (params?.fromType != 2) {
                editMessage()
            }
        }
    }

    /**
     * The public `evaluateState` property already has a JVM setter with this exact signature, so
     * this function needs another JVM name to avoid a declaration clash.
     */
    @JvmName("applyEvaluateState")
    private fun setEvaluateState(evaluateState: Int) {
        this.evaluateState = evaluateState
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

    /**
     * Calorie per food id, cached by `updateConfirmButton` for already recorded meals.
     */
    private val originalCalories = SparseIntArray()

    /**
     * Moves every panel down by the full screen height and makes the back bar and button
     * transparent. `playEntranceAnimation` brings them back. This runs only when `needAnim` is
     * set.
     */
    private fun prepareEntranceAnimation() {
        val screenHeight = resources.displayMetrics.heightPixels.toFloat()
        binding.gradientBg.translationY = screenHeight
        binding.confirmTv.translationY = screenHeight
        binding.backBar.alpha = 0f
        binding.clCalorieValue.translationY = screenHeight
        binding.clCalorieStatus.translationY = screenHeight
        binding.clNutrition.translationY = screenHeight
        binding.clFoodList.translationY = screenHeight
        binding.clAiResult.translationY = screenHeight

        // 初始透明度设置
        binding.confirmTv.alpha = 0f
    }

    /**
     * Joins the first food's smart-formatted date with its meal type to form the title.
     */
    private fun updateDateMealLabel() {
        binding.foodTitleTv.text =
            "${items.firstOrNull()?.getDate()?.formatSmartDate()}${items.firstOrNull()?.mealType}"
    }

    private fun updateDateMealLabelFromList() {
        binding.foodTitleTv.text =
            "${items.firstOrNull()?.getDate()?.formatSmartDate()}${items.firstOrNull()?.mealType}"
    }

    /**
     * A missing or empty image clears `imageUrl` but leaves the shown image unchanged. Foods added
     * later then get an empty image. A null rating resets the icons to unrated.
     */
    private fun applyEvaluateResult(evaluate: FoodEvaluateResp?) {
        if (evaluate?.image.isNullOrEmpty()) {
            imageUrl = ""
        } else {
            imageUrl = evaluate?.image ?: ""
            binding.clFoodImage.setUrl(imageUrl, this)
        }
        setEvaluateState(evaluate?.evaluateState ?: 0)
    }

    /**
     * Starts 500 ms after setup. Each panel slides in over 400 ms with its own start delay:
     * calorie value at 0, nutrition at 100, food list at 300 and AI result at 400 ms. The status
     * panel starts at 200 ms, or at 100 ms on a scan error. On a scan error only the value, status
     * and back bar animate, and the button is hidden.
     */
    private fun playEntranceAnimation() {
        if (intent?.getBooleanExtra("needAnim", false) == true) {
            // 创建自定义减速插值器，控制动画速度的变化方式
            val customInterpolator = DecelerateInterpolator(1.5f)
            val duration = 400L
            val delay = 100L     // 基础延迟时间，用于创造级联效果
            val scanError = params?.scanError == true
            binding.root.postDelayed({
                // 为每个UI元素设置独立的延迟，创造连续的动画效果
                binding.clCalorieValue.animate().translationY(0f).setDuration(duration)
                    .setInterpolator(customInterpolator).setStartDelay(0).start()
                binding.clCalorieStatus.animate().translationY(0f).setDuration(duration)
                    .setInterpolator(customInterpolator).setStartDelay(if (scanError) delay else delay * 2)
                    .start()

                if (!scanError) {
                    binding.clNutrition.animate().translationY(0f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(delay).start()
                    binding.clFoodList.animate().translationY(0f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(delay * 3).start()
                    binding.clAiResult.animate().translationY(0f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(delay * 4).start()
                    binding.gradientBg.animate().translationY(0f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(0).start()
                    // 确认按钮动画
                    binding.confirmTv.animate().translationY(0f).alpha(1f).setDuration(duration)
                        .setInterpolator(customInterpolator).setStartDelay(0).start()
                } else {
                    binding.confirmTv.gone()
                }
                binding.backBar.animate().alpha(1f).setDuration(duration)
                    .setInterpolator(customInterpolator).setStartDelay(0).start()
            }, 500)
        }
    }

    /**
     * Uses the typed `getSerializableExtra` from API 33 and a cast on older versions.
     */
    override fun initData() {
        // 获取传递过来的参数
        params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("params", FoodDetailParams::class.java)
        } else {
            intent?.getSerializableExtra("params") as? FoodDetailParams
        }
        playEntranceAnimation()

        // A failed scan shows only a zero total, the error tips, the worried animation and the
        // error image. It returns before `items` is ever read.
        if (params?.scanError == true) {
            AnalyticsTracker.trackUiLaunch("饮食结果确认页-其他")
            binding.clNutrition.gone()
            binding.clFoodList.gone()
            binding.clAiResult.gone()
            binding.ivCalorieStatus.gone()

            binding.calorieValueTv.text = "0"
            binding.tvCalorieStatus.text = params?.getScanErrorTips()
            startIpAnim("jiaolv")
            binding.clFoodImage.setUrl(params?.scanErrorImage ?: "", this)

            return
        }

        // Starts the calorie-allowance load. The summary drawn below uses the current
        // `calorieLimit` and is drawn again when that load succeeds.
        getHealthTodayInfo()

        initMealState()

        // Must run before any edit so that the original calories are cached from untouched items.
        updateConfirmButton()

        updateCalorieSummary()

        mealType = items.firstOrNull()?.mealType ?: ""
        recordTime = items.firstOrNull()?.recordAt ?: ""

        // Without a chat message, and when not coming from the home-page camera (`fromType` 3),
        // foods cannot be added. The button stays only when editing is allowed.
        if (params?.messageId.isNullOrEmpty() && params?.fromType != 3) {
            binding.addFoodImg.gone()
            if (params?.canEdit != true) {
                binding.confirmTv.gone()
                binding.gradientBg.gone()
            }
            updateDateMealLabelFromList()
        } else {
            binding.addFoodImg.visible()
            getAiChatMessage(params!!.messageId)
            // The analytics label and the title method depend on whether the first food is already
            // recorded.
            if (items.firstOrNull()?.confirmStatus == 2) {
                AnalyticsTracker.trackUiLaunch(
                    "饮食结果确认页-已确认状态", when {
                        params?.fromType == 2 -> "数据统计"
                        else -> "聊天页卡片"
                    }
                )
                updateDateMealLabelFromList()
            } else {
                AnalyticsTracker.trackUiLaunch(
                    "饮食结果确认页-未确认状态", when {
                        params?.fromType == 4 -> "聊天页拍照按钮"
                        params?.fromType == 3 -> "首页页拍照按钮"
                        else -> "聊天页卡片"
                    }
                )
                updateDateMealLabel()
            }
            binding.clAiResult.visible()
            if (params?.canEdit == true) {
                binding.confirmTv.visible()
                binding.gradientBg.visible()
                binding.addFoodImg.visible()
            } else {
                binding.confirmTv.gone()
                binding.gradientBg.gone()
                binding.addFoodImg.gone()
            }
        }
        bindFoodList()
        // Uses the first `dataList` entry, not the first of `items`. `applyEvaluateResult` may
        // replace it later.
        imageUrl = params?.dataList?.firstOrNull()?.image ?: ""
        binding.clFoodImage.setUrl(imageUrl, this)
        updateCalorieStatusVisibility()
    }

    /**
     * Removes any earlier skeleton view and loads a fresh one from the assets, looping the named
     * animation on track 0. Each summary refresh therefore rebuilds the view.
     */
    fun startIpAnim(action: String) {
        PlanLogger.logTagged("startIpAnim $action", "ScanFoodConfirmActivity")
        binding.clSpCalorieStatus.removeAllViews()
        binding.clSpCalorieStatus.addView(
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

    /**
     * The delegate receives whatever `chatMessage` holds at this moment. Tapping an editable food
     * opens the confirm dialog. Its delete action closes the dialog and reuses
     * `confirmDeleteFood`, and its save copies the new values onto the same bean shared with
     * `dataList`. A read-only screen opens the plain details dialog instead. A swipe goes straight
     * to the delete confirmation.
     */
    private fun bindFoodList() {
        adapter.register(
            AiFoodBean::class.java, AiFoodItemDelegate(
                chatMessage,
                { _, foodBean, _ ->
                    if (params?.canEdit == true) {
                        AnalyticsTracker.trackUiLaunch("食物详情弹窗")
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
                            // The edited item's position is not tracked, so the whole list is
                            // redrawn.
                            adapter.notifyDataSetChanged()
                            updateCalorieSummary()
                            if (params?.fromType != 2) {
                                editMessage()
                            }

                            isConfirmChanged()

                            AnalyticsTracker.trackEatRecordOp(getSourceName(), 3)
                        }
                    } else {
                        AnalyticsTracker.trackUiLaunch("饮食详情弹窗-仅查看")
                        FoodDetailsDialog.launch(this, foodBean.toFoodDetail())
                    }
                },
                { _, foodBean, _ ->
                    confirmDeleteFood(foodBean, "左滑")
                })
        )

        // Sets `canDelete` on every item before the list is attached, so the delegate sees it from
        // the first bind.
        items.forEach {
            it.canDelete = params?.canEdit == true
        }

        adapter.items = items

        binding.rlMeals.adapter = adapter
    }

    /**
     * Needs a loaded chat message (except when `fromType` is 3) and at least one food. It shows a
     * loading dialog and runs the request on the IO dispatcher. On failure, `onRecordFailed`
     * closes the screen.
     */
    private fun recordFood() {
        if (chatMessage == null && params?.fromType != 3) {
            ToastHelper.showShort(getString(R.string.record_food_error))
            return
        }

        if (items.isEmpty()) {
            ToastHelper.showShort(getString(R.string.food_is_empty))
            return
        }

        showDialog()
        launchTiedToLifecycle(DeleteFoodErrorHandler(this)) {
            val resp = withContext(Dispatchers.IO) {
                RecordFoodRequest(this@ScanFoodConfirmActivity)()
            }
            dismissDialog()
            if (resp.isSuccessful()) {
                refreshTodayCalorie()
                MealHelper.refreshShareCalories()
                ToastHelper.showShort(StringUtils.getString(R.string.record_success))
                // The record type in analytics is "popup" when `locationReqType` is "2", "image"
                // when the message JSON contains the image request marker, and "chat" otherwise.
                val hasManualAdd = items.count { it.isManuallyAdd == true } > 0
                val fromPopup = params?.locationReqType == "2"
                if (params?.fromType == 3) {
                    AnalyticsTracker.trackEatRecord(mealType, "图片", "拍照-结果确认页", hasManualAdd)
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
                    AnalyticsTracker.trackEatRecord(mealType, recordType, page, hasManualAdd)
                }

                // An empty `recordTime` is replaced with the current time formatted in the app
                // pattern and then parsed back with the same pattern. Both paths therefore yield a
                // date for the statistics refresh.
                recordDataViewModel.intakeMealStat(
                    dateStr = LocalDateTime.parse(
                        recordTime.ifEmpty { LocalDateTime.now().formatDateTime() },
                        DateHelper.getFormatter(DateHelper.getDateTimePattern())
                    ).toLocalDate().formatPattern()
                )

                // Ids are matched by index, assuming the response lists intake ids in the same
                // order as `items`. A missing index gives a null id.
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

                // The home-camera flow announces coins through an event and closes after 200 ms.
                // The chat flow shows the coin dialog, writes the updated card, and closes only
                // once the message update succeeds.
                if (params?.fromType == 3) {
                    if ((resp.data?.changeTokens ?: 0) > 0) {
                        RewardCoinEvent(resp.data?.changeTokens ?: 0, 2, 300L).post()
                    }
                    ToastHelper.showShort(getString(R.string.record_success))
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 200L)
                } else {
                    if ((resp.data?.changeTokens ?: 0) > 0) {
                        RewardCoinDialog.show(this@ScanFoodConfirmActivity, resp.data?.changeTokens ?: 0)
                    }
                    chatMessage?.extraJson = GsonUtils.toJson(aiChatRspContent)
                    if (chatMessage != null) {
                        notifyLocalMessage(chatMessage!!) {
                            ToastHelper.showShort(getString(R.string.record_success))
                            if (params?.fromType == 3) {
                                AIChatActivity.launch(this@ScanFoodConfirmActivity)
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

    /**
     * Shows a retry toast, then closes the screen 400 ms later.
     */
    fun onRecordFailed() {
        ToastHelper.showShort(getString(R.string.try_again))
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 400L)
    }

    /**
     * The coroutine runs in a scope created here on the main dispatcher instead of the activity's
     * lifecycle.
     */
    private fun refreshTodayCalorie() {
        CoroutineScope(Dispatchers.Main).launchInScope {
            refreshTodayCalorieTask()
        }
    }

    /**
     * Runs asynchronously. Until it finishes, `chatMessage` stays null. A null id is passed as an
     * empty string.
     */
    private fun getAiChatMessage(messageId: String?) {
        launchTiedToLifecycle {
            chatMessage = withContext(Dispatchers.IO) {
                AiChatMessageLoader(messageId ?: "")()
            }
        }
    }

    /**
     * Caches the response and takes absolute values. For a recorded meal, foods with ids are
     * already in the eaten total, so they are subtracted. For example: recommended 2000, eaten
     * 1500 including this meal's 600, extra 100 → eaten 900 → limit 2000 − 900 + 100 = 1200, and
     * the 600 kcal meal shows as normal.
     */
    private fun getHealthTodayInfo() {
        launchTiedToLifecycle(HealthInfoErrorHandler()) {
            val resp = withContext(Dispatchers.IO) {
                TodayHealthRequest()()
            }
            if (resp.isSuccessful()) {
                AppCache.saveTodayCalorie(resp.data)

                recommendCalorie = abs(resp.data?.recommendEatCalorie ?: 0)
                extraCalorie = abs(resp.data?.extraCalorie ?: 0)
                eatenCalorie = abs(resp.data?.hasEatCalorie ?: 0)
                if (items.firstOrNull()?.confirmStatus == 2) {
                    // Foods already recorded are counted in the eaten total; exclude them here
                    val currentCalorie = items.filter { it.id != null }.sumOf { it.calorie }
                    eatenCalorie -= currentCalorie
                }
                calorieLimit = recommendCalorie - eatenCalorie + extraCalorie
                updateCalorieSummary()
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    /**
     * Serializes `dataList` (not `items`) as the "card" content into the message JSON and stores
     * it. The callback runs only after a successful update, and never when `chatMessage` is null.
     */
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
     * On success it posts `UpdateMessageEvent` and then runs the callback. On failure nothing
     * happens, so callers that finish inside the callback stay open.
     */
    private fun notifyLocalMessage(message: AiChatMessage, callback: (() -> Unit)? = null) {
        AIChatMessageManager.updateMessage(message = message) { result ->
            if (result) {
                UpdateMessageEvent(message).post()
                callback?.invoke()
            }
        }
    }

    /**
     * Stamps the rating onto every item. Because the beans are shared with `dataList`, the
     * rewritten card carries the new rating.
     */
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
     * Saves changes to a recorded meal. On success it announces the change and assigns the
     * returned ids by index. If foods remain, the card is updated before closing; if none remain,
     * the chat message is deleted and a removal is posted. On failure it only shows the message
     * and the screen stays open.
     */
    private fun editFood() {
        showDialog()
        launchTiedToLifecycle(EditFoodErrorHandler(this)) {
            val resp = withContext(Dispatchers.IO) {
                EditFoodRequest(this@ScanFoodConfirmActivity)()
            }
            dismissDialog()
            if (resp.isSuccessful()) {
                MealDataChangedEvent().post()

                MealHelper.refreshShareCalories()

                items.forEachIndexed { index, aiFoodBean ->
                    aiFoodBean.mealType = mealType
                    aiFoodBean.id = resp.data?.intakeIds?.getOrNull(index)
                }
                recordDataViewModel.intakeMealStat(
                    dateStr = LocalDateTime.parse(
                        recordTime.ifEmpty { LocalDateTime.now().formatDateTime() },
                        DateHelper.getFormatter(DateHelper.getDateTimePattern())
                    ).toLocalDate().formatPattern()
                )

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
                        AIChatMessageManager.deleteMessage(lifecycleScope, message)
                        RemoveMessageEvent(message).post()
                    }
                    finishAfterSave()
                }
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    /**
     * Fetches the stored rating and image for the meal and applies them on success.
     */
    private fun getFoodEvaluate(mealId: String) {
        launchTiedToLifecycle(FoodEvaluateErrorHandler()) {
            val resp = withContext(Dispatchers.IO) {
                FoodEvaluateRequest(mealId)()
            }
            if (resp.isSuccessful()) {
                applyEvaluateResult(resp.data)
            } else {
                ToastHelper.showShort(resp.msg)
            }
        }
    }

    /**
     * Maps `items` in order to request entries and, as a side effect, marks each food as recorded
     * (`confirmStatus` 2). The message id is null when no chat message is loaded, and null strings
     * become empty.
     */
    fun buildIntakeFoods(): List<IntakeFood> {
        val messageId = chatMessage?.let { AIChatMessageManager.getMsgId(it) }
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
     * Clears the default window transitions, leaving the shared-element enter transition requested
     * by `launch`.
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

    /**
     * Both the close icon and the system back button go through the dispatcher to `finish`, so its
     * clean-up always runs. `calorieLimit` starts from the cached recommended value until
     * `getHealthTodayInfo` replaces it.
     */
    override fun initParams() {
        // 顶部栏设置
        binding.backBar.setStatesBarHeight()
        binding.backBar.setLeftIcon(R.drawable.icon_close_black) {
            onBackPressedDispatcher.onBackPressed()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        calorieLimit = AppCache.getTodayCalorie()?.recommendEatCalorie ?: 0
    }

    /**
     * A rating tap is ignored when that rating is already selected.
     */
    override fun initListener() {
        binding.goodImg.setThrottledClickListener {
            if (evaluateState != EVALUATE_GOOD) {
                AnalyticsTracker.trackAiRecognitionRating(true)

                evaluate(EVALUATE_GOOD, params?.mealId)
                evaluateState = EVALUATE_GOOD
            }
        }

        binding.badImg.setThrottledClickListener {
            if (evaluateState != EVALUATE_BAD) {
                AnalyticsTracker.trackAiRecognitionRating(false)

                evaluate(EVALUATE_BAD, params?.mealId)
                evaluateState = EVALUATE_BAD
            }
        }

        // A new food gets the current rating, image, a fixed location box, the meal type and the
        // record time. It is appended to both `items` and `dataList`. If the button showed the
        // delete label, it goes back to the edit label, since the meal is no longer empty.
        binding.addFoodImg.setThrottledClickListener {
            val source = when {
                params?.fromType == 4 -> "聊天页拍照按钮"
                params?.fromType == 3 -> "首页拍照按钮"
                params?.fromType == 1 -> if (params?.locationReqType == "2") "记饮食常驻入口" else "聊天页卡片"
                params?.fromType == 2 -> "统计数据"
                else -> ""
            }
            AnalyticsTracker.trackUiClick("结果确认页-添加食物按钮", source)
            AnalyticsTracker.trackUiLaunch("添加食物弹窗")
            AddFoodDialog(this) { aiFoodBean ->
                ToastHelper.showShort(getString(R.string.add_food_success))
                AnalyticsTracker.trackEatRecordOp(getSourceName(), -1, addMeal = aiFoodBean.name)
                aiFoodBean.evaluateState = evaluateState
                aiFoodBean.image = imageUrl
                aiFoodBean.location = mutableListOf(0, 0, 1000, 1000)
                aiFoodBean.mealType = mealType
                aiFoodBean.recordAt = recordTime
                aiFoodBean.canDelete = params?.canEdit == true
                items.add(aiFoodBean)
                params?.dataList?.add(aiFoodBean)
                binding.emptyTv.gone()
                updateCalorieStatusVisibility()
                if (binding.confirmTv.text.toString() == getString(R.string.confirm_delete)) {
                    binding.confirmTv.text = getString(R.string.confirm_edit)
                }
                adapter.notifyItemInserted(items.size - 1)
                isConfirmChanged()

                if (params?.fromType != 2) {
                    editMessage()
                }
                updateCalorieSummary()
            }.show()
        }

        // The button text picks the action. The record label records a new meal. The edit and
        // delete labels save only when `isConfirmChanged` finds a change; otherwise a "no change"
        // toast is shown.
        binding.confirmTv.setThrottledClickListener {
            if (binding.confirmTv.text.toString() == getString(R.string.confirm_record_label)) {
                val source = when {
                    params?.fromType == 4 -> "聊天页拍照按钮"
                    params?.fromType == 3 -> "首页拍照按钮"
                    params?.fromType == 1 -> if (params?.locationReqType == "2") "记饮食常驻入口" else "聊天页卡片"
                    else -> ""
                }
                AnalyticsTracker.trackUiClick("结果确认页-确认记录按钮", source)
                recordFood()
            } else {
                if (!isConfirmChanged()) {
                    AnalyticsTracker.trackUiClick("统计数据-饮食记录-确认修改", "不可修改状态")
                    ToastHelper.showShort(getString(R.string.no_change))
                    return@setThrottledClickListener
                }
                AnalyticsTracker.trackUiClick("统计数据-饮食记录-确认修改", "可修改状态")
                editFood()
            }
        }
    }

    /**
     * Updates the icons at once. With a meal id, the rating is sent to the server, and items are
     * stamped only on success; failures thrown by the call are ignored by the empty handler.
     * Without a meal id, items are stamped locally only.
     */
    private fun evaluate(type: Int, mealId: Int?) {
        setEvaluateState(type)
        if (mealId != null) {
            launchTiedToLifecycle(CoroutineExceptionHandler { _, _ -> }) {
                val resp = withContext(Dispatchers.IO) {
                    EvaluateRequest(mealId, type)()
                }
                if (resp.isSuccessful()) {
                    onEvaluateSaved(type)
                } else {
                    ToastHelper.showShort(resp.msg)
                }
            }
            return
        }
        onEvaluateSaved(type)
    }

    /**
     * When the list has been emptied outside the statistics view, it posts a removal for the chat
     * card before closing. It also cancels the close animation when the screen opened with the
     * entrance animation.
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
