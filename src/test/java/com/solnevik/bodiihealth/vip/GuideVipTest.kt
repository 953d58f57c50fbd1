/*
 * Opens the membership offer shown after the guide for a signed-in user, with fromPath set. It
 * checks the countdown's minutes, the listed plans, the order placed for the picked plan with its
 * unpaid status, and that back brings up a dialog instead of closing the screen.
 */
package com.solnevik.bodiihealth.vip

import android.content.Intent
import android.widget.TextView
import com.solnevik.bodiihealth.activity.vip.GuideVipActivity
import com.solnevik.bodiihealth.dialog.MembershipSubscribeDialog
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/**
 * The offer after the guide counts down from 10 minutes, lists the guide plans, orders the picked one (the
 * billing stand-in answers unpaid) and, on leaving, shows the retention dialog once.
 */
@RunWith(RobolectricTestRunner::class)
class GuideVipTest {

    @Test
    fun offerCountsDownOrdersPickedPlanAndAsksBeforeLeaving() {
        val server = BackendServer.start(0)
        val d = AppDriver(server).signIn().launch().idle(1000) // the start loads the server's settings
        d.open(Intent(RuntimeEnvironment.getApplication(), GuideVipActivity::class.java).putExtra("fromPath", "引导"))
        d.waitFor("季度会员").idle(1000)
        val a = d.top as GuideVipActivity
        // The two minute digits joined: "0" and "9" make "09", once a 10-minute countdown has
        // started.
        val minutes = listOf("tvTimeG11", "tvTimeG12").joinToString("") { (d.find(it) as TextView).text }
        assertEquals("09", minutes)
        assertTrue(d.texts().containsAll(listOf("季度会员", "年度会员")) && "永久会员" !in d.texts())

        d.tap("季度会员").tap("cbAgreement").tap("btnWechat").tap("nextBtn").idle(2000)
        assertEquals("Payment failed (unpaid)", toastText())
        // The order is found by the view model's unitText.
        val order = server.order(a.userInfoViewModel.unitText)!!
        assertEquals("Season/unpaid", order["goods"].asString + "/" + order["status"].asString)

        d.back()
        // Back shows the subscribe dialog, and the activity is not finishing.
        assertTrue(ShadowDialog.getLatestDialog() is MembershipSubscribeDialog && ShadowDialog.getLatestDialog().isShowing)
        assertFalse(a.isFinishing)
        server.stop()
    }
}
