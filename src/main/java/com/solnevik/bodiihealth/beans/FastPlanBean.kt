/*
 * Describes one fasting plan: its fast and eat times, theme colours, a star value and target
 * audiences.
 */
package com.solnevik.bodiihealth.beans

data class FastPlanBean(
    val id: Int,
    val title: String,
    val fastTime: Int,
    val eatTime: Int,
    val themeColor: Int,
    val themeTextColor: Int,
    val proPlan: Boolean = true, //是否是pro计划
    val targetAudiences: MutableList<String> = mutableListOf(), //适用人群
    val star:Int
)
