/*
 * Drives the yftracker SDK end to end under Robolectric against a local backend server. The test
 * initialises the SDK with that server's base URL, then idles the app driver until the activation
 * callback arrives. It checks the resulting report flag and the stored activation answer. It then
 * logs in, sets super properties, tracks an event and a user property, logs out and records a UI
 * click. Finally it inspects the queued events: the account id appears only while logged in, and
 * both events share one session id.
 */
package com.solnevik.bodiihealth.analytics

import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.yftracker.YfSDKConfig
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.YfTrackerSdk
import com.solnevik.yftracker.entity.ASDKState
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.interf.ITrackerListener
import com.solnevik.yftracker.util.YfLogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

/** The yftracker SDK as the app calls it, against the tracker part of the replacement server. */
@RunWith(RobolectricTestRunner::class)
class YfTrackerApiTest {

    @Test
    fun initFetchesConfigAndActivationThenEventsCarryAccountAndProperties() {
        // Port 0 lets the server take any free port; the SDK gets its base URL with the trailing
        // slash trimmed.
        val server = BackendServer.start(0)
        val idle = AppDriver(server)
        freshTrackerSdk()
        val actives = mutableListOf<AttributeResult>()
        val api = YfTrackerSdk.INSTANCE.create()
        api.init(RuntimeEnvironment.getApplication(), YfSDKConfig.instance("test").setAppId("yf_app").setHostUrl(server.baseUrl().trimEnd('/')),
            object : ITrackerListener {
                override fun onTrackCallBack(entity: StatusEntity, extra: Any?) {}
                override fun onActiveCallBack(result: AttributeResult) { actives += result }
                override fun onASDKCallBack(state: ASDKState) {}
            })
        YfLogUtil.setEnableLog(true)
        // Idles in 100 ms steps, up to 100 times (about 10 s), and stops idling once an activation
        // result has been collected.
        repeat(100) { if (actives.isEmpty()) idle.idle(100) } // config (STS) first, then the activation 3 s later

        // The config said "no event upload" and the activation answer is stored for the app.
        assertTrue(YfTrackerSDKImpl.closeReport)
        assertEquals(200, actives.single().code)
        assertTrue(api.getActiveAppResult()!!.result!!.contains("\"channel\":\"natural\""))
        assertTrue(api.getDistinctId()!!.isNotEmpty() && api.getDeviceId()!!.isNotEmpty())

        api.login("u42")
        api.setSuperProperties(mapOf("plan" to "16_8"))
        api.trackEvent("meal_record", mapOf("meal" to "lunch"))
        api.userSet(mapOf("gender" to "f"))
        // Idles before logout so the calls above run while account u42 is logged in.
        idle.idle(300)
        api.logout()
        api.uiClick(mapOf("element_path" to "home"))
        idle.idle(300)

        val events = queuedEvents()
        val meal = events.named("meal_record").single()
        assertEquals("u42", meal.getString("#account_id"))
        assertEquals("lunch", meal.getJSONObject("properties").getString("meal"))
        assertEquals("16_8", meal.getJSONObject("properties").getString("plan"))
        assertEquals("f", events.single { it.optString("#type") == "user_set" }.getJSONObject("properties").getString("gender"))
        // The click is recorded after logout, so it carries no account id.
        assertFalse(events.named("#ui_click").single().has("#account_id"))
        assertEquals(meal.getString("#session_id"), events.named("#ui_click").single().getString("#session_id")) // one app session
        server.stop()
    }
}
