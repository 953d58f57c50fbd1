package com.solnevik.bodiihealth

import android.os.Looper
import android.view.View
import java.time.Duration
import com.solnevik.bodiihealth.activity.LoginActivity
import com.solnevik.bodiihealth.activity.SplashActivity
import com.solnevik.bodiihealth.dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 2: a fresh install starts on the privacy dialog; agreeing goes on to the login screen. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @Test
    fun freshInstallAgreesToPrivacyAndReachesLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivacyDialog && dialog.isShowing)

        // Taps are throttled against the uptime clock, which starts near zero here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.agreeTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
    }
}
