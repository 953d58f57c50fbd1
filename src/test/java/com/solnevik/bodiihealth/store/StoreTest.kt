/*
 * Tests the home screen's room against the stub server. The tests cover buying, installing and
 * removing furniture, liking and unliking a keepsake, trying, equipping, renaming and buying
 * skins, and the system report list with its empty state. Each test gets its user from home, which
 * signs in a user who has done the home guide and clears the opening dialogs. home also stores the
 * driver so that stop can close it and the server after each test. Results are checked on screen,
 * on the server through the driver's api, and in Room through io.
 */
package com.solnevik.bodiihealth.store

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnevik.bodiihealth.MainActivity
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.BodiiSkinActivity
import com.solnevik.bodiihealth.activity.SysReportActivity
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.start.AppDriver
import com.solnevik.bodiihealth.web.SimpleWebViewActivity
import com.solnevik.bodiihealth.widget.room.RoomGoodsViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** The room's store, keepsakes, skins and system reports, from the home screen against the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StoreTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh server on a
     * free port.
     */
    private val server = BackendServer.start(0)
    private val app = RuntimeEnvironment.getApplication()

    /**
     * home sets this; it stays null if a test fails before calling home.
     */
    private var driver: AppDriver? = null

    @After
    fun stop() {
        driver?.close()  // its screens stay subscribed to the app's events otherwise (one JVM for the class)
        server.stop()
    }

    /** Room's database is read off the main thread, as the app does. */
    private fun <T> io(read: () -> T): T = java.util.concurrent.CompletableFuture.supplyAsync(read).get()

    /**
     * Returns the "data" object of a GET response and throws if the response has none.
     */
    private fun AppDriver.data(path: String) = api("GET", path).getJSONObject("data")
    /**
     * Null when no toast was shown or when the toast does not use the app's toast layout.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_helper)?.text?.toString()
    /**
     * isShown is true only when the view and all of its ancestors are visible.
     */
    private fun AppDriver.shown(id: Int) = top.findViewById<View>(id).isShown

    /** A user with the home guide done, on the home screen after the day's coin (120 coins) and the fasting invitation. */
    private fun home(server: BackendServer = this.server) = AppDriver(server).also { driver = it }.signIn().homeGuided().launch().idle(3000).apply {
        // Up to three passes, each dismissing one showing dialog by its not_yet button or, when no
        // such text is found, by back.
        repeat(3) { if (ShadowDialog.getShownDialogs().any { it.isShowing }) runCatching { tap(app.getString(R.string.not_yet)) }.onFailure { back() } }
    }

    /**
     * The furnitureId installed at the given positionId according to the server, or null when
     * nothing is installed there.
     */
    private fun AppDriver.installed(pos: String) = data("api/v1/furniture/room").getJSONArray("furnitureList").let { l ->
        (0 until l.length()).map { l.getJSONObject(it) }.firstOrNull { it.getString("positionId") == pos }?.getString("furnitureId")
    }

    /**
     * The RoomGoodsViewGroup child of roomImg at that position; first throws if there is none.
     */
    private fun AppDriver.goods(pos: String) = (find("roomImg") as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        .filterIsInstance<RoomGoodsViewGroup>().first { it.getPosition()?.positionId == pos }

    /**
     * The bgView inside the parent of the view found by name, which is the price button beside
     * that goods name.
     */
    private fun AppDriver.priceButton(name: String) = (find(name).parent as View).findViewById<View>(R.id.bgView)

    @Test
    fun buyPlaceAndRemoveFurniture() {
        val d = home()
        d.tap("decorationBlurView").idle(1000).tap("goodsButton").idle(2000)     // the bed's position: its goods
        assertTrue(d.texts().containsAll(listOf("木床", "云朵床", "藤编床", "星空床")))
        d.tap(d.priceButton("藤编床")).tap("bgView").idle(1000) // 200 coins of 120: refused
        assertEquals("金币不足", toast())
        assertEquals(120, d.data("api/v1/user/tokens").getInt("tokens"))
        // After the refusal is closed, the second goods is bought; the balance falls from 120 to
        // 0, so it cost exactly 120.
        d.tap("closeIv").let { it.tap(it.priceButton("云朵床")) }.tap("bgView").idle(3500)
        assertEquals(0, d.data("api/v1/user/tokens").getInt("tokens"))        // bought, the success dialog, its story
        assertEquals("0", d.top.findViewById<TextView>(R.id.rightCoinTv).text.toString())
        // A bought goods also gets its detail stored in Room under its furniture id.
        assertNotNull(io { AppDatabaseManager.queryGoodsDetailByFurnitureId("f-1-1-1") })
        d.tap(app.getString(R.string.install)).idle(1000)
        // Installing places it at rp-1-1 both on the server and in the room's view.
        assertEquals("f-1-1-1", d.installed("rp-1-1"))
        assertEquals("f-1-1-1", d.goods("rp-1-1").getInstallGoods()?.furnitureId)
        d.tap("tvRight").idle(1500)                                               // remove
        // After removal, both the server and the room's view show nothing at rp-1-1.
        assertEquals(null, d.installed("rp-1-1"))
        assertEquals(null, d.goods("rp-1-1").getInstallGoods()?.furnitureId)
    }

    @Test
    fun keepsakeStoryLikeAndUnlike() {
        val d = home()
        // Tapping the goods at rp-1-4 opens its keepsake story.
        d.tap(d.goods("rp-1-4")).idle(1500)
        assertTrue(d.texts().containsAll(listOf("地毯", "地毯的小故事")))
        // A lambda, so each call reads the like status from the server again.
        val likes = { d.data("api/v1/furniture/detail?furnitureId=f-1-4-0").getInt("likeStatus") }
        d.tap("ivFav").idle(1000)
        assertEquals(1, likes())
        // The like is written to Room as well as to the server.
        assertEquals(1, io { AppDatabaseManager.queryGoodsDetailByFurnitureId("f-1-4-0")?.likeStatus })
        d.tap("ivFav").idle(1000)
        assertEquals(0, likes())
        d.tap(app.getString(R.string.confirm_)).idle(500)
        // After the confirm tap, the story text is no longer on screen.
        assertFalse(d.texts().contains("地毯的小故事"))
    }

    @Test
    fun skinsTryUseRenameAndBuyUnpaid() {
        val d = home()
        assertTrue(d.shown(R.id.skinReadView))                                    // a new skin
        d.tap("skinBlurView").frames(2000)                                    // its sheet comes up on drawn frames (MotionLayout)
        assertTrue(d.top is BodiiSkinActivity)
        assertTrue(d.texts().containsAll(listOf("经典露米", "樱花露米", "宇航员露米", "夏日露米")))
        d.tap("宇航员露米").idle(500)                                              // tried on only
        // Tapping a skin only previews it: the server still holds the user's skin s-1.
        assertEquals("s-1", d.data("api/v1/lumi/user").getString("skinId"))
        d.tap(app.getString(R.string.skin_equip)).idle(1000)                      // the free summer skin
        assertEquals("s-4", d.data("api/v1/lumi/user").getString("skinId"))
        // Renaming goes through the name text, its edit box and the complete icon.
        d.tap("ipNameTv").idle(500).type("ipNameEdt", "小露").tap("editCompleteIv").idle(1000)
        assertEquals("小露", d.data("api/v1/lumi/user").getString("lumiName"))
        d.tap("¥6").idle(1500)                                                    // buy: the order stays unpaid
        assertEquals(app.getString(R.string.pay_fail, "unpaid"), toast())
        // single also checks that exactly one order exists for the cached user.
        val order = server.ordersOf(UserHelper.loadUserCache()!!.userId!!).single()
        assertEquals("s-2 unpaid", order.get("goods").asString + " " + order.get("status").asString)
        d.back().frames(1500)
        assertTrue(d.top is MainActivity)
        // Visiting the skin screen clears the new-skin marker on the home screen.
        assertFalse(d.shown(R.id.skinReadView))
    }

    @Test
    fun systemReportsListJumpAndClearTheDot() {
        val d = home()
        // The unread marker shows before the report list has been visited.
        assertTrue(d.shown(R.id.messageReadView))
        d.tap("systemBlurView").idle(1500)
        assertTrue(d.top is SysReportActivity)
        assertTrue(d.texts().containsAll(listOf("新版本检查", "断食小知识", "欢迎使用")))
        d.tap("检查更新").idle(1500)                                               // jumpType 2: the version check
        assertEquals(app.getString(R.string.app_is_new_version), toast())
        d.tap("去看看").idle(500)                                                  // jumpType 1: the web page
        assertEquals(server.baseUrl() + "h5/fasting-tips", (d.top as SimpleWebViewActivity).intent.getStringExtra("url"))
        // The two backs leave the web page and then the report list.
        d.back().back().idle(1500)
        assertTrue(d.top is MainActivity)
        assertFalse(d.shown(R.id.messageReadView))
        // Visiting the list clears the unread count on the server too, not just the marker on
        // screen.
        assertEquals(0, d.data("api/v1/sys/reportRed").getJSONObject("count").getInt("sysReportRed"))
    }

    @Test
    fun systemReportsEmptyState() {
        // A copy of the stub data whose sysReports list is empty: the original list stays in the
        // file under another key, so the JSON remains valid. The source path is resolved from the
        // working folder.
        val data = java.io.File.createTempFile("reports", ".json").apply {
            writeText(java.io.File("stubs/server/data.json").readText().replace("\"sysReports\": [", "\"sysReports\": [], \"unsent\": ["))
        }
        // A second server is started from that data; the class's own server is still stopped by
        // stop.
        val none = BackendServer.start(0, data.toPath())
        try {
            val d = home(none)
            assertFalse(d.shown(R.id.messageReadView))
            d.tap("systemBlurView").idle(1500)
            assertTrue(d.top is SysReportActivity && d.shown(R.id.tvEmpty))
        } finally {
            none.stop()
            data.delete()
        }
    }
}
