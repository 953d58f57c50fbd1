/*
 * Walks the app by touch from its launcher start along one fixed route, driving a single AppDriver
 * against a local BackendServer. Each step taps its way to a screen, saves a picture, adds that
 * window's faults to one list and goes back, so the next step starts from the same place. The
 * login part goes through the real screens; the home part replaces that user with a signed-in,
 * guided one and restarts. The test fails only at the end, with every collected fault.
 */
package com.solnevik.bodiihealth

import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.File

/**
 * On a phone of 360 by 740 dp, every screen and dialog within a few touches of the start is walked by touch: the
 * privacy dialog, the phone login and its code page, the guide's first page, then the home room's tabs, record menu
 * and side entries, and one touch further (fasting plans and start time, the statistics' pages, Mine's pages, the
 * chat's camera). Each tap needs its view on the screen and taking the finger; on each window, no control or text
 * may be 0 px, off the screen, covered, without its word or in its background's colour (AppDriver.faults). A picture
 * of each is written to target/walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {

    @Test
    fun everyScreenNearTheStartIsUsableOnASmallPhone() {
        // Started first: the driver's constructor points the app's network helper at this server's
        // address.
        val server = BackendServer.start(0)
        // Waits 1.5 s after the launch so the privacy dialog has shown before the first check.
        val d = AppDriver(server).launch().idle(1500)
        // Faults are gathered rather than asserted at once, so one run reports every screen's
        // problems.
        val faults = ArrayList<String>()
        var shots = 0
        // a picture of each screen (target/walk): drawing also runs the frames that scroll a pager or play a transition
        fun check(step: String) {
            // The running counter orders the pictures by visit: the first is "00-privacy.png", the
            // second "01-login.png".
            d.screenshot(File("target/walk/%02d-$step.png".format(shots++)))
            // Each fault is prefixed with its step and the top activity's class, e.g. "home,
            // SomeActivity: 'x' is off the screen".
            faults += d.faults().map { "$step, ${d.top.javaClass.simpleName}: $it" }
        }
        // frames drawn for 2 s, as a screen's transitions (MotionLayout) move on them
        fun frames() = d.frames(2000)
        // Taps each target in order with frames between, checks the screen reached, then leaves it
        // either by tapping [close] or by pressing back [backs] times (two when two taps went in).
        fun visit(step: String, vararg taps: String, close: String? = null, backs: Int = 1) {
            taps.forEach { d.tap(it); frames() }
            check(step)
            if (close != null) d.tap(close) else repeat(backs) { d.back(); frames() }
            frames()
        }

        check("privacy")
        d.tap("agreeTv").idle(1000); check("login")
        // The number is typed before the code request so the request carries it.
        d.type("phoneNumber", "13800000001").tap("checkBox").tap("getCodeTv").idle(1000); check("code-sent")
        d.idle(1000); check("code")
        // The code is read from the server for the number typed above; the test stops with a
        // NullPointerException when none was sent.
        d.type("verifyEditText", server.smsCode("13800000001")!!).idle(2000); check("guide")

        // From here the user comes from the server API and is saved on disk, and the app is
        // started again from the launcher.
        d.signIn().homeGuided().restart().idle(2000).closeStartDialogs(); check("home")
        // Each entry is both the step's name and its target, left again with one back.
        listOf("tab_fasting", "tab_lock", "tab_ai", "tab_stat", "systemBlurView", "mapBlurView", "skinBlurView", "personBlurView",
            "leftCoinBlurView").forEach { visit(it, it) }
        // Each record entry is reached by opening tab_diet first.
        listOf("iconSport", "iconFood", "iconDrink").forEach { visit(it, "tab_diet", it) }
        // This page is left with its close button instead of back.
        visit("iconWeight", "tab_diet", "iconWeight", close = "ivClose")
        // one touch further: the fasting plans and start time, the statistics' month and data pages, Mine's pages, the chat's camera
        visit("plans", "tab_fasting", "containerCenter", backs = 2)
        visit("startTime", "tab_fasting", "startTimeCard", backs = 2)
        // Touching at three quarters of the width picks a tab by its place on the bar rather than
        // through a click listener.
        d.tap("tab_stat").touch("tabView", 0.75f); frames(); check("statMonth")
        d.touch("topTabView", 0.75f); frames(); check("statData")
        // One back leaves the statistics pages for the home screen.
        d.back(); frames()
        visit("shareCalories", "personBlurView", "Share calories", backs = 2)
        visit("bodyData", "personBlurView", "Update body data", backs = 2)
        visit("chatPhoto", "tab_ai", "ivTakePhoto", backs = 2)
        server.stop()
        // Comparing with an empty list makes a failure print every collected fault.
        assertEquals(emptyList<String>(), faults)
    }
}
