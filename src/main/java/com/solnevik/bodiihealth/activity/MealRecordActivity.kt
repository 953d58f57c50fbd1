/*
 * Shows one day's meal record: calorie and macronutrient progress against the recommended limits,
 * plus the food groups logged for breakfast, lunch, dinner and snack. The shown day lives in
 * `date`, and changeDate is the only place it moves. Each move asks RecordDataViewModel for that
 * day's statistics, and the answer comes back through mealStatLiveData into bindStatResp.
 * bindStatResp refills the four backing lists and notifies their adapters. Tapping a food group
 * goes through toFoodCardDetails, which may read the stored AI chat message off the main thread
 * before opening ScanFoodConfirmActivity. A MealDeletedEvent on EventBus reloads the current day.
 */
package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.beans.FoodDetailParams
import com.solnevik.bodiihealth.beans.resp.AIChatRspContent
import com.solnevik.bodiihealth.beans.resp.AiFoodBean
import com.solnevik.bodiihealth.beans.resp.MealStatDataGroup
import com.solnevik.bodiihealth.beans.resp.MealStatList
import com.solnevik.bodiihealth.beans.resp.MealStatResp
import com.solnevik.bodiihealth.databinding.ActivityMealRecordBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.ktx.formatDateLabel
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.formatFloat
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrGone
import com.solnevik.bodiihealth.room.AppDatabaseManager
import app.itemBinder.MealRecordFoodGroupItemBinder
import java.time.LocalDate
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.solnevik.bodiihealth.ktx.invisible
import com.solnevik.bodiihealth.ktx.visible
import event.MealDeletedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MealRecordActivity : NiceActivity<ActivityMealRecordBinding>() {

    companion object {
        /**
         * Logs a UI-launch event with AnalyticsTracker, then starts the activity with a plain
         * intent that carries no extras.
         */
        fun start(context: Context) {
            AnalyticsTracker.trackUiLaunch("\u996e\u98df\u8bb0\u5f55\u8be6\u60c5")
            val intent = Intent(context, MealRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel: RecordDataViewModel by viewModels()
    /**
     * Starts at today; every statistics request and the date label are built from this value, so
     * it must only change through changeDate.
     */
    private var date = LocalDate.now()


    /**
     * Backing lists for the four meal sections. Each adapter below wraps one of these lists, so
     * bindMealSection changes the list in place and the adapter is then notified.
     */
    private val breakfastItems: MutableList<MealStatDataGroup> = mutableListOf()
    private val lunchItems: MutableList<MealStatDataGroup> = mutableListOf()
    private val dinnerItems: MutableList<MealStatDataGroup> = mutableListOf()
    private val snackItems: MutableList<MealStatDataGroup> = mutableListOf()

    private val breakfastAdapter = MultiTypeAdapter(breakfastItems)
    private val lunchAdapter = MultiTypeAdapter(lunchItems)
    private val dinnerAdapter = MultiTypeAdapter(dinnerItems)
    private val snackAdapter = MultiTypeAdapter(snackItems)


    override fun initData() {
        // Operation 0 falls into the else branch, so the first load always shows today.
        changeDate(0)
    }


    override fun initListener() {
        observeData()
    }


    override fun initParams() {
        // The isRegistered check stops a second register call, which EventBus rejects with an
        // exception when the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) {
            finish()
        }

        binding.topNavBar.setRightIcon(R.drawable.ic_meal_record_go_today) {
            changeDate(0)
        }

        // The arrows are looked up inside the nav bar's centre container, and the safe calls mean
        // a missing view just leaves that arrow without a listener.
        binding.topNavBar.getCenterContainer().findViewById<ImageView?>(R.id.rightNext)?.setThrottledClickListener {
            changeDate(2)
        }


        binding.topNavBar.getCenterContainer().findViewById<ImageView?>(R.id.leftPre)?.setThrottledClickListener {
            changeDate(1)
        }

        setupAdapters()


    }

    // 1: previous day, 2: next day, anything else: today
    private fun changeDate(operation: Int) {
        when (operation) {
            1 -> date = date.minusDays(1)
            2 -> date = date.plusDays(1)
            else -> {
                date = LocalDate.now()
            }
        }

        // When the shown day is today, the go-today button is hidden and the next arrow is made
        // unclickable with the disabled image, so the user can't move into future days; stepping
        // back to any earlier day restores both.
        if (date.isToday()) {
            binding.topNavBar.getRightButton().invisible()
            binding.topNavBar.getCenterContainer().findViewById<ImageView?>(R.id.rightNext)?.apply {
                this.isClickable = false
                this.setImageResource(R.drawable.ic_right_solid_arrow_block_disable)
            }

        } else {
            binding.topNavBar.getRightButton().visible()
            binding.topNavBar.getCenterContainer().findViewById<ImageView?>(R.id.rightNext)?.apply {
                this.isClickable = true
                this.setImageResource(R.drawable.ic_right_solid_arrow_block)
            }
        }
        binding.topNavBar.getCenterContainer().findViewById<TextView?>(R.id.centerDate)
            ?.text = date.formatDateLabel()
        // The stats request always passes null as its first argument and only the formatted day,
        // and the response arrives through mealStatLiveData rather than as a return value.
        viewModel.intakeMealStat(null, date.formatPattern())
    }

    private fun observeData() {
        // Every emission closes any open dialog and rebinds the whole screen, including null
        // emissions, which reset it to defaults.
        viewModel.mealStatLiveData.observe(this) { data ->

            dismissDialog()
            bindStatResp(data)

        }

    }

    /**
     * Unregisters in onDestroy, matching the guarded register call in initParams.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }


    private fun bindStatResp(data: MealStatResp?) {
        if (data != null) {
            val calorie = data.recommendEatCalorie.toFloat()
            // Per-meal calorie budgets are fixed shares of the recommended intake. For example,
            // 2000 gives breakfast 400, lunch 500 and dinner 700, the same numbers the null branch
            // hard-codes.
            val dayFastLimit = (calorie * 0.20f).toInt()
            val dayLunchLimit = (calorie * 0.25f).toInt()
            val dayDinnerLimit = (calorie * 0.35f).toInt()

            binding.hpCarbo.setMaxProgress(data.recommendEatCarbs)
            binding.hpFat.setMaxProgress(data.recommendEatFat)
            binding.hpProtein.setMaxProgress(data.recommendEatProtein)


            binding.tvRecommendCalorieVal.setText(
                StringUtils.getString(
                    R.string.Daily_Calorie_Limit_format,
                    data.recommendEatCalorie
                )
            )


            // The ring's maximum includes extraCalorie, so for example 2000 recommended plus 500
            // extra gives a ceiling of 2500.
            binding.cpbCalorie.setMax((data.recommendEatCalorie + data.extraCalorie).toFloat())
            binding.cpbCalorie.setProgress(data.calorie.toFloat())

            // Integer percent of the enlarged ceiling, truncated by toInt. With 1500 eaten out of
            // 2500 this is 60, shown as "60%". It can exceed 100 when intake passes the ceiling.
            val rate =
                (data.calorie.toFloat() / (data.recommendEatCalorie + data.extraCalorie) * 100).toInt()
            binding.tvCalorieVal.setText("$rate%")
            binding.tvIntakeVal.setText(StringUtils.getString(R.string.Calorie_format, data.calorie))


            // Remaining calories, clamped to 0 for display. With 2500 - 1500 this shows 1000, and
            // with 2500 - 2700 it shows 0.
            val eatCalorie = (data.recommendEatCalorie + data.extraCalorie) - data.calorie
            binding.tvEatVal.setText(
                StringUtils.getString(
                    R.string.Calorie_format,
                    if (eatCalorie <= 0) 0 else eatCalorie
                )
            )

            binding.hpFat.setProgressValue(data.macronutrients.fat)
            binding.hpProtein.setProgressValue(data.macronutrients.protein)
            binding.hpCarbo.setProgressValue(data.macronutrients.carbs)

            // SpanUtils styles the most recently appended span, so only the "/limit g" part gets
            // the colour, while the eaten amount keeps the view's own colour.
            SpanUtils.with(binding.tvFatVal).append(data.macronutrients.fat.formatFloat())
                .append("/${data.recommendEatFat.formatFloat()}g")
                .setForegroundColor(Color.parseColor("#80BF8200"))
                .create()

            SpanUtils.with(binding.tvProteinVal).append(data.macronutrients.protein.formatFloat())
                .append("/${data.recommendEatProtein.formatFloat()}g")
                .setForegroundColor(Color.parseColor("#80755ADC"))
                .create()

            SpanUtils.with(binding.tvCarboVal).append(data.macronutrients.carbs.formatFloat())
                .append("/${data.recommendEatCarbs.formatFloat()}g")
                .setForegroundColor(Color.parseColor("#806A7A2A"))
                .create()


            // Meal types 1 to 4 map to breakfast, lunch, dinner and snack. A type missing from the
            // response gives null, and that section is emptied.
            val breakfast = findMealByType(data.meals, 1)
            val lunch = findMealByType(data.meals, 2)
            val dinner = findMealByType(data.meals, 3)
            val snack = findMealByType(data.meals, 4)

            bindMealSection(breakfast, binding.tvBreakfastEmpty, breakfastItems)
            bindMealSection(lunch, binding.tvLunchEmpty, lunchItems)
            bindMealSection(dinner, binding.tvDinnerEmpty, dinnerItems)
            bindMealSection(snack, binding.tvSnackEmpty, snackItems)


            //加餐建议取早餐
            bindCalorieText(binding.tvBreakfastVal, dayFastLimit, breakfast?.calorie ?: 0)
            bindCalorieText(binding.tvLunchVal, dayLunchLimit, lunch?.calorie ?: 0)
            bindCalorieText(binding.tvDinnerVal, dayDinnerLimit, dinner?.calorie ?: 0)
            bindCalorieText(binding.tvSnackVal, dayFastLimit, snack?.calorie ?: 0)


        } else {

            // With no data, the screen falls back to fixed defaults: a 2000 calorie label, 100 as
            // the macro maxima and the 400/500/700 meal budgets.
            binding.cpbCalorie.setMax(100f)
            binding.cpbCalorie.setProgress(0f)

            binding.tvCalorieVal.setText("--")
            binding.tvIntakeVal.setText("--")
            binding.tvEatVal.setText("--")

            binding.hpCarbo.setProgressValue(0f)
            binding.hpFat.setProgressValue(0f)
            binding.hpProtein.setProgressValue(0f)


            binding.tvBreakfastEmpty.visible()
            binding.tvLunchEmpty.visible()
            binding.tvDinnerEmpty.visible()
            binding.tvSnackEmpty.visible()


            val dayFastLimit = 400
            val dayLunchLimit = 500
            val dayDinnerLimit = 700


            binding.hpCarbo.setMaxProgress(100f)
            binding.hpFat.setMaxProgress(100f)
            binding.hpProtein.setMaxProgress(100f)

            binding.tvRecommendCalorieVal.setText(
                StringUtils.getString(
                    R.string.Daily_Calorie_Limit_format,
                    2000f
                )
            )

            bindCalorieText(binding.tvBreakfastVal, dayFastLimit, 0)
            bindCalorieText(binding.tvLunchVal, dayLunchLimit, 0)
            bindCalorieText(binding.tvDinnerVal, dayDinnerLimit, 0)
            bindCalorieText(binding.tvSnackVal, dayFastLimit, 0)


            // Clears all four backing lists so no food groups from the previously shown day
            // remain.
            bindMealSection(null, binding.tvBreakfastEmpty, breakfastItems)
            bindMealSection(null, binding.tvLunchEmpty, lunchItems)
            bindMealSection(null, binding.tvDinnerEmpty, dinnerItems)
            bindMealSection(null, binding.tvSnackEmpty, snackItems)


        }

        // All four adapters are refreshed after either branch, because both branches rewrite the
        // backing lists in place.
        breakfastAdapter.notifyDataSetChanged()
        lunchAdapter.notifyDataSetChanged()
        dinnerAdapter.notifyDataSetChanged()
        snackAdapter.notifyDataSetChanged()

    }


    /**
     * A null meal or a null item list both leave the list empty. The empty label is shown outright
     * for a null meal, and otherwise list.isEmpty() is passed to setVisibleOrGone.
     */
    fun bindMealSection(
        meal: MealStatList?,
        emptyTv: TextView,
        list: MutableList<MealStatDataGroup>
    ) {

        if (meal != null) {
            list.clear()
            list.addAll(meal.list ?: arrayListOf())
            emptyTv.setVisibleOrGone(list.isEmpty())
        } else {
            list.clear()
            emptyTv.visible()
        }
    }

    /**
     * Renders "act/met" with met passed through Calorie_format and only that second span coloured.
     * For example act 350 and met 400 gives "350/" followed by the formatted 400.
     */
    private fun bindCalorieText(textView: TextView, met: Int, act: Int) {
        SpanUtils.with(textView).append(act.toString())
            .append("/${StringUtils.getString(R.string.Calorie_format, met)}")
            .setForegroundColor(Color.parseColor("#80D16969"))
            .create()
    }


    private fun findMealByType(data: List<MealStatList>?, type: Int): MealStatList? {
        // Returns the first meal whose mealType matches, or null when the list is null or has no
        // match.
        return data?.find { it.mealType == type }
    }

    private fun setupAdapters() {
        // Each of the four adapters gets its own MealRecordFoodGroupItemBinder, and every one
        // sends taps to toFoodCardDetails.
        breakfastAdapter.register(
            MealStatDataGroup::class.java,
            MealRecordFoodGroupItemBinder { toFoodCardDetails(it) }
        )
        lunchAdapter.register(
            MealStatDataGroup::class.java,
            MealRecordFoodGroupItemBinder { toFoodCardDetails(it) }
        )
        dinnerAdapter.register(
            MealStatDataGroup::class.java,
            MealRecordFoodGroupItemBinder { toFoodCardDetails(it) }
        )
        snackAdapter.register(
            MealStatDataGroup::class.java,
            MealRecordFoodGroupItemBinder { toFoodCardDetails(it) }
        )

        binding.rlBreakfast.setAdapter(breakfastAdapter)
        binding.rlLunch.setAdapter(lunchAdapter)
        binding.rlDinner.setAdapter(dinnerAdapter)
        binding.rlSnack.setAdapter(snackAdapter)
    }

    private fun toFoodCardDetails(group: MealStatDataGroup) {
        val messageId = group.messageId
        val mealId = group.mealId

        val dataList = arrayListOf<AiFoodBean>()

        // Groups without a message id skip the database. Their items are converted directly and
        // opened with no group key or evaluate state, and messageId ?: "" passes an empty string
        // in both the null and empty cases.
        if (messageId.isNullOrEmpty()) {
            group.list?.forEach {
                dataList.add(it.toAiFoodBean())
            }

            openFoodConfirm(dataList, messageId ?: "", mealId, null, null, "")
            return
        }



        // The database read runs on Dispatchers.IO inside a coroutine started through
        // launchTiedToLifecycle, and the screen is opened afterwards back on Dispatchers.Main.
        this@MealRecordActivity.launchTiedToLifecycle {

            val res = withContext(Dispatchers.IO) {
                AppDatabaseManager.getAiChatMessage(messageId)
            }

            var key: String? = null
            var evaluateState: Int? = null
            var boddiAll = ""



            if (res != null) {
                try {
                    // extraJson is parsed as AIChatRspContent; its food list replaces the group's
                    // own items, and boddiAll is carried through to the detail screen.
                    val content = GsonUtils.fromJson(res.extraJson, AIChatRspContent::class.java)
                    dataList.addAll(content.dataList ?: arrayListOf())
                    boddiAll = content.boddiAll ?: ""

                    // The group key and evaluate state come from the stored item whose id equals
                    // the id of the group's first food. If there is no such match, both stay null.
                    group.list?.firstOrNull()?.let {
                        dataList.firstOrNull { item ->
                            item.id == it.id
                        }?.let {
                            key = it.buildGroupKey()
                            evaluateState = it.evaluateState
                        }
                    }
                } catch (e: Throwable) {
                    // unreadable extra json: fall back to the meal's own items below
                }

            }


            // Falls back to the group's own items when no message was found, its JSON failed, or
            // it held no foods.
            if (dataList.isEmpty()) {
                group.list?.forEach {
                    dataList.add(it.toAiFoodBean())
                }
            }



            withContext(Dispatchers.Main) {
                openFoodConfirm(
                    dataList,
                    messageId,
                    mealId,
                    key,
                    evaluateState,
                    boddiAll
                )
            }
        }


    }


    /**
     * Wraps the foods in FoodDetailParams with title editing off and item editing on, and a null
     * group key becomes "". The trailing positional arguments are passed as fixed values.
     */
    fun openFoodConfirm(
        dataList: List<AiFoodBean>,
        messageId: String,
        mealId: Int?,
        groupKey: String?,
        evaluateState: Int?,
        boddiAll: String
    ) {
        val params = FoodDetailParams(
            dataList = dataList.toMutableList(),
            messageId = messageId,
            key = groupKey ?: "",
            canEditTitle = false,
            canEdit = true,
            evaluateState = evaluateState,
            mealId = mealId,
            boddiAll = boddiAll,
            "",
            "",
            2
        )
        ScanFoodConfirmActivity.launch(this, params)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateIntake(event: MealDeletedEvent) {
        viewModel.intakeMealStat(null, date.formatPattern())
    }


}
