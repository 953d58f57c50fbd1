/*
 * Converts EmotionResp to and from a JSON object with emotionScore and goodMoodScore, both read
 * through one shared Int? adapter. Unknown names are skipped. A missing name leaves its field null
 * instead of raising an error.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmotionRespJsonAdapter(moshi: Moshi) : JsonAdapter<EmotionResp>() {
    /**
     * Index 0 is emotionScore and index 1 is goodMoodScore, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emotionScore", "goodMoodScore")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "emotionScore")

    override fun fromJson(reader: JsonReader): EmotionResp {
        var emotionScore: Int? = null
        var goodMoodScore: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> emotionScore = nullableIntAdapter.fromJson(reader)
                1 -> goodMoodScore = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so the next hasNext call sees the
                    // following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required here, so {} gives EmotionResp(null, null).
        return EmotionResp(
                emotionScore,
                goodMoodScore
        )
    }

    override fun toJson(writer: JsonWriter, value: EmotionResp?) {
        // Only non-null objects are accepted, and nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emotionScore")
        nullableIntAdapter.toJson(writer, value.emotionScore)
        writer.name("goodMoodScore")
        nullableIntAdapter.toJson(writer, value.goodMoodScore)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("EmotionResp").append(')') }
}
