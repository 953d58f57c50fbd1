/*
 * Opens About us from the Mine screen and checks three things: the version text, the five web
 * entries against their AppConfig urls, and the debug page opened by the fifteenth tap on tvAiIcp.
 * The driver is set up in a field, so each test starts on About with its own server.
 */
package com.solnevik.bodiihealth.mine

import android.webkit.WebView
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.activity.AboutUsActivity
import com.solnevik.bodiihealth.activity.DebugAccountActivity
import com.solnevik.bodiihealth.activity.vip.GuideVipActivity
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** About us from Mine, the web pages it opens, and the debug settings behind its hidden taps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // the start command's screen
class AboutTest {
    private val server = BackendServer.start(0)
    /**
     * Launches the app, waits out the start dialogs through home(), then opens Mine and About us.
     */
    private val d = AppDriver(server).signIn().homeGuided().launch().also { home(it) }.tap("personBlurView").tap("clAboutUs")

    @After
    fun stop() = server.stop()

    /**
     * Fifteen taps, the count the first test shows the debug page needs.
     */
    private fun hiddenTaps() = repeat(15) { d.tap("tvAiIcp") }

    @Test
    fun aboutShowsTheVersionAndItsHiddenTapsOpenTheDebugPage() {
        assertTrue(d.texts().contains("Version 2.8.0test"))
        // Fourteen taps stay on About; the fifteenth switches to DebugAccountActivity.
        repeat(14) { d.tap("tvAiIcp") }
        assertEquals(AboutUsActivity::class.java, d.idle().top.javaClass)
        d.tap("tvAiIcp")
        assertEquals(DebugAccountActivity::class.java, d.idle().top.javaClass)
    }

    @Test
    fun eachEntryOpensItsPageInTheWebView() {
        // Each entry is tapped by its label and must load exactly its AppConfig url.
        mapOf("User Agreement" to AppConfig.termsOfServiceUrl, "Privacy Policy" to AppConfig.privacyPolicyUrl,
            "Membership Service Agreement" to AppConfig.membershipTermsUrl, "Account deletion" to AppConfig.accountDeletionUrl,
            "Disclaimer" to AppConfig.disclaimerUrl).forEach { (entry, url) ->
            d.tap(entry)
            assertEquals(SimpleWebViewActivity::class.java, d.top.javaClass)
            assertEquals(url, shadowOf(d.top.findViewById<WebView>(com.solnevik.bodiihealth.R.id.webView)).lastLoadedUrl)
            // Goes back to About so the next label can be tapped.
            d.back()
        }
    }

    @Test
    fun debugSettingsShowTheServerAndKeepTheTesterDoor() {
        hiddenTaps()
        // One line must hold both the base url and the environment name.
        assertTrue(d.texts().any { it.contains(NetHelper.getBaseUrl()) && it.contains(NetHelper.getEnvironmentName()) })
        d.tap("rbBtnSSL1")
        // Tapping rbBtnSSL1 must leave NetHelper reporting the tester door open.
        assertTrue(NetHelper.isTesterDoorOpen())
        d.tap("tvGuideVip")
        assertEquals(GuideVipActivity::class.java, d.top.javaClass)
    }
}
