package com.solnevik.bodiihealth.beans.req

//添加运动数据，可批量上传
data class ExerciseBatchReq(
    var items: List<Exercise>?
)
