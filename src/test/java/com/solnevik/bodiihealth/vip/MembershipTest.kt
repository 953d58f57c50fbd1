/*
 * Robolectric test of the membership purchase path against an in-process BackendServer, with
 * helpers the VIP tests share. The test signs in through AppDriver, opens MembershipActivity the
 * way the Mine card does, and waits for the plans and the price reveal. It then checks the
 * agreement link, the must-agree dialog and the unpaid toast. Last, it reads the order back from
 * the server by its trade number and checks vip status on both the server and the device.
 * serverUser needs a prior sign-in, because it reads the token from the user cache.
 */
package com.solnevik.bodiihealth.vip

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.dialog.CommonCenterDialog
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import com.solnevik.bodiihealth.start.AppDriver
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** The text of the last toast (the app's toasts carry it in their own view). */
internal fun toastText(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_helper)?.text?.toString()
    ?: ShadowToast.getTextOfLatestToast()

/** Waits, as a user does, until the opening price reveal (an overlay that takes every touch) has flown onto its plan. */
internal fun AppDriver.waitForPriceReveal(): AppDriver = apply {
    // Polls in 100 ms idles for at most 10 000 ms. A missing or hidden clOffset ends the wait, and
    // a timeout returns without failing.
    var left = 10_000
    while (left > 0 && top.findViewById<View>(R.id.clOffset)?.isShown == true) { idle(100); left -= 100 }
}

/** The signed-in user as the server holds it (GET api/v1/user/info with the app's token). */
internal fun serverUser(server: BackendServer): JSONObject {
    val request = Request.Builder().url(server.baseUrl() + "api/v1/user/info")
        .header("Authorization", "Bearer " + UserHelper.loadUserCache()!!.token).build()
    // This is a blocking call on the test thread; a missing body or a missing data object throws
    // and fails the test.
    return JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONObject("data")
}

/**
 * Opened from Mine, the membership screen lists the server's plans and rights; the picked plan is ordered after the
 * agreement, the billing stand-in answers unpaid, the app says so, and the user stays a non-member on both sides.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command: the price reveal (Lottie) plays only where views draw
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MembershipTest {

    @Test
    fun pickedPlanIsOrderedButStaysUnpaid() {
        val server = BackendServer.start(0)
        val d = AppDriver(server).signIn()
        // the intent MineActivity's membership card builds (MembershipActivity.launch)
        d.open(Intent(RuntimeEnvironment.getApplication(), MembershipActivity::class.java).putExtra("fromPath", "我的"))
        d.waitFor("年度会员").idle(1000).waitForPriceReveal()
        assertTrue(d.texts().containsAll(listOf("月度会员", "季度会员", "年度会员", "永久会员", "AI 对话")))

        d.tap("tvAgreement")
        assertTrue(d.top is SimpleWebViewActivity)
        // Back leaves the agreement page. With the agreement box unticked, next only raises the
        // agree dialog.
        d.back().tap("季度会员").tap("btnWechat").tap("nextBtn")
        assertTrue(ShadowDialog.getLatestDialog() is CommonCenterDialog) // read and agree first
        // Confirming goes on to place the order; the 2000 ms idle lets the order and the billing
        // answer settle before the toast is read.
        d.tap("btnConfirm").idle(2000)
        assertEquals("Payment failed (unpaid)", toastText())

        // unitText holds the trade number the order was placed with; a null order fails the test
        // here.
        val order = server.order((d.top as MembershipActivity).userInfoViewModel.unitText)!!
        assertEquals("Season/wechat/unpaid", "${order["goods"].asString}/${order["payType"].asString}/${order["status"].asString}")
        assertEquals(0, serverUser(server).getInt("vipStatus"))
        assertFalse(UserHelper.isVip())
        server.stop()
    }
}
