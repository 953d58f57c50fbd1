/*
 * Robolectric test of how a WeChat pay result is confirmed. It orders the default plan, then twice
 * opens WXPayEntryActivity and feeds it the same success PayResp. The first time, the server still
 * holds the order unpaid, so the app shows the server's unpaid message and the user stays a
 * non-member. After markPaid on the same trade number, the second answer turns on a Year
 * membership in the user cache and shows MembershipSuccessDialog, whose confirm closes the
 * membership screen. Since errCode is 0 both times, only the server's order state differs between
 * the two outcomes.
 */
package com.solnevik.bodiihealth.vip

import android.content.Intent
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.dialog.MembershipSuccessDialog
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.bodiihealth.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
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
import stubs.server.BackendServer

/**
 * WeChat's pay result, delivered to WXPayEntryActivity, reaches the membership screen, whose order check asks
 * the server: an unpaid order leaves the user a non-member; once the test marks it paid, membership turns on and the
 * success dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command: the price reveal (Lottie) plays only where views draw
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class WXPayEntryTest {

    @Test
    fun payResultChecksTheOrderOnTheServer() {
        val server = BackendServer.start(0)
        val app = RuntimeEnvironment.getApplication()
        val d = AppDriver(server).signIn()
        d.open(Intent(app, MembershipActivity::class.java).putExtra("fromPath", "我的")).waitFor("年度会员").idle(1000).waitForPriceReveal()
        // The agreement box is ticked first, so next orders directly without the agree dialog; the
        // idle lets the order reach the server before unitText is read.
        d.tap("cbAgreement").tap("btnWechat").tap("nextBtn").idle(2000) // the default plan, agreed beforehand
        // Read while the membership screen is still on top; once WXPayEntryActivity opens, d.top
        // is no longer that screen.
        val tradeNo = (d.top as MembershipActivity).userInfoViewModel.unitText

        fun weChatAnswersPaid() {
            d.open(Intent(app, WXPayEntryActivity::class.java))
            (d.top as WXPayEntryActivity).onResp(PayResp().apply { errCode = 0 })
            d.idle(2000)
        }
        weChatAnswersPaid()
        assertEquals("订单未支付", toastText())
        assertFalse(UserHelper.isVip())

        server.markPaid(tradeNo)
        weChatAnswersPaid()
        assertTrue(d.top is MembershipActivity)
        assertTrue(UserHelper.isVip())
        assertEquals("Year", UserHelper.loadUserCache()!!.vipLevel)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is MembershipSuccessDialog && dialog.isShowing)
        // Kept before the tap, because finishing the screen changes what d.top returns.
        val screen = d.top
        d.tap("btnConfirm") // the success dialog's OK leaves the membership screen
        assertFalse(dialog.isShowing)
        assertTrue(screen.isFinishing || screen.isDestroyed)
        server.stop()
    }
}
