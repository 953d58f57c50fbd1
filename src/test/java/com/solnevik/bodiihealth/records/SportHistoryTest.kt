/*
 * Tests the sport history screen as the statistics tab opens it. Two exercises are added on the
 * server with the same timestamp, and the week's statistics are passed to the activity under the
 * "params" extra. The running entry's duration is then edited and the swimming entry deleted
 * through its confirm dialog. The server list and the shown texts must both end with only running
 * at 45 minutes.
 */
package com.solnevik.bodiihealth.records

import android.content.Intent
import com.solnevik.bodiihealth.activity.SportRecordActivity
import com.solnevik.bodiihealth.beans.req.Exercise
import com.solnevik.bodiihealth.beans.req.ExerciseBatchReq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** Sport history (opened as the statistics tab opens it, with the week's figures): list, edit a duration, delete a record. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SportHistoryTest {
    @Test
    fun editAndDeleteSports() {
        val server = BackendServer.start(0)
        try {
            val d = home(server)
            val now = System.currentTimeMillis()
            // Both records use the current time, so they fall on the same day and appear in one
            // list.
            server { addExerciseBatch(ExerciseBatchReq(listOf(Exercise("Running", "", 30, 200, now), Exercise("Swimming", "", 20, 150, now)))) }
            // The screen is given the server's own week figures, as the statistics tab would pass
            // them.
            val week = server { getSportStat(7) }.data
            // Waiting for "Swimming" shows the list has loaded before any row is tapped.
            d.open(Intent(d.top, SportRecordActivity::class.java).putExtra("params", week)).waitFor("Swimming")
            // Tapping a row's text opens its editor; 45 replaces the 30-minute duration, and the
            // second of idling lets the save reach the server.
            d.tap("Running").type("sportTimeInput", "45").tap("confirmTv").idle(1000)
            // Deleting needs both the delete icon and the dialog's confirm button; the idle lets
            // the removal finish before the server is read.
            d.tap("Swimming").tap("deleteIv").tap("btnConfirm").idle(1500)
            val sports = server { getSportDailyList(10, null) }.data!!.group!!.flatMap { it.list.orEmpty() }
            // Comparing the whole list as pairs checks the edit and the deletion together: one
            // entry, running, 45 minutes.
            assertEquals(listOf("Running" to 45), sports.map { it.exerciseName to it.duration })
            assertTrue(d.texts().toString(), d.texts().contains("Running") && !d.texts().contains("Swimming"))
        } finally {
            server.stop()
        }
    }
}
