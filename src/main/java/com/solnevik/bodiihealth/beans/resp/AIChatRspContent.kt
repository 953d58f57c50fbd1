/*
 * Holds one parsed AI chat reply for Gson: annotated fields accept camelCase or snake_case keys,
 * while type, mealTitle and content_req_type match only their exact key names.
 */
package com.solnevik.bodiihealth.beans.resp

import com.google.gson.annotations.SerializedName

data class AIChatRspContent(
    @SerializedName(value = "dataList", alternate = ["data_list"])
    var dataList: List<AiFoodBean>?,
    val type: String?,
    val mealTitle: String?,
    val content_req_type: String?,
    @SerializedName(value = "locationReqType", alternate = ["location_req_type"])
    val locationReqType: String?,
    @SerializedName(value = "boddiAll", alternate = ["boddi_all"])
    val boddiAll: String?,
    @SerializedName(value = "boddiOne", alternate = ["boddi_one"])
    val boddiOne: String? = null
) {
}
