/*
 * Tests the AI chat screen end to end. Each test signs in through AppDriver, opens the chat from
 * the home screen, and checks four things: what shows on screen, which rows the activity holds,
 * what the local Room database stored, and what the stub server recorded. Server state is seeded
 * and read with direct OkHttp calls carrying the cached user's token, so these checks bypass the
 * app's own network layer. The per-test server and driver are closed after each test, and the chat
 * manager singleton is reset before each one.
 */
package com.solnevik.bodiihealth.aichat

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.bodiihealth.activity.AIChatActivity
import com.solnevik.bodiihealth.activity.CameraActivity
import com.solnevik.bodiihealth.activity.ScanFoodConfirmActivity
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.helper.AIChatMessageManager
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.meals.lastToast
import com.solnevik.bodiihealth.meals.pickPhoto
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.start.AppDriver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/** The AI chat, opened from the home screen as the Bodii tab opens it. */
@RunWith(RobolectricTestRunner::class)
class AIChatTest {
    /**
     * Each test gets a new stub server, because JUnit builds a new instance of the class for every
     * test method.
     */
    private val server = BackendServer.start(0)
    private val d = AppDriver(server)

    /**
     * Runs after each test, pass or fail, so the next test starts with no open screens and no
     * running server.
     */
    @After
    fun stop() {
        d.close()
        server.stop()
    }

    /** The chat state a new app process starts with (Robolectric keeps Kotlin objects from test to test). */
    @Before
    fun newProcess() = AIChatMessageManager.run { sseClient = null; setSending(false); sendQueue.clear() }

    /** From the home screen, as the Bodii tab opens the chat. */
    private fun openChat() = d.launch().idle(1000).apply { AIChatActivity.launch(top); idle(1500) }

    /**
     * Types the text, taps send, then waits until the given text shows on screen. It returns the
     * driver, so callers can chain an idle.
     */
    private fun send(text: String, shows: String) = d.type("etInput", text).tap("btnSend").waitFor(shows)

