/*
 * Lets Room store Date values as Long epoch milliseconds and read them back, keeping null as null.
 */
package com.solnevik.bodiihealth.room

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun toDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
