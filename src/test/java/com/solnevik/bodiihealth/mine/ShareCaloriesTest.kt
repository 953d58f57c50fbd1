/*
 * Binds two users by account code and checks three things: each sees the other's calories,
 * unbinding clears the share, and the home-screen widget shows both totals. One driver signs in
 * both users in turn. The last user to sign in is the one the app launches with. Each user's token
 * is kept so the server's share info can be read as that user.
 */
package com.solnevik.bodiihealth.mine

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.RecordMainActivity
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.bodiihealth.widget.widget.ShareCaloriesWidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** Sharing calories with a buddy (bind, unbind) and the home-screen widget that shows both sides. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // the start command's screen
class ShareCaloriesTest {
    private val server = BackendServer.start(0)
    /**
     * One driver serves both users; each signIn replaces the signed-in user.
     */
    private val d = AppDriver(server)

    @After
    fun stop() = server.stop()

    /** Signs in [phone] with a meal of [kcal] recorded today; gives the account code and the token. */
    private fun userWithMeal(phone: String, kcal: Int): Pair<String, String> {
        // Today's meal goes in right after signing in, while this user's token is the one in use.
        d.signIn(phone).homeGuided()
        d.api("POST", "api/v1/food/intake", """{"foods":[{"description":"米饭","calorie":$kcal}]}""")
        // Read before the next sign-in replaces them.
        return UserHelper.getAccountId()!! to UserHelper.loadUserCache()!!.token!!
    }

    /**
     * Today's total for the given side of the token's user, or null when that side is absent.
     */
    private fun calories(token: String, side: String) =
        d.api("GET", "api/v1/user/shareCalorieInfo", token = token).getJSONObject("data").optJSONObject(side)?.getInt("totalCalorie")


    private fun invite(code: String) {
        // Types the code and sends the keyboard action, then waits for the server's answer.
        d.type("etBuddyAccount", code).ime("etBuddyAccount").idle(1500)
    }

    @Test
    fun twoUsersBoundByCodeSeeEachOthersCalories() {
        // The buddy signs in first, so the second user is the one the app launches with.
        val (buddyCode, buddyToken) = userWithMeal("13800000002", 300)
        val (_, token) = userWithMeal("13800000001", 80)
        home(d.launch()).tap("personBlurView").tap("clShareCalories").idle(1000)
        // An unknown code is refused with a toast.
        invite("99999999")
        assertEquals("该账号不存在", toast())
        invite(buddyCode)
        // The buddy row shows the server's name for the buddy.
        assertTrue(d.find("buddySwipeLayout").isShown && "用户0002" in d.texts())
        // Both directions are checked: the user sees 300 and the buddy sees 80.
        assertEquals(300, calories(token, "buddy"))
        assertEquals(80, calories(buddyToken, "buddy"))
        // The unbind button is the buddy row's swipe menu: a finger slides the row left, then taps it.
        d.swipe("buddySwipeLayout", 0.8f, 0.5f, 0f, -d.find("buddySwipeLayout").width * 0.6f)
        d.tap("tvUnbind").idle(1500)
        assertTrue(d.find("inviteContainer").isShown)
        // Unbinding clears the share on the buddy's side too.
        assertEquals(null, calories(buddyToken, "buddy"))
    }

    @Test
    fun theWidgetShowsBothSidesAndItsTapGoesThroughHome() {
        val (buddyCode, _) = userWithMeal("13800000002", 300)
        userWithMeal("13800000001", 80)
        // Bound through the API, so the widget test starts already paired.
        d.api("POST", "api/v1/user/inviteShareCalorie", """{"buddyAccount":"$buddyCode"}""")
        home(d.launch())
        // The launcher places the widget: Android binds an id to the provider and sends it the update.
        val app = RuntimeEnvironment.getApplication()
        val provider = ComponentName(app, ShareCaloriesWidgetProvider::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Id 7 is bound to the provider before the update broadcast names it.
        widgets.bindAppWidgetId(7, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // Gives a total's text only when both it and its parent are visible, and null otherwise.
        fun total(id: Int) = widgets.getViewFor(7)?.findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE && (it.parent as View).visibility == View.VISIBLE }?.text?.toString()
        // Waits up to 10 s for the buddy total to appear.
        repeat(50) { if (total(R.id.buddyTotal) == null) d.idle(200) }
        assertEquals("80", total(R.id.selfTotal))
        assertEquals("300", total(R.id.buddyTotal))
        // Clicking the user's own half leads to RecordMainActivity.
        widgets.getViewFor(7).findViewById<View>(R.id.selfRoot).performClick()
        d.idle(1000)
        assertEquals(RecordMainActivity::class.java, d.top.javaClass)
    }
}
