/*
 * Runs one Robolectric flow from a fresh install through privacy consent, phone sign-in by SMS
 * code and the first guide page, then checks the tracker SDK's state and the events it built. The
 * SDK's shared state is reset before launch. Logging is switched on after consent because the
 * built events are read back from Robolectric's log. The activation answer is compared with the
 * install report the stub server received.
 */
package com.solnevik.bodiihealth.analytics

import com.solnevik.bodiihealth.activity.guide.NewUserGuideActivity
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.login.drawnFrames
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.YfTrackerSdk
import com.solnevik.yftracker.util.YfLogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** After consent and login, the app's screen views and clicks reach the yftracker SDK, set up from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // the start command's screen: the guide's six answers, in random order, all show
class AnalyticsTrackerTest {

    @Test
    fun consentStartsTrackerAndGuideViewAndClickReachItsQueue() {
        val server = BackendServer.start(0)
        // Resets the SDK's process-wide state, which earlier tests in the same JVM may have left
        // set.
        freshTrackerSdk()
        val d = AppDriver(server).launch().idle(1500)
        d.tap("agreeTv")
        YfLogUtil.setEnableLog(true)
        d.idle(4000) // the login screen shows; meanwhile the SDK fetches its config and activates
        // The SMS request waits for "Code sent". drawnFrames then lets the code page's slide-in
        // draw before the code is typed.
        d.type("phoneNumber", "13800000021").tap("checkBox").tap("getCodeTv").waitFor("Code sent").drawnFrames(1000) // the code page slides in
        // Types the code the stub server issued for this number. A new user lands on the guide's
        // first question.
        d.type("verifyEditText", server.smsCode("13800000021")!!).waitFor("How did you find us?")
        assertEquals(NewUserGuideActivity::class.java, d.top.javaClass)
        d.showWindow().idle(2500) // the guide's opening animation plays, then the guide checks the activation answer
        // Picks a channel and a gender card, then moves on, which fires the click event checked
        // below.
        d.tap("Douyin").tap("card_girl").tap("nextTv").idle(500)
        assertTrue(d.texts().contains("How old are you?"))

        // The config closed event upload; the activation answer is kept and the app passed it to its server.
        assertTrue(YfTrackerSDKImpl.closeReport)
        // The !! fails if the SDK never stored an activation answer.
        val answer = YfTrackerSdk.INSTANCE.create().getActiveAppResult()!!.result!!
        assertTrue(answer.contains("\"channel\":\"natural\""))
        // The app sent exactly one install report, and its reportStr is that same answer.
        assertEquals(answer, server.installReports().single()["reportStr"].asString)

        // The guide read that answer (no ad device: the channel page stays) and tracked its view, then a click.
        val events = queuedEvents()
        // single fails if the guide's channel page view was tracked zero times or twice.
        val view = events.named("#ui_launch").single { it.getJSONObject("properties").getString("ui_path") == "引导-身体数据-社媒渠道" }
        // The view event carries the signed-in user's id as its account id.
        assertEquals(UserHelper.loadUserCache()!!.userId, view.getString("#account_id"))
        // Exactly one click was tracked: the gender page's next button.
        assertEquals("引导-身体数据-性别-下一步", events.named("#ui_click").single().getJSONObject("properties").getString("element_path"))
        server.stop()
    }
}
