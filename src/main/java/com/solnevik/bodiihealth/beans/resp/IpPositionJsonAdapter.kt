/*
 * Converts IpPosition to and from a JSON object with the keys positionId, positionX and positionY:
 * one nullable string and two nullable ints. Reading matches each key to its index in options and
 * passes the value to the adapter for that type. Writing always emits all three keys in a fixed
 * order, nulls included.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class IpPositionJsonAdapter(moshi: Moshi) : JsonAdapter<IpPosition>() {
    /**
     * Indexes 0, 1 and 2 here must match the when branches in fromJson, so reordering these names
     * would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("positionId", "positionX", "positionY")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "positionId")

    /**
     * Uses the boxed Integer type so that a JSON null decodes to null; positionX and positionY
     * share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "positionX")

    override fun fromJson(reader: JsonReader): IpPosition {
        var positionId: String? = null
        var positionX: Int? = null
        var positionY: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> positionId = nullableStringAdapter.fromJson(reader)
                1 -> positionX = nullableIntAdapter.fromJson(reader)
                2 -> positionY = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its field null.
        return IpPosition(
            positionId = positionId,
            positionX = positionX,
            positionY = positionY
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpPosition?) {
        if (value_ == null) {
            // Only non-null values are accepted here; a null value throws at once.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positionId")
        nullableStringAdapter.toJson(writer, value_.positionId)
        writer.name("positionX")
        nullableIntAdapter.toJson(writer, value_.positionX)
        writer.name("positionY")
        nullableIntAdapter.toJson(writer, value_.positionY)
        writer.endObject()
    }

    /**
     * A capacity of 32 is the exact length: 21 for the prefix, 10 for IpPosition and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("IpPosition").append(')')
    }
}
