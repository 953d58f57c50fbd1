package com.solnevik.bodiihealth.net

/**
 * A call the server answered with a code other than 200; message is the server's msg.
 */
class ApiException(val code: Int, message: String?) : Exception(message)
