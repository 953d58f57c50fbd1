package com.solnevik.bodiihealth.beans

/**
 * fastEndTime and eatEndTime default to null, so a record can hold only the start time, user,
 * status and plan.
 */
data class FastBean(
    // 用户id
    var userId:String,
    // 断食开始时间
    var fastStartTime:Long,
    // 断食结束时间
    var fastEndTime:Long?=null,
    // 进食结束时间戳
    var eatEndTime:Long?=null,
    // 断食状态
    var status:Int,
    // 断食计划
    var fastPlan:FastPlanBean,
    // 是否显示达成状态时间
    var isShowThanTimeStatus:Boolean = true,
    )
