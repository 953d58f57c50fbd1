/*
 * Covers the account page reached from Mine: an avatar fed in through the photo picker result, the
 * nickname dialog, logout, and account deletion. Each check reads its result from the stub server
 * (profile() or a raw api call), from UserHelper's cached user, or from the Room goods table. That
 * way it shows what the app saved, not only what it displays. Logout and deletion must both land
 * on SplashActivity with the cached user gone.
 */
package com.solnevik.bodiihealth.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.R
import androidx.core.content.FileProvider
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import com.solnevik.bodiihealth.activity.SplashActivity
import com.solnevik.bodiihealth.beans.resp.GoodsDataResp
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.room.AppDatabaseManager
import com.solnevik.bodiihealth.start.AppDriver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.io.File

/** Account management (avatar, nickname, logout) and deleting the account, from Mine. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // the start command's screen
class AccountTest {
    private val server = BackendServer.start(0)
    /**
     * Field set-up: the user is signed in, home is settled, then Mine and its user info row are
     * opened.
     */
    private val d = AppDriver(server).signIn().homeGuided().launch().also { home(it) }.tap("personBlurView").tap("llUserInfo")

    @After
    fun stop() = server.stop()

    /**
     * The signed-in user's profile as the server holds it.
     */
    private fun profile() = d.api("GET", "api/v1/user/info").getJSONObject("data")

    @Test
    fun anAvatarPickedIsUploadedAndShown() {
        // Tapping the avatar starts the picker; whichever activity is then on top receives its
        // result.
        val screen = d.tap("ivAvatar").top
        val png = File(screen.cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The picker hands back a content uri; the app's own file provider (Robolectric installs none) serves it here.
        val authority = screen.packageName + ".fileprovider"
        Robolectric.buildContentProvider(FileProvider::class.java).create() // as the manifest declares it
        val picker = PickVisualMedia().createIntent(screen, PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        // The picker result carries a content uri that the provider serves for the file.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(screen, authority, png)))
        // Polls up to 50 times, 200 ms apart, until the server has an avatar. Once it does, the
        // remaining rounds only re-read the profile without idling.
        repeat(50) { if (profile().isNull("avatar")) d.idle(200) }
        val avatar = profile().getString("avatar")
        // Fetches the avatar url directly, to prove the upload stored a non-empty body.
        val stored = OkHttpClient().newCall(Request.Builder().url(avatar).build()).execute()
        assertTrue(stored.isSuccessful && stored.body!!.bytes().isNotEmpty())
        d.idle(1000)
        // The local user cache must follow the server's url.
        assertEquals(avatar, UserHelper.loadUserCache()?.avatar)
    }

    @Test
    fun anEmptyNicknameIsRefusedAndANewOneSaved() {
        // An empty name is refused with a toast and the dialog stays open, so the next typing goes
        // into the same field.
        d.tap("clNicknameCard").type("edtInput", "").tap("btnConfirm")
        assertEquals("Oops！名字不能为空哟", toast())
        d.type("edtInput", "小满").tap("btnConfirm").idle(1000)
        assertTrue("小满" in d.texts())
        // The name must be saved on the server as well as shown on screen.
        assertEquals("小满", profile().getString("nickname"))
        assertTrue("小满" in d.back().texts()) // Mine shows it too
    }

    @Test
    fun logoutGoesToSplashWithTheUserAndGoodsCleared() {
        // Kept before logout, to show afterwards that the server no longer accepts it.
        val token = UserHelper.loadUserCache()!!.token
        val sofa = GoodsDataResp(null, 100, null, null, false, null, "sofa", 1, null, 1, null, "沙发", 0, 0, "p1", 1)
        // Seeds one goods row for keys 1 and "p1" on the IO dispatcher, so logout has something to
        // clear.
        runBlocking(Dispatchers.IO) { AppDatabaseManager.updatePosiGoods(1, "p1", listOf(sofa)) }
        assertEquals(1, runBlocking(Dispatchers.IO) { AppDatabaseManager.getRoomPosiGoods(1, "p1") }.size)
        d.tap("tvLogout").tap("btnConfirm").idle(1000)
        assertEquals(SplashActivity::class.java, d.top.javaClass)
        assertNull(UserHelper.loadUserCache())
        assertTrue(runBlocking(Dispatchers.IO) { AppDatabaseManager.getRoomPosiGoods(1, "p1") }.isEmpty())
        // The old token gets code 401 in the response body.
        assertEquals(401, d.api("GET", "api/v1/user/info", token = token).getInt("code"))
    }

    @Test
    fun deletingTheAccountNeedsTheAgreementAndASecondLoginIsANewUser() {
        // The user id before deletion, to compare with the one after signing in again.
        val before = UserHelper.getUserId()
        d.tap("clAccountCancel").tap("tvProtocol")
        assertEquals(AppConfig.accountDeletionUrl, shadowOf(d.top.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Without ticking the agreement, continuing does not leave the page.
        d.back().tap("tvContinueLogout")
        assertTrue(d.top !is SplashActivity)
        d.tap("ivAgree").tap("tvContinueLogout").idle(1000)
        assertEquals(SplashActivity::class.java, d.top.javaClass)
        assertNull(UserHelper.loadUserCache())
        // Signing in again must create a different user, which shows the old account is gone on
        // the server.
        d.signIn()
        assertNotEquals(before, UserHelper.getUserId())
    }
}
