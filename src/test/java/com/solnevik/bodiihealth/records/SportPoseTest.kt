/*
 * Tests the pose-counting challenges by feeding hand-built landmark frames straight into
 * SportPoseActivity.onPoseDetected, with no camera involved. Each exercise's rules for a counted
 * repetition are tested by alternating an active pose with a rest pose. Each frame is repeated
 * eight times in a row before switching, so the app's smoothing has settled on one pose before the
 * next begins. The lock-app sport list in AppCache chooses which challenge the screen runs, and
 * the counter label plus the completion view show the result.
 */
package com.solnevik.bodiihealth.records

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.SportPoseActivity
import com.solnevik.bodiihealth.beans.SportLandmarkBean
import com.solnevik.bodiihealth.beans.SportPoseExerciseType
import com.solnevik.bodiihealth.beans.SportPoseLandmarkType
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
    /**
     * Builds one squat frame in normalized image coordinates, where y grows downward; down and up
     * differ only in the hips.
     */
    private fun frame(down: Boolean): List<SportLandmarkBean> {
        // When down, each hip moves 0.15 outward, from 0.45/0.55 to 0.30/0.70, widening the hips
        // as in a deep squat.
        val hipX = if (down) 0.15f else 0f
        // Down puts the hips at 0.72, level with the knees; up leaves them at 0.55, between the
        // knees and the shoulders at 0.3.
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

    /** Standing, arms down, with some landmarks moved. */
    private fun pose(vararg moved: Pair<SportPoseLandmarkType, Pair<Float, Float>>): List<SportLandmarkBean> = (mapOf(
        NOSE to (0.5f to 0.2f), LEFT_SHOULDER to (0.4f to 0.3f), RIGHT_SHOULDER to (0.6f to 0.3f), LEFT_ELBOW to (0.35f to 0.4f),
        RIGHT_ELBOW to (0.65f to 0.4f), LEFT_WRIST to (0.35f to 0.5f), RIGHT_WRIST to (0.65f to 0.5f), LEFT_HIP to (0.45f to 0.55f),
        RIGHT_HIP to (0.55f to 0.55f), LEFT_KNEE to (0.45f to 0.72f), RIGHT_KNEE to (0.55f to 0.72f), LEFT_ANKLE to (0.45f to 0.9f),
        RIGHT_ANKLE to (0.55f to 0.9f)) + moved).map { (type, p) -> SportLandmarkBean(type, p.first, p.second) }

    /**
     * The other challenges, each with its own rule: a jumping jack needs feet apart AND wrists over the shoulders,
     * a high knee one leg then the other, a push-up the hands under the shoulders and the elbows bent past 90 degrees.
     */
    @Test
    fun otherChallengesCountRepetitions() {
        // Each test starts its own stub server; the finally block stops it even when a challenge
        // fails.
        val server = BackendServer.start(0)
        try {
            // No home guide is needed here; the pose screen is opened directly from the launched
            // app.
            val d = AppDriver(server).signIn().launch().idle(2000)
            // Moves elbows and wrists in to the shoulders' x (0.4 and 0.6), so the hands are under
            // the shoulders with the arms straight; this is the push-up's up position.
            val up = arrayOf(LEFT_ELBOW to (0.4f to 0.4f), RIGHT_ELBOW to (0.6f to 0.4f), LEFT_WRIST to (0.4f to 0.5f), RIGHT_WRIST to (0.6f to 0.5f))
            // Each list is one repetition. A jumping jack raises the wrists to 0.1, above the
            // shoulders at 0.3, with the ankles spread to 0.3/0.7, then returns to rest. A high
            // knee lifts the left knee and then the right to 0.57, near hip height, with rest
            // between. A push-up goes up, bends the elbows out to shoulder height, then comes up
            // again.
            val reps = mapOf(
                "jumping_jack" to listOf(pose(LEFT_WRIST to (0.3f to 0.1f), RIGHT_WRIST to (0.7f to 0.1f), LEFT_ANKLE to (0.3f to 0.9f), RIGHT_ANKLE to (0.7f to 0.9f)), pose()),
                "high_knee" to listOf(pose(LEFT_KNEE to (0.45f to 0.57f)), pose(), pose(RIGHT_KNEE to (0.55f to 0.57f)), pose()),
                "push_up" to listOf(pose(*up), pose(LEFT_ELBOW to (0.3f to 0.3f), RIGHT_ELBOW to (0.7f to 0.3f), LEFT_WRIST to (0.35f to 0.4f), RIGHT_WRIST to (0.65f to 0.4f)), pose(*up)),
            )
            // The challenges run one after another on the same activity stack, each opening its
            // own pose screen.
            for ((key, frames) in reps) {
                // The target is the exercise type's own count, so the frames fed and the label
                // expected follow it.
                val target = SportPoseExerciseType.fromAlarmTaskKey(key)!!.targetCount
                // Setting the list to a single key makes the pose screen run only that challenge.
                AppCache.setLockAppSportList(listOf(key))
                d.open(Intent(d.top, SportPoseActivity::class.java)).tap("startTv")
                val pose = d.top as SportPoseActivity
                // Exactly target repetitions are fed, each frame eight times in a row; 480 by 640
                // is the image size passed with the landmarks.
                repeat(target) { frames.forEach { frame -> repeat(8) { pose.onPoseDetected(frame, 480, 640) } } }
                d.idle(200)
                // The key is the assertion message, so a failure names the exercise that
                // miscounted.
                assertEquals(key, "$target/$target", pose.findViewById<TextView>(R.id.challengeNumTv).text.toString())
                assertEquals(key, View.VISIBLE, pose.findViewById<View>(R.id.completeTaskView).visibility)
                // Leaving through the unlock button ends this challenge's screen before the next
                // one is opened.
                d.tap("unlockTv")
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun squatChallengeCountsRepetitions() {
        // The squat challenge starts through the lock dialog, the way it starts in the app,
        // instead of opening the activity directly.
        val server = BackendServer.start(0)
        try {
            val d = AppDriver(server).signIn().launch().idle(2000)
            AppCache.setLockAppSportList(listOf("squat"))
            LockAppDialog(d.top).show()
            // The dialog's close button opens the pose screen and start begins counting; d.top is
            // then that screen.
            d.tap("closeBtn").tap("startTv")
            val pose = d.top as SportPoseActivity
            // Fourteen down-and-up cycles, one short of the target of 15, so the count can be
            // checked before the challenge completes.
            repeat(14) { listOf(true, false).forEach { down -> repeat(8) { pose.onPoseDetected(frame(down), 480, 640) } } }
            d.idle(200)
            assertEquals("14/15", pose.findViewById<TextView>(R.id.challengeNumTv).text.toString())
            // The fifteenth cycle must both bring the label to 15/15 and show the completion view.
            listOf(true, false).forEach { down -> repeat(8) { pose.onPoseDetected(frame(down), 480, 640) } }
            d.idle(200)
            assertEquals("15/15", pose.findViewById<TextView>(R.id.challengeNumTv).text.toString())
            assertEquals(View.VISIBLE, pose.findViewById<View>(R.id.completeTaskView).visibility)
        } finally {
            server.stop()
        }
    }
}
