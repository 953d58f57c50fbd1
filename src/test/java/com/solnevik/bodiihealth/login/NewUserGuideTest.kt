/*
 * Takes a user who has not done the guide through every page, using taps by label, wheel picks and
 * the on-screen number pad, steps back once, and finishes on GuideVipActivity. It then reads
 * healthInfo and eating from the server and compares them as space-joined strings. This covers the
 * exact stored values, including their scaling.
 */
package com.solnevik.bodiihealth.login

import com.solnevik.bodiihealth.activity.vip.GuideVipActivity
import com.solnevik.bodiihealth.meals.text
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer

/**
 * A new user answers every page of the guide (wheels, number pads, option lists, transition pages), steps back
 * a page on the way, and the end sends the answers: the server holds them, and the membership offer opens over home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the guide's animations (Lottie) run as on a device
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class NewUserGuideTest {

    @Test
    fun everyPageIsAnsweredAndTheServerHoldsTheAnswers() {
        val server = BackendServer.start(0)
        val d = AppDriver(server).signIn("13800000003", guided = false).launch().idle(3000)
        // Opens the pad through bgView, presses keyDel four times to clear up to four preset
        // characters, types the digits and saves. It returns the driver so the next tap can chain
        // on.
        fun pad(vararg keys: String) = d.tap("bgView").apply { repeat(4) { tap("keyDel") }; keys.forEach { tap("key$it") } }.tap("saveTv")
        d.tap("Xiaohongshu").tap("Female").tap("nextTv").pick("ageWheel", 18)
        // Back from the age page returns to the sex question, and the age must then be picked
        // again.
        d.back()
        assertTrue("What is your sex?" in d.texts())
        d.tap("nextTv").pick("ageWheel", 18).tap("nextTv")
        // The height 165 is entered here, and the weight 72 on the next page.
        pad("1", "6", "5").tap("nextTv")
        pad("7", "2")
        // the weight follows a change of unit: 72 kg are 144 jin
        assertEquals("144.0jin", d.touch("unitType", 0.8f).text("weightValueWithUnitTv"))
        // A touch at 0.2 of the width selects kg and one at 0.8 selects jin. Switching back gives
        // exactly 72.0 kg again.
        assertEquals("72.0kg", d.touch("unitType", 0.2f).text("weightValueWithUnitTv"))
        d.tap("nextTv").tap("nextTv")
        pad("6", "2").tap("nextTv").idle(3000)
        d.tap("Sometimes").tap("28 days").tap("nextTv").tap("nextTv").idle(1500)
        d.pick("hour_picker", 9).tap("nextTv").pick("hour_picker", 19).tap("nextTv")
        d.tap("Takeout").tap("Late-night snacks").tap("Know a little")
        d.tap("nextTv").tap("nextTv").tap("nextTv").tap("nextTv").idle(2000)
        assertEquals(GuideVipActivity::class.java, d.top.javaClass)

        val body = d.api("GET", "api/v1/user/healthInfo").getJSONObject("data")
        // Female is stored as 2, the height 165 as 1650, and the weights 72 and 62 as 72000 and
        // 62000.
        assertEquals("2 28 1650 72000 62000 28 2", listOf("gender", "age", "height", "weight", "targetWeight", "planDuration", "exerciseHabits").joinToString(" ") { body.getInt(it).toString() })
        val eating = d.api("GET", "api/v1/user/eating").getJSONObject("data")
        // The meal times come back as HH:mm strings, which is why get().toString() is used rather
        // than getInt.
        assertEquals("09:00 19:00 3 2 2", listOf("firstMealAt", "lastMealAt", "eatingPlace", "eatingProblem", "fastingKnown").joinToString(" ") { eating.get(it).toString() })
        server.stop()
    }
}
