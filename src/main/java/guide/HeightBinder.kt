/*
 * Keeps the height ruler, its label and item.value in step: the ruler's callback writes each scale
 * into item.value and the label, and the number-pad dialog's answer is applied back to the ruler
 * with setCurrentScale.
 */
package guide

import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemHeightLayoutBinding
import com.solnevik.bodiihealth.dialog.GuideEditValueDialog
import com.solnevik.bodiihealth.helper.GuideHelper
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import kotlin.math.roundToInt

/**
 * Height page (guide 4): a ruler in tenths of a centimetre, the unit item.value keeps (1700 is
 * 170.0 cm); tapping the value opens the number pad, which answers in whole centimetres.
 */
class HeightBinder : GuideBaseBinder<ItemHeightLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHeightLayoutBinding>,
        item: GuideConfigData
    ) {
        val binding = holder.binding
        val ruler = binding.ruler
        binding.heightUnitTv.setText(R.string.cm_unit)
        if (item.value == null) {
            // A getStep2Value() of 2 picks 1600 (160.0 cm); any other answer picks 1700.
            item.value = if (GuideHelper.getStep2Value() == 2) "1600" else "1700"
        }
        ruler.setMinScale(1000f)
        // The range 1000..2600 covers 100.0 to 260.0 cm.
        ruler.setMaxScale(2600f)
        ruler.setCallback { number ->
            item.value = number.roundToInt().toString()
            // Float division for display: 1724 / 10f shows "172.4".
            binding.heightValueTv.text = "${number.roundToInt() / 10f}"
        }
        ruler.setCurrentScale(item.value!!.toFloat())
        ruler.refreshRuler()

        binding.bgView.setThrottledClickListener {
            GuideEditValueDialog(
                ctx = it.context,
                defaultValue = ruler.currentScale / 10,
                mode = 4
            ) { cm ->
                ruler.setCurrentScale(cm * 10)
            }.show()
        }
    }
}
