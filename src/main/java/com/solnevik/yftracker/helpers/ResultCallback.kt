/*
 * Subclasses implement both methods: onResponse receives the parsed T, onError receives the failed
 * Request with its exception.
 */
package com.solnevik.yftracker.helpers

import okhttp3.Request

/**
 * Result of an OkHttpManager request, delivered on the main thread: the parsed response, or the
 * request with the failure.
 */
abstract class ResultCallback<T> {
    abstract fun onResponse(response: T)

    abstract fun onError(request: Request, exception: Exception)
}
