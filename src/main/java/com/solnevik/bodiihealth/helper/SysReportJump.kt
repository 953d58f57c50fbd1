/*
 * Jump record with a required open type and scene name, plus four nullable fields; @Keep stops
 * shrinkers renaming them.
 */
package com.solnevik.bodiihealth.helper

import androidx.annotation.Keep

@Keep
data class SysReportJump(
    //打开方式
    val jumpType: Int,
    // 跳转目标
    val destination: String?,
    //场景名
    val posName: String,
    val appType: String? = null,
    val postId: String? = null,
    val bannerName: String? = null
)
