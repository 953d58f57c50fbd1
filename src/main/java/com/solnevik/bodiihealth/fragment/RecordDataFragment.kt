/*
 * Shows a record summary screen with three sections: meal intake against the recommended calories
 * and macronutrients, sport calories for recent days as a chart, and a weight trend chart.
 * initView puts a loading overlay over flContent, initData wires the title clicks and the view
 * model observers, and onResume asks the view models for fresh data. Each LiveData emission hides
 * the overlay and binds its own section. The last sport response is kept in sportData, so the
 * sport title can open its detail screen without another request.
 */
package com.solnevik.bodiihealth.fragment

import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.MealRecordActivity
import com.solnevik.bodiihealth.activity.SportRecordActivity
import com.solnevik.bodiihealth.activity.WeightRecordActivity
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.activity.viewModel.UserInfoViewModel
import com.solnevik.bodiihealth.beans.WeightListData
import com.solnevik.bodiihealth.beans.resp.MealStatResp
import com.solnevik.bodiihealth.beans.resp.SportDataResp
import com.solnevik.bodiihealth.databinding.FragmentRecordDataBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.helper.WeightHelper
import com.solnevik.bodiihealth.helper.toHalfYuanOneDecimal
import com.solnevik.bodiihealth.helper.toKiloOneDecimal
import com.solnevik.bodiihealth.ktx.formatPattern as format3
import com.solnevik.bodiihealth.ktx.formatFloat
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.LazyFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import stateview.StateViewManager

class RecordDataFragment : LazyFragment<FragmentRecordDataBinding>() {
    /**
     * Both view models are scoped to this fragment through viewModels(), so they live as long as
     * the fragment.
     */
    private val recordViewModel: RecordDataViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    /**
     * Holds the last sport response passed to bindSportData. It stays null until one arrives, and
     * the sport title click checks it to decide whether to fetch first.
     */
    private var sportData: SportDataResp? = null

    /**
     * Built lazily so binding is read only on first use, which comes after the view exists. The
     * state views wrap flContent.
     */
    private val loadingState by lazy {
        StateViewManager.builder().setLoadingLayout(R.layout.nice_state_view_loading).wrap(binding.flContent)
    }

    /**
     * 展示餐食数据
     */
    private fun bindMealStats(resp: MealStatResp?) {
        binding.apply {
            //无数据时显示默认值
            if (resp == null) {
                hpCarbo.setMaxProgress(100f)
                hpFat.setMaxProgress(100f)
                hpProtein.setMaxProgress(100f)
                tvRecommendCalorieVal.setText(StringUtils.getString(R.string.Daily_Calorie_Limit_format, 2000f))
                cpbCalorie.setMax(100f)
                cpbCalorie.setProgress(0f)
                tvCalorieVal.text = "--"
                tvIntakeVal.text = "--"
                tvEatVal.text = "--"
                tvBreakfast.isSelected = false
                tvLunch.isSelected = false
                tvDinner.isSelected = false
                tvSnack.isSelected = false
                hpCarbo.setProgressValue(0f)
                hpFat.setProgressValue(0f)
                hpProtein.setProgressValue(0f)
                return
            }
            val orDefault = resp
            // Adds the extra allowance to the recommended calories, for example 1800 + 200 = 2000.
            // That total is the ring's maximum.
            val baseCal = orDefault.recommendEatCalorie + orDefault.extraCalorie
            //进度条设置最大值
            hpCarbo.setMaxProgress(orDefault.recommendEatCarbs)
            hpFat.setMaxProgress(orDefault.recommendEatFat)
            hpProtein.setMaxProgress(orDefault.recommendEatProtein)

            // baseCal minus extraCalorie is just recommendEatCalorie, so the limit text leaves out
            // the extra allowance while the ring includes it.
            tvRecommendCalorieVal.setText(StringUtils.getString(R.string.Daily_Calorie_Limit_format, baseCal - orDefault.extraCalorie))
            //摄入热量
            cpbCalorie.setMax(baseCal.toFloat())
            cpbCalorie.setProgress(orDefault.calorie.toFloat())
            // Converting to float avoids integer division. For example, 1500 eaten of 2000 gives
            // 75.0, shown as "75%". Values over 100% are not capped.
            val rate = orDefault.calorie / baseCal.toFloat()*100
            tvCalorieVal.text = "${(rate).toInt()}%"
            //已消耗
            tvIntakeVal.text = StringUtils.getString(R.string.Calorie_format, orDefault.calorie)
            //剩余热量
            var calory = baseCal - orDefault.calorie
            // Remaining calories are clamped at zero. Eating 2300 against 2000 gives -300, which
            // is shown as 0.
            tvEatVal.text = StringUtils.getString(R.string.Calorie_format, if (calory <= 0) 0 else calory)
            //餐食完成状态
            tvBreakfast.isSelected = (orDefault.meals?.count { it.mealType == 1 } ?: 0) > 0
            tvLunch.isSelected = (orDefault.meals?.count { it.mealType == 2 } ?: 0) > 0
            tvDinner.isSelected = (orDefault.meals?.count { it.mealType == 3 } ?: 0) > 0
            tvSnack.isSelected = (orDefault.meals?.count { it.mealType == 4 } ?: 0) > 0
            //进度条
            hpFat.setProgressValue(orDefault.macronutrients.fat)
            hpProtein.setProgressValue(orDefault.macronutrients.protein)
            hpCarbo.setProgressValue(orDefault.macronutrients.carbs)
            //营养摄入情况展示
            SpanUtils.with(tvFatVal)
                .append(orDefault.macronutrients.fat.formatFloat())
                .setForegroundColor(ColorUtils.getColor(R.color.deep_orange))
                .append("/${orDefault.recommendEatFat.formatFloat()}g")
                .create()
            SpanUtils.with(tvProteinVal)
                .append(orDefault.macronutrients.protein.formatFloat())
                .setForegroundColor(ColorUtils.getColor(R.color.deep_purple))
                .append("/${orDefault.recommendEatProtein.formatFloat()}g")
                .create()
            SpanUtils.with(tvCarboVal)
                .append(orDefault.macronutrients.carbs.formatFloat())
                .setForegroundColor(ColorUtils.getColor(R.color.deep_green100))
                .append("/${orDefault.recommendEatCarbs.formatFloat()}g")
                .create()
        }
    }

