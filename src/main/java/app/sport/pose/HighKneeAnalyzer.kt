/*
 * Counts high-knee repetitions from per-frame pose landmarks through a four-step state machine:
 * lift one leg, lower it, lift the other leg, lower it. Each analyze call turns knee height into a
 * 0–100 lift score per leg, scaled by torso length. The score drives the phase, the in-repetition
 * progress and the stage and tip texts. Phase, sides, progress and count persist between calls, so
 * frames must arrive in order; reset clears them.
 */
package app.sport.pose

import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseAnalyzeResult
import com.solnevik.bodiihealth.beans.SportPoseExerciseType
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType
import kotlin.math.abs
import androidx.core.math.MathUtils
import kotlin.math.max

/**
 * 高抬腿分析器，基于髋部与膝关节高度比例完成单次动作统计
 */
class HighKneeAnalyzer {

    /**
     * One repetition moves through all four phases in order, and count rises only when
     * SECOND_LOWER completes.
     */
    private enum class Phase {
        FIRST_LIFT,
        FIRST_LOWER,
        SECOND_LIFT,
        SECOND_LOWER
    }

    var count: Int = 0
        private set
    private var phase: Phase = Phase.FIRST_LIFT
    /**
     * The leg lifted first. It is kept through the repetition so that SECOND_LIFT can require the
     * opposite leg.
     */
    private var currentSide: Side = Side.NONE
    /**
     * The leg whose lowering is watched. It is cleared between the two halves so that the other
     * leg's lift is not mistaken for a lowering.
     */
    private var lastSide: Side = Side.NONE
    /**
     * In-repetition progress from 0 to 100, in quarters per phase.
     */
    private var progress = 0f

    fun analyze(
        landmarkMap: Map<SportPoseLandmarkType, SportLandmarkBean>,
        landmarkList: List<SportLandmarkBean>
    ): SportPoseAnalyzeResult {
        val requiredTypes = listOf(
            SportPoseLandmarkType.LEFT_HIP,
            SportPoseLandmarkType.RIGHT_HIP,
            SportPoseLandmarkType.LEFT_KNEE,
            SportPoseLandmarkType.RIGHT_KNEE,
            SportPoseLandmarkType.LEFT_ANKLE,
            SportPoseLandmarkType.RIGHT_ANKLE,
            SportPoseLandmarkType.LEFT_SHOULDER,
            SportPoseLandmarkType.RIGHT_SHOULDER
        )
        // A frame with missing landmarks zeroes progress but keeps phase and count, so the
        // repetition resumes when the body is visible again.
        if (!isLandmarksVisible(landmarkMap, requiredTypes)) {
            progress = 0f
            return buildResult("准备", "请保持全身入镜，髋、膝盖和脚踝都要可见", landmarkList)
        }
        val leftLift = computeLift(
            shoulder = landmarkMap.getValue(SportPoseLandmarkType.LEFT_SHOULDER),
            hip = landmarkMap.getValue(SportPoseLandmarkType.LEFT_HIP),
            knee = landmarkMap.getValue(SportPoseLandmarkType.LEFT_KNEE)
        )
        val rightLift = computeLift(
            shoulder = landmarkMap.getValue(SportPoseLandmarkType.RIGHT_SHOULDER),
            hip = landmarkMap.getValue(SportPoseLandmarkType.RIGHT_HIP),
            knee = landmarkMap.getValue(SportPoseLandmarkType.RIGHT_KNEE)
        )
        val activeSide = pickSide(
            leftLift = leftLift,
            rightLift = rightLift
        )
        // otherSide and lastLift come from the sides stored by earlier frames, before this frame's
        // transition changes them.
        val otherSide = oppositeSide(currentSide)
        val otherLift = sideValue(
            side = otherSide,
            leftLift = leftLift,
            rightLift = rightLift
        )
        val lastLift = sideValue(
            side = lastSide,
            leftLift = leftLift,
            rightLift = rightLift
        )
        when (phase) {
            // A side is locked only when pickSide returns one, which already requires a lift of at
            // least LIFT_ANGLE, so the phase advances on that same frame.
            Phase.FIRST_LIFT -> {
                lastSide = activeSide
                currentSide = activeSide
                val activeLift = sideValue(activeSide, leftLift, rightLift)
                progress = activeLift * 0.25f
                if (lastSide != Side.NONE && activeLift >= LIFT_ANGLE) {
                    phase = Phase.FIRST_LOWER
                    progress = 25f
                }
            }

            Phase.FIRST_LOWER -> {
                // Progress rises as the leg drops. For example, a lastLift of 60 gives 25 + 40 ×
                // 0.25 = 35.
                progress = 25f + (100f - lastLift) * 0.25f
                if (lastLift <= LOWER_ANGLE) {
                    phase = Phase.SECOND_LIFT
                    lastSide = Side.NONE
                    progress = 50f
                }
            }

            Phase.SECOND_LIFT -> {
                progress = 50f + otherLift * 0.25f
                // Only the leg opposite currentSide counts here, and it needs no MARGIN lead over
                // the first leg.
                if (otherSide != Side.NONE && otherLift >= LIFT_ANGLE) {
                    lastSide = otherSide
                    phase = Phase.SECOND_LOWER
                    progress = 75f
                }
            }

            Phase.SECOND_LOWER -> {
                // When the lowered leg reaches LOWER_ANGLE, count increments and all side state is
                // cleared for the next repetition.
                progress = 75f + (100f - lastLift) * 0.25f
                if (lastLift <= LOWER_ANGLE) {
                    count += 1
                    phase = Phase.FIRST_LIFT
                    currentSide = Side.NONE
                    lastSide = Side.NONE
                    progress = 100f
                }
            }
        }
        // Keeps actionProgress within 0–100 whatever the phase arithmetic produced.
        progress = MathUtils.clamp(progress, 0f, 100f)
        val title = when (phase) {
            Phase.FIRST_LIFT -> "抬腿"
            Phase.FIRST_LOWER -> "放下"
            Phase.SECOND_LIFT -> "换腿"
            Phase.SECOND_LOWER -> "放下"
        }
        // Title and hint reflect the phase after this frame's transition. A progress below
        // MIN_PROGRESS overrides the phase hint.
        val hint = when {
            progress < MIN_PROGRESS -> "站稳后开始动作"
            phase == Phase.FIRST_LIFT -> "先抬起一条腿"
            phase == Phase.FIRST_LOWER -> "放下这条腿"
            phase == Phase.SECOND_LIFT -> "换另一条腿抬起"
            else -> "放下后完成一次"
        }
        return buildResult(title, hint, landmarkList)
    }

