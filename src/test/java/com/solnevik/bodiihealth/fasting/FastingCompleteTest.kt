/*
 * Starts a fast, moves its start to yesterday, ends it, then edits the end in the completion
 * report. After each save it reads the server's latest fast. The edited end hour is computed from
 * the clock at run time, so the steps also handle an hour that falls on the previous day.
 */
package com.solnevik.bodiihealth.fasting

import com.solnevik.bodiihealth.dialog.FastingCompleteDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * A started fast has its start moved back a day, so ending it reaches the 12 h goal: the server stores
 * it (addFasting), the report shows the 24 h; its end is moved an hour back there and the server holds that (updateFasting).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FastingCompleteTest {

    @Test
    fun editedStartReachesGoalAndReportEditsEnd() {
        val server = BackendServer.start(0)
        val d = fastingScreen(server)
        d.tap("btnStartOrEnd").tap("btn_save").idle(1500)
        // Moving the start to yesterday at the same time makes the fast last 24 h when it is ended
        // now.
        d.tap("startTimeCard").tap("Yesterday").tap("btn_save").idle(1500)
        assertTrue(d.texts().any { it.startsWith("Yesterday") })

        d.tap("btnStartOrEnd").waitFor("24h0m")
        assertTrue(ShadowDialog.getLatestDialog() is FastingCompleteDialog)
        val stored = d.data("GET", "api/v1/fasting/latest")!!
        // The duration is in milliseconds: 86,400,000 / 3,600,000 = 24 hours.
        assertEquals(24L, stored.getLong("duration") / 3_600_000)

        val end = LocalDateTime.now().minusHours(1)
        d.tap("endTimeCard").idle(1000)
        // Just after midnight, an hour back lies in yesterday. At 00:30, for example, the end is
        // 23:30 the day before, so the day is switched first.
        if (end.toLocalDate() != LocalDateTime.now().toLocalDate()) d.tap("Yesterday")
        // After the edit the report shows 24 h minus the hour, so it waits for "23h".
        d.pick("hour_picker", end.hour).tap("btn_save").waitFor("23h")
        val endAt = d.data("GET", "api/v1/fasting/latest")!!.getLong("fastingEndAt")
        // The stored end is compared in the device's local zone, the same one the picker uses.
        assertEquals(end.hour, java.time.Instant.ofEpochMilli(endAt).atZone(ZoneId.systemDefault()).hour)
        server.stop()
    }
}
