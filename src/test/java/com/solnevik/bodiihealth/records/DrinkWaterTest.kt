/*
 * Covers the water record from the home screen end to end. One tap on confirm must store 250 ml
 * both in the local database row keyed by today's formatted date and on the stub server. The daily
 * target is then replaced through the numeric keypad. The check reads the progress label, which
 * joins the stored amount with the new goal, and the server's water setting.
 */
package com.solnevik.bodiihealth.records

import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.room.AppDatabaseManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.time.LocalDate

/** Home, record menu, water: a cup is added (app database and server), then the daily goal is set to 1500 ml. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DrinkWaterTest {
    @Test
    fun drinkACupAndSetTheGoal() {
        // A fresh stub server for this test only, stopped in the finally block even when an
        // assertion fails.
        val server = BackendServer.start(0)
        try {
            // From the signed-in home screen, the diet tab and then the drink icon open the water
            // screen that the later taps act on.
            val d = home(server).tap("tab_diet").tap("iconDrink")
            d.tap("confirmTv").idle(1500)
            // The local row is looked up by today's date in the app's own format, so this only
            // matches a cup recorded today.
            assertEquals(250, runBlocking { AppDatabaseManager.getWaterRecord(LocalDate.now().formatPattern()) }?.waterAmount)
            assertEquals(250, server { getWaterStat(System.currentTimeMillis()) }.data!!.waterLog!!.waterAmount)
            // the cup's coin dialog covers the screen until the user closes it
            if (d.texts().any { it.endsWith(" coins") }) d.back()
            d.tap("waterTargetBg")
            // Four deletes empty the target field before the new digits go in, so the typed value
            // is not appended to the old one.
            repeat(4) { d.tap("keyDel") }
            listOf("key1", "key5", "key0", "key0", "btnSave").forEach { d.tap(it) }
            d.idle(1000)
            // The label combines both steps: 250 from the cup and 1500 from the saved goal gives
            // "250/1500ml".
            assertEquals("250/1500ml", d.top.findViewById<TextView>(R.id.progressValueTv).text.toString())
            assertEquals(1500, server { getWaterStat(System.currentTimeMillis()) }.data!!.waterSetting!!.waterTarget)
        } finally {
            server.stop()
        }
    }
}
