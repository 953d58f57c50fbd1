/*
 * Calls the app's own network client directly against the stub server rather than through screens:
 * NetHelper's api and a view model. The driver is used only to sign in and to idle the main looper
 * while a callback is pending. Each test stops its server in finally.
 */
package com.solnevik.bodiihealth.net

import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.RecordDataViewModel
import com.solnevik.bodiihealth.start.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/**
 * The app's own client against the replacement server: a weight written through BodiiApi is read back
 * from the daily list, and a delete of a record that does not exist ends in the caller's toast with the
 * server's message.
 */
@RunWith(RobolectricTestRunner::class)
class BackendRoundTripTest {

    @Test
    fun writeReadAndServerError() {
        val server = BackendServer.start(0)
        val driver = AppDriver(server).signIn()
        try {
            // The timestamp identifies the record in the list read back.
            val at = System.currentTimeMillis()
            val added = runBlocking { NetHelper.getApi().addWeightRecord(mapOf("recordAt" to at, "weight" to 65500)) }
            assertEquals(200, added.code)
            val days = runBlocking { NetHelper.getApi().getWeightDailyList(10, null) }
            // All groups are flattened; single fails if no record, or more than one, has this
            // timestamp.
            val record = days.data!!.group!!.flatMap { it.list.orEmpty() }.single { it.recordAt == at }
            assertEquals(65500, record.weight)

            // The callback sets ok, and the loop idles the looper until it does.
            var ok: Boolean? = null
            RecordDataViewModel().deleteExerciseRecord(987654) { ok = it }
            while (ok == null) driver.idle(100)
            // false means the server refused to delete an id it does not have.
            assertEquals(false, ok)
            // Same lookup as lastToast(): plain text first, then the helper layout.
            val shown = ShadowToast.getTextOfLatestToast()
                ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_helper)?.text
            assertEquals("记录不存在", shown?.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aDeviceModelNamedInChineseStillReachesTheServer() {
        val server = BackendServer.start(0)
        AppDriver(server).signIn()
        // Set after signing in, so only the weight call runs with a model name outside ASCII.
        ShadowBuild.setModel("华为 Mate 60")
        try {
            val added = runBlocking { NetHelper.getApi().addWeightRecord(mapOf("recordAt" to System.currentTimeMillis(), "weight" to 65500)) }
            assertEquals(200, added.code)
        } finally {
            server.stop()
        }
    }
}
