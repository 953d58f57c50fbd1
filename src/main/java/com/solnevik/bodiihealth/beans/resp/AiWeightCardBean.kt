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
    private var confirmStatus: Int? = 0
) {
    // A missing status is reported as 2
    fun getConfirmStatus(): Int = confirmStatus ?: 2

    /**
     * Overwrites the stored status, so a later read returns this value instead of 2.
     */
    fun setConfirmStatus(value: Int) {
        confirmStatus = value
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
