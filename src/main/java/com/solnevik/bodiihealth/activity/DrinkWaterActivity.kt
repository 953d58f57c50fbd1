package com.solnevik.bodiihealth.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.beans.req.WaterBatch
import com.solnevik.bodiihealth.beans.req.WaterBatchReq
import com.solnevik.bodiihealth.beans.resp.WaterSetting
import com.solnevik.bodiihealth.databinding.ActivityDrinkWaterBinding
import com.solnevik.bodiihealth.dialog.DrinkWaterGoalDialog
import com.solnevik.bodiihealth.dialog.RewardCoinDialog
import com.solnevik.bodiihealth.dialog.UpdateDrinkDatetimeDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.ktx.formatDateLabel
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.toEpochMillis
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.room.water.WaterRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import java.time.LocalDate
import java.time.LocalTime

/**
 * 喝水：按天记录喝水量（本地数据库每天一条），目标与杯子容量可设置，每杯同步到服务端
 */
class DrinkWaterActivity : NiceActivity<ActivityDrinkWaterBinding>() {

    companion object {
        const val DEFAULT_WATER_TARGET = 2000
        const val DEFAULT_CUP_CAPACITY = 250

        fun start(context: Context) {
            AnalyticsTracker.trackUiLaunch("喝水页")
            context.startActivity(Intent(context, DrinkWaterActivity::class.java))
        }
    }

    private val viewModel: RecordDataViewModel by viewModels()

    private var date: LocalDate = LocalDate.now()
    private var waterAmount = 0
    private var waterTarget = DEFAULT_WATER_TARGET
    private var cupCapacity = DEFAULT_CUP_CAPACITY

    override fun initParams() {
        binding.topNavBar.setStatesBarHeight()
        binding.topNavBar.setLeftIcon(R.drawable.ic_back) { finish() }
        AppCache.getWaterSetting()?.let {
            waterTarget = it.waterTarget ?: DEFAULT_WATER_TARGET
            cupCapacity = it.cupCapacity ?: DEFAULT_CUP_CAPACITY
        }
    }

    override fun initData() {
        viewModel.rewardCoinLiveData.observe(this) { reward ->
            if (reward != null && reward.changeTokens > 0) {
                RewardCoinDialog.show(this, reward.changeTokens)
            }
        }
        loadDate(date)
    }

    override fun initListener() {
        binding.leftDateClickArea.setThrottledClickListener { loadDate(date.minusDays(1)) }
        binding.rightDateClickArea.setThrottledClickListener {
            if (!date.isToday()) loadDate(date.plusDays(1))
        }
        binding.titleTv.setThrottledClickListener {
            UpdateDrinkDatetimeDialog.show(this, date) { loadDate(it) }
        }
        binding.waterTargetBg.setThrottledClickListener {
            DrinkWaterGoalDialog.showGoalDialog(this, waterTarget) {
                waterTarget = it
                saveSetting()
            }
        }
        binding.cupBg.setThrottledClickListener {
            DrinkWaterGoalDialog.showCupCapacityDialog(this, cupCapacity) {
                cupCapacity = it
                saveSetting()
            }
        }
        binding.confirmTv.setThrottledClickListener { drinkCup() }
    }

    private fun loadDate(newDate: LocalDate) {
        date = newDate
        launchTiedToLifecycle {
            val record = withContext(Dispatchers.IO) {
                AppDatabaseManager.getWaterRecord(date.formatPattern())
            }
            waterAmount = record?.waterAmount ?: 0
            bindData()
        }
    }

    private fun bindData() {
        binding.titleTv.text = date.formatDateLabel()
        binding.rightImg.alpha = if (date.isToday()) 0.3f else 1f
        binding.waterTargetValueTv.text = "${waterTarget}ml"
        binding.waterCupValueTv.text = "${cupCapacity}ml"
        binding.progressBar.setMax(waterTarget.toFloat())
        binding.progressBar.setProgress(waterAmount.toFloat())
        binding.progressRateTv.text = "${waterAmount * 100 / waterTarget}%"
        binding.progressValueTv.text = "$waterAmount/${waterTarget}ml"
    }

    /**
     * 喝一杯：先记入本地当天记录，再把这一杯同步到服务端
     */
    private fun drinkCup() {
        val cup = cupCapacity
        val dateKey = date.formatPattern()
        val recordAt = date.atTime(LocalTime.now()).toEpochMillis()
        AnalyticsTracker.trackDrinkRecord(cup, "喝水页")
        launchTiedToLifecycle {
            withContext(Dispatchers.IO) {
                if (AppDatabaseManager.getWaterRecord(dateKey) == null) {
                    AppDatabaseManager.insertWaterRecord(WaterRecord(date = dateKey, waterAmount = cup))
                } else {
                    AppDatabaseManager.addWaterRecord(dateKey, cup)
                }
            }
            if (dateKey == date.formatPattern()) {
                waterAmount += cup
                bindData()
            }
            binding.cupLottieView.playAnimation()
        }
        viewModel.waterBatch(WaterBatchReq(listOf(WaterBatch(waterAmount = cup, recordAt = recordAt)))) { }
    }

    private fun saveSetting() {
        AppCache.setWaterSetting(WaterSetting(cupCapacity, waterTarget))
        bindData()
        launchTiedToLifecycle {
            withContext(Dispatchers.IO) {
                NetHelper.apiService.setWaterSetting(mapOf("cupCapacity" to cupCapacity, "waterTarget" to waterTarget))
            }
        }
    }
}
