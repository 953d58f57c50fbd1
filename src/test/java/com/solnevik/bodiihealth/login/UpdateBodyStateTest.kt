/*
 * Opens the update-body-data screen from Mine for a guided user and goes into the guide from it,
 * where a back button (btnLeft) is shown. The test answers one page, then steps back twice with
 * btnLeft. The first step returns to the sex question and the second to the update screen. The
 * server's gender must still read 1 afterwards.
 */
package com.solnevik.bodiihealth.login

import com.solnevik.bodiihealth.activity.UpdateBodyStateActivity
import com.solnevik.bodiihealth.activity.guide.NewUserGuideActivity
import com.solnevik.bodiihealth.mine.home
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer

/**
 * From Mine, "update body data" opens its screen and then the guide again, this time with back allowed: back
 * steps to the previous page and, on the first page, returns to the update screen; the server keeps the old answers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the guide's animations (Lottie) run as on a device
class UpdateBodyStateTest {

    @Test
    fun updateBodyDataReopensTheGuideWithBack() {
        val server = BackendServer.start(0)
        // also runs home(), which closes the start dialogs, while the chain carries on with the
        // same driver.
        val d = AppDriver(server).signIn().homeGuided().launch().also { home(it) }.tap("personBlurView").tap("clUpdateBodyState")
        assertEquals(UpdateBodyStateActivity::class.java, d.top.javaClass)
        d.tap("btnGo").idle(4000)
        assertEquals(NewUserGuideActivity::class.java, d.top.javaClass)
        assertTrue(d.find("btnLeft").isShown && "What is your sex?" in d.texts())

        d.tap("Female").tap("nextTv")
        assertTrue("How old are you?" in d.texts())
        // In this guide btnLeft steps back a page instead of leaving.
        d.tap("btnLeft")
        assertTrue("What is your sex?" in d.texts())
        d.tap("btnLeft")
        assertEquals(UpdateBodyStateActivity::class.java, d.top.javaClass)
        // Female is stored as 2 when sent, so an unchanged 1 shows the part-answered guide sent
        // nothing.
        assertEquals(1, d.api("GET", "api/v1/user/healthInfo").getJSONObject("data").getInt("gender"))
        server.stop()
    }
}
