/*
 * Describes one onboarding guide step: its type, back-button and animation settings, progress,
 * title, next-button state, and an optional answer, question and three-item steps. Equality and
 * hashing use only guideType. Two configs with different titles or values therefore compare equal
 * when their types match, so a set or map holds at most one config per guideType. The companion
 * constants list the guideType and animType codes.
 */
package com.solnevik.bodiihealth.beans

data class GuideConfigData(
    // 问题的Key
    val guideType: Int,
    val showBack: Boolean,
    val animType: Int,
    val progress: Int,
    val title: String,
    var showNextButton: Boolean,
    var nextButton: String,
    var value: String?,
    var question: String?,
    var steps: List<ThreeEleData>? =null,// 三项内容引导
    var isTransition:Boolean=false// 渐变

) {
    // 重写equals方法，用于比较两个GuideConfigData对象是否相等
    override fun equals(other: Any?): Boolean {
        // 将other转换为GuideConfigData类型，如果转换失败，则将其设置为null
        val other1 = other as? GuideConfigData
        // 判断other1是否不为null，且其guideType与当前对象的guideType相等
        return (other1 != null && other1.guideType == guideType)

    }

    /**
     * Matches equals, since equal objects share guideType; for example, type 5 hashes to 5. The
     * hash stays stable when the var fields change.
     */
    override fun hashCode(): Int {
        // 返回guideType作为对象的哈希码
        return guideType
    }

    companion object {
        const val GUIDE_TYPE_START = 1// 开始
        const val GUIDE_TYPE_SEX = 2// 性别
        const val GUIDE_TYPE_AGE = 3// 年龄
        const val GUIDE_TYPE_HEIGHT = 4// 身高
        const val GUIDE_TYPE_WEIGHT = 5// 体重
        const val GUIDE_TYPE_SECOND_ANIM = 6// 第二个动画
        const val GUIDE_TYPE_SPORT_TYPE = 7// 选择项目
        const val GUIDE_TYPE_TARGET_DAYS = 8// 目标日期
        const val GUIDE_TYPE_TARGET_WEIGHT = 9// 目标体重
        const val GUIDE_TYPE_THIRD_ANIM = 10// 第三个动画
        const val GUIDE_TYPE_FIRST_MEAL = 11// 第一顿饭
        const val GUIDE_TYPE_LAST_MEAL = 12// 最后一顿饭
        const val GUIDE_TYPE_WHERE_EAT = 13// 一般在哪里吃饭
        const val GUIDE_TYPE_PROBLEM = 14// 问题
        const val GUIDE_TYPE_KNOWLEDGE = 15// 小知识
        const val GUIDE_TYPE_END = 16// 结束
        const val GUIDE_TYPE_WHERE_FROM = 17// 了解到页面来源
        const val GUIDE_TYPE_WEIGHT_TRANSITION = 18// 体重过渡
        const val GUIDE_TYPE_SPORT_TRANSITION = 19// 运动
        /**
         * Code 50 lies outside the 1 to 24 range used by the other guide types.
         */
        const val GUIDE_TYPE_SPORT_TRANSITION1 = 50// 运动过渡

        const val GUIDE_TYPE_KNOWLEDGE_TRANSITION_STEP_1 = 20 // 第一个步骤
        const val GUIDE_TYPE_KNOWLEDGE_TRANSITION_STEP_2 = 21 // 第二个步骤
        const val GUIDE_TYPE_KNOWLEDGE_TRANSITION_STEP_3 = 22 // 第三个步骤
        const val GUIDE_TYPE_KNOWLEDGE_TRANSITION_STEP_4 = 23 // 第四个步骤
        const val GUIDE_TYPE_WEIGHT_TRANSITION_ANIM = 24 // 过渡渐变动画

        /**
         * Codes for animType, kept apart from guideType; a value such as 1 means different things
         * in the two fields.
         */
        const val ANIM_TYPE_NORMAL = 0 // 常规
        const val ANIM_TYPE_STEPS = 1 // 渐变
        const val ANIM_TYPE_NONE = 2 // 无动画
    }
}
