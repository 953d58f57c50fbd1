/*
 * Plays a user and the system around the app under Robolectric. It keeps its own stack of
 * ActivityControllers, since Robolectric only records the intents the app starts; after every step
 * idle runs the main looper, and follow opens the recorded intents and ends the activities that
 * finish. Touches go through finger, which finds the window under the point and checks which view
 * the down event reached; faults audits the top window for controls and texts a user cannot use.
 * Server state and sign-in go straight to BackendServer over HTTP and into UserHelper, past the
 * UI. Calls chain, and launch must come before anything that reads top.
 */
package com.solnevik.bodiihealth.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.solnevik.bodiihealth.beans.resp.UserInfoResp
import com.solnevik.bodiihealth.beans.resp.UserResp
import com.solnevik.bodiihealth.helper.UserHelper
import com.solnevik.bodiihealth.net.NetHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File
import java.time.Duration

/**
 * Drives the app under Robolectric as a user would: the launcher start, taps, typing, back and waiting.
 * It starts each activity the app starts (Robolectric only records them) and finishes the ones the app finishes.
 */
class AppDriver(val server: BackendServer) {
    /**
     * A new Application for each test; everything below is registered on it.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The open activities in the order they were opened; the last one is on top, and follow
     * removes the ones that finish.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    init {
        // Must be set before any activity starts, so the app's first requests already reach the
        // stub server.
        NetHelper.baseUrl = server.baseUrl()
        // On a device utilcode's own provider hands it each new process's Application (its top-activity list comes from
        // that); Robolectric installs no providers and makes a new Application for each test.
        Utils.init(app)
        // On a device no app has usage access until the user grants it in the system settings (Robolectric answers allowed).
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_DEFAULT)
    }

    /**
     * Throws NoSuchElementException while no activity is open, e.g. before launch.
     */
    val top: Activity get() = controllers.last().get()

    /** The intents the app started for other apps (system settings, home ...), in order. */
    val outside = ArrayList<Intent>()

    /**
     * A user who has logged in by SMS code before (and answered the guide when [guided]), as the app keeps one:
     * the server's login answer saved through UserHelper. Tests of the later screens start from it with [launch].
     */
    fun signIn(phone: String = "13800000001", guided: Boolean = true): AppDriver = apply {
        // A new OkHttpClient for each request; the whole JSON answer comes back, and an answer
        // without a body fails at body!!.
        fun call(method: String, path: String, json: String, token: String? = null): JSONObject {
            val request = Request.Builder().url(server.baseUrl() + path).method(method, json.toRequestBody("application/json".toMediaType()))
            if (token != null) request.header("Authorization", "Bearer $token")
            return JSONObject(OkHttpClient().newCall(request.build()).execute().body!!.string())
        }
        // A code is requested first, so the server holds one that smsCode(phone) can read back for
        // the login.
        fun login(): JSONObject {
            call("POST", "api/v1/smsCode", """{"phone":"$phone"}""")
            return call("POST", "api/v1/account/login", """{"phone":"$phone","smsCode":"${server.smsCode(phone)}","loginType":4}""").getJSONObject("data")
        }
        var user = login()
        if (guided) {
            // The token from the first login is needed for the guide call; logging in again makes
            // the saved answer the one given after the guide.
            call("PUT", "api/v1/user/guideInfo", """{"gender":1,"age":30,"height":170,"weight":70000,"targetWeight":60000}""", user.getString("token"))
            user = login()
        }
        // UserHelper keeps the user in a static field, which outlives a test: a fresh sign-in starts without it.
        UserHelper::class.java.getDeclaredField("userCache").apply { isAccessible = true }.set(null, null)
        // Saved after the cache is cleared, so later reads of the user go through this answer.
        UserHelper.saveLoginResponse(GsonUtils.fromJson(user.toString(), UserResp::class.java))
    }

