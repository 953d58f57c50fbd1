/*
 * Holds a pending workout built from an alarm's task payload and saved as JSON with Gson.
 * fromAlarmTask resolves the payload through SportAlarmTaskConfig, and fromJson restores a saved
 * task, dropping it when its key matches no exercise type.
 */
package com.solnevik.bodiihealth.beans

import com.google.gson.Gson

/**
 * Pending workout task created from an alarm.
 */
data class SportAlarmPendingTask(
    val key: String,
    val count: Int,
    val alarmId: Int = -1,
    val cacheTime: Long = System.currentTimeMillis()
) {
    fun exerciseType(): SportPoseExerciseType? =
        SportPoseExerciseType.fromAlarmTaskKey(key)

    fun toJson(): String = Gson().toJson(this)

    companion object {
        // Returns null for null, blank or unparsable input and for unknown keys; otherwise the
        // count is clamped, so a stored count above the type's maxCount comes back as maxCount.
        fun fromJson(json: String?): SportAlarmPendingTask? {
            val value = json?.trim().orEmpty()
            if (value.isBlank()) return null
            return runCatching {
                Gson().fromJson(value, SportAlarmPendingTask::class.java)
            }.getOrNull()?.let { task ->
                task.exerciseType()?.let { type ->
                    task.copy(count = task.count.coerceIn(type.minCount, type.maxCount))
                }
            }
        }

        // Returns null when the payload yields no config, no exercise type or no target count;
        // cacheTime defaults to the current time.
        fun fromAlarmTask(alarmId: Int, taskJson: String?): SportAlarmPendingTask? {
            val config = SportAlarmTaskConfig.fromJsonOrKey(taskJson) ?: return null
            val type = config.exerciseType() ?: return null
            return SportAlarmPendingTask(
                key = type.key,
                count = config.targetCount() ?: return null,
                alarmId = alarmId
            )
        }
    }
}
