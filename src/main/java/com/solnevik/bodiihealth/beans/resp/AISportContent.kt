/*
 * Gson-mapped sport payload whose two renamed fields accept camelCase or snake_case keys; the card
 * list is mutable.
 */
package com.solnevik.bodiihealth.beans.resp

import com.google.gson.annotations.SerializedName

data class AISportContent(
    val type: String,
    @SerializedName(value = "locationReqType", alternate = ["location_req_type"])
    val locationReqType: String?,
    @SerializedName(value = "dataList", alternate = ["data_list"])
    var dataList: MutableList<AISportCardBean>,
)
