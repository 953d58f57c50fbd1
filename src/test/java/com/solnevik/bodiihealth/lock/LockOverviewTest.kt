/*
 * Holds the helpers that the lock tests share, plus a test of the lock tab's overview states.
 * MEITUAN and NOTES are the package names the tests install and bring forward. payMembership pays
 * on the membership screen: it picks the plan and WeChat, marks the order paid on the server, and
 * then hands WXPayEntryActivity a success response. The test picks an exercise, is sent to
 * permissions and then to membership, and after paying the lock is on with a 10-coin reward. A
 * long press turns it off again.
 */
package com.solnevik.bodiihealth.lock

import android.content.Intent
import android.view.MotionEvent
import com.solnevik.bodiihealth.activity.LockAppSettingActivity
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.bodiihealth.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

/**
 * Package names passed to installApp and foreground by the lock tests.
 */
internal const val MEITUAN = "com.sankuai.meituan"
internal const val NOTES = "com.example.notes"

/** On the membership screen the overview opened: the quarterly plan by WeChat, paid (the provider tells the server), confirmed. */
internal fun payMembership(d: AppDriver, server: BackendServer) {
    // The plan is found by its literal label 季度会员. The 2 s idle lets the order request reach the
    // server before it is marked paid.
    d.waitFor("季度会员").tap("季度会员").tap("btnWechat").tap("nextBtn").tap("btnConfirm").idle(2000)
    // The order is marked paid before the payment response is delivered, so whatever the app
    // checks after onResp already finds it paid.
    server.markPaid((d.top as MembershipActivity).userInfoViewModel.unitText)
    // The entry activity is opened as the WeChat SDK would open it, then given errCode 0 directly.
    d.open(Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java))
    (d.top as WXPayEntryActivity).onResp(PayResp().apply { errCode = 0 })
    d.idle(2000).tap("btnConfirm").idle(4000) // the success dialog; the membership screen closes
}

/** The home screen as a user finds it after signing in: the day's coin dialog closed (back), then the fasting invitation ("Not yet"). */
internal fun home(d: AppDriver): AppDriver = d.idle(3000).closeStartDialogs()

/** The "+" tile of the settings' chosen-apps row (the only tile before any app is chosen): it opens the app list. */
internal fun addTile(d: AppDriver) = (d.find("rlLockApp") as android.view.ViewGroup).getChildAt(0)

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LockOverviewTest {

    /** Exercise chosen, permissions asked for, membership asked for, then locking on with its coins; a long press turns it off. */
    @Test
    fun overviewGoesThroughItsStatesToLockingOnAndOff() {
        val server = BackendServer.start(0)
        val d = home(AppDriver(server).signIn().homeGuided().launch())
        d.tap("tab_lock").idle(2000)
        // The overview's opening texts are matched as literal strings. No exercise is chosen yet.
        assertTrue(d.texts().containsAll(listOf("先吃饭，再玩手机", "去记录", "深蹲 x15")))
        d.tap("深蹲 x15")
        // Choosing the exercise changes the overview to show 记录完成.
        assertTrue("记录完成" in d.texts())
        d.tap("btnBg").waitFor("Usage data access")
        // The lock button sends the user to permissions first: the settings screen with its usage
        // row.
        assertTrue(d.top is LockAppSettingActivity) // permissions first
        listOf("usage", "battery", "overlay").forEach { d.grant(it) }
        // With the three permissions granted, back leads on to the membership screen.
        d.back().waitFor("季度会员")
        assertTrue(d.top is MembershipActivity) // then membership
        // The balance is read before paying, so the 10-coin reward can be checked as a difference.
        val coins = d.api("GET", "api/v1/user/tokens").getJSONObject("data").getInt("tokens")
        payMembership(d, server)
        assertTrue(d.texts().containsAll(listOf("外卖已锁住，坚持住！", "10 coins")))
        assertEquals(coins + 10, d.api("GET", "api/v1/user/tokens").getJSONObject("data").getInt("tokens"))

        d.back() // the coins dialog; then a long press on the button turns locking off
        val button = d.find("btnBg")
        // Only ACTION_DOWN is sent, with no UP, so the press stays held and the 5 s idle lets the
        // long-press timeout fire.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        d.idle(5000)
        // The overview's opening text returns, so the lock is off.
        assertTrue("先吃饭，再玩手机" in d.texts())
        server.stop()
    }
}
