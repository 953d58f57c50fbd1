/*
 * Drives the fasting screen against its own BackendServer. It seeds one finished 12-hour fast so
 * the streak reads one day, then starts a new fast with the button and checks that the running
 * state survives an activity restart. Finally it ends the fast early through two confirmations.
 * Every streak assertion reads currentDays from the server through the driver's data call, not
 * from the screen, so the test proves what the app reported.
 */
package com.solnevik.bodiihealth.fasting

import android.widget.TextView
import com.solnevik.bodiihealth.activity.FastingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * A fast is started now (ending one that has not started is not offered), it keeps running over a restart,
 * and ending it before 12 h asks twice, then the server is told it was broken off (its streak ends).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FastingTest {

    @Test
    fun startNowThenEndEarlyAfterTwoConfirmations() {
        val server = BackendServer.start(0)
        val d = fastingScreen(server)
        val now = System.currentTimeMillis()
        // The seeded fast began 13 hours ago (13 × 3,600,000 ms) and ended a minute ago, so it ran
        // past its 12-hour plan and counts as one day. Without it, the closing check that the
        // streak falls to 0 would prove nothing.
        d.data("POST", "api/v1/fasting", """{"fastingPlan":12,"fastingStartAt":${now - 13 * 3_600_000},"fastingEndAt":${now - 60_000}}""")
        assertEquals(1, d.data("GET", "api/v1/fasting/stat")!!.getInt("currentDays"))

        val button = d.find("btnStartOrEnd") as TextView
        // Label and selection are compared as one pair: a fast that is not running shows the start
        // label, unselected.
        assertEquals("Start fast" to false, button.text.toString() to button.isSelected)
        d.tap("btnStartOrEnd").tap("btn_save").idle(1500)
        assertTrue(d.texts().containsAll(listOf("End fast", "Fasting")))

        d.restart().fastingTab()
        assertEquals("End fast", (d.find("btnStartOrEnd") as TextView).text.toString())
        d.tap("btnStartOrEnd").idle(1000)
        assertTrue(d.texts().contains("End the fast early?"))
        // This is the second confirmation. After it the screen must close and the server's streak
        // must drop from 1 to 0.
        d.tap("btnFastEnd").idle(2000)
        assertFalse(d.top is FastingActivity)
        assertEquals(0, d.data("GET", "api/v1/fasting/stat")!!.getInt("currentDays"))
        server.stop()
    }
}
