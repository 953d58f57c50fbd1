/*
 * Data class of seven mutable, nullable strings; `package` needs backticks because it is a Kotlin
 * keyword.
 */
package com.solnevik.bodiihealth.beans.resp

data class Extra(
    var appid: String?,
    var noncestr: String?,
    var `package`: String?,
    var partnerid: String?,
    var prepayid: String?,
    var sign: String?,
    var timestamp: String?
)
