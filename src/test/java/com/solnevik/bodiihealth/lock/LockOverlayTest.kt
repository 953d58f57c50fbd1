/*
 * Sets up every condition the lock overlay needs: two installed packages, three permissions, a
 * running fast, MEITUAN chosen in lock settings, and an exercise picked with membership paid. It
 * then brings packages to the foreground through the driver. NOTES must not raise the overlay,
 * MEITUAN must, and the overlay's close button must lead to SportPoseActivity. The shared helpers
 * home, addTile and payMembership come from LockOverviewTest.kt.
 */
package com.solnevik.bodiihealth.lock

import com.solnevik.bodiihealth.activity.SportPoseActivity
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer

/**
 * With Meituan chosen, locking on for a member and a fast running, switching to Meituan raises the lock
 * overlay, switching to an app not chosen does not; the overlay's challenge opens the exercise screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LockOverlayTest {

    @Test
    fun chosenAppIsLockedWhileFasting() {
        val server = BackendServer.start(0)
        val d = home(AppDriver(server).signIn().homeGuided().launch())
        d.installApp(MEITUAN, "Meituan").installApp(NOTES, "Notes")
        listOf("usage", "battery", "overlay").forEach { d.grant(it) }
        // Starts a fast from the fasting tab once its screen shows "Start time", then returns home
        // before the lock tab is touched.
        d.tap("tab_fasting").waitFor("Start time").tap("btnStartOrEnd").tap("btn_save").idle(2000).back()
        d.tap("tab_lock").idle(2000).tap("btnRight") // the overview's settings: Meituan chosen
        // addTile is the first child of rlLockApp, the only tile while nothing is chosen. Its list
        // must show MEITUAN before the pick and the save.
        d.tap(addTile(d)).waitFor("Meituan").tap("Meituan").tap("btnSave").idle(3000).back()
        // Picking the exercise and tapping btnBg leads to the membership screen that payMembership
        // expects.
        d.tap("深蹲 x15").tap("btnBg")
        payMembership(d, server) // the overview asks for membership; back there, locking turns on
        d.back().back()          // the coins dialog, the overview: home

        // NOTES is installed but not chosen, so bringing it forward must leave the lock text
        // absent.
        d.foreground(NOTES)
        assertFalse("Complete a challenge to unlock" in d.texts())
        d.foreground(MEITUAN)
        assertTrue(d.texts().containsAll(listOf("Complete a challenge to unlock", "Close")))
        d.tap("closeBtn")
        assertTrue(d.top is SportPoseActivity)
        server.stop()
    }
}
