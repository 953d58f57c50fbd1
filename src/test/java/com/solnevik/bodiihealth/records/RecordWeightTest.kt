/*
 * Tests the weight keypad from the home screen. It starts from the 70 kg the guided sign-in
 * stored, checks that an out-of-range 250 kg is refused with a toast, and switches the unit to jin
 * by touching the unit bar. It then saves 131 jin. The value is checked on the server in grams:
 * 131 jin is 65.5 kg, which is 65500.
 */
package com.solnevik.bodiihealth.records

import android.widget.TextView
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** Home, record menu, weight: the plan's 70 kg shows, 250 kg is refused, 131 jin is saved as 65500 g and the coins show. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RecordWeightTest {
    @Test
    fun recordWeightFromHome() {
        val server = BackendServer.start(0)
        try {
            val d = home(server).tap("tab_diet").tap("iconWeight")
            // The screen starts from the user's stored weight; the sign-in's guide info holds
            // 70000 g, which shows as "70".
            assertEquals("70", (d.find("valueTv") as TextView).text.toString())
            // Three deletes clear the shown digits before new ones are typed.
            repeat(3) { d.tap("keyDel") }
            listOf("key2", "key5", "key0", "btnSave").forEach { d.tap(it) }
            // Saving 250 kg produces the range toast; lastToast reads it from either toast form.
            assertEquals(App.instance.getString(R.string.tips_weight_details_confirm_in), lastToast())
            // The unit bar is touched at 83% of its width, the place on the bar where jin sits,
            // not at its centre.
            d.touch("unitLay", 0.83f)
            // The shown value is converted, not reset: 250 kg becomes 500 jin.
            assertEquals("jin doubles the value", "500", (d.find("valueTv") as TextView).text.toString())
            repeat(3) { d.tap("keyDel") }
            // 131 jin is within range; halved, it is 65.5 kg.
            listOf("key1", "key3", "key1", "btnSave").forEach { d.tap(it) }
            d.waitFor("5 coins")
            assertTrue(d.texts().toString(), d.texts().contains("5 coins"))
            // All day groups are flattened, so the check also finds that only one record exists in
            // total.
            val weights = server { getWeightDailyList(10, null) }.data!!.group!!.flatMap { it.list.orEmpty() }
            assertEquals(listOf(65500), weights.map { it.weight })
        } finally {
            server.stop()
        }
    }
}
