/*
 * Supplies the weight unit labels and builds a five-value axis for weight charts. The axis first
 * centres on the plan's first weight, then widens to cover nonzero recorded weights and the target
 * when any falls outside it.
 */
package com.solnevik.bodiihealth.helper

import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import kotlin.math.ceil
import kotlin.math.max

object WeightHelper {

    fun getWeightUnits(): List<String> {
        return listOf(StringUtils.getString(R.string.weight_unit_kg), StringUtils.getString(R.string.weight_unit_jin))
    }

    fun buildWeightScale(weightsList: List<Float>): List<Float> {
        val startWeight = AppCache.getHealthPlan()?.firstWeight() ?: 100.0f
        val targetWeight = AppCache.getHealthPlan()?.targetWeight() ?: 50.0f
        //一格的重量
        val distanceOfKedu: Float = if (UserHelper.isWeightUnitKg()) {
            10.0f
        } else {
            20.0f
        }
        //计算刻度起止范围 先默认始终轴实体重
        val weightScaleList = mutableListOf<Float>()
        (-2..2).forEach {
            // Offsets -2 to 2 give five ticks, e.g. start 70 with step 10 gives 50, 60, 70, 80,
            // 90.
            val p = it * distanceOfKedu
            weightScaleList.add(startWeight + p)
        }
        val minValue = weightScaleList.first()
        val maxValue = weightScaleList.last()
        try {
            val filterList = weightsList.filter { it != 0f }
            // With no nonzero weights and the target outside the default range, only the default
            // bounds and the target decide the new range.
            val firstLoadFlag = filterList.isEmpty() && !(minValue <= targetWeight && targetWeight <= maxValue)
            val dataMaxWeight = if (firstLoadFlag) max(maxValue, targetWeight) else max(weightsList.maxBy { it }, targetWeight)
            val dataMinWeight = if (firstLoadFlag) minOf(minValue, targetWeight) else minOf(filterList.minBy { it }, targetWeight)
            if (dataMaxWeight > maxValue || dataMinWeight < minValue) {
                //需要重新制定起始值 每格距离取最大的
                val smallerWeight = minOf(minValue, dataMinWeight - distanceOfKedu)
                val largerWeight = max(maxValue, dataMaxWeight + distanceOfKedu)

                // Each step is rounded up, e.g. bounds 40 and 105 give step 17 and ticks 40, 57,
                // 74, 91, 108.
                val pieceValue = ceil((largerWeight - smallerWeight) / 4.0f)
                weightScaleList.clear()
                (0..4).forEach {
                    val p = it * pieceValue
                    weightScaleList.add(smallerWeight + p)
                }
            }
        } catch (_: Throwable) {

        }
        return weightScaleList
    }
}