    /** The server's answer to a call with the signed-in user's token (a test's look at what the server holds). */
    fun api(method: String, path: String, json: String? = null, token: String? = UserHelper.loadUserCache()?.token): JSONObject {
        // A null json gives no body at all, which OkHttp requires for a GET.
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(server.baseUrl() + path).method(method, body)
            .header("Authorization", "Bearer $token").build()
        return JSONObject(OkHttpClient().newCall(request).execute().body!!.string())
    }

    /**
     * The signed-in user has been through the home guide (help letter, keepsake, furniture) on an earlier start: the
     * server holds the step and the app keeps the user info it loaded then, so the home entries show.
     */
    fun homeGuided(): AppDriver = apply {
        // The server's step is set first, so the user info read next already carries it when it is
        // cached.
        api("PUT", "api/v1/user/helpLetterStep", """{"helpLetterStep":2}""")
        UserHelper.updateUserInfo(GsonUtils.fromJson(api("GET", "api/v1/user/info").getJSONObject("data").toString(), UserInfoResp::class.java))
    }

    /** The launcher intent, as Android starts the app; [restart] does it again with what the app keeps on disk. */
    fun launch(): AppDriver = apply { open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) }

    /**
     * Every activity and dialog is ended first; only what the app wrote through UserHelper and to
     * disk carries over to the new start.
     */
    fun restart(): AppDriver = apply { closeAll(); launch() }

    fun open(intent: Intent): AppDriver = apply {
        // A clearing start replaces the whole stack, as on a device.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) closeAll()
        // An activity below that is finishing is not paused here; follow ends it.
        val below = controllers.lastOrNull()?.takeUnless { it.get().isFinishing }
        // Paused only when resumed, so the controller never pauses an activity that is already
        // paused or stopped.
        if (below != null && state(below.get()).isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) below.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start, post-create, resume and visible, so the new activity is
        // resumed and laid out.
        controllers.add(Robolectric.buildActivity(cls, intent).setup())
        // As on a device: a full-screen activity over it stops the one below (a translucent one leaves it paused), so
        // coming back runs its onRestart.
        if (below != null && !translucent(top) && state(below.get()).isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) below.stop()
        // Each opened screen also records this app as resumed in the usage events.
        usageEvent(app.packageName)
        // One pass of the looper plus follow, which opens what the new activity starts at once.
        idle(0)
    }

    /** Pauses, stops and destroys as far as the activity still needs it (a stopped one is only destroyed). */
    private fun end(c: ActivityController<out Activity>) {
        // The state is read once, before any step, so each later step sees where the activity
        // stood at the start.
        val s = state(c.get())
        if (s.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) c.pause()
        if (s.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) c.stop()
        c.destroy()
    }

    /**
     * AndroidX activities report their lifecycle; a plain Activity is read from its private flags
     * through reflection.
     */
    private fun state(a: Activity): androidx.lifecycle.Lifecycle.State = (a as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
        ?: when { // a plain Activity: its own flags
            flag(a, "mResumed") -> androidx.lifecycle.Lifecycle.State.RESUMED
            !flag(a, "mStopped") -> androidx.lifecycle.Lifecycle.State.STARTED
            else -> androidx.lifecycle.Lifecycle.State.CREATED
        }

    private fun flag(a: Activity, name: String) = Activity::class.java.getDeclaredField(name).apply { isAccessible = true }.getBoolean(a)

    /**
     * Read from the activity's theme; false when the theme does not set the attribute, and the
     * array is recycled after the read.
     */
    private fun translucent(a: Activity): Boolean =
        a.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).run { getBoolean(0, false).also { recycle() } }

    /** Runs the main looper in step with real time (network replies come on other threads) for [ms]. */
    fun idle(ms: Long = 500): AppDriver = apply {
        // Each pass runs what is due now and follows started and finished activities, then sleeps
        // 50 ms of real time and moves the looper clock by as much. For ms = 120 that is three
        // slices (150 ms) with a final pass; for ms = 0 it is one pass with no sleep.
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        do {
            looper.idle()
            follow()
            if (left <= 0) break
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(50))
            left -= 50
        } while (true)
    }

    /** Waits until [text] shows, up to [ms]. */
    fun waitFor(text: String, ms: Long = 10_000): AppDriver = apply {
        // Polls every 100 ms and returns quietly when time runs out, so a caller must check the
        // screen itself.
        var left = ms
        while (left > 0 && findText(text) == null) { idle(100); left -= 100 }
    }

    /**
     * Two phases: open what the app started, then end what it finished.
     */
    private fun follow() {
        while (true) {
            // Robolectric hands the started intents back last first; they open in the order the app started them.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            // The outer loop repeats because opening an activity can start more.
            if (started.isEmpty()) break
            for (next in started) {
                val name = next.component?.className
                // A class that cannot be loaded from the test's classpath counts as another app's.
                if (name == null || runCatching { Class.forName(name) }.isFailure) {
                    println("[start] outside the app: $next")
                    outside.add(next)
                    continue
                }
                open(next)
            }
        }
        // Finished activities are ended one at a time, the earliest first.
        while (controllers.isNotEmpty() && controllers.any { it.get().isFinishing }) {
            val done = controllers.first { it.get().isFinishing }
            val wasTop = done === controllers.last()
            controllers.remove(done)
            end(done)
            // When the top finished, the one below comes back through restart and resume, since
            // open stopped it when it was covered.
            if (wasTop) controllers.lastOrNull()?.restart()?.resume()?.also { usageEvent(app.packageName) }
        }
    }

    /** Closes every open screen, e.g. at the end of a test, so none stays subscribed to app events. */
    fun close() = closeAll()

    private fun closeAll() {
        // Dialogs are dismissed before their activities are ended, and each failure is ignored.
        dialogs().forEach { runCatching { it.dismiss() } } // a destroyed activity's windows go with it
        // Ended top first, as the system tears a task down.
        controllers.reversed().forEach { runCatching { end(it) } }
        controllers.clear()
    }

    /** Shown dialogs, the latest first; a dialog of an activity under the top one is behind it (as on a device). */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs()
        .filter { it.isShowing && ownerOf(it).let { a -> a == null || a === controllers.lastOrNull()?.get() } }.reversed()

    /**
     * Without an owner set, the dialog's context is unwrapped through ContextWrapper base contexts
     * until an Activity turns up.
     */
    private fun ownerOf(dialog: Dialog): Activity? = dialog.ownerActivity
        ?: generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()

    /** The windows a user sees, the topmost first: dialogs over the top activity, then the activity. */
    private fun roots(): List<View> =
        dialogs().map { it.window!!.decorView } + listOfNotNull(controllers.lastOrNull()?.get()?.window?.decorView)

    /**
     * Trimmed and without empty ones; find names them when it fails.
     */
    fun texts(): List<String> = roots().flatMap { root ->
        all(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString().trim() }
            .filter { it.isNotEmpty() }
    }

    /**
     * Depth-first, each parent before its children.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    /**
     * An exact match anywhere wins over a partial one, so "Share" finds a view showing "Share"
     * before one showing "Share calories".
     */
    private fun findText(text: String): View? =
        roots().asSequence().flatMap { all(it) }.firstOrNull { it is TextView && it.isShown && it.text.toString().trim() == text }
            ?: roots().asSequence().flatMap { all(it) }.firstOrNull { it is TextView && it.isShown && it.text.contains(text) }

    /** A view by its id name (R.id.xxx) or, failing that, by the text it shows. */
    fun find(target: String): View {
        // getIdentifier gives 0 for an unknown name, and the id != 0 check keeps views without an
        // id from matching it; windows are searched topmost first.
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        return roots().asSequence().mapNotNull { root -> all(root).firstOrNull { it.id == id && id != 0 && it.isShown } }.firstOrNull()
            ?: findText(target) ?: error("no view '$target' on ${top.javaClass.simpleName}: ${texts()}")
    }

    /** A finger's tap on [target] (its id name or shown text). */
    fun tap(target: String): AppDriver = tap(find(target), target)

    /** A finger's tap on [view]: the view it belongs to (the clickable one that holds it) takes it, as on a device. */
    fun tap(view: View, name: String = name(view)): AppDriver = apply {
        // The nearest clickable view at or above the target owns the tap; with none, the target
        // itself does.
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        finger(view, v ?: view, name, lift = true)
        // Each tap is followed by half a second of idling, so what it opens has started.
        idle()
    }

    /**
     * A finger down at the middle of [view]'s visible part, through the window on top at that point, after scrolling
     * it into sight as a user would; then lifted ([lift]) or slid off (cancelled). Fails, naming the view, when none of
     * it shows on the screen, or when another window or view takes the touch [owner] (the view the tap is meant for) should.
     */
    private fun finger(view: View, owner: View, name: String, lift: Boolean) {
        // Scroll parents bring the view into sight before its visible part is measured.
        if (view.isShown) view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle(0)
        val seen = Rect()
        // A view clipped away entirely, or hidden, fails here with its name.
        if (!view.isShown || !view.getGlobalVisibleRect(seen) || seen.isEmpty) error("'$name' has no visible part on the screen of ${top.javaClass.simpleName}")
        val root = view.rootView
        // The touch point on the screen is the window's origin plus the centre of the visible
        // part; the events take it relative to the window again.
        val at = origin(root)
        val x = at.x + seen.exactCenterX()
        val y = at.y + seen.exactCenterY()
        // The topmost window at that point takes the touch; a modal one (a dialog's) takes the touches outside it too.
        val window = roots().first { w -> origin(w).let { Rect(it.x, it.y, it.x + w.width, it.y + w.height) }.contains(x.toInt(), y.toInt()) ||
            (w.layoutParams as? android.view.WindowManager.LayoutParams)?.let { it.flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL == 0 } == true }
        if (window !== root) error("'$name' is under another window (${window.javaClass.simpleName}) on ${top.javaClass.simpleName}")
        val t = android.os.SystemClock.uptimeMillis()
        val down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x - at.x, y - at.y, 0)
        // The receiving view is known only when the root consumed the down event.
        val taker = if (root.dispatchTouchEvent(down)) toucher(root) else null
        down.recycle()
        // When nothing up the chain is clickable, any view may take the touch.
        val ok = !owner.isClickable || taker === owner
        // Lifted 60 ms after the down event only when the right view took it and a lift was asked
        // for; otherwise the gesture is cancelled, so no click fires.
        val end = android.view.MotionEvent.obtain(t, t + 60, if (ok && lift) android.view.MotionEvent.ACTION_UP else android.view.MotionEvent.ACTION_CANCEL, x - at.x, y - at.y, 0)
        root.dispatchTouchEvent(end)
        end.recycle()
        // The failure comes after the gesture has ended, so no view keeps a touch still in
        // progress.
        if (!ok) error("'$name' does not take the touch at its middle on ${top.javaClass.simpleName}: ${taker?.let { name(it) } ?: "nothing"} takes it")
    }

    /** The view that took the touch down last dispatched to [root]: the end of the groups' touch-target chain. */
    private fun toucher(root: View): View {
        // Follows each group's first touch target down to a view that is not a group, or to the
        // group where the chain stops.
        var v = root
        while (v is ViewGroup) {
            val target = firstTouchTarget.get(v) ?: break
            v = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
        }
        return v
    }

    /**
     * ViewGroup's private field, looked up once for each driver.
     */
    private val firstTouchTarget = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }

    /** A view's id name, or its class and text. */
    private fun name(v: View): String = runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull()
        ?: (v.javaClass.simpleName + ((v as? TextView)?.text?.let { " \"$it\"" } ?: ""))

    /** Where [root]'s window stands on the screen: an activity's fills it, a dialog's is centred or at the bottom, as its gravity says. */
    private fun origin(root: View): android.graphics.Point {
        // Activity windows, and any root that is no dialog's, stand at 0,0.
        val dialog = dialogs().firstOrNull { it.window!!.decorView === root } ?: return android.graphics.Point(0, 0)
        val screen = top.window.decorView
        val bottom = dialog.window!!.attributes.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
        // Centred across: a 600 px wide dialog on a 720 px wide screen stands at x = 60; a bottom
        // one sits flush with the screen's bottom edge.
        return android.graphics.Point((screen.width - root.width) / 2, if (bottom) screen.height - root.height else (screen.height - root.height) / 2)
    }

    /** Pairs of shown texts whose printed lines cover each other on the screen, within one window. */
    fun overlaps(): List<Pair<String, String>> = roots().flatMap { root ->
        val lines = all(root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() && it.layout != null }.map { tv ->
            val seen = Rect()
            val at = IntArray(2).also { tv.getLocationInWindow(it) }
            val layout = tv.layout
            // Each line's box is the view's place in the window plus its padding and the line's
            // bounds, less its scroll. It is shrunk 2 px at the top and bottom so lines that only
            // touch do not count, and is kept only while it meets the view's visible part, to
            // which intersect also clips it.
            tv to (0 until layout.lineCount).mapNotNull { i ->
                Rect(at[0] + tv.totalPaddingLeft + layout.getLineLeft(i).toInt() - tv.scrollX, at[1] + tv.totalPaddingTop + layout.getLineTop(i) - tv.scrollY,
                    at[0] + tv.totalPaddingLeft + layout.getLineRight(i).toInt() - tv.scrollX, at[1] + tv.totalPaddingTop + layout.getLineBottom(i) - tv.scrollY)
                    .apply { inset(0, 2) }.takeIf { !it.isEmpty && tv.getGlobalVisibleRect(seen) && it.intersect(seen) }
            }
        }
        // Every pair once (i before j), never a view with itself.
        lines.indices.flatMap { i -> (i + 1 until lines.size).mapNotNull { j ->
            val (a, ra) = lines[i]
            val (b, rb) = lines[j]
            // A pair counts when any line of one meets any line of the other.
            if (ra.any { r -> rb.any { Rect.intersects(r, it) } }) a.text.toString().trim() to b.text.toString().trim() else null
        } }
    }

    /** Each shown view of the top window (the topmost dialog, else the activity) with an id: its name, class, size and place on the screen. */
    fun views(): List<String> = roots().take(1).flatMap { root ->
        val at = origin(root)
        all(root).filter { it.isShown && it.id != View.NO_ID }.map { v ->
            val xy = IntArray(2).also { v.getLocationInWindow(it) }
            "${name(v)} ${v.javaClass.simpleName} ${v.width}x${v.height} at ${at.x + xy[0]},${at.y + xy[1]}"
        }
    }

    /**
     * What a user can't use in the top window, one line each: a control (a view with a click listener, a text box) or a
     * shown text that is 0 px, off the screen or cut by it, covered where a finger touches it, without a word or
     * picture, or in its background's colour. A view that a pager, list or scroll view, a sheet's behaviour or an
     * animation moves counts only while some of it shows; an overlay over the whole window may take the touches.
     */
    fun faults(): List<String> {
        // Only the topmost window is audited; with no window open there is nothing to report.
        val root = roots().firstOrNull() ?: return emptyList()
        val out = ArrayList<String>()
        // The view itself, then its parents up to the root.
        fun chain(v: View) = generateSequence(v) { it.parent as? View }
        for (v in all(root)) {
            // (a box with no id right in the window is a helper's: blankj's KeyboardUtils hides the keyboard through one)
            if (!v.isShown || chain(v).any { it.alpha < 0.05f } || (v.parent === root && v.id == View.NO_ID)) continue
            // Clickable views with a listener count as controls, except empty groups; every text
            // box counts whether clickable or not.
            val control = (v.isClickable && v.hasOnClickListeners() && !(v is ViewGroup && v.childCount == 0)) || v is EditText
            val text = v is TextView && v !is EditText && v.text.isNotBlank()
            if (!control && !text) continue
            // A view without an id is named together with its parent.
            val what = "'${name(v)}'" + if (v.id == View.NO_ID) " in '${name(v.parent as View)}'" else ""
            // A zero-size view gets no further checks.
            if (v.width <= 0 || v.height <= 0) { out += "$what is 0 px (${v.width}x${v.height})"; continue }
            val seen = Rect()
            // Views that are translated, scrolled, scrollable, in a list or pager, or under a
            // CoordinatorLayout behaviour may stand off the screen for a while.
            val moved = chain(v).any { it.translationX != 0f || it.translationY != 0f || it.scrollX != 0 || it.scrollY != 0 ||
                it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) ||
                it is androidx.recyclerview.widget.RecyclerView || it is android.widget.AdapterView<*> || it is androidx.viewpager.widget.ViewPager ||
                (it.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.behavior != null }
            val shows = v.getGlobalVisibleRect(seen) && !seen.isEmpty
            if (moved && !shows) continue
            if (!shows) { out += "$what is off the screen"; continue }
            // At least three quarters of the area must show: a 100x40 view showing 100x28 gives
            // 11200 < 12000, so it is cut.
            val whole = seen.width() * seen.height() * 4 >= v.width * v.height * 3
            if (!moved && !whole) { out += "$what is cut: ${seen.width()}x${seen.height()} of ${v.width}x${v.height} shows"; continue }
            // a click area over a picture or a word of its own shows through it
            if (control && v !is ViewGroup && !draws(v) && v !is EditText && all(root).none { it !== v && it.isShown && draws(it) &&
                    chain(v).none { p -> p === it } && Rect().let { r -> it.getGlobalVisibleRect(r) && r.contains(seen.centerX(), seen.centerY()) } })
                out += "$what has no word or picture"
            // Only texts over a solid colour are measured; a ratio under 1.5 is reported.
            if (text) background(v)?.let { back ->
                val fore = (v as TextView).currentTextColor
                if (contrast(fore, back) < 1.5) out += "$what is in its background's colour (#%08x on #%08x)".format(fore, back)
            }
            // Only wholly shown controls that draw something, themselves or inside, are touched.
            if (control && whole && all(v).any { it.isShown && draws(it) }) {
                val t = android.os.SystemClock.uptimeMillis()
                val down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0)
                val taker = if (root.dispatchTouchEvent(down)) toucher(root) else null
                down.recycle()
                // The cancel clears the touch so the probe never clicks.
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_CANCEL, seen.exactCenterX(), seen.exactCenterY(), 0))
                // The touch is the control's when the taker is the control, inside it, or one of
                // its parents.
                if (taker != null && (chain(taker).any { it === v } || chain(v).any { it === taker })) continue
                // the branch that took it: the taker's highest parent that does not hold v
                val cover = taker?.let { chain(it).takeWhile { p -> chain(v).none { it === p } }.last() }
                // A branch of at least nine tenths of the window both ways is taken as an overlay;
                // on a 720 px wide window a 640 px cover (6400 < 6480) is reported.
                if (cover == null || cover.width * 10 < root.width * 9 || cover.height * 10 < root.height * 9) out += "$what is covered: ${taker?.let { name(it) } ?: "nothing"} takes its touch"
            }
        }
        return out
    }

    /** Whether [v] draws something of its own: a background, a picture or a word. */
    private fun draws(v: View): Boolean = v.background != null || (v as? ImageView)?.drawable != null ||
        (v as? TextView)?.let { it.text.isNotBlank() || it.compoundDrawables.any { d -> d != null } } == true

    /** The solid colour drawn behind [v]: its own or its nearest parent's colour background; null when a picture or nothing is behind it. */
    private fun background(v: View): Int? {
        // Walks up from the view: the first background decides, except a colour at most half
        // opaque, which is passed over.
        for (p in generateSequence(v) { it.parent as? View }) {
            val d = p.background ?: continue
            // A gradient without a single colour, or any other drawable, is taken as a picture,
            // giving null.
            val c = when (d) {
                is android.graphics.drawable.ColorDrawable -> d.color
                is android.graphics.drawable.GradientDrawable -> d.color?.defaultColor ?: return null
                else -> return null
            }
            if (Color.alpha(c) > 128) return c
        }
        return null
    }

    private fun contrast(a: Int, b: Int): Double {
        // Linearises each sRGB channel, then weights red, green and blue into a relative
        // luminance.
        fun lum(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        val (x, y) = lum(a) to lum(b)
        // The lighter luminance plus 0.05 over the darker plus 0.05 runs from 1 for equal colours
        // to 21 for black on white; a text colour whose alpha is below 0x26 gives 0.
        return (maxOf(x, y) + 0.05) / (minOf(x, y) + 0.05) * (if (Color.alpha(a) < 0x26) 0.0 else 1.0)
    }

    /** Types into an EditText, or one character a box into a row of them (a code entry): the box shows and takes a finger. */
    fun type(target: String, text: String): AppDriver = apply {
        // The finger is slid off rather than lifted: the box must show and take the touch, but no
        // click fires.
        find(target).let { finger(it, it, target, lift = false) }
        // Looked up again after the touch, which may have changed the screen.
        val boxes = all(find(target)).filterIsInstance<EditText>()
        // One box takes the whole text; in a row, each character goes into the focused box, else
        // the first empty one, and first throws when none is empty.
        if (boxes.size == 1) boxes[0].setText(text)
        else text.forEach { c -> ((boxes.firstOrNull { it.hasFocus() } ?: boxes.first { it.text.isEmpty() })).setText(c.toString()) }
        idle()
    }

    /** Time passes with the screen drawn as a display would (MotionLayout moves on its frames). */
    fun frames(ms: Long): AppDriver = apply {
        // Whole 100 ms steps only: 2000 ms gives 20 frames, under 100 ms gives none.
        repeat((ms / 100).toInt()) {
            idle(100)
            // Drawn into a throwaway bitmap at least 1x1 px, so drawing runs even before layout.
            top.window.decorView.let { v -> v.draw(Canvas(Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
        }
    }

    /** Turns a wheel (WheelView) to its item at [position], as a user's scroll coming to rest there. */
    fun pick(target: String, position: Int): AppDriver = apply {
        (find(target) as com.solnevik.bodiihealth.widget.WheelView).setSelectedItemPosition(position)
        // Idles after the wheel is turned so the screen can answer the new position.
        idle()
    }

    /** Presses the keyboard's action key (search, send, done ...) the text box asks for. */
    fun ime(target: String): AppDriver = apply {
        val box = all(find(target)).filterIsInstance<EditText>().first()
        // The action is taken from the box's imeOptions with the action mask, as a keyboard would
        // send it.
        box.onEditorAction(box.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION)
        idle()
    }

    /** Another app on the device with a launcher entry named [label], as PackageManager lists it. */
    fun installApp(pkg: String, label: String): AppDriver = apply {
        // Registers the package, a MainActivity of it and a MAIN/LAUNCHER filter, so launcher
        // queries list it under its label.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(android.content.pm.PackageInfo().apply {
            packageName = pkg
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        val main = android.content.ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /**
     * On the system settings page the app opened, the user turns on [what] (usage, battery, overlay; autostart cannot
     * be read back) and comes back: the screen that opened it is stopped and resumed.
     */
    fun grant(what: String): AppDriver = apply {
        // An unknown [what] changes nothing but still runs the return below.
        when (what) {
            "usage" -> shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
            "battery" -> shadowOf(app.getSystemService(android.os.PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
            "overlay" -> org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        }
        // The top activity must be resumed here; it goes through pause and stop, then restart and
        // resume, as on leaving for settings and coming back.
        controllers.last().pause().stop().restart().resume()
        usageEvent(app.packageName)
        idle()
    }

    /** The user switches to another app [pkg]: this app goes to the background, the system's usage events record [pkg] resumed. */
    fun foreground(pkg: String): AppDriver = apply {
        // Only a resumed top is paused and stopped; it stays stopped until something resumes it.
        if (state(top).isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) controllers.last().pause().stop()
        usageEvent(pkg)
        // Two seconds let the app react to the switch.
        idle(2000)
    }

    /** The system's usage events record an activity of [pkg] resumed (it does so for every app, this one too). */
    private fun usageEvent(pkg: String) = shadowOf(app.getSystemService(android.app.usage.UsageStatsManager::class.java))
        .addEvent(pkg, System.currentTimeMillis(), android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED)

    fun back(): AppDriver = apply {
        // The topmost dialog takes back before the activity.
        val dialog = dialogs().firstOrNull()
        if (dialog != null) dialog.onBackPressed() else top.onBackPressed()
        idle()
    }

    /**
     * Closes the dialogs the home screen opens at the start, as a user does: the fasting invitation with "Not yet" when it
     * is on top, another one (the day's coin) with back. Neither comes again on a later start the same day.
     */
    fun closeStartDialogs(): AppDriver = apply {
        // Read from the app's resources, so the tap matches the text the screen shows.
        val notYet = app.getString(com.solnevik.bodiihealth.R.string.not_yet)
        // At most three dialogs; when "Not yet" is not on the screen the tap fails and back closes
        // the dialog instead.
        repeat(3) { if (dialogs().isNotEmpty()) runCatching { tap(notYet) }.onFailure { back() } }
    }

    /** A finger's tap on [target] at [fx] of its width, half its height (a place on a scale, not the view's click). */
    fun touch(target: String, fx: Float): AppDriver = swipe(target, fx, 0.5f, 0f)

    /**
     * A finger put on [target] at ([fx], [fy]) of its size, moved by [dy] and [dx] pixels (up, left when negative) and
     * lifted, through its window.
     */
    fun swipe(target: String, fx: Float, fy: Float, dy: Float, dx: Float = 0f): AppDriver = apply {
        val v = find(target)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // At fx = 0.75 on a 400 px wide view at x = 20 in its window, the finger lands at x = 320.
        val x = at[0] + v.width * fx
        val y = at[1] + v.height * fy
        val t = android.os.SystemClock.uptimeMillis()
        // Events 16 ms apart, the looper moved by as much after each; moves step a tenth of the
        // way, so dy = -300 puts step 5 at 150 px above the start.
        fun send(action: Int, step: Int) = android.view.MotionEvent.obtain(t, t + step * 16L, action, x + dx * step / 10, y + dy * step / 10, 0)
            .also { v.rootView.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        send(android.view.MotionEvent.ACTION_DOWN, 0)
        val moves = dy != 0f || dx != 0f
        if (moves) for (step in 1..10) send(android.view.MotionEvent.ACTION_MOVE, step)
        // When the finger moved, it lifts at the end point.
        send(android.view.MotionEvent.ACTION_UP, if (moves) 10 else 0)
        // A second lets a fling or a pager settle.
        idle(1000)
    }

    /** Sets the drawing time a frame would set before drawing [root] (ViewRootImpl does it on a device). */
    private fun drawAt(root: View, ms: Long) {
        // A view not attached to a window has no attach info and is left alone.
        val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root) ?: return
        info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(info, ms)
    }

    /** A PNG of what shows: the activity, with its dialogs drawn over it. */
    fun screenshot(file: File) {
        // The picture has the activity window's size; a dialog larger than it is clipped.
        val root = top.window.decorView
        val w = root.width.coerceAtLeast(1)
        val h = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Nothing draws between steps here, so view animations (a list's layout animation) start at this draw:
        // one draw at the clock's time starts them, the picture is taken a second later, as a user would see it.
        val now = android.os.SystemClock.uptimeMillis()
        // A first draw at the clock's time starts view animations, and the drawing time is then
        // set a second later; the white fill below covers this draw.
        roots().forEach { drawAt(it, now); it.draw(canvas); drawAt(it, now + 1000) }
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        // Dialogs are drawn the lowest first, so the topmost ends up over the rest, each over a
        // translucent black dim.
        dialogs().reversed().forEach { d ->
            val v = d.window!!.decorView
            canvas.drawColor(0x66000000)
            canvas.save()
            origin(v).let { canvas.translate(it.x.toFloat(), it.y.toFloat()) }
            v.draw(canvas)
            canvas.restore()
        }
        // Creates target/walk when it is missing.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
