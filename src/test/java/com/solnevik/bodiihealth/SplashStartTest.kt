/*
 * Runs one Robolectric test that starts a stub backend, then drives the app through AppDriver
 * across several restarts, reading the top activity, its intent extras and the visible texts after
 * each step. The stages run in a fixed order within one test, because each restart keeps what the
 * earlier stages left behind.
 */
package com.solnevik.bodiihealth

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.solnevik.bodiihealth.activity.LoginActivity
import com.solnevik.bodiihealth.activity.guide.NewUserGuideActivity
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/**
 * A fresh install starts on the privacy dialog; its link opens the agreement page; disagreeing leaves the app;
 * agreeing goes on (the one-key pre-login stand-in fails, as on a phone without carrier login) to the phone login.
 * With a cached user whose guide is unanswered, Splash goes to the guide.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @Test
    fun freshInstallAsksPrivacyThenLoginAndCachedUserGoesToGuide() {
        val server = BackendServer.start(0)
        val d = AppDriver(server).launch().idle(1000) // taps are throttled against the uptime clock, which starts near zero
        assertTrue(d.texts().containsAll(listOf("Agree", "Disagree")))

        // The privacy text's link is reached by invoking the first clickable span of contentTv
        // directly, with the TextView as the clicked view, just as a tap on the link would.
        val content = d.find("contentTv") as TextView
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).first().onClick(content)
        d.idle()
        // The agreement screen gets its page as the "url" extra, which must equal the terms URL
        // from AppConfig.
        assertEquals(AppConfig.termsOfServiceUrl, (d.top as SimpleWebViewActivity).intent.getStringExtra("url"))

        // The Splash activity is kept before the refusal so that it can be checked afterwards for
        // finishing.
        val splash = d.restart().idle(1000).top
        d.tap("notAgreeTv")
        // Refusing finishes Splash and leaves no text on any screen, so the app has nothing left
        // to show.
        assertTrue(splash.isFinishing && d.texts().isEmpty())

        d.restart().idle(1000).tap("agreeTv").idle(1000)
        assertEquals(LoginActivity::class.java, d.top.javaClass)
        // The default of true makes this pass only when the extra is present and false, which is
        // the case when the one-key pre-login failed.
        assertFalse(d.top.intent.getBooleanExtra("enableOneKeyLogin", true))

        // signIn(guided = false) caches a user who has not answered the guide, and the restart
        // lets Splash read that cache.
        d.signIn(guided = false).restart().idle(1500)
        assertEquals(NewUserGuideActivity::class.java, d.top.javaClass)
        server.stop()
    }
}
