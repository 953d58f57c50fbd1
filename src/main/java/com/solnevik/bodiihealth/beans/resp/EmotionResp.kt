/*
 * Holds two nullable scores, and the annotation requests a Moshi-generated JSON adapter.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmotionResp(
    var emotionScore: Int?,
    var goodMoodScore: Int?
)
