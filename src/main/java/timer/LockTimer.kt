/*
 * Polls on the main thread: start posts a Runnable that checks the foreground package and reposts
 * itself every second until cancel removes it. Each check scans the last ten seconds of usage
 * events and keeps the package of the last resumed activity read, which may be null.
 */
package timer

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.helper.LockAppHelper

/**
 * While started, looks once a second at which app came to the foreground last (usage events) and
 * hands its package to LockAppHelper.checkAndShowLock.
 */
object LockTimer {

    private const val INTERVAL_MS = 1000L
    private const val LOOK_BACK_MS = 10_000L

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards start, so a second call cannot post another tick and double the rate.
     */
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            LockAppHelper.checkAndShowLock(foregroundPackage(App.getContext()))
            // Rescheduling after the check keeps the loop alive; the removeCallbacks call in
            // cancel drops the pending tick.
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun start() {
        if (running) return
        running = true
        handler.post(tick)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }

    private fun foregroundPackage(ctx: Context): String? {
        val usage = ctx.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return null
        val now = System.currentTimeMillis()
        val events = usage.queryEvents(now - LOOK_BACK_MS, now) ?: return null
        val event = UsageEvents.Event()
        var last: String? = null
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                last = event.packageName
            }
        }
        // With no resumed activity in the window, last stays null and checkAndShowLock receives
        // null.
        return last
    }
}
