/*
 * Pairs an optional date string with that day's list of records.
 */
package dd

data class DailyRecordGroup<T>(
    val date: String?,
    val records: List<T>
)
