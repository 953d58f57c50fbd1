/*
 * Lists the countable camera challenges with their counts; fromAlarmTaskKey turns a stored key
 * back into its entry, giving null for a null or unknown key, and defaultCount always equals
 * targetCount.
 */
package com.solnevik.bodiihealth.beans

/**
 * The challenges the camera can count. [key] is what the lock-app settings and alarm tasks store;
 * [targetCount] is one challenge, and counts from alarm tasks are clamped into minCount..maxCount.
 */
enum class SportPoseExerciseType(
    val key: String,
    val title: String,
    val targetCount: Int,
    val minCount: Int,
    val maxCount: Int
) {
    JUMPING_JACK("jumping_jack", "开合跳", 20, 5, 100),
    SQUAT("squat", "深蹲", 15, 5, 100),
    HIGH_KNEE("high_knee", "高抬腿", 20, 5, 100),
    PUSH_UP("push_up", "俯卧撑", 10, 3, 50);

    val defaultCount: Int get() = targetCount

    companion object {
        fun fromAlarmTaskKey(key: String?): SportPoseExerciseType? = entries.firstOrNull { it.key == key }
    }
}
