/*
 * Exercises AppDatabaseManager against the database the application opened at start. It writes a
 * chat message, a goods row and water records, then reads each one back through the same manager.
 * The message is built on the main thread, and the database work then runs on an IO dispatcher.
 */
package com.solnevik.bodiihealth.room

import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.room.aichat.AiChatMessage
import com.solnevik.bodiihealth.room.water.WaterRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rows written through AppDatabaseManager come back from the database App.onCreate opened.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseManagerTest {

    @Test
    fun rowsWrittenThroughTheManagerAreReadBack() {
        // Built on the main thread: the account lookup is the app's first store access, and
        // utilcode finds the Application there.
        val msg = AiChatMessage.createUserMsg("一碗米饭")
        // The database work runs on Dispatchers.IO, off the main thread, where Room would refuse
        // queries unless it was built to allow them.
        runBlocking(Dispatchers.IO) { writeAndReadBack(msg) }
    }

    private suspend fun writeAndReadBack(msg: AiChatMessage) {
        // The message is read back by its own account id, so the history lookup uses the same
        // account the message was built with.
        AppDatabaseManager.insertAiChatMessage(msg)
        assertEquals(listOf("一碗米饭"), AppDatabaseManager.getAiChatHistoryLatest(msg.accountId).map { it.extraJson })

        val sofa = GoodsDataResp(null, 100, null, null, false, null, "sofa", 1, null, 1, null, "沙发", 0, 0, "p1", 1)
        // The goods row is stored under 1 and "p1", the same pair the read-back below queries.
        AppDatabaseManager.updatePosiGoods(1, "p1", listOf(sofa))
        AppDatabaseManager.buyOrInstallGoods("sofa")
        // Buying or installing by the goods key flips the stored row's used value to 1.
        assertEquals(listOf(1), AppDatabaseManager.getRoomPosiGoods(1, "p1").map { it.used })

        AppDatabaseManager.insertWaterRecord(WaterRecord(date = "2025-01-01", waterAmount = 250))
        // addWaterRecord adds to the existing row for that date rather than replacing it: 250 +
        // 200 gives the 450 checked next.
        AppDatabaseManager.addWaterRecord("2025-01-01", 200)
        assertEquals(450, AppDatabaseManager.getWaterRecord("2025-01-01")?.waterAmount)
    }
}
