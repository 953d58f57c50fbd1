package com.solnevik.bodiihealth.beans.req

//编辑运动数据
data class EditSportReq(
    var calorie: Int?,
    var duration: Int?,
    var exerciseName: String?,
    var id: Int?
)
