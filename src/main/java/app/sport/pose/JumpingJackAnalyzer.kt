/*
 * Counts jumping jacks from per-frame pose landmarks with a two-state machine, CLOSED and OPEN.
 * Ankle spread is divided by shoulder width so that distance from the camera does not matter. The
 * pose counts as open only when the ankles are wide and both wrists are above the shoulder line. A
 * repetition is counted on the return from OPEN to CLOSED, and state and count persist between
 * calls until reset.
 */
package app.sport.pose

import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseAnalyzeResult
import com.solnevik.bodiihealth.beans.SportPoseExerciseType
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType
import androidx.core.math.MathUtils
import kotlin.math.max

/**
 * 开合跳分析器，结合双脚距离与手腕位置判断一次完整开合跳
 */
class JumpingJackAnalyzer {

    /**
     * Between CLOSE_RATIO and OPEN_RATIO, neither transition fires, so jitter near one threshold
     * cannot double count.
     */
    private enum class State {
        CLOSED,
        OPEN
    }

    private var state: State = State.CLOSED
    var count = 0
        private set

    fun analyze(
        landmarkMap: Map<SportPoseLandmarkType, SportLandmarkBean>,
        landmarkList: List<SportLandmarkBean>
    ): SportPoseAnalyzeResult {
        val requiredTypes = listOf(
            SportPoseLandmarkType.LEFT_SHOULDER,
            SportPoseLandmarkType.RIGHT_SHOULDER,
            SportPoseLandmarkType.LEFT_WRIST,
            SportPoseLandmarkType.RIGHT_WRIST,
            SportPoseLandmarkType.LEFT_ANKLE,
            SportPoseLandmarkType.RIGHT_ANKLE
        )
        // A frame with missing landmarks leaves state and count unchanged and reports zero action
        // progress.
        if (!isLandmarksVisible(landmarkMap, requiredTypes)) {
            return buildResult("准备", "请保持全身入镜，手腕和脚踝都要可见", landmarkList)
        }
        // The 0.01 floor avoids division by zero when the two shoulders coincide.
        val shoulderWidth = max(
            PoseGeometry.distance(
                landmarkMap.getValue(SportPoseLandmarkType.LEFT_SHOULDER),
                landmarkMap.getValue(SportPoseLandmarkType.RIGHT_SHOULDER)
            ),
            0.01f
        )
        // For example, shoulders 0.2 apart and ankles 0.4 apart give a ratio of 2.0, which is
        // above OPEN_RATIO.
        val ankleRatio = PoseGeometry.distance(
            landmarkMap.getValue(SportPoseLandmarkType.LEFT_ANKLE),
            landmarkMap.getValue(SportPoseLandmarkType.RIGHT_ANKLE)
        ) / shoulderWidth
        val shoulderY = (
            landmarkMap.getValue(SportPoseLandmarkType.LEFT_SHOULDER).y +
                landmarkMap.getValue(SportPoseLandmarkType.RIGHT_SHOULDER).y
        ) / 2f
        // A wrist counts as raised when its y is smaller than the mean shoulder y.
        val leftWristAboveShoulder = landmarkMap.getValue(SportPoseLandmarkType.LEFT_WRIST).y < shoulderY
        val rightWristAboveShoulder = landmarkMap.getValue(SportPoseLandmarkType.RIGHT_WRIST).y < shoulderY
        val armsOpen = leftWristAboveShoulder && rightWristAboveShoulder
        val openCondition = ankleRatio > OPEN_RATIO && armsOpen
        // Closing checks only the feet. Arm position is ignored on the way back.
        val closeCondition = ankleRatio < CLOSE_RATIO
        // Progress uses the state before this frame's transition. The 0.45 divisor equals
        // OPEN_RATIO minus CLOSE_RATIO.
        val progress = when (state) {
            // Progress grows as the feet close. A ratio of 1.7 gives 50, 1.475 gives 75 and 1.25
            // gives 100.
            State.OPEN -> MathUtils.clamp(
                50f + (OPEN_RATIO - ankleRatio) / 0.45f * 50f,
                50f,
                100f
            )

            // Feet weigh 70% and arms 30% of the first half. For example, a ratio of 1.5 with the
            // arms down gives (0.25 / 0.45) × 0.7 × 50 ≈ 19.4.
            State.CLOSED -> {
                val footProgress = MathUtils.clamp((ankleRatio - CLOSE_RATIO) / 0.45f, 0f, 1f)
                val armProgress = if (armsOpen) 1f else 0f
                val value = footProgress * 0.7f + armProgress * 0.3f
                MathUtils.clamp(value * 50f, 0f, 50f)
            }
        }
        // count increments only on the OPEN to CLOSED change, so each open-close cycle adds
        // exactly one.
        when (state) {
            State.CLOSED -> {
                if (openCondition) {
                    state = State.OPEN
                }
            }

            State.OPEN -> {
                if (closeCondition) {
                    count += 1
                    state = State.CLOSED
                }
            }
        }
        val title = when (state) {
            State.OPEN -> "打开"
            State.CLOSED -> "闭合"
        }
        val hint = when {
            progress < MIN_PROGRESS -> "站稳后开始动作"
            // The feet are already wide enough but the wrists are not above the shoulders, so OPEN
            // cannot be entered yet.
            state == State.CLOSED && armsOpen.not() && ankleRatio > OPEN_RATIO -> "双手举过肩，再回到闭合"
            state == State.CLOSED -> "双脚打开，双手向上"
            else -> "回到闭合姿势计一次"
        }
        return buildResult(title, hint, landmarkList, progress)
    }

    fun reset() {
        state = State.CLOSED
        count = 0
    }

    /**
     * The default progress of 0 serves the not-visible case.
     */
    private fun buildResult(
        title: String,
        hint: String,
        landmarks: List<SportLandmarkBean>,
        progress: Float = 0f
    ): SportPoseAnalyzeResult {
        val type = SportPoseExerciseType.JUMPING_JACK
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

    private companion object {
        const val OPEN_RATIO = 1.7f
        const val CLOSE_RATIO = 1.25f
        const val MIN_PROGRESS = 5f
    }
}
