/*
 * Settles the app on the home screen by polling the driver: first for the Mine entry, then for a
 * start dialog, and then it closes the dialogs. toast() reads the latest toast's text.
 */
package com.solnevik.bodiihealth.mine

import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.start.AppDriver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Waits (up to 15 s) until the home screen shows its side entries (they come once the user info has loaded), then
 * closes what opens over the room as a user does: the day's coin dialog (back) and the fasting invitation ("Not yet"),
 * whichever of them come (the invitation is once only, and after a restart on the same day neither comes).
 */
fun home(d: AppDriver): AppDriver {
    d.idle(1000) // taps are throttled against the uptime clock, which starts near zero
    var left = 15_000
    // find throws while the entry is missing, so polling repeats every 200 ms until the entry
    // shows or 15 s pass.
    while (left > 0 && runCatching { d.find("personBlurView") }.isFailure) { d.idle(200); left -= 200 }
    // They come once the room shows and the day's coin is claimed.
    left = 5_000
    // No dialog within 5 s is fine: the code goes on and closes whatever is there.
    while (left > 0 && shownDialogs().isEmpty()) { d.idle(200); left -= 200 }
    return d.idle(500).closeStartDialogs()
}

/**
 * Dialogs that were shown and later dismissed stay in the list, so only those still showing count.
 */
private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

/** The text of the last toast: ToastHelper shows its own view with the text in it. */
fun toast(): String? = (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_helper)?.text
    ?: ShadowToast.getTextOfLatestToast())?.toString()
