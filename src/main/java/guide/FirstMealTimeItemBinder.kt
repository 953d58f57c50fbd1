/*
 * Binds a two-wheel hour and minute picker for the first meal time and stores the picked time in
 * the item's value as "hour:minute". On bind, both wheels are filled from the DateTimeUtils lists
 * and positioned from the stored value, or from initialHour and minute 0 when there is none. Each
 * wheel's listener records its own part and joins it with the other wheel's last pick or its shown
 * item.
 */
package guide

import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.databinding.ItemFirstMealTimeBinding
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.getTypefaceForWeight
import com.solnevik.bodiihealth.widget.WheelView

class FirstMealTimeItemBinder(private val initialHour: Int) :
    GuideBaseBinder<ItemFirstMealTimeBinding>() {
    /**
     * These are null until the user moves each wheel; until then the other wheel's shown item
     * stands in for its part.
     */
    private var selectedHour: String? = null
    private var selectedMinute: String? = null
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFirstMealTimeBinding>,
        item: GuideConfigData
    ) {
        val binding = holder.binding
        binding.hourPicker.typeface = App.appContext().getTypefaceForWeight(600)
        binding.minutePicker.typeface = App.appContext().getTypefaceForWeight(600)
        binding.hourPicker.setDataItems(DateTimeUtils.hours.toMutableList())
        binding.minutePicker.setDataItems(DateTimeUtils.minutes.toMutableList())
        if (item.value == null) {
            // initialHour is used as a position in DateTimeUtils.hours, not as hour text.
            binding.hourPicker.setSelectedItemPosition(initialHour)
            binding.minutePicker.setSelectedItemPosition(0)
        } else {
            // The stored value is expected as "hour:minute" with each part spelled exactly as in
            // the DateTimeUtils lists, because positions are found by string match.
            val timeArray = item.value!!.split(":")
            val hourIndex = DateTimeUtils.hours.indexOf(timeArray[0])
            val minuteIndex = DateTimeUtils.minutes.indexOf(timeArray[1])
            binding.hourPicker.setSelectedItemPosition(hourIndex)
            binding.minutePicker.setSelectedItemPosition(minuteIndex)
        }
        binding.hourPicker.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, data: Any, position: Int) {
                // item.value is written only from these listeners, so a time the user never
                // changes leaves item.value as it was, which is null on first show.
                selectedHour = data.toString()
                "$selectedHour:${selectedMinute ?: binding.minutePicker.selectedItemData}".also { item.value = it }
            }

        })
        binding.minutePicker.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, data: Any, position: Int) {
                selectedMinute = data.toString()
                "${selectedHour ?: binding.hourPicker.selectedItemData}:$selectedMinute".also { item.value = it }
            }

        })
    }
}
