/*
 * Groups a drink reply's type tag, optional location request type and AIDrinkCardBean records;
 * annotated keys accept camelCase or snake_case.
 */
package com.solnevik.bodiihealth.beans.resp

import com.google.gson.annotations.SerializedName

data class AIDrinkContent(
    val type: String,
    @SerializedName(value = "locationReqType", alternate = ["location_req_type"])val locationReqType: String?,
    //饮水记录列表
    @SerializedName(value = "dataList", alternate = ["data_list"])
    var dataList: MutableList<AIDrinkCardBean>
) {
}
