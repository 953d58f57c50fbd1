/*
 * Exercises the home room end to end. A BackendServer is created for each test instance and
 * stopped after each test. The tests sign in and launch through AppDriver, then compare what the
 * room shows with what the server's JSON endpoints return: furniture placement, garbage count,
 * emotion score, coin balance and the character's words. Small driver extensions keep view lookups
 * and API reads short. dialogs() filters Robolectric's record of shown dialogs down to those still
 * showing, since that record can include dialogs already dismissed.
 */
package com.solnevik.bodiihealth.home

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnevik.bodiihealth.MainActivity
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.FastingActivity
import com.solnevik.bodiihealth.activity.MineActivity
import com.solnevik.bodiihealth.activity.RecordMainActivity
import com.solnevik.bodiihealth.activity.SysReportActivity
import com.solnevik.bodiihealth.dialog.RecordSportWithDateDialog
import com.solnevik.bodiihealth.dialog.RewardCoinDialog
import com.solnevik.bodiihealth.helper.RoomHelper
import com.solnevik.bodiihealth.helper.StorageDirs
import com.solnevik.bodiihealth.records.lastToast
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.bodiihealth.widget.room.RoomGoodsViewGroup
import com.solnevik.bodiihealth.widget.widget.FastingStatusWidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File

/** The home room: the server's room, coins and garbage, its entries, the IP character and the world map. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class HomeTest {
    /**
     * This is a field initializer, and JUnit builds a new instance for every test, so each test
     * gets its own server, which the After method stops.
     */
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Looks the id up on whichever activity is on top. An id missing from that layout fails right
     * here, not at the later assertion.
     */
    private fun AppDriver.view(id: Int): View = top.findViewById(id)
    /**
     * Unwraps the response's data object. A response without one throws JSONException from
     * org.json.
     */
    private fun AppDriver.data(path: String) = api("GET", path).getJSONObject("data")
    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }


    /** The Spine files the app downloaded, as a skeleton in JSON form (what the stand-in runtime reads). */
    private fun spineFiles(skeleton: String) {
        // The directory is created first because writeText does not create missing parent
        // directories.
        val dir = StorageDirs.cacheDir(RuntimeEnvironment.getApplication()).apply { mkdirs() }
        File(dir, "bodii.atlas.txt").writeText("")
        File(dir, "bodii.skel.bytes").writeText(skeleton)
        RoomHelper.clearCachedFiles()                           // as the download does after installing them
    }

    @Test
    fun helpLetterThenHomeShowsServerRoom() {
        // The skeleton holds one skin and two animations, daiji and xianhua, each with a keyframe,
        // so the room's character has something to play through the guide.
        spineFiles("""{"skins":[{"name":"skin/skin1"}],"animations":{"daiji":{"bones":{"b":{"rotate":[{},{"time":0.5}]}}},"xianhua":{"slots":{"s":{"attachment":[{"time":0.8}]}}}}}""")
        RoomHelper.setGuiding(true)                             // as in a new process (earlier tests here ended the guide)
        val d = AppDriver(server).signIn().launch().idle(3000)
        // With guiding switched on, the launch lands on the help-letter guide rather than the
        // room.
        assertTrue(d.view(R.id.keepsakeGuideView).isShown)
        d.tap("tvAction").idle(3000)                                    // "I will": the letter's gift
        // After the letter's gift, exactly one furniture entry on the server carries mark 1.
        assertEquals(1, d.data("api/v1/furniture/room").getJSONArray("furnitureList").let { l ->
            (0 until l.length()).count { l.getJSONObject(it).getInt("mark") == 1 } })
        d.tap("tvDoneAction")                                   // the IP's flowers, the goods one by one, then the day's coin
        // Polls in 250 ms steps, at most 60 times (15 s), until a RewardCoinDialog is showing. If
        // none appears the loop just ends, and single() below then fails.
        repeat(60) { if (dialogs().none { it is RewardCoinDialog }) d.idle(250) }
        assertEquals(2, d.data("api/v1/user/info").getInt("helpLetterStep"))
        assertTrue(d.view(R.id.dynamicTab).isShown)                     // the guide ended in this run: the room itself
        // single() also fails when two coin dialogs are showing, so the day's reward must appear
        // exactly once, with 20 coins.
        assertEquals(20, dialogs().filterIsInstance<RewardCoinDialog>().single().coinCount)
        // Each piece of garbage is one child of garbageLayout, so the child count must equal the
        // server's trashNum.
        assertEquals(d.data("api/v1/room/info").getInt("trashNum"), (d.view(R.id.garbageLayout) as ViewGroup).childCount)
        // Each goods view becomes "positionId furnitureId", for example "3 12". A view with no
        // position or goods yields a "null" part that matches nothing. Both lists are sorted
        // before the comparison, so placement order does not matter.
        val goods = (d.view(R.id.roomImg) as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
            .filterIsInstance<RoomGoodsViewGroup>().map { it.getPosition()?.positionId + " " + it.getInstallGoods()?.furnitureId }
        val installed = d.data("api/v1/furniture/room").getJSONArray("furnitureList")
        assertEquals((0 until installed.length()).map { installed.getJSONObject(it).let { f -> f.getString("positionId") + " " + f.getString("furnitureId") } }.sorted(), goods.sorted())
        assertEquals(d.data("api/v1/user/emotionScore").getInt("emotionScore"), (d.top as MainActivity).roomViewModel.emotion.value?.emotionScore)
        d.closeStartDialogs()                                                // the day's coin dialog
        // The balance is compared as text because leftCoinTv shows the plain number.
        assertEquals(d.data("api/v1/user/tokens").getInt("tokens").toString(), (d.view(R.id.leftCoinTv) as TextView).text.toString())
    }

    @Test
    fun menuTabsAndSideEntriesOpenTheirScreens() {
        // homeGuided skips the help-letter guide, so the launch goes straight to the room.
        val d = AppDriver(server).signIn().homeGuided().launch().idle(3000)
        d.closeStartDialogs()
        // Taps each id in turn. It then looks for the expected class among the showing dialogs
        // (for Dialog subclasses) or as the top activity. After that it backs out once, and once
        // more if an activity other than MainActivity is still on top. For FastingActivity the
        // first back is skipped, leaving only the second, which fires because the top is not
        // MainActivity.
        fun opens(tap: List<String>, screen: Class<*>) {
            tap.forEach { d.tap(it).idle(800) }
            val shown = if (android.app.Dialog::class.java.isAssignableFrom(screen)) dialogs().map { it.javaClass } else listOf(d.top.javaClass)
            assertTrue("$tap -> $shown", screen in shown)
            if (screen != FastingActivity::class.java) d.back().idle(500)
            if (d.top !is MainActivity) d.back().idle(500)
        }
        opens(listOf("tab_stat"), RecordMainActivity::class.java)
        // The second back inside opens() runs only if tab_diet left an activity other than
        // MainActivity beneath the sport dialog.
        opens(listOf("tab_diet", "iconSport"), RecordSportWithDateDialog::class.java)
        opens(listOf("systemBlurView"), SysReportActivity::class.java)
        opens(listOf("personBlurView"), MineActivity::class.java)
        // The tab bar shows only when every earlier screen has been backed out of, back to the
        // room.
        assertTrue(d.view(R.id.dynamicTab).isShown)
        opens(listOf("tab_fasting"), FastingActivity::class.java)
    }

    @Test
    fun cleaningGarbageAndTheDailyCoinRaiseTheCount() {
        val d = AppDriver(server).signIn().homeGuided().launch().idle(3000)
        val reward = dialogs().filterIsInstance<RewardCoinDialog>().single()   // the day's first start
        assertEquals(20, reward.coinCount)
        d.back().idle(500)
        val coins = { (d.view(R.id.leftCoinTv) as TextView).text.toString() }
        // The balance is 120 after the 20-coin reward, so the server starts this user at 100.
        assertEquals("120", coins())
        d.closeStartDialogs()                                                        // the fasting invitation under it: "Not yet"
        // Tapping the first piece of garbage clears it. trashNum must then read 2, and the balance
        // rises by 2, from 120 to 122, both on the server and on screen.
        d.tap((d.view(R.id.garbageLayout) as ViewGroup).getChildAt(0)).idle(1500)
        assertEquals(2, d.data("api/v1/room/info").getInt("trashNum"))
        assertEquals(122, d.data("api/v1/user/tokens").getInt("tokens"))
        assertEquals("122", coins())
        // The restart is on the same day, so no second coin dialog may appear.
        d.restart().idle(3000)                                                  // same day: the server refuses the claim
        assertTrue(dialogs().none { it is RewardCoinDialog })
        // The claim is sent straight to the API to read the refusal's msg. That msg must match the
        // last toast the app showed after its own refused attempt on restart.
        val refused = d.api("POST", "api/v1/user/dailyToken", "{}")
        assertNotEquals(200, refused.getInt("code"))
        assertEquals(refused.getString("msg"), lastToast())
        assertEquals("122", coins())
        d.tap("leftCoinBlurView").idle(500)                                     // how to earn coins
        assertTrue(d.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.daily_login)))
    }

    @Test
    fun tappingTheIpShowsTheServersWordsAndBackClosesThem() {
        spineFiles("")                                          // a skeleton nothing plays from: the IP view only
        val d = AppDriver(server).signIn().homeGuided().launch().idle(3000)
        d.closeStartDialogs()
        d.tap("roomIpView").idle(1000)
        // The first group is read from the server and must have statusType 0. The title of its
        // first entry must then be on screen.
        val words = d.data("api/v1/lumi/textConfigGroup").getJSONArray("groups").getJSONObject(0)   // statusType 0: nothing eaten yet
        assertEquals(0, words.getInt("statusType"))
        assertTrue(d.texts().contains(words.getJSONArray("list").getJSONObject(0).getString("title")))
        // The words overlay hides the tab bar, and back brings it back.
        assertFalse(d.view(R.id.dynamicTab).isShown)
        d.back().idle(1000)
        assertTrue(d.view(R.id.dynamicTab).isShown)
    }

    /** The share-calories widget's tap (share_calories_self) is mine.ShareCaloriesTest's; this is the fasting widget's. */
    @Test
    fun theFastingWidgetsTapOpensFasting() {
        // The app is not launched here. The widget alone, created by the update broadcast, must
        // lead into the app.
        val d = AppDriver(server).signIn().homeGuided()
        // The launcher places the widget: Android binds an id to the provider and sends it the update.
        val app = RuntimeEnvironment.getApplication()
        val provider = ComponentName(app, FastingStatusWidgetProvider::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The same id 8 is bound here, carried in the update broadcast and looked up with
        // getViewFor, so the three must agree.
        widgets.bindAppWidgetId(8, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(8)))
        d.idle(500)
        widgets.getViewFor(8).findViewById<View>(R.id.widgetRoot).performClick()  // isStartFastWidget -> MainActivity
        d.idle(2000)
        // The click goes through MainActivity, and the 2 s idle lets it pass on to
        // FastingActivity, which must end on top.
        assertTrue(d.top is FastingActivity)
    }

    @Test
    fun worldMapOpensOverTheRoomAndCloses() {
        val d = AppDriver(server).signIn().homeGuided().launch().idle(3000)
        d.closeStartDialogs()
        d.tap("mapBlurView").idle(1500)
        val map = d.view(R.id.worldMapContainer)
        // Alpha 1 means the map's appearance has fully finished within the 1.5 s idle.
        assertTrue(map.isShown && map.alpha == 1f)
        assertFalse(d.view(R.id.dynamicTab).isShown)
        d.back().idle(1000)
        // The kept reference must now report not shown, and the tab bar must return on the same
        // MainActivity.
        assertFalse(map.isShown)
        assertTrue(d.view(R.id.dynamicTab).isShown)
        assertTrue(d.top is MainActivity)
    }
}
