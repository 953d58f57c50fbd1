/*
 * Describes one exercise record from an AI reply, parsed by Gson; date parses recordAt on each
 * read and confirmStatus maps a null stored status to pending.
 */
package com.solnevik.bodiihealth.beans.resp

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import com.solnevik.bodiihealth.helper.IntegerTypeAdapter
import com.solnevik.bodiihealth.helper.DateTimeUtils

import java.time.LocalDateTime

data class AISportCardBean(
    val icon: String,
    var name: String,
    var met: Float,
    @SerializedName(value = "metLevel", alternate = ["met_level"])
    val metLevel: String,
    var duration: Int,
    @SerializedName(value = "recordAt", alternate = ["record_at"])
    var recordAt: String,
    @JsonAdapter(IntegerTypeAdapter::class)
    var calorie: Int = 0,
    //确认状态（1已确认，2待确认）
    @SerializedName(value = "confirmStatus", alternate = ["confirm_status"])
    private var confirmStatusValue: Int? = 0,
) {
    /**
     * Same parsing as the drink card: the yyyy-MM-dd HH:mm:ss pattern must match recordAt or parse
     * throws, and nothing is cached.
     */
    val date: LocalDateTime
        get() {
            var driMetRecordAt = recordAt
            val formatter = DateTimeUtils.instance.createFormatter("yyyy-MM-dd HH:mm:ss")
            val dateTime = LocalDateTime.parse(driMetRecordAt, formatter)
            return dateTime
        }

    // A missing status is treated as pending (2)
    var confirmStatus: Int
        get() = confirmStatusValue ?: 2
        set(status) {
            // Stores the status as given, with no check that it is 1 or 2.
            confirmStatusValue = status
        }


}
