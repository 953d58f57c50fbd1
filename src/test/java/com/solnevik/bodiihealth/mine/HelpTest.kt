/*
 * Checks the help and feedback page against a stub server fed an edited copy of its data file. In
 * that copy the customer-service ids are swapped for values the app's own fallbacks do not hold.
 * The FAQ test taps a question and reads its answer page. The WeChat test installs a package under
 * WeChat's name, with the signature the open SDK checks, and registers a provider under the SDK's
 * authority that records each query. The test then inspects what the SDK asked for.
 */
package com.solnevik.bodiihealth.mine

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.solnevik.bodiihealth.activity.HelpFeedbackDetailActivity
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.io.File
import java.nio.file.Files

/** Help and feedback from Mine: the server's FAQ and an answer; contact us hands the server's config to WeChat. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi") // the start command's screen
class HelpTest {
    // The server's customer-service config, told apart from the app's own fallback values.
    private val data = File.createTempFile("help", ".json").apply { writeText(File("stubs/server/data.json").readText()
        .replace("YOUR_KF_ID", "kf-help").replace("YOUR_WECOM_CORP_ID", "ww-help")) }
    /**
     * The server reads the edited copy of the data file.
     */
    private val server = BackendServer.start(0, data.toPath())
    /**
     * Opens contact us from Mine and lets the FAQ load.
     */
    private val d = AppDriver(server).signIn().homeGuided().launch().also { home(it) }.tap("personBlurView").tap("clContactUs").idle(1000)

    /**
     * Also deletes the temporary data file.
     */
    @After
    fun stop() = server.stop().also { Files.delete(data.toPath()) }

    @Test
    fun theFaqComesFromTheServerWithItsAnswers() {
        assertTrue(d.texts().containsAll(listOf("如何记录饮食？", "金币有什么用？")))
        // Tapping a question opens its detail page with the server's answer.
        d.tap("金币有什么用？").idle(1000)
        assertEquals(HelpFeedbackDetailActivity::class.java, d.top.javaClass)
        assertTrue(d.texts().contains("金币可以在房间里购买家具。每天记录饮食、喝水、体重、运动都能获得金币。"))
    }

    /** WeChat on the device: its package (the signature and SDK level the SDK checks) and the provider the SDK queries. */
    class WeChat : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?): Cursor? {
            // Records the uri and selection args of each query; the test reads them back through
            // asked.
            asked += uri to args!!.toList()
            // A null cursor is all the SDK gets back.
            return null
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Held in the companion so the test can read it without a handle on the instance
         * Robolectric creates.
         */
        companion object { val asked = ArrayList<Pair<Uri, List<String>>>() }
    }

    @Test
    fun contactUsOpensTheWeChatServiceChatWithTheServersConfig() {
        // Reads the SDK's private signature constant by reflection, so the installed package
        // matches what the SDK checks.
        val sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        // Installs com.tencent.mm with that signature and the SDK version metadata the SDK reads.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"; signatures = arrayOf(Signature(sign))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm"; metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 671090490) } }
        })
        // Registers the provider under the authority the SDK queries.
        Robolectric.setupContentProvider(WeChat::class.java, "com.tencent.mm.sdk.comm.provider")
        d.tap("btnRight")
        // There must be exactly one query, to openCustomerServiceChat.
        assertEquals(Uri.parse("content://com.tencent.mm.sdk.comm.provider/openCustomerServiceChat"), WeChat.asked.single().first)
        // The first argument is skipped; the rest must be the corp id and the kf url built from
        // the edited data.
        assertEquals(listOf("ww-help", "https://work.weixin.qq.com/kfid/kf-help"), WeChat.asked.single().second.drop(1))
    }
}
