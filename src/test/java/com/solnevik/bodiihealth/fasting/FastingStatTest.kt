/*
 * Posts two finished fasts to the stub server, opens the statistics from the fasting screen, and
 * checks the texts it shows. Yesterday's fast runs 08:00 to 21:00, which is 13 h. The one a day
 * earlier runs from 08:00 for 86,400,000 − 75,600,000 ms, which is 3 h. Together they give 13 + 3
 * = 16 h, and 16 / 2 = 8 h.
 */
package com.solnevik.bodiihealth.fasting

import com.solnevik.bodiihealth.activity.FastingStatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.time.LocalDate
import java.time.ZoneId

/** The statistics (from the fasting screen's right icon) show the totals, streak and days the server computes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FastingStatTest {

    @Test
    fun statisticsShowTheServersFasts() {
        val server = BackendServer.start(0)
        val d = fastingScreen(server)
        val yesterday8 = LocalDate.now().minusDays(1).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        d.data("POST", "api/v1/fasting", """{"fastingPlan":12,"fastingStartAt":$yesterday8,"fastingEndAt":${yesterday8 + 13 * 3_600_000}}""")
        d.data("POST", "api/v1/fasting", """{"fastingPlan":12,"fastingStartAt":${yesterday8 - 86_400_000},"fastingEndAt":${yesterday8 - 75_600_000}}""")

        d.tap("btnRight").idle(2000)
        assertTrue(d.top is FastingStatActivity)
        // Replaces "< >" with a space in the screen texts before they are compared.
        val texts = d.texts().map { it.replace("< >", " ") }
        println("STAT " + texts)
        assertTrue(texts.containsAll(listOf("2 times", "16 h", "8 h", "13 h", "1 days", "Fasted 13 h", "Fasted 3 h")))
        server.stop()
    }
}
