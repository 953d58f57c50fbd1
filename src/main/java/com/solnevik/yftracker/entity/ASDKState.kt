/*
 * Mutable result of one send, with its reported byte counts.
 */
package com.solnevik.yftracker.entity

data class ASDKState(
    var resultCode: Int,
    var reqId: String?,
    var errorMessage: String?,
    var logBytes: Int,
    var compressedBytes: Int,
    var haveReceiveConfig : Boolean
)
