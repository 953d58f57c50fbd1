/*
 * Binds the age wheel to the page's GuideConfigData: the wheel shows "10" to "99" and starts at
 * item.value, and every pick is written back into item.value, so the guide reads the answer from
 * the data item rather than from the view.
 */
package guide

import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemAgeLayoutBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.widget.WheelView

/**
 * Age page (guide 3): a wheel of ages; the chosen age is kept in item.value as a plain number,
 * 24 until the wheel is moved (the same default the upload uses).
 */
class AgeBinder : GuideBaseBinder<ItemAgeLayoutBinding>() {

    /**
     * 90 entries where the index is the age minus 10, so "24" sits at index 14.
     */
    private val ages = (10..99).map { it.toString() }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAgeLayoutBinding>,
        item: GuideConfigData
    ) {
        val binding = holder.binding
        if (item.value == null) item.value = "24"
        binding.ageWheel.typeface = App.appContext().getTypefaceForWeight(600)
        binding.ageWheel.setDataItems(ages)
        // An age outside 10..99 gives an indexOf of -1, which is raised to 0 so the wheel shows
        // "10".
        binding.ageWheel.setSelectedItemPosition(ages.indexOf(item.value).coerceAtLeast(0))
        binding.ageWheel.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, data: Any, position: Int) {
                item.value = data.toString()
            }
        })
    }
}
