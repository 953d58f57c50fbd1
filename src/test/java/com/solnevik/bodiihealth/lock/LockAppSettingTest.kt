package com.solnevik.bodiihealth.lock

import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.activity.LockAppSettingActivity
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LockAppSettingTest {

    /** Installed apps listed from PackageManager, one chosen and saved: the server holds it, the settings show it. */
    @Test
    fun chosenAppsAreSavedOnTheServer() = chooseMeituanAndSave(configCached = true)

    /** The same with no lock config cached (its fetch failed): the save starts one instead of failing in the upload's callback. */
    @Test
    fun chosenAppsAreSavedWithNoConfigCached() = chooseMeituanAndSave(configCached = false)

    private fun chooseMeituanAndSave(configCached: Boolean) {
        val server = BackendServer.start(0)
        val d = home(AppDriver(server).signIn().homeGuided().launch())
        d.installApp(MEITUAN, "Meituan").installApp(NOTES, "Notes")
        listOf("usage", "battery", "overlay").forEach { d.grant(it) }
        d.tap("tab_lock").idle(2000).tap("btnRight") // the overview's settings icon
        assertTrue(d.top is LockAppSettingActivity)
        d.tap(addTile(d)).waitFor("Notes")
        assertTrue(d.texts().toString(), d.texts().containsAll(listOf("Selected apps (0/50)", "Meituan", "Notes")))
        d.tap("Meituan")
        assertTrue("Selected apps (1/50)" in d.texts())
        if (!configCached) AppCache.setLockAppConfig(null)
        d.tap("btnSave").idle(3000)

        val saved = d.api("GET", "api/v1/user/appLockList").getJSONObject("data").getJSONArray("appList")
        assertEquals(1, saved.length())
        assertEquals("$MEITUAN/Meituan", saved.getJSONObject(0).getString("appCode") + "/" + saved.getJSONObject(0).getString("appName"))
        assertTrue(saved.getJSONObject(0).getString("appIcon").startsWith(server.baseUrl()))
        assertEquals(2, (d.find("rlLockApp") as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount) // Meituan + add
        server.stop()
    }
}
