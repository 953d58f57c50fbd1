/*
 * Runs the app end to end from a command line and prints what each screen shows. main puts the
 * steps file and the screenshot folder into system properties, then runs StartRun through JUnit so
 * that Robolectric can set up Android, and exits with 0 or 1 by the result. StartRun starts the
 * replacement server on a free port and launches the app through AppDriver. It then reads the
 * steps, dispatches each one by its first word, and calls show after the start and after every
 * step. A step that throws is reported and the run goes on; secondUser, photo and widget carry the
 * longer steps.
 */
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
 * delivers a pay result, 0 = paid, to WXPayEntryActivity), `user2 <phone> [kcal]` (a second user signs in through the
 * server's login API and records a meal of kcal, 300 if not given; prints its account code, which `$user2` stands for in
 * later steps), `user2` (prints what the server shows the second user of shared calories), `meal <kcal>` (the signed-in
 * user has recorded a meal of kcal, through the server's API as the meal screens send it), `widget <provider class> [view id]`
 * (the launcher places the app widget, or taps its view; prints its texts and writes NN-widget.png), `photo` (the
 * system's photo picker the top screen opened hands back a picture, served by the app's file provider), `taps <n> <id or text>`
 * (n quick taps in a row, as a hidden tap counter wants them), `webview [id]` (prints the address the web view loaded),
 * `swipe <id> [dy] [dx]` (a finger slid across the view by that many pixels, 600 up if not given), `touch <id> [fx]` (a finger's
 * tap at that part of the view's width), `installapp <package> <label>` (another app on the device), `grant usage|battery|overlay|autostart` (the user turns it
 * on in the system settings page the app opened and comes back), `foreground <package>` (the user switches to that app),
 * `# comment`.
 * A toast shown during a step is printed too, `(overlap) <text> / <text>` for two shown texts that cover each other, and
 * `(fault) ...` for what a user can't use (AppDriver.faults); `views` prints each shown view's size and place.
 *
 *     bash start.sh [steps file] [screenshot folder]
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        // JUnit constructs StartRun itself and a test method takes no arguments, so system
        // properties carry the two arguments across; an empty steps path means only the start is
        // shown.
        System.setProperty("start.steps", args.getOrElse(0) { "" })
        System.setProperty("start.shots", args.getOrElse(1) { "target/start" })
        // runClasses runs in this same JVM, so the properties set above are visible to the test.
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit status is 1 if any failure was recorded; each failure's stack trace was printed
        // first.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * The qualifiers fix the screen at 360 by 740 dp at xhdpi (density 2), so every PNG is 720 by 1480
 * px; native graphics mode makes the screenshots real drawn pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartRun {
    @Test
    fun run() {
        // Port 0 lets the server take any free port, which is printed on the next line.
        val server = BackendServer.start(0)
        println("[start] server ${server.baseUrl()}")
        val driver = AppDriver(server).launch().idle(1500)
        val shots = File(System.getProperty("start.shots"))
        var n = 0
        // n numbers the screenshots 00.png, 01.png and so on in step order. The widget step names
        // its PNG with the current n, so that file shares its number with the screenshot of the
        // same step.
        fun show(step: String) {
            val file = File(shots, "%02d.png".format(n++))
            driver.screenshot(file)
            println("[start] $step -> ${driver.top.javaClass.simpleName} ($file)")
            driver.texts().forEach { println("    $it") }
            driver.overlaps().forEach { (a, b) -> println("    (overlap) $a / $b") }
            driver.faults().forEach { println("    (fault) $it") }
            // The app's own toast layout is read first through tv_toast_helper; if that view is
            // missing, the toast's plain text is printed instead.
            org.robolectric.shadows.ShadowToast.getLatestToast()?.let { toast ->
                val text = toast.view?.findViewById<android.widget.TextView>(com.solnevik.bodiihealth.R.id.tv_toast_helper)?.text
                println("    (toast) " + (text ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()))
            }
            // Clearing the toast after printing it keeps a toast from being printed again under
            // later steps.
            org.robolectric.shadows.ShadowToast.reset()
        }
        show("start")
        var user2: Pair<String, String>? = null // the second user's account code and token
        val steps = System.getProperty("start.steps").takeIf { it.isNotEmpty() }?.let { File(it).readLines() } ?: emptyList()
        // Lines are trimmed before the filter, so indented blank lines and indented # comments are
        // skipped as well.
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            // Appending "" guarantees a second element, so a one-word step such as back gets an
            // empty rest. For example, "type phoneEdt 12 34" gives cmd "type" and rest "phoneEdt
            // 12 34", which the type branch splits into the id phoneEdt and the text "12 34".
            // Until a user2 step has run, $user2 is replaced by nothing.
            val (cmd, rest) = (line.split(' ', limit = 2) + "").let { it[0] to it[1].trim().replace("\$user2", user2?.first ?: "") }
            try {
                // wait turns seconds into milliseconds, so "wait 2.5" idles for 2500 ms. sms reads
                // the code from the server and types it into verifyEditText unless another id
                // follows the phone. wxpay opens WXPayEntryActivity and then calls onResp on it
                // directly. swipe starts at 0.5 and 0.8 of the view. api replaces each $ms-N with
                // the current time minus N days in milliseconds, so $ms-1 becomes now minus
                // 86400000.
                when (cmd) {
                    "tap" -> driver.tap(rest)
                    "type" -> rest.split(' ', limit = 2).let { driver.type(it[0], it.getOrElse(1) { "" }) }
                    "back" -> driver.back()
                    "views" -> driver.views().forEach { println("    (view) $it") }
                    "pick" -> rest.split(' ').let { driver.pick(it[0], it[1].toInt()) }
                    "wait" -> driver.idle((rest.toDouble() * 1000).toLong())
                    "waitfor" -> driver.waitFor(rest)
                    "restart" -> driver.restart().idle(1500)
                    "tapchild" -> rest.split(' ').let { driver.tap((driver.find(it[0]) as android.view.ViewGroup).getChildAt(it.getOrElse(1) { "0" }.toInt())) }
                    "signin" -> driver.signIn(rest.ifEmpty { "13800000001" }).restart().idle(1500)
                    "ime" -> driver.ime(rest)
                    "homeguided" -> driver.homeGuided().restart().idle(1500)
                    "open" -> driver.open(android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), rest)).idle(1000)
                    "wxpay" -> driver.open(android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), "com.solnevik.bodiihealth.wxapi.WXPayEntryActivity")).also {
                        (driver.top as com.tencent.mm.opensdk.openapi.IWXAPIEventHandler).onResp(com.tencent.mm.opensdk.modelpay.PayResp().apply { errCode = rest.ifEmpty { "0" }.toInt() })
                    }.idle(2000)
                    "installapp" -> rest.split(' ', limit = 2).let { driver.installApp(it[0], it.getOrElse(1) { _ -> it[0] }) }
                    "grant" -> driver.grant(rest)
                    "foreground" -> driver.foreground(rest)
                    "sms" -> rest.split(' ').let { driver.type(it.getOrElse(1) { "verifyEditText" }, server.smsCode(it[0])!!) }
                    "user2" -> if (rest.isEmpty()) println("    (user2's shared calories) " + driver.api("GET", "api/v1/user/shareCalorieInfo", token = user2!!.second).get("data"))
                        else user2 = secondUser(server, driver, rest)
                    "photo" -> photo(driver)
                    "webview" -> println("    (web view loaded) " + org.robolectric.Shadows.shadowOf(driver.find(rest.ifEmpty { "webView" }) as android.webkit.WebView).lastLoadedUrl)
                    "taps" -> rest.split(' ', limit = 2).let { (n, target) -> repeat(n.toInt()) { driver.tap(target) } }
                    "meal" -> driver.api("POST", "api/v1/food/intake", """{"foods":[{"description":"米饭","calorie":$rest}]}""")
                    "widget" -> widget(driver, rest, File(shots, "%02d-widget.png".format(n)))
                    "touch" -> rest.split(' ').let { driver.touch(it[0], it.getOrElse(1) { "0.5" }.toFloat()) }
                    "swipe" -> rest.split(' ').let { driver.swipe(it[0], 0.5f, 0.8f, it.getOrElse(1) { "-600" }.toFloat(), it.getOrElse(2) { "0" }.toFloat()) }
                    "api" -> Regex("\\\$ms-(\\d+)").replace(rest) { (System.currentTimeMillis() - it.groupValues[1].toLong() * 86_400_000L).toString() }
                        .split(' ', limit = 3).let { println("    (server) " + driver.api(it[0], it[1], it.getOrNull(2)).opt("data")) }
                    else -> println("[start] unknown step: $line")
                }
            } catch (e: Exception) {
                // Only Exception is caught here, so one bad step does not stop the rest; an Error,
                // such as a failed assertion, still ends the test.
                println("[start] step failed: $line: $e")
            }
            // show runs even after a failed step, so every step line gets its own screenshot and
            // texts.
            show(line)
        }
        server.stop()
    }

    /** A second user on its own phone: signs in through the server's login API and records a meal; its code and token. */
    private fun secondUser(server: BackendServer, driver: AppDriver, args: String): Pair<String, String> {
        // The phone is the first word and the kcal is the second, with 300 when it is left out.
        val phone = args.split(' ')[0]
        val kcal = args.split(' ').getOrElse(1) { "300" }
        // Asking for a code first makes the server issue one, which smsCode then reads back for
        // the login below; both calls pass token null, as a user not yet signed in would.
        driver.api("POST", "api/v1/smsCode", """{"phone":"$phone"}""", token = null)
        val token = driver.api("POST", "api/v1/account/login", """{"phone":"$phone","smsCode":"${server.smsCode(phone)}","loginType":4}""", token = null)
            .getJSONObject("data").getString("token")
        // The meal is recorded under the second user's token, not the driver's signed-in user.
        driver.api("POST", "api/v1/food/intake", """{"foods":[{"description":"米饭","calorie":$kcal}]}""", token)
        // The accountId is the code that later steps reach as $user2; the token is kept for the
        // user2 step with no arguments.
        val code = driver.api("GET", "api/v1/user/info", token = token).getJSONObject("data").getString("accountId")
        println("[start] user2 $phone: account code $code, a meal of $kcal kcal recorded")
        return code to token
    }

    /** The photo picker the top screen started hands back a 64 px picture by a content uri of the app's own file provider. */
    private fun photo(driver: AppDriver) {
        val screen = driver.top
        // peekNextStartedActivityForResult looks at the intent the screen started for a result
        // without taking it off the queue; with none, the step prints and does nothing more.
        val asked = org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivityForResult() ?: return println("[start] no picker open")
        val png = File(screen.cacheDir, "picked.png")
        // The picture is a 64 by 64 single-colour PNG written to the screen's cache folder.
        png.outputStream().use { android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.rgb(255, 170, 60)) }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // Building and creating the provider registers it, so that the content uri below resolves
        // when the screen opens it.
        org.robolectric.Robolectric.buildContentProvider(androidx.core.content.FileProvider::class.java).create() // as the manifest declares it
        // The authority is the package name plus ".fileprovider"; it has to match the provider's
        // authority for getUriForFile to find the file.
        val uri = androidx.core.content.FileProvider.getUriForFile(screen, screen.packageName + ".fileprovider", png)
        // receiveResult hands RESULT_OK and the uri to the screen as the answer to the intent it
        // asked with, the way the picker would return.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(asked.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        // The wait gives the screen time to read and handle the picture.
        driver.idle(3000)
    }

    /** The launcher places the app widget [args] names (an id bound to it and its update sent), or taps the widget's view. */
    private fun widget(driver: AppDriver, args: String, png: File) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The provider is named by its full class name, exactly as the step gives it.
        val provider = android.content.ComponentName(app, args.split(' ')[0])
        val widgets = org.robolectric.Shadows.shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
        // An id already bound to the provider is reused. Otherwise id 1 is bound and an update
        // broadcast aimed at the provider is sent, as a launcher does when it places a widget, so
        // the provider builds its views before they are read.
        val id = android.appwidget.AppWidgetManager.getInstance(app).getAppWidgetIds(provider).firstOrNull() ?: 1.also {
            widgets.bindAppWidgetId(it, provider)
            app.sendBroadcast(android.content.Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(it)))
            driver.idle(3000)
        }
        val view = widgets.getViewFor(id)
        // With a view id, the matching view is clicked by its resource name and the step ends
        // there, without printing texts or writing a PNG.
        args.split(' ').getOrNull(1)?.let { view.findViewById<android.view.View>(app.resources.getIdentifier(it, "id", app.packageName)).performClick(); driver.idle(1000); return }
        // all flattens the tree depth first, with each group listed before its children.
        fun all(v: android.view.View): List<android.view.View> = if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        println("[start] widget ${provider.shortClassName} ($png)")
        // A text view is printed only if it and every ancestor are VISIBLE; generateSequence
        // climbs the parents until a parent is no longer a View.
        all(view).filter { v -> v is android.widget.TextView && generateSequence<android.view.View>(v) { it.parent as? android.view.View }.all { it.visibility == android.view.View.VISIBLE } }.forEach { println("    " + (it as android.widget.TextView).text) }
        // At this density of 2, the width is 720 px and the 180 dp height gives 360 px.
        val w = app.resources.displayMetrics.widthPixels // a 4 x 2 cell widget on the home screen
        val h = (180 * app.resources.displayMetrics.density).toInt()
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(w, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(h, android.view.View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // coerceAtLeast(1) keeps createBitmap from being given a zero size when the layout
        // measured nothing.
        val bitmap = android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        // The light grey fill stands behind any transparent parts of the widget.
        view.draw(android.graphics.Canvas(bitmap).apply { drawColor(android.graphics.Color.LTGRAY) })
        // The screenshot folder is created if it is missing.
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}
