/*
 * Holds four mutable, nullable integer counts returned as one response.
 */
package com.solnevik.bodiihealth.beans.resp

data class CleanGarbageResp(
    var changeTokens: Int?,
    var emotionScore: Int?,
    var tokens: Int?,
    var trashNum: Int?
)
