/*
 * Binds the current-weight step, type 5, on BaseItemBinder. It supplies the starting wheel value
 * from the stored weight or a default tied to the step 2 answer, and logs a launch event on each
 * bind. onBmiUpdated moves the BMI indicator along its track and prints the BMI value.
 */
package guide

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemWeightLayoutBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.helper.toHalfYuanOneDecimal
import com.solnevik.bodiihealth.helper.toKiloOneDecimal
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder

class WeightItemBinder : BaseItemBinder<ItemWeightLayoutBinding>() {
    override fun getType(): Int = 5

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemWeightLayoutBinding>,
        item: GuideConfigData
    ) {
        super.onBindViewHolder(holder, item)
        AnalyticsTracker.trackUiLaunch("引导-身体数据-当前体重")
    }

    /**
     * With no stored value, the default is "60000" when the step 2 answer is 2 and "80000"
     * otherwise; it is written to item.value, then converted by the unit helper chosen by
     * GuideHelper.enabled and multiplied by 10.
     */
    override fun getInitialWeight(item: GuideConfigData) = (if (item.value == null) {
        item.value =
            if (GuideHelper.getStep2Value() == 2) "60000" else "80000"
        (if (GuideHelper.enabled) {
            toKiloOneDecimal(item.value!!.toInt())
        } else {
            toHalfYuanOneDecimal(item.value!!.toInt())
        })
    } else {
        if (GuideHelper.enabled) {
            item.value!!.toIntOrNull()?.let {
                toKiloOneDecimal(it)
            }
                ?: toKiloOneDecimal(60)
        } else {
            item.value!!.toIntOrNull()?.let {
                toHalfYuanOneDecimal(it)
            }
                ?: toHalfYuanOneDecimal(60)
        }
    }) * 10

    override fun onBmiUpdated(bias: Float, bmi: Float, indicatorView: View?, bmiValueTv: TextView?) {
        val lp =
            indicatorView?.layoutParams as? ConstraintLayout.LayoutParams
        // horizontalBias places the indicator along its constrained span, 0 at the start and 1 at
        // the end, so a bias of 0.5 centers it.
        lp?.horizontalBias = bias
        indicatorView?.layoutParams = lp
        // The BMI is shown with one decimal, so 22.46 becomes "22.5".
        bmiValueTv?.text = String.format("%.1f", bmi)
    }
}
