package com.solnevik.bodiihealth.beans

/**
 * 当前帧姿态分析结果。
 *
 * [progress] 是本次训练进度；[actionProgress] 是当前动作阶段进度。
 */
data class SportPoseAnalyzeResult(
    val exerciseType: SportPoseExerciseType,
    val count: Int,
    val progress: Float,
    val actionProgress: Float,
    val stageText: String,
    val tipText: String,
    val landmarkList: List<SportLandmarkBean>
)
