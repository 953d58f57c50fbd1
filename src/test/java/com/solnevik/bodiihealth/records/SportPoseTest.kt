package com.solnevik.bodiihealth.records

import android.view.View
import android.widget.TextView
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.SportPoseActivity
import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType.*
import com.solnevik.bodiihealth.dialog.LockAppDialog
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The lock-app challenge: the lock dialog opens the pose screen, the camera stand-in hands it landmark frames
 * of 15 squats, and the app's own smoother and squat analyzer count them up to the challenge's end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SportPoseTest {
    private fun frame(down: Boolean): List<SportLandmarkBean> {
        val hipX = if (down) 0.15f else 0f
        val hipY = if (down) 0.72f else 0.55f
        return listOf(
            SportLandmarkBean(NOSE, 0.5f, 0.2f), SportLandmarkBean(LEFT_SHOULDER, 0.4f, 0.3f), SportLandmarkBean(RIGHT_SHOULDER, 0.6f, 0.3f),
            SportLandmarkBean(LEFT_ELBOW, 0.35f, 0.4f), SportLandmarkBean(RIGHT_ELBOW, 0.65f, 0.4f),
            SportLandmarkBean(LEFT_WRIST, 0.35f, 0.5f), SportLandmarkBean(RIGHT_WRIST, 0.65f, 0.5f),
            SportLandmarkBean(LEFT_HIP, 0.45f - hipX, hipY), SportLandmarkBean(RIGHT_HIP, 0.55f + hipX, hipY),
            SportLandmarkBean(LEFT_KNEE, 0.45f, 0.72f), SportLandmarkBean(RIGHT_KNEE, 0.55f, 0.72f),
            SportLandmarkBean(LEFT_ANKLE, 0.45f, 0.9f), SportLandmarkBean(RIGHT_ANKLE, 0.55f, 0.9f),
        )
    }

    @Test
    fun squatChallengeCountsRepetitions() {
        val server = BackendServer.start(0)
        try {
            val d = AppDriver(server).signIn().launch().idle(2000)
            AppCache.setLockAppSportList(listOf("squat"))
            LockAppDialog(d.top).show()
            d.tap("closeBtn").tap("startTv")
            val pose = d.top as SportPoseActivity
            repeat(14) { listOf(true, false).forEach { down -> repeat(8) { pose.onPoseDetected(frame(down), 480, 640) } } }
            d.idle(200)
            assertEquals("14/15", pose.findViewById<TextView>(R.id.challengeNumTv).text.toString())
            listOf(true, false).forEach { down -> repeat(8) { pose.onPoseDetected(frame(down), 480, 640) } }
            d.idle(200)
            assertEquals("15/15", pose.findViewById<TextView>(R.id.challengeNumTv).text.toString())
            assertEquals(View.VISIBLE, pose.findViewById<View>(R.id.completeTaskView).visibility)
        } finally {
            server.stop()
        }
    }
}