    /**
     * 绑定运动数据
     */
    private fun bindSportData(resp: SportDataResp) {
        // Cached for the sport title click, so that later clicks open the record screen directly.
        sportData = resp
        binding.apply {
            //总计天数
            val totalDays = resp.totalDays ?: 0
            totalSportDayTv.text =   if (totalDays <= 0) getString(R.string.days_, "--") else getString(R.string.days_, totalDays.toString())

            //单日最大消耗
            val maxCal = resp.maxCalorie ?: 0
            maxFatTv.text =   if (maxCal <= 0) getString(R.string.Calorie_format_, "--") else getString(R.string.Calorie_format, resp.maxCalorie)

            //今日消耗
            val todayCal = resp.todayCalorie ?: 0
            todayFatTv.text =   if (todayCal <= 0) getString(R.string.Calorie_format_, "--") else getString(R.string.Calorie_format, resp.todayCalorie)

            //运动图表数据处理
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // When dailyList is null, the labels stay null while the values fall back to seven
            // zeros.
            val dateLabels = resp.dailyList?.map { item ->
                val date = LocalDate.parse(item.date, formatter)
                date.format3("M.d")
            }
            val dateValues = resp.dailyList?.map { item ->
                (item.calorie ?: 0).toFloat()
            } ?: listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)

            // 卡路里图表按最大值放大 1.15 倍预留顶部空间，全为 0 时使用 400
            val calorieUnit = getString(R.string.unit_calorie)
            // An empty but non-null dailyList reaches here and counts as a 0 peak, while a
            // null dailyList falls back to seven zeros.
            val seriesMax = dateValues.maxOrNull() ?: 0f
            // Example: a peak of 300 becomes 345 after the 1.15 factor and rounding. A peak of 0
            // uses 400.
            val calorieMax = if (seriesMax == 0f) 400f else (seriesMax * 1.15f).roundToInt().toFloat()
            // Passes null where the weight chart passes its target weight.
            sportChartView.setData(
                dateValues,
                dateLabels,
                0f,
                calorieMax,
                4,
                null,
                calorieUnit
            )
        }

    }

    /**
     * weightDate and weightList are drawn as matching series: labels come from the dates and
     * points from the weights.
     */
    private fun bindWeightData(
        weightDate: List<LocalDate>,
        weightList: List<WeightListData>
    ) {
        binding.apply {
            //体重数据
            val originalWeight = weightList.map { entity ->
                if(UserHelper.isWeightUnitKg())
                    toKiloOneDecimal(entity.weight)
                else
                    toHalfYuanOneDecimal(entity.weight)
            }
            //图表日期数据
            val weightLabels = weightDate.map { date ->
                date.format3("M.d")
            }
            //目标体重，没有计划时默认 50
            val targetWeight = AppCache.getHealthPlan()?.targetWeight() ?: 50f
            // The scale from WeightHelper only sets the axis bounds. An empty list gives null
            // minimum and maximum values.
            val orderedValues = WeightHelper.buildWeightScale(originalWeight)
            val minValue = orderedValues.minOrNull()
            val maxValue = orderedValues.maxOrNull()
            val unitText = UserHelper.getWeightUnitLabel()
            chartView.setData(
                originalWeight,
                weightLabels,
                minValue,
                maxValue,
                4,
                targetWeight,
                unitText
            )
            // Point clicks only record an analytics event.
            chartView.setOnPointClickListener { _, _, _ ->
                AnalyticsTracker.trackUiClick("统计数据-体重表格-点击标签")
            }

            // 初始体重、目标体重和今日体重
            AppCache.getHealthPlan()?.let {
                tvFirstWeightVal.text = if (it.firstWeight() <= 0f) "--$unitText" else "${it.firstWeight()}$unitText"
                tvTargetWeightVal.text = if (it.targetWeight() <= 0f) "--$unitText" else "${it.targetWeight()}$unitText"
                tvTodayWeightVal.text = if (it.todayWeight() <= 0f) "--$unitText" else "${it.todayWeight()}$unitText"
            } ?: run {
                tvFirstWeightVal.text = "--$unitText"
                tvTargetWeightVal.text = "--$unitText"
                tvTodayWeightVal.text = "--$unitText"
            }
        }
    }

    private fun getLoadingStateView(): StateViewManager {
        return loadingState;
    }

    private fun bindTitleClicks() {
        binding.apply {
            tvChartTitle.setThrottledClickListener {
                WeightRecordActivity.start(requireActivity())
            }

            sportChartTitleTv.setThrottledClickListener {
                // With a cached response, the record screen opens right away. Otherwise the last 7
                // days are fetched behind a dialog.
                if (sportData != null) {
                    SportRecordActivity.start(requireActivity(), sportData!!)
                } else {
                    // On a thrown error, NetHelper handles it and the dialog is closed. Without
                    // this, the dialog would stay up.
                    val launchError = CoroutineExceptionHandler { _, throwable ->
                        NetHelper.handleError(throwable)
                        dismissDialog()
                    }
                    showDialog()
                    this@RecordDataFragment.launchTiedToLifecycle(launchError) {
                        // The request runs on the IO dispatcher, and the code then resumes on the
                        // launch context to touch views.
                        val response = withContext(Dispatchers.IO) {
                            NetHelper.apiService.getSportStat(7)
                        }
                        // Closed before the result check, so both the success and failure branches
                        // leave no dialog.
                        dismissDialog()
                        if (response.isSuccessful) {
                            // A successful response with null data only closes the dialog.
                            response.data?.let {
                                bindSportData(it)
                                // bindSportData has just set sportData, so the next click skips
                                // the request.
                                SportRecordActivity.start(requireActivity(), it)
                            }
                        } else {
                            ToastHelper.showShort(response.msg)
                        }
                    }
                }
            }

            tvMealTitle.setThrottledClickListener {
                MealRecordActivity.start(requireActivity())
            }
        }
    }

    private fun observeViewModels() {
        // Any first emission from the three observers hides the loading overlay. The pair holds
        // the dates first and the weight entries second.
        recordViewModel.weightListLiveData.observe(this) {
            showLoading(false)
            bindWeightData(it.first, it.second)
        }

        recordViewModel.mealStatLiveData.observe(this) { resp ->
            showLoading(false)
            bindMealStats(resp)
        }

        recordViewModel.sportDataLiveData.observe(this) { resp ->
            showLoading(false)
            // A null sport response still hides the overlay but leaves the previous sport values
            // in place.
            resp?.let { bindSportData(it) }
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            getLoadingStateView().showLoading()
        } else {
            getLoadingStateView().showContent()
        }
    }

    /**
     * Must run after the binding exists, because both calls touch views. initData calls it.
     */
    fun initView2() {
        bindTitleClicks()
        observeViewModels()
    }

    companion object {
        fun createFragment(): RecordDataFragment {
            return RecordDataFragment()
        }
    }

    override fun initParams() {
    }

    /**
     * The overlay stays until an observer receives data.
     */
    override fun initView() {
        showLoading(true)
    }

    override fun initData() {
        initView2()
    }

    override fun lazyLoad() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, so destroying the fragment without a registration does
        // not call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on every resume: it logs the page and refreshes VIP status. Only after that callback
     * does it request the weight list and meal stats. Sport data is not requested here.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackUiLaunch("记录数据页面")
        userInfoViewModel.refreshVipStatus {
            recordViewModel.weightList()
            recordViewModel.intakeMealStat()
        }
    }
}
