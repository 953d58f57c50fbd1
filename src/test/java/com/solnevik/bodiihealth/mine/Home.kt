package com.solnevik.bodiihealth.mine

import android.widget.TextView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.start.AppDriver
import org.robolectric.shadows.ShadowToast

/** Waits (up to 15 s) until the home screen shows its side entries: they come once the user info has loaded. */
fun home(d: AppDriver): AppDriver {
    d.idle(1000) // taps are throttled against the uptime clock, which starts near zero
    var left = 15_000
    while (left > 0 && runCatching { d.find("personBlurView") }.isFailure) { d.idle(200); left -= 200 }
    return d
}

/** The text of the last toast: ToastHelper shows its own view with the text in it. */
fun toast(): String? = (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_helper)?.text
    ?: ShadowToast.getTextOfLatestToast())?.toString()
