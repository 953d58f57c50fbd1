/*
 * Opens the fasting screen on a fresh backend, taps its widget card and checks that
 * WidgetFastingActivity comes to the top with four entries in its guide list.
 */
package com.solnevik.bodiihealth.fasting

import androidx.recyclerview.widget.RecyclerView
import com.solnevik.bodiihealth.activity.WidgetFastingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The fasting screen's widget card opens the guide to adding the fasting widget, its four steps in a row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class WidgetFastingTest {

    @Test
    fun widgetCardOpensTheGuide() {
        val server = BackendServer.start(0)
        val d = fastingScreen(server)
        d.tap("llWidgetContainer").idle(1000)
        assertTrue(d.top is WidgetFastingActivity)
        // The count comes from the adapter rather than from laid-out children, so entries scrolled
        // off screen still count.
        assertEquals(4, (d.find("rlGuide") as RecyclerView).adapter!!.itemCount)
        server.stop()
    }
}
