/*
 * Checks that a request the server never answers ends in the app's retry toast. The request runs
 * on an IO coroutine whose exception handler records the failure and passes it to
 * NetHelper.handleError. The main looper is then drained so the toast can be read, and the toast
 * text is compared with the retry string.
 */
package com.solnevik.bodiihealth.net

import android.os.Looper
import android.widget.TextView
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException

/**
 * A call to an address where nothing listens fails before any envelope arrives; the caller's
 * handler passes it to NetHelper.handleError, which shows the retry message.
 */
@RunWith(RobolectricTestRunner::class)
class NetHelperErrorTest {

    @Test
    fun unreachableServerEndsInTheRetryToast() {
        // Point the app's client at a loopback port with no listener before apiService is used, so
        // the connection is refused before any envelope is read.
        NetHelper.baseUrl = "http://127.0.0.1:1/"
        var failure: Throwable? = null
        runBlocking {
            // GlobalScope makes this a root coroutine, because a CoroutineExceptionHandler only
            // receives uncaught failures of root coroutines. Launched inside runBlocking, the
            // exception would go to runBlocking instead and fail the test.
            GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, t ->
                failure = t
                NetHelper.handleError(t, "getUserInfo")
            }) {
                NetHelper.apiService.getUserInfo()
            }.join()
        }
        // The handler ran on an IO thread; idling the main looper runs any work queued for it
        // there before the toast is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // The refused connection surfaces as an IOException, which shows the call failed in
        // transport rather than through a server reply.
        assertTrue(failure is IOException)
        // ToastHelper shows its own view when it can inflate it, plain text otherwise.
        val shown = ShadowToast.getTextOfLatestToast()
            ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_helper)?.text
        // The comparison goes through toString because the text may come from the toast or from
        // the helper's own TextView.
        assertEquals(App.instance.getString(R.string.prompt_error_try_again), shown?.toString())
    }
}