    /**
     * Maps knee height onto a band below the hip, measured in torso lengths. For example, with
     * hip.y 0.5 and shoulder.y 0.2, the torso is 0.3, highLineY 0.695 and lowLineY 0.524. A knee.y
     * of 0.6 scores about 55.6, and a knee.y at or below 0.524 scores 100.
     */
    private fun computeLift(
        shoulder: SportLandmarkBean,
        hip: SportLandmarkBean,
        knee: SportLandmarkBean
    ): Float {
        // The 0.01 floor keeps the band from collapsing to zero width when the shoulder and hip y
        // values coincide.
        val torsoLength = max(abs(hip.y - shoulder.y), 0.01f)
        val highLineY = hip.y + torsoLength * LOWER_RATIO
        val lowLineY = hip.y + torsoLength * LOWER_OFFSET
        return MathUtils.clamp(
            ((highLineY - knee.y) / (highLineY - lowLineY)) * 100f,
            0f,
            100f
        )
    }

    /**
     * A side wins only with a lift of at least LIFT_ANGLE that leads the other leg by more than
     * MARGIN. For example, left 60 with right 50 gives LEFT, but left 60 with right 53 gives NONE.
     */
    private fun pickSide(
        leftLift: Float,
        rightLift: Float
    ): Side {
        return when {
            leftLift >= LIFT_ANGLE && leftLift > rightLift + MARGIN -> Side.LEFT
            rightLift >= LIFT_ANGLE && rightLift > leftLift + MARGIN -> Side.RIGHT
            else -> Side.NONE
        }
    }

    private fun oppositeSide(side: Side): Side {
        return when (side) {
            Side.LEFT -> Side.RIGHT
            Side.RIGHT -> Side.LEFT
            Side.NONE -> Side.NONE
        }
    }

    private fun sideValue(
        side: Side,
        leftLift: Float,
        rightLift: Float
    ): Float {
        return when (side) {
            Side.LEFT -> leftLift
            Side.RIGHT -> rightLift
            Side.NONE -> 0f
        }
    }

    fun reset() {
        count = 0
        phase = Phase.FIRST_LIFT
        currentSide = Side.NONE
        lastSide = Side.NONE
        progress = 0f
    }

    /**
     * Builds the result from the current count and the progress field, so it must run after the
     * state update.
     */
    private fun buildResult(
        title: String,
        hint: String,
        landmarks: List<SportLandmarkBean>
    ): SportPoseAnalyzeResult {
        val type = SportPoseExerciseType.HIGH_KNEE
        // progress is the share of the target count completed. actionProgress carries the
        // in-repetition progress of 0..100.
        return SportPoseAnalyzeResult(
            exerciseType = type,
            count = count,
            progress = count * 100f / type.targetCount,
            actionProgress = progress,
            stageText = title,
            tipText = hint,
            landmarkList = landmarks
        )
    }

    private enum class Side {
        LEFT,
        RIGHT,
        NONE
    }

    /**
     * The lift thresholds apply to the 0–100 score from computeLift. LOWER_RATIO and LOWER_OFFSET
     * set the band edges in torso lengths below the hip.
     */
    private companion object {
        const val LIFT_ANGLE = 55f
        const val LOWER_ANGLE = 18f
        const val MIN_PROGRESS = 5f
        const val MARGIN = 8f
        const val LOWER_RATIO = 0.65f
        const val LOWER_OFFSET = 0.08f
    }
}
