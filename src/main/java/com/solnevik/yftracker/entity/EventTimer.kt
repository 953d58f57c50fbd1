/*
 * Accumulates an event's foreground time in milliseconds across app switches and reports it in
 * timeUnit.
 */
package com.solnevik.yftracker.entity

import java.util.concurrent.TimeUnit

/**
 * Times one event on the elapsedRealtime clock (ms). startTime restarts whenever the app changes
 * between foreground and background: foreground time so far is kept in eventAccumulatedDuration,
 * background time in backgroundDuration.
 */
class EventTimer(private val timeUnit: TimeUnit, var startTime: Long) {
    var eventAccumulatedDuration: Long = 0
    var backgroundDuration: Long = 0

    /**
     * Time counted up to elapsedTime, in timeUnit (fractions kept): for SECONDS, 1500 ms gives 1.5.
     */
    fun duration(elapsedTime: Long): Double {
        // Adds the running segment to the earlier ones; background time is not included. Example:
        // startTime 1000, elapsedTime 4000 and accumulated 2000 give 5000 ms, which is 5.0 in
        // SECONDS.
        val millis = elapsedTime - startTime + eventAccumulatedDuration
        return millis.toDouble() / TimeUnit.MILLISECONDS.convert(1, timeUnit)
    }
}
