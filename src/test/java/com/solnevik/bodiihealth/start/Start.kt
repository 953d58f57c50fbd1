package com.solnevik.bodiihealth.start

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.File
import kotlin.system.exitProcess

/**
 * The start: the replacement server, then the app under Robolectric as Android starts it (App, then the launcher
 * activity). After the start and after each step of the steps file it prints the texts of the top window and writes
 * a PNG of it. Steps, one a line: `tap <id or text>`, `type <id> <text>`, `pick <wheel id> <position>`, `back`, `wait <seconds>`,
 * `waitfor <text>`, `restart` (the launcher again, with what the app keeps), `sms <phone>` (types the code the
 * server sent to that phone into the code boxes), `signin [phone]` (a user logged in with the guide answered, then
 * the launcher again), `open <activity class>` (starts it by its intent, as Android would),
 * `homeguided` (the signed-in user has done the home guide, then the launcher again), `ime <id>` (the keyboard's action key), `wxpay [errCode]` (WeChat
 * delivers a pay result, 0 = paid, to WXPayEntryActivity), `# comment`. A toast shown during a step is printed too.
 *
 *     bash start.sh [steps file] [screenshot folder]
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("start.steps", args.getOrElse(0) { "" })
        System.setProperty("start.shots", args.getOrElse(1) { "target/start" })
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartRun {
    @Test
    fun run() {
        val server = BackendServer.start(0)
        println("[start] server ${server.baseUrl()}")
        val driver = AppDriver(server).launch().idle(1500)
        val shots = File(System.getProperty("start.shots"))
        var n = 0
        fun show(step: String) {
            val file = File(shots, "%02d.png".format(n++))
            driver.screenshot(file)
            println("[start] $step -> ${driver.top.javaClass.simpleName} ($file)")
            driver.texts().forEach { println("    $it") }
            org.robolectric.shadows.ShadowToast.getLatestToast()?.let { toast ->
                val text = toast.view?.findViewById<android.widget.TextView>(com.solnevik.bodiihealth.R.id.tv_toast_helper)?.text
                println("    (toast) " + (text ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()))
            }
            org.robolectric.shadows.ShadowToast.reset()
        }
        show("start")
        val steps = System.getProperty("start.steps").takeIf { it.isNotEmpty() }?.let { File(it).readLines() } ?: emptyList()
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val (cmd, rest) = (line.split(' ', limit = 2) + "").let { it[0] to it[1].trim() }
            try {
                when (cmd) {
                    "tap" -> driver.tap(rest)
                    "type" -> rest.split(' ', limit = 2).let { driver.type(it[0], it.getOrElse(1) { "" }) }
                    "back" -> driver.back()
                    "pick" -> rest.split(' ').let { driver.pick(it[0], it[1].toInt()) }
                    "wait" -> driver.idle((rest.toDouble() * 1000).toLong())
                    "waitfor" -> driver.waitFor(rest)
                    "restart" -> driver.restart().idle(1500)
                    "tapchild" -> rest.split(' ').let { (driver.find(it[0]) as android.view.ViewGroup).getChildAt(it.getOrElse(1) { "0" }.toInt()).performClick(); driver.idle() }
                    "signin" -> driver.signIn(rest.ifEmpty { "13800000001" }).restart().idle(1500)
                    "ime" -> driver.ime(rest)
                    "homeguided" -> driver.homeGuided().restart().idle(1500)
                    "open" -> driver.open(android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), rest)).idle(1000)
                    "wxpay" -> driver.open(android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), "com.solnevik.bodiihealth.wxapi.WXPayEntryActivity")).also {
                        (driver.top as com.tencent.mm.opensdk.openapi.IWXAPIEventHandler).onResp(com.tencent.mm.opensdk.modelpay.PayResp().apply { errCode = rest.ifEmpty { "0" }.toInt() })
                    }.idle(2000)
                    "sms" -> rest.split(' ').let { driver.type(it.getOrElse(1) { "verifyEditText" }, server.smsCode(it[0])!!) }
                    else -> println("[start] unknown step: $line")
                }
            } catch (e: Exception) {
                println("[start] step failed: $line: $e")
            }
            show(line)
        }
        server.stop()
    }
}
