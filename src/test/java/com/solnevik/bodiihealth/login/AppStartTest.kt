/*
 * Launches the app without signing in and checks that, while the privacy agreement is unanswered,
 * the server holds no install report. It then taps agree and polls until exactly one report
 * arrives.
 */
package com.solnevik.bodiihealth.login

import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/**
 * The app starts as Android starts it (App, then the launcher) and only the start work runs: the SDKs, and the
 * install attribution report they send, wait for the privacy agreement and start once the user agrees.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun sdksStartOnlyAfterThePrivacyAgreement() {
        val server = BackendServer.start(0)
        val d = AppDriver(server).launch().idle(2000)
        assertTrue("Agree" in d.texts())
        assertTrue(server.installReports().isEmpty())

        d.tap("agreeTv")
        // Polls in 200 ms steps for up to 10 s (50 rounds). The count must then be exactly 1, so a
        // report sent twice also fails.
        var left = 10_000
        while (left > 0 && server.installReports().isEmpty()) { d.idle(200); left -= 200 }
        assertEquals(1, server.installReports().size)
        server.stop()
    }
}
