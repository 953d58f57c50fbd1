/*
 * Binds a guide page where the user picks a weight on a BooheeRuler, either by dragging it or
 * through GuideEditValueDialog, and keeps the ruler, two text views and the GuideConfigData item
 * in step. The ruler works in tenths, so a scale of 655 shows as 65.5. GuideHelper.enabled chooses
 * the ruler preset, the dialog limits, the conversion helpers and the unit label, and the unit
 * toggle flips that flag at runtime. Subclasses supply the starting weight and a type; type 5 also
 * feeds a BMI hook and type 9 a deviation hook.
 */
package guide

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.dialog.GuideEditValueDialog
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.helper.RulerScalePresets
import com.solnevik.bodiihealth.helper.scaleByFiveHundred
import com.solnevik.bodiihealth.helper.scaleByThousand
import com.solnevik.bodiihealth.helper.toHalfYuanOneDecimal
import com.solnevik.bodiihealth.helper.toKiloOneDecimal
import com.solnevik.bodiihealth.helper.toKiloOneDecimalFloat
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.widget.UnitTypeView
import yanzhikai.ruler.BooheeRuler
import kotlin.math.roundToInt

abstract class BaseItemBinder<V : ViewBinding>() : GuideBaseBinder<V>() {
    /**
     * Ruler scale in tenths, shared by the unit toggle and the ruler callback; there is one field
     * per binder, so every holder this binder binds writes the same value.
     */
    private var weight = 0f

    override fun onBindViewHolder(
        holder: BindingViewHolder<V>,
        item: GuideConfigData,
    ) {
        val binding = holder.binding
        val weightValueWithUnitTv =
            binding.root.findViewById<TextView>(R.id.weightValueWithUnitTv)
        val weightValueTv =
            binding.root.findViewById<TextView>(R.id.weightValueTv)
        val ruler = binding.root.findViewById<BooheeRuler>(R.id.ruler)
        val bgView = binding.root.findViewById<View>(R.id.included)
            .findViewById<View>(R.id.bgView)

        // Opens the edit dialog with limits 20–200 when GuideHelper.enabled is true and 40–400
        // otherwise; the default comes from weightValueTv and is null when that text does not
        // parse as a float.
        bgView.setThrottledClickListener {
            AnalyticsTracker.trackUiLaunch("引导-身体数据-体重修改弹窗")
            GuideEditValueDialog(
                ctx = it.context,
                minValue = if (GuideHelper.enabled) 20f else 40f,
                maxValue = if (GuideHelper.enabled) 200f else 400f,
                defaultValue = weightValueTv.text.toString().toFloatOrNull(),
                mode = getType()
            ) {
                // The entered value is cut to an Int, passed through the conversion for the
                // current unit and multiplied by ten to become a ruler scale.
                if (GuideHelper.enabled) {
                    ruler.setCurrentScale(toKiloOneDecimal(it.toInt()) * 10)
                } else {
                    ruler.setCurrentScale(toHalfYuanOneDecimal(it.toInt()) * 10)
                }
            }.show()
        }

        // The range preset is applied before the starting scale, so the ruler is already set up
        // for the current unit when getInitialWeight's value is set.
        if (GuideHelper.enabled) {
            RulerScalePresets.configureWideRange(ruler)
        } else {
            RulerScalePresets.configureNarrowRange(ruler)
        }
        ruler.setCurrentScale(getInitialWeight(item))
        // weight starts from the scale the ruler reports back, and the label shows it divided by
        // ten with the unit suffix.
        weight = ruler.currentScale
        weightValueWithUnitTv.text =
            String.format(
                App.getInstance().getString(R.string.guide_weight),
                "${ruler.currentScale / 10}${getWeightUnit(GuideHelper.enabled)}"
            )
        // Type 5 reads the stored guide value 5, or 60000 when none is stored, rather than the
        // ruler position, and hands it to updateBmi.
        if (getType() == 5) {
            updateBmi(
                GuideHelper.getGuideValue(5)?:60000,
                binding.root.findViewById<View>(R.id.triangle),
                binding.root.findViewById<TextView>(R.id.bmiValueTv)
            )
        }
        // Type 9 likewise passes the stored guide value 9, defaulting to 60000, to updateDiff.
        if (getType() == 9) {
            updateDiff(
                GuideHelper.getGuideValue(9) ?: 60000,
                binding.root.findViewById<TextView>(R.id.diffValueTv)
            )
        }
        ruler.refreshRuler()
        val unitType = binding.root.findViewById<UnitTypeView>(R.id.unitType)
        if (GuideHelper.enabled) {
            unitType?.setUnitType(1, withAnim = true)
        } else {
            unitType?.setUnitType(2, withAnim = true)
        }
        // Switching unit reconfigures the ruler and re-expresses weight through the other unit's
        // conversion; for example, switching to the enabled unit runs weight/10 through
        // scaleByFiveHundred and then toKiloOneDecimal, times ten. The new scale and label follow,
        // while item.value is only updated by the ruler callback.
        binding.root.findViewById<UnitTypeView>(R.id.unitType)
            .selectListener = {
                if (it == 1) {
                    GuideHelper.enabled = true
                    RulerScalePresets.configureWideRange(ruler)
                    weight = toKiloOneDecimal((weight / 10).scaleByFiveHundred()) * 10

                } else {
                    GuideHelper.enabled = false
                    weight = toHalfYuanOneDecimal((weight / 10).scaleByThousand()) * 10
                    RulerScalePresets.configureNarrowRange(ruler)
                }

                // 设置当前刻度把体重值传过去
                ruler.setCurrentScale(weight)

                weightValueWithUnitTv.text = String.format(
                    App.getInstance().getString(R.string.guide_weight),
                    "${weight / 10}${getWeightUnit(GuideHelper.enabled)}"
                )
            }

        // Every ruler move stores the new scale and writes item.value as weight/10, passed through
        // scaleByThousand when enabled or scaleByFiveHundred otherwise. It then refreshes both
        // labels and reruns the type 5 and type 9 hooks.
        ruler.setCallback { number ->
            weight = number.toFloat()
            item.value =
                if (GuideHelper.enabled) (weight / 10).scaleByThousand()
                    .toString() else (weight / 10).scaleByFiveHundred().toString()
            weightValueTv.text = "${weight / 10f}"
            weightValueWithUnitTv.text = String.format(
                App.getInstance().getString(R.string.guide_weight),
                "${weight / 10f}${getWeightUnit(GuideHelper.enabled)}"
            )
            if (getType() == 5) {
                updateBmi(
                    GuideHelper.getGuideValue(5) ?: 60000,
                    binding.root.findViewById<View>(R.id.triangle),
                    binding.root.findViewById<TextView>(R.id.bmiValueTv)
                )
            }
            if (getType() == 9) {
                updateDiff(
                    GuideHelper.getGuideValue(9) ?: 60000,
                    binding.root.findViewById<TextView>(R.id.diffValueTv)
                )
            }
        }
    }

