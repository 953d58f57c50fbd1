/*
 * Binds a day-group row: the header shows a relative date label and the records go into a nested
 * vertical list. Each bind builds a fresh MultiTypeAdapter over the group's records, registers the
 * single child delegate for recordClass, and attaches a new LinearLayoutManager. The date string
 * passes through parseDate and then formatDate, so a missing or malformed date gives an empty
 * label instead of an error.
 */
package dd

import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ItemViewDelegate
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.databinding.ItemDailyRecordGroupBinding
import com.solnevik.bodiihealth.itemBinder.base.BindingViewHolder
import com.solnevik.bodiihealth.ktx.addVerticalGap
import com.solnevik.bodiihealth.itemBinder.base.BaseItemBinder
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class SportGroupBinder<T : Any>(
    private val recordClass: Class<T>,
    private val childBinder: ItemViewDelegate<T, *>
) : BaseItemBinder<DailyRecordGroup<T>, ItemDailyRecordGroupBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemDailyRecordGroupBinding>,
        item: DailyRecordGroup<T>
    ) {
        val binding = holder.binding
        binding.dateTv.text = formatDate(parseDate(item.date))

        val adapter = MultiTypeAdapter(item.records).apply {
            // recordClass supplies the runtime class that type erasure hides from T, so the
            // adapter can route each record to childBinder.
            register(recordClass, childBinder)
        }
        binding.rvRecords.adapter = adapter
        binding.rvRecords.layoutManager = LinearLayoutManager(binding.rvRecords.context)
        binding.rvRecords.addVerticalGap(binding.rvRecords.resources.getDimensionPixelSize(R.dimen.dp_8))
        // Nested scrolling is off, so the inner list doesn't scroll on its own inside the outer
        // list.
        binding.rvRecords.isNestedScrollingEnabled = false
    }

    private fun parseDate(dateStr: String?): LocalDate? {
        // Only the yyyy-MM-dd form is accepted, and a null string or any parse exception is caught
        // by runCatching and becomes null.
        return runCatching {
            LocalDate.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        }.getOrNull()
    }

    private fun formatDate(date: LocalDate?): String {
        if (date == null) return ""
        val today = LocalDate.now()
        // LocalDate compares by value, so today and yesterday match their labels. A date two days
        // back within the same year falls to the month-day format, and a date from another year
        // falls to the year-month-day format.
        return when (date) {
            today -> StringUtils.getString(R.string.today_label)
            today.minusDays(1) -> StringUtils.getString(R.string.yesterday_label)
            else -> if (date.year == today.year) {
                // 同一年内，只展示月日
                String.format(App.instance.getString(R.string._02d_02d), date.monthValue, date.dayOfMonth)
            } else {
                String.format(App.instance.getString(R.string._04d_02d_02d), date.year, date.monthValue, date.dayOfMonth)
            }
        }
    }
}
