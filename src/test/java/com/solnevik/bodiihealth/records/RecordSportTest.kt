/*
 * Records a sport session from the home screen and checks it in three places. The server's daily
 * list must hold exactly one group with the one exercise. The weekly statistics must show today's
 * calories, and the app's cached day totals must show the same value as extra calories. Coins
 * appear as the reward.
 */
package com.solnevik.bodiihealth.records

import com.solnevik.bodiihealth.AppCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** Home, record menu, sport: 30 minutes of running at 200 kcal is saved, today's burned calories rise, coins show. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RecordSportTest {
    @Test
    fun recordSportFromHome() {
        val server = BackendServer.start(0)
        try {
            val d = home(server).tap("tab_diet").tap("iconSport")
            // The fields are typed before confirm is tapped, because type only fills the boxes and
            // confirm sends what they hold.
            d.type("sportNameInput", "Running").type("sportTimeInput", "30").type("hotInput", "200").tap("confirmTv")
            // waitFor does not fail on a timeout, so the next line asserts the coins text and
            // prints every shown text when it is missing.
            d.waitFor("5 coins")
            assertTrue(d.texts().toString(), d.texts().contains("5 coins"))
            // single() fails when the entry landed on more than one day or when there are no
            // groups, so this also shows it was saved for today only.
            val day = server { getSportDailyList(10, null) }.data!!.group!!.single()
            assertEquals(listOf("Running" to 30), day.list!!.map { it.exerciseName to it.duration })
            assertEquals(200, server { getSportStat(7) }.data!!.todayCalorie)
            d.idle(1000)
            // After another second of idling the app has refreshed its cached day totals; the 200
            // kcal appears as extra calories there.
            assertEquals(200, AppCache.getTodayCalorie()?.extraCalorie)
        } finally {
            server.stop()
        }
    }
}
