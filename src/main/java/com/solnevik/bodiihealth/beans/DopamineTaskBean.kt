/*
 * A task with icon, title and subtitle, plus a mutable completion flag starting false.
 */
package com.solnevik.bodiihealth.beans

data class DopamineTaskBean(
    val icon: Int,
    val title: String,          // 任务大标题
    val subtitle: String,       // 任务简介
    var isCompleted: Boolean = false
)
