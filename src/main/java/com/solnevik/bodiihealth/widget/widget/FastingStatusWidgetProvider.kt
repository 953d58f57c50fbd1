/*
 * Renders the saved fast into the home-screen widget. updateAll sends an explicit ACTION_RENDER
 * broadcast to this provider. Both that broadcast and the system's onUpdate end in publish, which
 * builds one RemoteViews from FastStore.currentSecondaryFasting and pushes it to every placed
 * instance. bindFast chooses the layout from the fast's status: a running phase gets a count-up
 * and a count-down chronometer, while other states show only the start time. Chronometers keep
 * counting by themselves, so the widget stays current between renders.
 */
package com.solnevik.bodiihealth.widget.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import com.solnevik.bodiihealth.AppConfig.FastConfig
import com.solnevik.bodiihealth.MainActivity
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.FastBean
import com.solnevik.bodiihealth.helper.FastStore
import com.solnevik.bodiihealth.ktx.formatPattern
import com.solnevik.bodiihealth.ktx.isToday
import com.solnevik.bodiihealth.ktx.toLocalDateTime
import java.util.concurrent.TimeUnit

/**
 * Home-screen widget showing the fast saved by FastStore.saveWidgetFast; a tap opens the fasting
 * page through MainActivity.
 */
class FastingStatusWidgetProvider : AppWidgetProvider() {
    companion object {
        fun updateAll(context: Context) {
            // Skip the broadcast when no widget is placed. Rendering goes through onReceive.
            if (widgetIds(context).isEmpty()) return

            context.sendBroadcast(
                Intent(context, FastingStatusWidgetProvider::class.java)
                    .setAction(ACTION_RENDER)
            )
        }

        private const val ACTION_RENDER =
            "com.solnevik.bodiihealth.widget.action.RENDER_FASTING_STATUS"

        private fun publish(context: Context) {
            // One view tree is built per render and shared by all instances, so every placed
            // widget shows the same fast.
            val views = RemoteViews(context.packageName, R.layout.widget_fasting_status)
            bindFast(context, views, FastStore.currentSecondaryFasting)
            views.setOnClickPendingIntent(R.id.widgetRoot, openIntent(context))

            val manager = AppWidgetManager.getInstance(context)
            widgetIds(context).forEach { manager.updateAppWidget(it, views) }
        }

        private fun bindFast(context: Context, views: RemoteViews, fast: FastBean?) {
            if (fast == null) {
                // No fast saved yet
                showNormal(views, false)
                views.setTextViewText(R.id.tvStatus, "")
                views.setTextViewText(R.id.tvTime, context.getString(R.string.widget_fasting_status_no_time))
                views.setTextViewText(R.id.tvDate, context.getString(R.string.widget_fasting_status_no_data))
                return
            }
            val fastStart = fast.fastStartTime
            // Example: a fast starting at 20:00 with fastTime 16 ends at 12:00 the next day. With
            // eatTime 8, eatStart is 12:00 on the same day.
            val fastEnd = fastStart + TimeUnit.HOURS.toMillis(fast.fastPlan.fastTime.toLong())
            // The eating window is the eatTime hours right before the fast starts.
            val eatStart = fastStart - TimeUnit.HOURS.toMillis(fast.fastPlan.eatTime.toLong())
            when (fast.status) {
                FastConfig.experiencePlanId -> {
                    showNormal(views, true)
                    // Past the plan's fasting hours the fast is shown as over time.
                    val status = if (System.currentTimeMillis() < fastEnd) {
                        R.string.widget_fasting_status_fasting
                    } else {
                        R.string.widget_fasting_status_timeout
                    }
                    views.setTextViewText(R.id.tvStatus, context.getString(status))
                    bindTimers(context, views, fastStart, fastEnd, R.string.widget_fasting_status_distance_eating)
                }

                FastConfig.beginnerPlanId -> {
                    showNormal(views, true)
                    views.setTextViewText(R.id.tvStatus, context.getString(R.string.widget_fasting_status_eating))
                    // This phase runs from eatStart to fastStart, so the count-down ends when the
                    // fast begins.
                    bindTimers(context, views, eatStart, fastStart, R.string.widget_fasting_status_distance_fasting)
                }

                else -> {
                    // Reset or delayed: the fast has not started, only its start time is shown.
                    showNormal(views, false)
                    val status = if (fast.status == FastConfig.classicPlanId) {
                        R.string.widget_fasting_status_reset
                    } else {
                        R.string.widget_fasting_status_than_start
                    }
                    views.setTextViewText(R.id.tvStatus, context.getString(status))
                    val start = fastStart.toLocalDateTime()
                    views.setTextViewText(R.id.tvTime, start.formatPattern("HH:mm"))
                    // The date line is blank when the start falls on today, so only the time
                    // shows.
                    views.setTextViewText(
                        R.id.tvDate,
                        if (start.toLocalDate().isToday()) "" else start.formatPattern("MM月dd日")
                    )
                }
            }
        }

        private fun showNormal(views: RemoteViews, normal: Boolean) {
            // The two containers are exclusive: exactly one of llNormal and llReset is visible.
            views.setViewVisibility(R.id.llNormal, if (normal) View.VISIBLE else View.GONE)
            views.setViewVisibility(R.id.llReset, if (normal) View.GONE else View.VISIBLE)
        }

        /**
         * chronometerTime counts up from phaseStart; chronometerSubtitle counts down to phaseEnd,
         * using the label string as its format (%s is the remaining time).
         */
        private fun bindTimers(
            context: Context,
            views: RemoteViews,
            phaseStart: Long,
            phaseEnd: Long,
            label: Int,
        ) {
            val now = System.currentTimeMillis()
            val elapsedNow = SystemClock.elapsedRealtime()
            // Converts the wall-clock start to the elapsedRealtime base that the chronometer
            // needs. A phase that began 10 minutes ago gives a base of elapsedNow - 600000, so the
            // chronometer shows 10:00.
            views.setChronometer(R.id.chronometerTime, elapsedNow - (now - phaseStart), null, true)
            views.setChronometerCountDown(R.id.chronometerSubtitle, true)
            // The count-down base is phaseEnd expressed on the same clock. An end 2 hours ahead
            // gives elapsedNow + 7200000.
            views.setChronometer(
                R.id.chronometerSubtitle,
                elapsedNow + (phaseEnd - now),
                context.getString(label),
                true
            )
            // tvDate shows when the phase ends, overwriting anything set there earlier.
            views.setTextViewText(R.id.tvDate, phaseEnd.toLocalDateTime().formatPattern("MM月dd日 HH:mm"))
        }

        private fun openIntent(context: Context): PendingIntent {
            val intent = Intent(context, MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top of its task
                // instead of stacking a new one. NEW_TASK is needed because the start comes from
                // outside an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                // MainActivity.handleFastWidgetIntent opens the fasting page for this extra.
                putExtra("isStartFastWidget", true)
            }
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
            // request code. FLAG_IMMUTABLE keeps the sender from filling in or changing it.
            return PendingIntent.getActivity(
                context,
                2803,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private fun widgetIds(context: Context): IntArray {
            val manager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(
                context,
                FastingStatusWidgetProvider::class.java
            )
            // Ids of every placed instance of this provider; empty when none is on the home
            // screen.
            return manager.getAppWidgetIds(componentName)
        }
    }

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        ids: IntArray,
    ) {
        // The given ids are ignored, and publish refreshes all instances. The application context
        // is used because it outlives this broadcast.
        publish(context.applicationContext)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // Other actions, including the standard widget update, fall through to
            // AppWidgetProvider, which dispatches them to callbacks such as onUpdate.
            ACTION_RENDER -> publish(context.applicationContext)
            else -> super.onReceive(context, intent)
        }
    }
}
