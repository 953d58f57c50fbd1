/*
 * Smooths pose landmarks across frames by blending each new position with the last smoothed
 * position of the same landmark type, held in a map that lives between calls. Call reset when
 * tracking restarts, so a new pose does not blend with old positions.
 */
package app.sport.pose

import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType

class LandmarkSmoother(
    private val smoothingFactor: Float = 0.35f,
) {
    /**
     * Holds the last smoothed value for each landmark type, not the raw one.
     */
    private val previousLandmarks = linkedMapOf<SportPoseLandmarkType, SportLandmarkBean>()

    fun reset() {
        previousLandmarks.clear()
    }

    // Moves each landmark from its previous position toward the new one by smoothingFactor.
    fun smooth(landmarkList: List<SportLandmarkBean>): List<SportLandmarkBean> {
        if (landmarkList.isEmpty()) {
            return emptyList()
        }
        return landmarkList.map { current ->
            val previous = previousLandmarks[current.type]
            val smoothed =
                if (previous == null) {
                    // The first time a type is seen, its position passes through unchanged.
                    current
                } else {
                    current.copy(
                        x = previous.x + (current.x - previous.x) * smoothingFactor,
                        y = previous.y + (current.y - previous.y) * smoothingFactor,
                        z = previous.z + (current.z - previous.z) * smoothingFactor,
                    )
                }
            // Storing the smoothed result means each output blends all earlier frames; with factor
            // 0.35, a previous x of 0.2 and a current x of 0.6 give 0.34.
            previousLandmarks[current.type] = smoothed
            smoothed
        }
    }
}
