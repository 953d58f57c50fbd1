/*
 * Shared setup for the record tests: the home screen for a signed-in, guided user, plus small
 * readers for toasts and for server state. The help-letter step is set on the server and the
 * returned user info is saved locally before the launch, because the home screen reads that state
 * when it starts. The start-of-day dialogs are then closed so taps reach the screen.
 */
package com.solnevik.bodiihealth.records

import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.net.NetHelper
import com.solnevik.bodiihealth.start.AppDriver
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/**
 * A signed-in user who has been through the home guide (help letter done, as the app saves it once the
 * user finishes it), on the home screen with the fasting-guide popup answered.
 */
fun home(server: BackendServer): AppDriver {
    // signIn defaults to a guided user and stores the login answer, so NetHelper's calls below
    // already carry that user's token.
    val d = AppDriver(server).signIn()
    runBlocking {
        // The step is written on the server first, so the user info fetched on the next line
        // already contains it.
        NetHelper.getApi().updateHelpLetterStep(mapOf("helpLetterStep" to 2))
        UserHelper.updateUserInfo(NetHelper.getApi().getUserInfo().data!!)
    }
    // Three seconds of idling lets the home screen's first network replies arrive before the start
    // dialogs are looked for.
    return d.launch().idle(3000).closeStartDialogs()
}

/** The text of the last toast (ToastHelper shows its own view when it can inflate it). */
fun lastToast(): String? = (ShadowToast.getTextOfLatestToast()
    ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_helper)?.text)?.toString()

/** What the server holds for the signed-in user, read through the app's own client. */
fun <T> server(call: suspend com.solnevik.bodiihealth.net.BodiiApi.() -> T): T = runBlocking { NetHelper.getApi().call() }
