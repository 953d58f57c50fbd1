/*
 * Places a fasting-status widget with Robolectric's app-widget shadow before the app starts. It
 * reads the widget's status text before and after a fast is started on the fasting screen. Finally
 * it clicks the widget's root, from outside the fasting screen, and expects the fasting screen to
 * come back on top. The first expected status depends on the time of day the test runs.
 */
package com.solnevik.bodiihealth.fasting

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.FastingActivity
import com.solnevik.bodiihealth.widget.widget.FastingStatusWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** A placed fasting widget shows the fast started in the app; tapping it opens fasting through the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FastingStatusWidgetTest {

    @Test
    fun widgetShowsRunningFastAndOpensFasting() {
        val server = BackendServer.start(0)
        val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        // Creates the widget with its provider and layout; the returned id is how its views are
        // read.
        val id = widgets.createWidget(FastingStatusWidgetProvider::class.java, R.layout.widget_fasting_status)
        val d = fastingScreen(server)
        // A fast not started rests until the default start (first meal 08:00 + 12 h); past it, it shows as not started.
        val resting = if (java.time.LocalTime.now().isBefore(java.time.LocalTime.of(20, 0))) "Resting" else "Not started"
        assertEquals(resting, widgets.getViewFor(id).findViewById<TextView>(R.id.tvStatus).text.toString())

        d.tap("btnStartOrEnd").tap("btn_save").idle(1500)
        // The widget is read again after the start so that its updated views are checked.
        val view = widgets.getViewFor(id)
        assertEquals("Fasting", view.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.llNormal).visibility)

        // Back leaves the fasting screen first, so the click has to open it again.
        d.back()
        view.findViewById<View>(R.id.widgetRoot).performClick()
        d.idle(2000)
        assertTrue(d.top is FastingActivity)
        server.stop()
    }
}
