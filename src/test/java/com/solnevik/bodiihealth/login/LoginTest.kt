/*
 * Runs the phone login from a fresh launch, checking each refusal by its toast before the right
 * SMS code logs a new user in. Fields are typed by id through the driver, and the server gives up
 * the real code through smsCode. After login, the cached user id must match the one the server
 * reports. finishBuddyInfo must still be false, since this user has not been through the guide.
 */
package com.solnevik.bodiihealth.login

import com.solnevik.bodiihealth.activity.LoginActivity
import com.solnevik.bodiihealth.activity.guide.NewUserGuideActivity
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.mine.toast
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/**
 * Phone login. An empty number is refused; an unticked agreement box brings its dialog, whose agree ticks the
 * box and goes on; WeChat and QQ reach their stand-ins (the app is not installed); the SMS code comes from the
 * server; a wrong code shows the server's message; the right one logs in a new user, who goes on to the guide.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun smsCodeLogsInNewUserAfterAgreementAndWrongCode() {
        val server = BackendServer.start(0)
        val d = AppDriver(server).launch().idle(1000).tap("agreeTv").idle(500)
        assertEquals(LoginActivity::class.java, d.top.javaClass)
        assertFalse("One-key login" in d.texts()) // the pre-login stand-in failed

        d.tap("getCodeTv")
        // Asking for a code with the number field empty is refused with a toast, and no request is
        // made.
        assertEquals("Please enter your phone number", toast())
        // With a number typed, the WeChat tap is stopped by the agreement dialog because the box
        // is unticked.
        d.type("phoneNumber", "13800000002").tap("wechatLoginImg").idle(300)
        assertTrue("Agree" in d.texts())
        // Agreeing ticks the box and carries on to WeChat, which is reported as not installed. The
        // QQ tap after it no longer asks.
        d.tap("agreeTv").idle(300)
        assertEquals("Please install WeChat first", toast())
        d.tap("qqLoginImg").idle(300)
        assertEquals("Please install QQ first", toast())

        d.tap("getCodeTv").drawnFrames(1000)                      // the code page slides in
        // The number is shown masked: 13800000002 becomes 138****0002.
        assertTrue("Code sent to 138****0002" in d.texts())
        d.type("verifyEditText", "000000").idle(1000)
        // 000000 is refused, and the server's own message is shown as the toast.
        assertEquals("验证码错误", toast())
        // smsCode is nullable, and !! fails the test if no code was ever sent for this number.
        d.type("verifyEditText", server.smsCode("13800000002")!!).idle(2000)
        assertEquals(NewUserGuideActivity::class.java, d.top.javaClass)

        val user = d.api("GET", "api/v1/user/info").getJSONObject("data")
        assertEquals(UserHelper.loadUserCache()!!.userId, user.getString("userId"))
        assertFalse(user.getBoolean("finishBuddyInfo"))
        server.stop()
    }
}
