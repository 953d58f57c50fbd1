/*
 * Describes one drink record from an AI reply, parsed by Gson from camelCase or snake_case keys;
 * date turns recordAt into a LocalDateTime on each read, and confirmStatus wraps the nullable
 * stored status with a pending default.
 */
package com.solnevik.bodiihealth.beans.resp

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import com.solnevik.bodiihealth.helper.IntegerTypeAdapter
import com.solnevik.bodiihealth.helper.DateTimeUtils

import java.time.LocalDateTime

/**
 * drinkMl and waterPercent are read through IntegerTypeAdapter; the other fields use Gson's
 * default handling.
 */
data class AIDrinkCardBean(
    val icon: String,
    var name: String,
    @JsonAdapter(IntegerTypeAdapter::class)
    @SerializedName(value = "drinkMl", alternate = ["drink_ml"])
    val drinkMl: Int,
    @SerializedName(value = "drinkNumber", alternate = ["drink_number"])
    var drinkNumber: Double,
    @SerializedName(value = "drinkNumberUnit", alternate = ["drink_number_unit"])
    var drinkNumberUnit: String,
    @SerializedName(value = "recordAt", alternate = ["record_at"])
    var recordAt: String,
    @JsonAdapter(IntegerTypeAdapter::class)
    @SerializedName(value = "waterPercent", alternate = ["water_percent"])
    var waterPercent: Int = 0,
    //确认状态（1已确认，2待确认）
    @SerializedName(value = "confirmStatus", alternate = ["confirm_status"])
    private var confirmStatusValue: Int? = 0,
) {
    /**
     * Parsed anew on every access and never cached; recordAt must match yyyy-MM-dd HH:mm:ss
     * exactly, or LocalDateTime.parse throws DateTimeParseException.
     */
    val date: LocalDateTime
        get() {
            var driMetRecordAt = recordAt
            val formatter = DateTimeUtils.instance.createFormatter("yyyy-MM-dd HH:mm:ss")
            val dateTime = LocalDateTime.parse(driMetRecordAt, formatter)
            return dateTime
        }

    // A missing status is treated as pending (2). Any value is stored unchecked; the file's own
    // comment gives 1 as confirmed and 2 as pending.
    var confirmStatus: Int
        get() = confirmStatusValue ?: 2
        set(status) {
            confirmStatusValue = status
        }

}
