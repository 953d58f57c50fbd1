package com.solnevik.bodiihealth.beans.resp

import com.blankj.utilcode.util.StringUtils
import com.google.gson.annotations.SerializedName
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.DateTimeUtils
import java.time.LocalDateTime

/**
 * Weight record; recordAt and confirmStatus accept camelCase or snake_case keys.
 */
data class AiWeightCardBean(
    @SerializedName(value = "recordAt", alternate = ["record_at"])
    var recordAt: String,
    var weight: Float,
    var unit: String,
    @SerializedName(value = "confirmStatus", alternate = ["confirm_status"])
    private var confirmStatusValue: Int? = 0
) {
    // A missing status is reported as 2; setting overwrites the stored status, so a later read
    // returns that value instead of 2.
    var confirmStatus: Int
        get() = confirmStatusValue ?: 2
        set(value) {
            confirmStatusValue = value
        }

    /**
     * Unit is compared with the localized jin string, so it depends on the app locale.
     */
    fun isJin() = unit == StringUtils.getString(R.string.weight_unit_jin)
    /**
     * recordAt must match "yyyy-MM-dd HH:mm:ss", otherwise LocalDateTime.parse throws.
     */
    fun getDate() = DateTimeUtils.instance.createFormatter("yyyy-MM-dd HH:mm:ss")
        .let { LocalDateTime.parse(recordAt, it) }
}
