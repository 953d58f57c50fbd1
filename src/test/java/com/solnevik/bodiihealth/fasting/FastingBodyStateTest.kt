/*
 * Taps the speech bubble on the fasting screen before and after starting a fast and checks which
 * screen is on top. A fast just started has run under four hours, so the body states it opens must
 * include the 0–4 h state.
 */
package com.solnevik.bodiihealth.fasting

import com.solnevik.bodiihealth.activity.FastingActivity
import com.solnevik.bodiihealth.activity.FastingBodyStateActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The body-state bubble opens the body states only while fasting, on the state the fast's hours have reached. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FastingBodyStateTest {

    @Test
    fun bubbleOpensBodyStatesWhileFasting() {
        val server = BackendServer.start(0)
        val d = fastingScreen(server)
        d.tap("llSpeechBubble")
        // Before a fast starts, the bubble opens nothing and the fasting screen stays on top.
        assertTrue(d.top is FastingActivity)

        d.tap("btnStartOrEnd").tap("btn_save").idle(1500)
        d.tap("llSpeechBubble").idle(1000)
        assertTrue(d.top is FastingBodyStateActivity)
        println("BODY " + d.texts())
        assertTrue(d.texts().contains("0–4 h"))
        server.stop()
    }
}
