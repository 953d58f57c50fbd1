/*
 * Converts GarbagePositionResp to and from a JSON object with seven keys. fromJson starts every
 * field as null, fills each field whose key appears, skips unknown keys and builds the object
 * after the closing brace. toJson writes all seven keys in a fixed order. Both directions share
 * one Int adapter and one String adapter.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GarbagePositionRespJsonAdapter(moshi: Moshi): JsonAdapter<GarbagePositionResp>() {
    /**
     * Option indexes 0 to 6 must stay in the same order as the when branches in fromJson, because
     * inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coverWeight", "height", "imageUrl", "trashId", "trashX", "trashY", "width")

    /**
     * javaObjectType gives the boxed Integer class so the adapter can return null, and this one
     * adapter serves all five Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "coverWeight")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): GarbagePositionResp {
        var coverWeight: Int? = null
        var height: Int? = null
        var imageUrl: String? = null
        var trashId: String? = null
        var trashX: Int? = null
        var trashY: Int? = null
        var width: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that are absent keep their null starting value, and a repeated key overwrites
            // the earlier one, so {"trashX":1,"trashX":2} gives trashX = 2.
            when (reader.selectName(options)) {
                0 -> coverWeight = nullableIntAdapter.fromJson(reader)
                1 -> height = nullableIntAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> trashId = nullableStringAdapter.fromJson(reader)
                4 -> trashX = nullableIntAdapter.fromJson(reader)
                5 -> trashY = nullableIntAdapter.fromJson(reader)
                6 -> width = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GarbagePositionResp(
            coverWeight = coverWeight,
            height = height,
            imageUrl = imageUrl,
            trashId = trashId,
            trashX = trashX,
            trashY = trashY,
            width = width)
    }

    override fun toJson(writer: JsonWriter, value_: GarbagePositionResp?) {
        // Only the top-level object must be non-null; null fields are passed on to the nullable
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverWeight")
        nullableIntAdapter.toJson(writer, value_.coverWeight)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("trashId")
        nullableStringAdapter.toJson(writer, value_.trashId)
        writer.name("trashX")
        nullableIntAdapter.toJson(writer, value_.trashX)
        writer.name("trashY")
        nullableIntAdapter.toJson(writer, value_.trashY)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    /**
     * Capacity 41 matches GeneratedJsonAdapter(GarbagePositionResp), which is 21 + 19 + 1
     * characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GarbagePositionResp").append(')') }}
