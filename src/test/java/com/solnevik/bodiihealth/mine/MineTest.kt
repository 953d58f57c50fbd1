/*
 * Checks the Mine screen: its three switches, the copied account id, and the rate-app feedback.
 * The switch test saves its changes, restarts the app and opens Mine again. Its asserts therefore
 * read state that outlived the restart: the AppCache flags, the switch icons' resource ids, and
 * UserHelper's weight unit label.
 */
package com.solnevik.bodiihealth.mine

import android.content.ClipboardManager
import android.widget.ImageView
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.MineActivity
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The Mine screen, a side entry of the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // the start command's screen
class MineTest {
    private val server = BackendServer.start(0)
    private val d = AppDriver(server).signIn().homeGuided().launch().also { home(it) }.tap("personBlurView")

    @After
    fun stop() = server.stop()

    /**
     * The resource id the ImageView's drawable was created from; the switch state is read from it.
     */
    private fun icon(id: String) = shadowOf((d.find(id) as ImageView).drawable).createdFromResId

    @Test
    fun switchesAreKeptAndTheWeightUnitGoesToTheServer() {
        // Each tap flips one switch. The weight unit also goes to the server, which then holds
        // unit 2.
        d.tap("ivSwitchBackgroundMusic").tap("ivSwitchSoundEffect").tap("ivSwitchWeightUnit").idle(1000)
        assertEquals(2, d.api("GET", "api/v1/user/info").getJSONObject("data").getInt("weightUnit"))
        // Tapping the id row copies the account id to the clipboard.
        d.tap("clUserId")
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(UserHelper.getAccountId(), clip.getItemAt(0).text.toString())

        // A fresh start, settled through home(), then Mine opened again.
        home(d.restart()).tap("personBlurView")
        assertEquals(MineActivity::class.java, d.top.javaClass)
        assertFalse(AppCache.isBackgroundMusicEnabled() || AppCache.isSoundEffectEnabled())
        assertEquals(R.drawable.ic_switch_off, icon("ivSwitchBackgroundMusic"))
        assertEquals(R.drawable.ic_switch_off, icon("ivSwitchSoundEffect"))
        assertEquals(R.drawable.ic_weight_unit_jin, icon("ivSwitchWeightUnit"))
        // The unit label follows the switched unit.
        assertEquals("jin", UserHelper.getWeightUnitLabel())
    }

    @Test
    fun aLowRatingSendsItsFeedbackToTheServer() {
        d.tap("clRateApp").tap("btnCancel") // "吐槽一下" instead of rating in the store
        d.type("edtInput", "记录太麻烦了").tap("btnConfirm").idle(1000)
        // The stub server keeps feedback by account id; exactly this one text must have arrived.
        assertEquals(listOf("记录太麻烦了"), server.feedback(UserHelper.getAccountId()!!))
    }
}