    /**
     * Calls the stub server as the signed-in user and returns the raw body. It sends a GET when
     * json is null and a POST of the JSON otherwise. The !! throws if no user is cached.
     */
    private fun http(path: String, json: String? = null): String {
        val b = Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + UserHelper.loadUserCache()!!.token)
        if (json != null) b.post(json.toRequestBody("application/json".toMediaType()))
        return OkHttpClient().newCall(b.build()).execute().body!!.string()
    }

    /** The user's chat on the server, oldest first: question texts and answer contents. */
    private fun serverChat(): List<String> = JSONObject(http("api/v1/chat/list?limit=100&order=asc")).getJSONObject("data")
        .getJSONArray("list").let { l -> (0 until l.length()).map { l.getJSONObject(it) } }
        .map { if (it.getString("type") == "question") JSONObject(it.getString("content")).getString("text") else it.getString("content") }

    /**
     * Blocks the test while up to 100 chat rows are read from the local database on the IO
     * dispatcher. msgSignleMark() is passed through as the query's first argument.
     */
    private fun stored(): List<AiChatMessage> =
        runBlocking(Dispatchers.IO) { AppDatabaseManager.getAiChatHistoryLatest(AiChatMessage.msgSignleMark(), 100) }

    /**
     * The cast fails unless the chat screen is the top activity.
     */
    private fun rows() = (d.top as AIChatActivity).messages


    @Test
    fun textIsSentAndTheReplyStreamsInAndIsKept() {
        d.signIn()
        openChat()
        // The 1.5 s idle lets each reply stream in before the next question is sent.
        d.type("etInput", "今天吃什么").tap("btnSend").idle(1500)
        d.type("etInput", "一碗米饭热量多少").tap("btnSend").idle(1500)
        val chat = serverChat()
        // The server's list alternates question and answer, so indexes 0 and 2 are the questions
        // and 1 and 3 are their answers.
        assertEquals(listOf("今天吃什么", "一碗米饭热量多少"), listOf(chat[0], chat[2]))
        // The stub server's answers start with "关于「", so this picks exactly the reply texts on
        // screen, in order.
        assertEquals(listOf(chat[1], chat[3]), d.texts().filter { it.startsWith("关于「") })
        // Each reply's row is the one its streamed pieces were merged into.
        assertEquals(listOf(true, true), rows().filter { it.extraJson == chat[1] || it.extraJson == chat[3] }.map { it.isThinkingMsg })
        // Every question and answer the server holds is also kept in the local database.
        assertTrue(stored().map { it.extraJson }.containsAll(chat))

        d.tap("btnSend").idle(1000) // an empty input sends nothing
        // The count is still four (two questions and two answers), so the empty tap reached the
        // server with nothing.
        assertEquals(4, serverChat().size)
        // The screen likewise holds only the two sender rows.
        assertEquals(2, rows().count { it.isSender() })
    }

    @Test
    fun restartShowsTheHistoryFromTheDatabaseAndPagesOlder() {
        d.signIn()
        // Asked before on another phone: 12 questions and answers on the server only.
        repeat(12) { http("api/v1/chat/sendStream", """{"text":"问题$it"}""") }
        openChat()
        // The newest question shows but the oldest is absent, so the first page holds only recent
        // rows.
        assertTrue(d.texts().any { it == "问题11" } && rows().none { it.extraJson == "问题0" })

        (d.find("rlMessage") as RecyclerView).smoothScrollToPosition(0)
        d.idle(1500)
        // After paging, the very first row is the oldest question.
        assertEquals("问题0", rows().first().extraJson)

        server.stop() // the restart has the database only
        d.close()
        // With the server down, the chat can only show what the earlier opening saved in the
        // database.
        openChat()
        assertEquals(20, rows().size) // the newest page from the database
        assertTrue(d.texts().any { it == "问题11" })
    }

    @Test
    fun failedMessageIsResent() {
        d.signIn()
        openChat()
        // Points the app's network layer at a local address where nothing answers, so the send
        // fails.
        NetHelper.baseUrl = "http://127.0.0.1:9/" // no way to the server
        send("喝水有什么好处", "喝水有什么好处").idle(1000)
        // The last question on screen is marked as failed.
        assertEquals(AiChatMessage.SEND_STATUS_FAILED, rows().last { it.isSender() }.sendStatus)

        // The real address is restored before the simulated restart, so the resend can reach the
        // server.
        NetHelper.baseUrl = server.baseUrl()
        // Clears the manager's state as a new process would, so nothing of the failed send stays
        // in memory.
        newProcess()
        d.close()
        openChat() // later, the app again: the failed message shows with its resend button
        // tvResend asks for confirmation, and btnConfirm sends the message again.
        d.tap("tvResend").tap("btnConfirm").idle(2000)
        // The server's first message is the resent question, so the failed send never reached it.
        assertEquals("喝水有什么好处", serverChat().first())
        assertTrue(d.texts().any { it.startsWith("关于「喝水有什么好处」") })
        // Exactly one stored row holds the question, with status 0 after the resend. A duplicated
        // row would make this list longer.
        assertEquals(listOf(0), stored().filter { it.extraJson == "喝水有什么好处" }.map { it.sendStatus })
    }

    @Test
    fun deletedMessageIsGoneOnTheServer() {
        d.signIn()
        openChat()
        // The weight text brings back a weight card, which shows "61.5kg".
        send("我的体重61.5公斤", "61.5kg")
        // The server keeps the card as a message whose content contains weight_card.
        assertTrue(serverChat().last().contains("weight_card"))

        d.swipe("swipeMenuLayout", 0.8f, 0.5f, 0f, -d.find("swipeMenuLayout").width * 0.6f) // the card's delete shows after a swipe to the left
        // Tapping the revealed delete area, then confirming, deletes the card.
        d.tap("clDeleteContainer").tap("btnConfirm").idle(1000)
        assertTrue(serverChat().none { it.contains("weight_card") })
        // The card is gone both from the screen's rows and from the database.
        assertTrue(rows().none { it.chatType == AiChatMessage.ROW_WEIGHT } && stored().none { it.chatType == AiChatMessage.ROW_WEIGHT })
    }

    @Test
    fun confirmedWeightCardShowsInTheWeightHistory() {
        d.signIn()
        openChat()
        send("我的体重61.5公斤", "61.5kg")
        // Here btnConfirm is the weight card's own confirm button.
        d.tap("btnConfirm").idle(1000)

        val weights = http("api/v1/user/weight/dailyList?days=10")
        // 61.5 kg is stored as 61500, a thousandth of a kilogram per unit. The body is passed as
        // the message so a failure shows what the server held.
        assertTrue(weights, weights.contains("\"weight\":61500"))
        // The card's content on the server now records the confirmed status 2.
        assertTrue(serverChat().last().contains("\"confirmStatus\":2"))
    }

    @Test
    fun photoButtonAsksAboutAMealWhoseCardIsRecorded() {
        d.signIn()
        openChat()
        // The photo button opens the camera screen, not a picker inside the chat.
        d.tap("ivTakePhoto")
        assertTrue(d.top is CameraActivity)
        d.tap((d.find("mealList") as ViewGroup).getChildAt(1)).pickPhoto() // lunch
        assertTrue(d.top is ScanFoodConfirmActivity)
        // Confirming the scanned food returns to the chat.
        d.tap("confirmTv").idle(1000)
        // back in the chat: the photo, then its card, once and recorded; the meal is the server's lunch
        val rows = rows().filter { it.chatType == AiChatMessage.ROW_IMAGE && it.isSender() || it.chatType == AiChatMessage.ROW_FOOD }
        assertEquals(listOf(AiChatMessage.ROW_IMAGE, AiChatMessage.ROW_FOOD), rows.map { it.chatType })
        assertEquals(19, rows[0].freeCountLess) // the photo cost one of the day's 20 free chats
        // The card's JSON is passed as the failure message. It must be confirmed (status 2) and
        // must name the lunch meal.
        assertTrue(rows[1].extraJson, rows[1].extraJson.contains("\"confirmStatus\":2") && rows[1].extraJson.contains("午餐"))
        val meals = JSONObject(http("api/v1/food/v2/intake/mealStat?date=${java.time.LocalDate.now()}")).getJSONObject("data").getJSONArray("meals")
        // single fails if no meal, or more than one, has calories. The one that does must have
        // mealType 2, which is the lunch chosen as the second entry in the meal list.
        assertEquals(2, (0 until meals.length()).map { meals.getJSONObject(it) }.single { it.getInt("calorie") > 0 }.getInt("mealType"))
    }

    @Test
    fun photoTheChatRefusesBringsTheCameraBack() {
        d.signIn()
        // Twenty questions sent through the API use up the day's 20 free chats before the screen
        // opens.
        repeat(20) { http("api/v1/chat/sendStream", """{"text":"问题$it"}""") }
        openChat()
        // The photo is refused, so the camera comes back instead of the chat.
        d.tap("ivTakePhoto").pickPhoto()
        assertTrue(d.top is CameraActivity && d.find("cameraView").isShown)
        assertEquals("今日对话次数已用完", lastToast())
    }

    @Test
    fun usedUpFreeQuotaSendsNonMembersToMembership() {
        d.signIn()
        repeat(20) { http("api/v1/chat/sendStream", """{"text":"问题$it"}""") }
        openChat()
        // With no free chats left, a non-member's send opens the membership screen.
        d.type("etInput", "还能聊吗").tap("btnSend")
        assertTrue(d.top is MembershipActivity)
        // The server holds 40 messages (20 questions and 20 answers), so the refused text was
        // never sent.
        assertEquals(40, serverChat().size)
    }
}
