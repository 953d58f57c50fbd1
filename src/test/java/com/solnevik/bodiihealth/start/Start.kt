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
 * a PNG of it. Steps, one a line: `tap <id or text>`, `type <id> <text>`, `back`, `wait <seconds>`,
 * `waitfor <text>`, `restart` (the launcher again, with what the app keeps), `sms <phone>` (types the code the
 * server sent to that phone into the code boxes), `# comment`.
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
                    "wait" -> driver.idle((rest.toDouble() * 1000).toLong())
                    "waitfor" -> driver.waitFor(rest)
                    "restart" -> driver.restart().idle(1500)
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
