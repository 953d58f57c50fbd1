package com.solnevik.bodiihealth.beans.resp

import com.google.gson.annotations.SerializedName

/**
 * SerializedName accepts either the camelCase or snake_case key for these fields.
 */
data class WeightContent(
    val type: String,
    @SerializedName(alternate = ["location_req_type"], value = "locationReqType")
    val locationReqType: String?,
    @SerializedName(alternate = ["data_list"],value = "dataList")
    var dataList: List<AiWeightCardBean>
)
