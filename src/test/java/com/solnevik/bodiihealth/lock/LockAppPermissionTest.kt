/*
 * Walks the lock feature's permission guide. From home it opens the lock tab and its button, which
 * lead to the settings screen, and the data access row opens LockAppPermissionActivity. For each
 * of four steps the test taps the action and checks that the newest outgoing intent carries that
 * step's Settings action. It then grants the permission through the driver and checks the button's
 * new label. After the last step the guide returns to LockAppSettingActivity, which must show all
 * four permissions as On.
 */
package com.solnevik.bodiihealth.lock

import android.provider.Settings
import com.solnevik.bodiihealth.activity.LockAppPermissionActivity
import com.solnevik.bodiihealth.activity.LockAppSettingActivity
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LockAppPermissionTest {

    /** Each step of the guide opens its system setting and shows its state once granted; the last one closes it. */
    @Test
    fun permissionGuideOpensEachSettingAndShowsItsState() {
        val server = BackendServer.start(0)
        val d = home(AppDriver(server).signIn().homeGuided().launch())
        d.tap("tab_lock").idle(2000).tap("btnBg").waitFor("Usage data access") // the overview sends to the settings first
        d.tap("dataAccessContainer")
        assertTrue(d.top is LockAppPermissionActivity)
        val steps = listOf("usage" to Settings.ACTION_USAGE_ACCESS_SETTINGS, "battery" to Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
            "overlay" to Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "autostart" to Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The list order must match the guide's step order, since each tap of the action moves the
        // guide on by one step.
        for ((i, step) in steps.withIndex()) {
            assertEquals("Set up", (d.find("tvAction") as android.widget.TextView).text.toString())
            d.tap("tvAction")
            // d.outside holds the intents sent outside the app. The newest one must be this step's
            // Settings action.
            assertEquals(step.second, d.outside.last().action)
            d.grant(step.first)
            // Steps 0 to 2 (i < 3) must read "Done, next step", and only the fourth reads "Done".
            assertEquals(if (i < 3) "Done, next step" else "Done", (d.find("tvAction") as android.widget.TextView).text.toString())
            d.tap("tvAction")
        }
        assertTrue(d.top is LockAppSettingActivity)
        assertEquals(4, d.texts().count { it == "On" })
        server.stop()
    }
}
