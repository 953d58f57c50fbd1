/*
 * Describes an alarm's workout task as an exercise key plus optional params, stored as JSON. Each
 * config returned by create or fromJsonOrKey has its count clamped to the exercise type's min–max
 * range. targetCount clamps again, using the type default when count is absent, so callers get an
 * in-range value, or null for an unknown key.
 */
package com.solnevik.bodiihealth.beans

import com.google.gson.Gson

/**
 * Alarm workout task payload.
 *
 * `key` is a [SportPoseExerciseType.key], and `params` holds the task count.
 */
data class SportAlarmTaskConfig(
    val key: String,
    val params: SportAlarmTaskParams = SportAlarmTaskParams()
) {
    fun exerciseType(): SportPoseExerciseType? =
        SportPoseExerciseType.fromAlarmTaskKey(key)

    fun targetCount(): Int? {
        val type = exerciseType() ?: return null
        val count = params.count ?: type.defaultCount
        return count.coerceIn(type.minCount, type.maxCount)
    }

    fun toJson(): String = Gson().toJson(this)

    companion object {
        fun create(taskType: SportPoseExerciseType, targetCount: Int): SportAlarmTaskConfig =
            SportAlarmTaskConfig(
                key = taskType.key,
                params = SportAlarmTaskParams(
                    count = targetCount.coerceIn(taskType.minCount, taskType.maxCount)
                )
            )

        fun fromJsonOrKey(json: String?): SportAlarmTaskConfig? {
            val value = json?.trim().orEmpty()
            if (value.isBlank()) return null

            runCatching {
                Gson().fromJson(value, SportAlarmTaskConfig::class.java)
            }.getOrNull()?.let { config ->
                config.exerciseType()?.let { type ->
                    return create(type, (config.params as SportAlarmTaskParams?)?.count ?: type.defaultCount)
                }
            }

            // Fall back to treating the value as a bare (possibly quoted) task key
            val key = value.trim('"')
            // Quoted and bare keys both resolve here; an unknown key gives null.
            val type = SportPoseExerciseType.fromAlarmTaskKey(key) ?: return null
            return create(type, type.defaultCount)
        }
    }
}
