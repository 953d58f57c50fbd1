package com.solnevik.bodiihealth.net

import java.io.IOException

/**
 * Thrown by LoginTimeoutInterceptor after a response with code 401 has logged the user out. An
 * IOException, so OkHttp hands it to the caller like any failed call.
 */
class LogTimeOutException : IOException("login timeout")
