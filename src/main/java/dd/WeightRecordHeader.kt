/*
 * Holds the days and weight entries for a weight header, both empty by default.
 */
package dd

import com.solnevik.bodiihealth.beans.WeightListData
import java.time.LocalDate

data class WeightRecordHeader(
    var days: List<LocalDate> = emptyList(),
    var weights: List<WeightListData> = emptyList()
)
