package com.solnevik.bodiihealth.net

import java.io.IOException

/**
 * A response LoginTimeoutInterceptor could not read, such as a body that is not a JSON object.
 */
class ServerErrorException(cause: Throwable? = null) : IOException(cause)
