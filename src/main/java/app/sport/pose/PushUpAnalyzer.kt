/*
 * Counts push-ups from one frame's landmarks at a time with a four-phase state machine driven by
 * the mean elbow angle. Each analyze call first checks that the arm landmarks are visible and that
 * the arms are in a push-up position; if either check fails, the phase is reset but the count is
 * kept. Otherwise the angle moves the phase, and a rep is counted only on the move from ASCENDING
 * back to UP. The result carries a stage label, a tip and progress for both the current rep and
 * the total count. State persists between calls until reset.
 */
package app.sport.pose

import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseAnalyzeResult
import com.solnevik.bodiihealth.beans.SportPoseExerciseType
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType

import kotlin.math.abs
import kotlin.math.min

class PushUpAnalyzer {
    enum class Phase {
        UP,
        DESCENDING,
        BOTTOM,
        ASCENDING,
    }

    var repCount = 0
        private set
    private var phase = Phase.UP
    /**
     * Lowest elbow angle reached in the current descent; it goes back to 180 whenever the phase
     * returns to UP, and the tip reads it.
     */
    private var minAngle = 180f
    /**
     * Latest averaged elbow angle, read by progressPercent.
     */
    private var lastAngle = 180f

    fun reset() {
        repCount = 0
        phase = Phase.UP
        minAngle = 180f
        lastAngle = 180f
    }

    fun analyze(
        landmarkMap: Map<SportPoseLandmarkType, SportLandmarkBean>,
        landmarkList: List<SportLandmarkBean>,
    ): SportPoseAnalyzeResult {
        if (!isLandmarksVisible(
                landmarkMap,
                listOf(
                    SportPoseLandmarkType.LEFT_SHOULDER,
                    SportPoseLandmarkType.RIGHT_SHOULDER,
                    SportPoseLandmarkType.LEFT_ELBOW,
                    SportPoseLandmarkType.RIGHT_ELBOW,
                    SportPoseLandmarkType.LEFT_WRIST,
                    SportPoseLandmarkType.RIGHT_WRIST,
                ),
            )
        ) {
            // A failed frame drops only the rep in progress; repCount is kept.
            resetPhase()
            return buildResult(
                stage = "准备",
                tip = "请保持肩膀、手肘和手腕都在画面内",
                rawLandmarks = landmarkList,
                percent = 0f,
            )
        }

        if (!isPushUpPosition(landmarkMap)) {
            resetPhase()
            return buildResult(
                stage = "准备",
                tip = "请先进入俯卧撑准备姿势，双手放在肩膀附近",
                rawLandmarks = landmarkList,
                percent = 0f,
            )
        }

        // Mean of both elbows, so left 100 and right 80 give 90, which is not below BOTTOM_ANGLE.
        val elbowAngle =
            (
                PoseGeometry.angleAt(
                    landmarkMap.getValue(SportPoseLandmarkType.LEFT_SHOULDER),
                    landmarkMap.getValue(SportPoseLandmarkType.LEFT_ELBOW),
                    landmarkMap.getValue(SportPoseLandmarkType.LEFT_WRIST),
                ) +
                    PoseGeometry.angleAt(
                        landmarkMap.getValue(SportPoseLandmarkType.RIGHT_SHOULDER),
                        landmarkMap.getValue(SportPoseLandmarkType.RIGHT_ELBOW),
                        landmarkMap.getValue(SportPoseLandmarkType.RIGHT_WRIST),
                    )
            ) / 2f
        lastAngle = elbowAngle
        minAngle = min(minAngle, elbowAngle)

        // Chosen before the phase update, so between the thresholds the label follows the previous
        // frame's phase.
        val stage =
            when {
                elbowAngle > LOCKOUT_ANGLE -> "撑起"
                elbowAngle < BOTTOM_ANGLE -> "到底"
                phase == Phase.BOTTOM || phase == Phase.ASCENDING -> "推起"
                else -> "下放"
            }

        // The thresholds overlap, which stops jitter from flipping phases. For example: 170 stays
        // UP, 150 moves to DESCENDING, 85 to BOTTOM, 120 to ASCENDING, and 160 to UP with repCount
        // plus one.
        when (phase) {
            Phase.UP -> {
                if (elbowAngle < EXTENDED_ANGLE) {
                    phase = Phase.DESCENDING
                }
            }
            Phase.DESCENDING -> {
                if (elbowAngle < BOTTOM_ANGLE) {
                    phase = Phase.BOTTOM
                } else if (elbowAngle > LOCKOUT_ANGLE) {
                    // A descent that stops short of the bottom and locks out again counts nothing.
                    phase = Phase.UP
                    minAngle = 180f
                }
            }
            Phase.BOTTOM -> {
                if (elbowAngle > ASCENT_ANGLE) {
                    phase = Phase.ASCENDING
                }
            }
            Phase.ASCENDING -> {
                if (elbowAngle > LOCKOUT_ANGLE) {
                    repCount++
                    phase = Phase.UP
                    minAngle = 180f
                }
            }
        }

        // Read after the phase update, so a rep that just finished shows 0.
        val percent = progressPercent()
        val tip = when {
            // Covers UP and early descent; an angle of 160 gives (165-160)/75*50 ≈ 3.3, which is
            // below 5.
            percent < STEADY_THRESHOLD -> "撑稳后开始动作"
            phase == Phase.DESCENDING && minAngle > 115f -> "继续下放，手肘再弯一点"
            else -> "到底后推回撑起姿势计一次"
        }
        return buildResult(stage, tip, landmarkList, percent)
    }

