package com.solnevik.bodiihealth.beans.req

//用户引导信息
data class GuideInfoReq(
    var guideEntrance: Int?,
    var age: Int?, //年龄
    var eatingPlace: Int?,
    var eatingProblem: Int?,
    var exerciseHabits: Int?,
    var fastingKnown: Int?,
    var firstMealAt: String?,
    var gender: Int?,
    var height: Int?,
    var lastMealAt: String?,
    var planDuration: Int?,
    var weight: Int?,
    var targetWeight: Int?,
    var heightUnit: Int?,
    var weightUnit: Int?,
    var resetBody: Int?
)
