/*
 * Holds one logged food record that Gson fills from either camelCase or snake_case keys, plus
 * @Transient UI state that Gson skips. Amount editing follows a fixed order: initTempData copies
 * the active amount into tempNumber/tempUnit, the UI edits those, and tempDataToCal writes them
 * back to either the size or the number fields depending on the unit. copyFromCal overwrites
 * nutrition and amount from a calculation response and then resets the temporary values.
 */
package com.solnevik.bodiihealth.beans.resp

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.solnevik.bodiihealth.helper.DateTimeUtils
import com.solnevik.bodiihealth.helper.IntegerTypeAdapter
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime

data class AiFoodBean(
    var location: List<Int>?,
    @SerializedName(value = "evaluateState", alternate = ["evaluate_state"])
    var evaluateState: Int?,
    var id: Int?,
    var mealId: Int?,
    var cabs: Double,//碳水
    @JsonAdapter(IntegerTypeAdapter::class)
    var calorie: Int,
    var fat: Double,
    @SerializedName(value = "intakeNumber", alternate = ["intake_number"])
    var intakeNumber: Float,
    @SerializedName(value = "intakeNumberUnit", alternate = ["intake_number_unit"])
    var intakeNumberUnit: String,
    @JsonAdapter(IntegerTypeAdapter::class)
    @SerializedName(value = "intakeSize", alternate = ["intake_size"])
    var intakeSize: Int,
    @SerializedName(value = "intakeSizeUnit", alternate = ["intake_size_unit"])
    var intakeSizeUnit: String,
    @SerializedName(value = "mealType", alternate = ["meal_type"])
    var mealType: String,
    @SerializedName(value = "name", alternate = ["description"])
    var name: String,
    var protein: Double,
    var image: String,
    @SerializedName(value = "recordAt", alternate = ["record_at"])
    var recordAt: String,
    var summary: String?,
    @SerializedName(value = "isManuallyAdd", alternate = ["is_manually_add"])
    var isManuallyAdd: Boolean? = false,
    @SerializedName(value = "confirmStatus", alternate = ["confirm_status"])
    private var confirmStatusValue: Int? = 0,
    @Transient
    var isAiCalculation: Boolean = false,
    @Transient
    var haveCalculation: Boolean = false,
    @Transient
    var idForUi: String? = "",
    @Transient
    var tempNumber: Float? = 0F,
    @Transient
    var tempUnit: String? = "",
    @Transient
    var isFirstAdd: Boolean? = false,
    @Transient
    var canDelete: Boolean? = false,
) : Serializable {

    //未设置时按 2 处理
    // This is stored as is, and 2 is only substituted on read while the value is null.
    var confirmStatus: Int
        get() = confirmStatusValue ?: 2
        set(status) {
            confirmStatusValue = status
        }

    //日期
    fun getDate(): LocalDateTime {
        // recordAt must match this pattern exactly, otherwise parse throws DateTimeParseException.
        return LocalDateTime.parse(recordAt, DateTimeUtils.instance.createFormatter("yyyy-MM-dd HH:mm:ss"))
    }

    fun buildGroupKey(): String {
        // Only the date part is kept. The key is the date, an underscore and then mealType, so
        // records from the same day and meal share one key.
        val date = LocalDate.parse(
            recordAt,
            DateTimeUtils.instance.createFormatter(DateTimeUtils.instance.getDateTimePattern())
        )
        return "${date}_${mealType}"
    }

    //拷贝计算信息到AiFoodBean对象中
    fun copyFromCal(calResp: AiCalculateRsp) {
        // The response's description becomes the display name.
        this.name = calResp.description
        this.intakeNumber = calResp.intakeNumber
        this.intakeNumberUnit = calResp.intakeNumberUnit
        this.intakeSize = calResp.intakeSize
        this.intakeSizeUnit = calResp.intakeSizeUnit
        this.image = calResp.image
        this.calorie = calResp.calorie
        this.cabs = calResp.carbs
        this.protein = calResp.protein
        this.fat = calResp.fat
        // Reset the temporary values so later edits start from the newly copied amounts, not the
        // stale ones.
        initTempData()
    }

    //构建初始状态临时数据
    fun initTempData() {
        // A non-empty number unit marks a count-style amount, which takes priority over the size
        // fields.
        if (this.intakeNumberUnit.isNotEmpty()) {
            this.tempNumber = this.intakeNumber
            this.tempUnit = this.intakeNumberUnit
        } else {
            this.tempNumber = this.intakeSize.toFloat()
            this.tempUnit = this.intakeSizeUnit
        }
    }

    //临时数据覆盖回去
    fun tempDataToCal() {
        // "克" or "毫升" amounts go to the size fields and the fraction is dropped, so 150.7 becomes
        // 150. The number fields are cleared so that a later initTempData picks the size branch.
        if (this.tempUnit == "克" || this.tempUnit == "毫升") {
            this.intakeSize = this.tempNumber?.toInt() ?: 0
            this.intakeSizeUnit = this.tempUnit ?: ""
            this.intakeNumber = 0F
            this.intakeNumberUnit = ""
        } else {
            // Other units leave intakeSize and intakeSizeUnit as they were.
            this.intakeNumber = this.tempNumber ?: 0F
            this.intakeNumberUnit = this.tempUnit ?: ""
        }
    }

    // The arguments are positional, so this order must match FoodDetail's constructor.
    fun toFoodDetail(): FoodDetail {
        return FoodDetail(
            this.calorie, this.cabs, this.fat, this.protein, this.intakeNumber, this.intakeNumberUnit,
            this.intakeSize, this.intakeSizeUnit, this.name, this.image, this.location
        )
    }
}