    /**
     * Returns the starting ruler scale, in tenths, for this item.
     */
    abstract fun getInitialWeight(item: GuideConfigData): Float

    /**
     * Empty hook for subclasses; progress comes from bmiToProgress and bmi from updateBmi.
     */
    open fun onBmiUpdated(progress: Float, bmi: Float, triangle: View?, bmiValueTv: TextView?) {
        // progress	BMI 范围	说明
        // 0 ~ 0.25	10 ~ 18.5	偏瘦（正常体重以下）
        // 0.25 ~ 0.5	18.5 ~ 24.0	正常范围
        // 0.5 ~ 0.75	24 ~ 28.0	超重
        // 0.75 ~ 1.0	28.0 ~ 36.5	肥胖
    }

    /**
     * Maps BMI onto 0–1 in four linear bands of 0.25 each, matching the table above. For example,
     * 21.25 gives 0.25 + 2.75/5.5×0.25 = 0.375 and 30 gives about 0.809; 10 or less is clamped to
     * 0 and 36.5 or more to 1.
     */
    fun Float.bmiToProgress(): Float {
        return when {
            this <= 10f -> 0f
            this < 18.5f -> (this - 10f) / 8.5f * 0.25f
            this < 24f -> 0.25f + (this - 18.5f) / 5.5f * 0.25f
            this < 28f -> 0.5f + (this - 24f) / 4f * 0.25f
            this < 36.5f -> 0.75f + (this - 28f) / 8.5f * 0.25f
            else -> 1f
        }
    }

    fun updateBmi(progress: Int, triangle: View?, bmiValueTv: TextView?) {
        // Weight is progress through toKiloOneDecimal, divided by the square of the height limit
        // after toKiloOneDecimalFloat.
        val bmi = toKiloOneDecimal(progress) / (GuideHelper.getHeightLimit().toKiloOneDecimalFloat() * GuideHelper.getHeightLimit().toKiloOneDecimalFloat()) // 体重 / 身高²
        val newProgress = bmi.bmiToProgress()
        onBmiUpdated(newProgress, bmi, triangle,bmiValueTv )
    }

    /**
     * Empty hook for subclasses; receives the percentage and raw deviation from updateDiff.
     */
    open fun onDiffUpdated(deviationPercentage: Int, deviation: Int, diffValueTv: TextView?) {
    }

    /**
     * Compares the stored guide value 5 (default 60000) with progress: 60000 against 54000 gives a
     * deviation of 6000 and 10 percent. A deviation of zero or less reports 0 percent, but the
     * raw, possibly negative, deviation is still passed on.
     */
    fun updateDiff(progress: Int, diffValueTv: TextView?) {
        val bmiValue =  GuideHelper.getGuideValue(5) ?: 60000
        var deviation = bmiValue - progress // 差值不为正时比例按 0 计
        val deivationPer = if (deviation <= 0) 0 else ((deviation.toFloat() / bmiValue) * 100).roundToInt()
        onDiffUpdated(deivationPer, deviation, diffValueTv)
    }

    /**
     * Label suffix: kg_unit when the flag is true, kg_china_unit otherwise.
     */
    fun getWeightUnit(isMetric: Boolean): String {
        return if (isMetric) App.getInstance().getString(R.string.kg_unit) else App.getInstance().getString(R.string.kg_china_unit)
    }

    /**
     * Selects the optional hooks: 5 enables BMI updates and 9 enables deviation updates; the same
     * value is passed to the edit dialog as its mode.
     */
    abstract fun getType():Int


}
