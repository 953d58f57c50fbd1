package app.sport.pose

import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseAnalyzeResult
import com.solnevik.bodiihealth.beans.SportPoseExerciseType
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType

/**
 * Counts squats over the average knee angle (hip, knee, ankle): STANDING, then DOWN once the knees
 * bend below BOTTOM_ANGLE, and a rep is counted when the legs straighten above STAND_ANGLE again.
 */
class SquatAnalyzer {
    private enum class Phase {
        STANDING,
        DOWN,
    }

    var count = 0
        private set
    private var phase = Phase.STANDING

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
            SportPoseLandmarkType.RIGHT_ANKLE
        )
        if (!isLandmarksVisible(landmarkMap, requiredTypes)) {
            phase = Phase.STANDING
            return buildResult("准备", "请保持全身入镜，髋、膝和脚踝都要可见", landmarkList)
        }
        val kneeAngle = (
            PoseGeometry.angleAt(
                landmarkMap.getValue(SportPoseLandmarkType.LEFT_HIP),
                landmarkMap.getValue(SportPoseLandmarkType.LEFT_KNEE),
                landmarkMap.getValue(SportPoseLandmarkType.LEFT_ANKLE)
            ) + PoseGeometry.angleAt(
                landmarkMap.getValue(SportPoseLandmarkType.RIGHT_HIP),
                landmarkMap.getValue(SportPoseLandmarkType.RIGHT_KNEE),
                landmarkMap.getValue(SportPoseLandmarkType.RIGHT_ANKLE)
            )
        ) / 2f

        when (phase) {
            Phase.STANDING -> if (kneeAngle < BOTTOM_ANGLE) phase = Phase.DOWN
            Phase.DOWN -> if (kneeAngle > STAND_ANGLE) {
                count++
                phase = Phase.STANDING
            }
        }

        // Bending from STAND_ANGLE down to BOTTOM_ANGLE fills 0..100.
        val progress = ((STAND_ANGLE - kneeAngle) / (STAND_ANGLE - BOTTOM_ANGLE) * 100f).coerceIn(0f, 100f)
        return if (phase == Phase.DOWN) {
            buildResult("蹲下", "站直起身计一次", landmarkList, progress)
        } else {
            buildResult("站立", "屈膝下蹲，大腿接近水平", landmarkList, progress)
        }
    }

    fun reset() {
        phase = Phase.STANDING
        count = 0
    }

    private fun buildResult(
        stage: String,
        tip: String,
        landmarks: List<SportLandmarkBean>,
        progress: Float = 0f
    ): SportPoseAnalyzeResult {
        val type = SportPoseExerciseType.SQUAT
        return SportPoseAnalyzeResult(
            exerciseType = type,
            count = count,
            progress = count * 100f / type.targetCount,
            actionProgress = progress,
            stageText = stage,
            tipText = tip,
            landmarkList = landmarks
        )
    }

    private companion object {
        const val STAND_ANGLE = 160f
        const val BOTTOM_ANGLE = 100f
    }
}
