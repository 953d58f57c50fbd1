/*
 * Helpers shared by the fasting tests. One builds a signed-in driver standing on the fasting tab,
 * one reaches that tab from a launched app, and one calls the server's API as the user and unwraps
 * its data.
 */
package com.solnevik.bodiihealth.fasting

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.start.AppDriver
import org.json.JSONObject
import stubs.server.BackendServer

/**
 * A signed-in user, home guide done, on the fasting screen: the app started, then its home tab. The fasting store
 * starts empty as on a fresh install (SPUtils keeps its instance, and so its data, from test to test).
 */
internal fun fastingScreen(server: BackendServer): AppDriver {
    // The store is cleared before the app starts, so it reads an empty store.
    AppCache.fastStore().clear()
    // signIn and homeGuided run before launch, so the start sees a cached user whose home guide is
    // done.
    return AppDriver(server).signIn().homeGuided().launch().fastingTab()
}

/**
 * The home screen's fasting tab, once the home entries show and the start's dialogs are closed as a user closes them:
 * the day's coin dialog (the top one, back), then the fasting invitation (not now).
 */
internal fun AppDriver.fastingTab(): AppDriver {
    // Polls for up to 100 × 100 ms, about 10 s; find throws until the tab exists.
    repeat(100) { if (runCatching { find("tab_fasting") }.isFailure) idle(100) }
    // Gives the start dialogs 3 s to appear before they are closed.
    idle(3000).closeStartDialogs()
    // Waiting for "Start time" confirms the fasting screen is showing.
    return tap("tab_fasting").waitFor("Start time")
}

/** The data of the server's answer to a call with the signed-in user's token (null when it has none). */
internal fun AppDriver.data(method: String, path: String, json: String? = null): JSONObject? = api(method, path, json).optJSONObject("data")
