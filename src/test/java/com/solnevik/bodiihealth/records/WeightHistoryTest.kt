/*
 * Tests the weight history screen with two records made on the server a day apart: 65200 g today
 * and 66800 g yesterday. The screen shows them in kilograms with one decimal. Today's value is
 * replaced with 64 through the keypad and yesterday's record is deleted through its confirm
 * dialog. Only 64000 g may remain on the server, and only 64.0 on the screen.
 */
package com.solnevik.bodiihealth.records

import android.content.Intent
import com.solnevik.bodiihealth.activity.WeightRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** Weight history (opened as the statistics tab opens it): the day list shows, a value is edited, a record deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class WeightHistoryTest {
    @Test
    fun editAndDeleteWeights() {
        val server = BackendServer.start(0)
        try {
            val d = home(server)
            val now = System.currentTimeMillis()
            // Weights are sent in grams; 65200 shows as 65.2.
            server { addWeightRecord(mapOf("recordAt" to now, "weight" to 65200)) }
            // 86,400,000 ms is one day, so this record falls on yesterday and forms its own day
            // group.
            server { addWeightRecord(mapOf("recordAt" to now - 86_400_000L, "weight" to 66800)) }
            // Waiting for the older record shows that both days have loaded.
            d.open(Intent(d.top, WeightRecordActivity::class.java)).waitFor("66.8")
            d.tap("65.2")
            // Four deletes clear the four characters of "65.2" before the new value is typed.
            repeat(4) { d.tap("keyDel") }
            // 64 kg is saved as 64000 g, which the list then shows as 64.0.
            listOf("key6", "key4", "btnSave").forEach { d.tap(it) }
            // The edited record no longer reads 65.2, so deleting by the text "66.8" can only
            // reach yesterday's record.
            d.tap("66.8").tap("deleteIv").tap("btnConfirm").idle(1500)
            val weights = server { getWeightDailyList(10, null) }.data!!.group!!.flatMap { it.list.orEmpty() }
            assertEquals(listOf(64000), weights.map { it.weight })
            // The startsWith checks accept a unit after the number, such as a trailing "kg".
            assertTrue(d.texts().toString(), d.texts().any { it.startsWith("64.0") } && d.texts().none { it.startsWith("66.8") })
        } finally {
            server.stop()
        }
    }
}
