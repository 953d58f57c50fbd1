package com.solnevik.bodiihealth.home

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
import com.solnevik.bodiihealth.helper.StorageDirs
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.bodiihealth.widget.room.RoomGoodsViewGroup
import org.junit.After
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
import java.io.File

/** The home room (issue 6): the server's room, coins and garbage, its entries, the IP character and the world map. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class HomeTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    private fun AppDriver.view(id: Int): View = top.findViewById(id)
    private fun AppDriver.data(path: String) = api("GET", path).getJSONObject("data")
    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The start's dialogs: the day's coin (back) and the fasting invitation ("Not yet"). */
    private fun AppDriver.closeDialogs() = apply {
        val notYet = RuntimeEnvironment.getApplication().getString(R.string.not_yet)
        repeat(3) { if (dialogs().isNotEmpty()) runCatching { tap(notYet) }.onFailure { back() } }
    }

    @Test
    fun helpLetterThenHomeShowsServerRoom() {
        val d = AppDriver(server).signIn().launch().idle(3000)
        assertTrue(d.view(R.id.keepsakeGuideView).isShown)
        d.tap("tvAction").idle(3000)                                    // "I will": the letter's gift
        assertEquals(1, d.data("api/v1/furniture/room").getJSONArray("furnitureList").let { l ->
            (0 until l.length()).count { l.getJSONObject(it).getInt("mark") == 1 } })
        d.tap("tvDoneAction").idle(1000)
        assertEquals(2, d.data("api/v1/user/info").getInt("helpLetterStep"))
        d.restart().idle(3000)                                          // the next start: the room itself
        assertTrue(d.view(R.id.dynamicTab).isShown)
        assertEquals(d.data("api/v1/room/info").getInt("trashNum"), (d.view(R.id.garbageLayout) as ViewGroup).childCount)
        val goods = (d.view(R.id.roomImg) as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
            .filterIsInstance<RoomGoodsViewGroup>().map { it.getPosition()?.positionId + " " + it.getInstallGoods()?.furnitureId }
        val installed = d.data("api/v1/furniture/room").getJSONArray("furnitureList")
        assertEquals((0 until installed.length()).map { installed.getJSONObject(it).let { f -> f.getString("positionId") + " " + f.getString("furnitureId") } }.sorted(), goods.sorted())
        assertEquals(d.data("api/v1/user/emotionScore").getInt("emotionScore"), (d.top as MainActivity).roomViewModel.emotion.value?.emotionScore)
        d.closeDialogs()                                                // the day's coin dialog
        assertEquals(d.data("api/v1/user/tokens").getInt("tokens").toString(), (d.view(R.id.leftCoinTv) as TextView).text.toString())
    }

    @Test
    fun menuTabsAndSideEntriesOpenTheirScreens() {
        val d = AppDriver(server).signIn().homeGuided().launch().idle(3000)
        d.closeDialogs()
        fun opens(tap: List<String>, screen: Class<*>) {
            tap.forEach { d.tap(it).idle(800) }
            val shown = if (android.app.Dialog::class.java.isAssignableFrom(screen)) dialogs().map { it.javaClass } else listOf(d.top.javaClass)
            assertTrue("$tap -> $shown", screen in shown)
            if (screen != FastingActivity::class.java) d.back().idle(500)
            if (d.top !is MainActivity) d.back().idle(500)
        }
        opens(listOf("tab_stat"), RecordMainActivity::class.java)
        opens(listOf("tab_diet", "iconSport"), RecordSportWithDateDialog::class.java)
        opens(listOf("systemBlurView"), SysReportActivity::class.java)
        opens(listOf("personBlurView"), MineActivity::class.java)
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
        assertEquals("120", coins())
        (d.view(R.id.garbageLayout) as ViewGroup).getChildAt(0).performClick()
        d.idle(1500)
        assertEquals(2, d.data("api/v1/room/info").getInt("trashNum"))
        assertEquals(122, d.data("api/v1/user/tokens").getInt("tokens"))
        assertEquals("122", coins())
        d.restart().idle(3000)                                                  // same day: nothing more
        assertTrue(dialogs().none { it is RewardCoinDialog })
        assertEquals(0, d.api("POST", "api/v1/user/dailyToken", "{}").getJSONObject("data").getInt("dailyLoginTokens"))
        assertEquals("122", coins())
        d.tap("leftCoinBlurView").idle(500)                                     // how to earn coins
        assertTrue(d.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.daily_login)))
    }

    @Test
    fun tappingTheIpShowsTheServersWordsAndBackClosesThem() {
        // The app keeps the Spine files it downloaded (the stand-in runtime does not read them).
        val app = RuntimeEnvironment.getApplication()
        StorageDirs.cacheDir(app).mkdirs()
        listOf("bodii.atlas.txt", "bodii.skel.bytes").forEach { File(StorageDirs.cacheDir(app), it).writeText("") }
        val d = AppDriver(server).signIn().homeGuided().launch().idle(3000)
        d.closeDialogs()
        d.tap("roomIpView").idle(1000)
        val words = d.data("api/v1/lumi/textConfigGroup").getJSONArray("groups").getJSONObject(0)   // statusType 0: nothing eaten yet
        assertEquals(0, words.getInt("statusType"))
        assertTrue(d.texts().contains(words.getJSONArray("list").getJSONObject(0).getString("title")))
        assertFalse(d.view(R.id.dynamicTab).isShown)
        d.back().idle(1000)
        assertTrue(d.view(R.id.dynamicTab).isShown)
    }

    @Test
    fun worldMapOpensOverTheRoomAndCloses() {
        val d = AppDriver(server).signIn().homeGuided().launch().idle(3000)
        d.closeDialogs()
        d.tap("mapBlurView").idle(1500)
        val map = d.view(R.id.worldMapContainer)
        assertTrue(map.isShown && map.alpha == 1f)
        assertFalse(d.view(R.id.dynamicTab).isShown)
        d.back().idle(1000)
        assertFalse(map.isShown)
        assertTrue(d.view(R.id.dynamicTab).isShown)
        assertTrue(d.top is MainActivity)
    }
}
