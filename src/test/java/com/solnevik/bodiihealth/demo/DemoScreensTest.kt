/*
 * Opens four screens directly by intent and checks each one's visible behaviour. The eyes redraw
 * after an accelerometer event. The spine demo smooths the tilt and unregisters its listener on
 * back. The shared-element list opens its detail and returns. The map's room view finishes the map
 * and records a cache flag. Native graphics mode makes drawing a view into a bitmap produce real
 * pixels to compare. The field initialisers register a shadow accelerometer with the app's sensor
 * manager, and every tilt goes to all listeners on it.
 */
package com.solnevik.bodiihealth.demo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.activity.EyeDemoActivity
import com.solnevik.bodiihealth.activity.SharedElementDetailActivity
import com.solnevik.bodiihealth.activity.SharedElementListActivity
import com.solnevik.bodiihealth.activity.SpineTiltDemoActivity
import com.solnevik.bodiihealth.activity.WorldMapActivity
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.server.BackendServer

/** The screens nothing in the app opens, each started by its intent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DemoScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(0)
    private val d = AppDriver(server).signIn() // signed in: the app's background refreshes would otherwise end in the login screen
    /**
     * This shadow is what adds the sensor, sends events and reports which listeners are
     * registered.
     */
    private val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    /**
     * Adds an accelerometer to the shadow sensor manager, so the screens can register listeners on
     * it.
     */
    private val accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }

    @After
    fun stop() = server.stop()

    /**
     * The 1 s idle lets the opened screen lay out and draw before it is checked.
     */
    private fun open(cls: Class<*>) = d.open(Intent(app, cls)).idle(1000)
    /**
     * Sends one accelerometer reading with the given x and y and z at 0, in m/s².
     */
    private fun tilt(x: Float, y: Float) =
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(floatArrayOf(x, y, 0f)).build())

    /**
     * Draws the view into an ARGB bitmap and returns its width × height pixels, row by row.
     * createBitmap throws on a zero size, hence the width check before the first call.
     */
    private fun pixels(v: View): IntArray {
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        return IntArray(v.width * v.height).also { b.getPixels(it, 0, v.width, 0, 0, v.width, v.height) }
    }

    @Test
    fun eyesFollowTheTilt() {
        open(EyeDemoActivity::class.java)
        val left = d.find("eyeLeft")
        val right = d.find("eyeRight")
        assertTrue(left.width > 0 && right.width > 0)
        val before = pixels(left)
        tilt(-SensorManager.STANDARD_GRAVITY, 0f) // leaning right: the pupils move right
        // Any changed pixel in the left eye counts as the pupils having moved.
        assertFalse(before.contentEquals(pixels(left)))
    }

    @Test
    fun spineTiltTakesTheSensorValues() {
        open(SpineTiltDemoActivity::class.java)
        val screen = d.top as SpineTiltDemoActivity
        // The screen must have registered itself as a listener on the added accelerometer.
        assertTrue(d.find("spineView").isShown && sensors.hasListener(screen, accel))
        tilt(-SensorManager.STANDARD_GRAVITY, 0f)
        // The stand-in Spine view draws no skeleton: the smoothed tilt its tracks are weighted by is what moves.
        val x = SpineTiltDemoActivity::class.java.getDeclaredField("smoothedX").apply { isAccessible = true }.getFloat(screen)
        // A single full-gravity reading leaves the smoothed x at 0.15, not at the raw reading.
        assertEquals(0.15f, x, 0.001f)
        d.back()
        // After back, the screen has no sensor listener left.
        assertFalse(sensors.hasListener(screen))
    }

    @Test
    fun sharedElementListOpensItsDetailAndComesBack() {
        open(SharedElementListActivity::class.java)
        assertTrue(d.texts().containsAll(listOf("Image 1", "Image 2", "Image 3")))
        // Taps the list item by its visible text.
        d.tap("Image 2")
        assertTrue(d.top is SharedElementDetailActivity)
        assertTrue(d.texts().containsAll(listOf("Image 2", "Details of item 2")))
        d.back()
        // Polls for up to 40 × 200 ms, 8 s, and stops once the list is on top again.
        repeat(40) { if (d.top !is SharedElementListActivity) d.idle(200) } // it finishes after its return transition
        assertTrue(d.top is SharedElementListActivity)
    }

    @Test
    fun worldMapShowsAndItsRoomGoesBackHome() {
        open(WorldMapActivity::class.java)
        val map = d.top
        assertTrue(d.find("mapBody").isShown && d.find("bodyGuideClickView").isShown)
        d.tap("mapRoomView").idle(500)
        // Tapping the room view finishes the map screen.
        assertTrue(map.isFinishing)
        // The tap also records the body-guide click in AppCache.
        assertEquals(true, AppCache.getBodyGuideClick())
    }
}