    // Lowering fills 0..50 percent, pushing back up fills 50..100 percent.
    private fun progressPercent(): Float {
        return when (phase) {
            Phase.UP -> 0f
            // 75 is the span from EXTENDED_ANGLE to BOTTOM_ANGLE, so an angle of 127.5 gives 25.
            Phase.DESCENDING -> ((EXTENDED_ANGLE - lastAngle) / 75f * 50f).coerceIn(0f, 50f)
            Phase.BOTTOM -> 50f
            // 65 is the span from BOTTOM_ANGLE to LOCKOUT_ANGLE, so 122.5 gives 75. ASCENDING
            // starts above 110, so this value begins near 65.
            Phase.ASCENDING -> (
                50f + (lastAngle.coerceAtMost(LOCKOUT_ANGLE) - BOTTOM_ANGLE) / 65f * 50f
            ).coerceIn(50f, 100f)
        }
    }

    private fun resetPhase() {
        phase = Phase.UP
        minAngle = 180f
        lastAngle = 180f
    }

    /**
     * Tolerances are scaled by shoulder width, floored at 0.01 so a zero width cannot collapse
     * them. Image y grows downward, so wrists may sit at most 1.1 widths above the shoulders. With
     * width 0.2, the wrist must be within 0.44 of its shoulder in x and the elbow within 0.32 in
     * y.
     */
    private fun isPushUpPosition(landmarks: Map<SportPoseLandmarkType, SportLandmarkBean>): Boolean {
        val leftShoulder = landmarks.getValue(SportPoseLandmarkType.LEFT_SHOULDER)
        val rightShoulder = landmarks.getValue(SportPoseLandmarkType.RIGHT_SHOULDER)
        val leftElbow = landmarks.getValue(SportPoseLandmarkType.LEFT_ELBOW)
        val rightElbow = landmarks.getValue(SportPoseLandmarkType.RIGHT_ELBOW)
        val leftWrist = landmarks.getValue(SportPoseLandmarkType.LEFT_WRIST)
        val rightWrist = landmarks.getValue(SportPoseLandmarkType.RIGHT_WRIST)
        val shoulderScale = PoseGeometry.distance(leftShoulder, rightShoulder).coerceAtLeast(0.01f)

        return abs(leftWrist.x - leftShoulder.x) < shoulderScale * SHOULDER_TOLERANCE &&
            abs(rightWrist.x - rightShoulder.x) < shoulderScale * SHOULDER_TOLERANCE &&
            leftWrist.y > leftShoulder.y - shoulderScale * WRIST_TOLERANCE &&
            rightWrist.y > rightShoulder.y - shoulderScale * WRIST_TOLERANCE &&
            abs(leftElbow.y - leftShoulder.y) < shoulderScale * ELBOW_TOLERANCE &&
            abs(rightElbow.y - rightShoulder.y) < shoulderScale * ELBOW_TOLERANCE
    }

    /**
     * progress tracks the total count against the exercise target; actionProgress is the current
     * rep.
     */
    private fun buildResult(
        stage: String,
        tip: String,
        rawLandmarks: List<SportLandmarkBean>,
        percent: Float = progressPercent(),
    ): SportPoseAnalyzeResult =
        SportPoseAnalyzeResult(
            exerciseType = SportPoseExerciseType.PUSH_UP,
            count = repCount,
            progress = repCount * 100f / SportPoseExerciseType.PUSH_UP.targetCount,
            actionProgress = percent,
            stageText = stage,
            tipText = tip,
            landmarkList = rawLandmarks,
        )

    companion object {
        const val EXTENDED_ANGLE = 165f
        const val LOCKOUT_ANGLE = 155f
        const val ASCENT_ANGLE = 110f
        const val BOTTOM_ANGLE = 90f
        const val STEADY_THRESHOLD = 5f

        const val SHOULDER_TOLERANCE = 2.2f
        const val WRIST_TOLERANCE = 1.1f
        const val ELBOW_TOLERANCE = 1.6f
    }
}
