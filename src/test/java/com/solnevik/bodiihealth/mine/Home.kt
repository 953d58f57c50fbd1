package com.solnevik.bodiihealth.mine

import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.start.AppDriver
import org.robolectric.shadows.ShadowToast

/**
 * Waits (up to 15 s) until the home screen shows its side entries (they come once the user info has loaded), then
 * closes what opens over the room as a user does: the day's coin dialog (back), then the fasting invitation ("Not yet").
 */
fun home(d: AppDriver): AppDriver {
    d.idle(1000) // taps are throttled against the uptime clock, which starts near zero
    var left = 15_000
    while (left > 0 && runCatching { d.find("personBlurView") }.isFailure) { d.idle(200); left -= 200 }
    // Both come once the room shows and the day's coin is claimed; after a restart on the same day neither comes.
    left = 5_000
    while (left > 0 && "Not yet" !in d.texts()) { d.idle(200); left -= 200 }
    d.idle(500)
    repeat(3) {
        if ("Not yet" !in d.texts()) return d
        // "Not yet" can't be tapped while the coin dialog stands over it: back closes that one first.
        if (runCatching { d.tap("Not yet") }.isFailure) d.back()
    }
    return d
}

/** The text of the last toast: ToastHelper shows its own view with the text in it. */
fun toast(): String? = (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_helper)?.text
    ?: ShadowToast.getTextOfLatestToast())?.toString()
