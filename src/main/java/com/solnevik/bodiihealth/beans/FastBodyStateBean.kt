package com.solnevik.bodiihealth.beans

/**
 * 断食身体状态阶段
 * @param id :阶段ID
 * @param minimum :阶段时间最小值
 * @param maximum :阶段时间最大值
 * @param title :标题
 * @param tips :提示
 * @param content :描述内容
 * @param lottieRaw :lottie资源
 * @param lottieRepeatCount :lottie重复次数
 */
data class FastBodyStateBean(
    val id:Int,
    val minimum: Int,
    val maximum: Int,
    val title: String,
    val tips: String,
    val content: String,
    val lottieRaw: Int,
    val lottieRepeatCount: Int
)
