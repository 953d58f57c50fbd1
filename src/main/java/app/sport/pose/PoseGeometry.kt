package app.sport.pose

import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType
import kotlin.math.acos
import kotlin.math.hypot
import kotlin.math.sqrt

/**
 * Plane geometry on the normalized image coordinates (x, y) of the landmarks; z is left out.
 */
object PoseGeometry {
    fun distance(a: SportLandmarkBean, b: SportLandmarkBean): Float = hypot(a.x - b.x, a.y - b.y)

    /**
     * The angle at [vertex] between the rays to [first] and [last], in degrees 0..180
     * (180 for a straight limb).
     */
    fun angleAt(first: SportLandmarkBean, vertex: SportLandmarkBean, last: SportLandmarkBean): Float {
        val ax = first.x - vertex.x
        val ay = first.y - vertex.y
        val bx = last.x - vertex.x
        val by = last.y - vertex.y
        val lengths = sqrt(ax * ax + ay * ay) * sqrt(bx * bx + by * by)
        if (lengths == 0f) return 180f
        val cos = ((ax * bx + ay * by) / lengths).coerceIn(-1f, 1f)
        return Math.toDegrees(acos(cos).toDouble()).toFloat()
    }
}

/**
 * True when every one of [types] was detected with at least [minVisibility], the visibility below
 * which SportPoseOverlayView does not draw a point either.
 */
fun isLandmarksVisible(
    landmarkMap: Map<SportPoseLandmarkType, SportLandmarkBean>,
    types: List<SportPoseLandmarkType>,
    minVisibility: Float = 0.5f
): Boolean = types.all { (landmarkMap[it]?.visibility ?: 0f) >= minVisibility }
