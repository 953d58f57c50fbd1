/*
 * Converts Position objects to and from JSON objects with Moshi. Reading stores each known key in
 * a local variable and skips unknown keys, and writing emits all seven fields in a fixed order.
 * Ints and strings go through two delegate adapters taken from the Moshi instance passed in, so
 * both absent keys and JSON null leave a field null.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PositionJsonAdapter(moshi: Moshi) : JsonAdapter<Position>() {
    /**
     * Name indexes 0 to 6 here match the when branches in fromJson, so reordering them would
     * mismatch fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("coverWeight", "positionId", "defaultFurniture",
                    "positionX", "positionY", "width", "height")

    /**
     * Shared by all five Int fields; the boxed class is requested because the fields are nullable.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "coverWeight")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "positionId")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Position").append(')') }

    /**
     * Absent keys leave their local null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Position {
        var coverWeight: Int? = null
        var positionId: String? = null
        var defaultFurniture: String? = null
        var positionX: Int? = null
        var positionY: Int? = null
        var width: Int? = null
        var height: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a name not in options.
            when (reader.selectName(options)) {
                0 -> coverWeight = nullableIntAdapter.fromJson(reader)
                1 -> positionId = nullableStringAdapter.fromJson(reader)
                2 -> defaultFurniture = nullableStringAdapter.fromJson(reader)
                3 -> positionX = nullableIntAdapter.fromJson(reader)
                4 -> positionY = nullableIntAdapter.fromJson(reader)
                5 -> width = nullableIntAdapter.fromJson(reader)
                6 -> height = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Position(
                coverWeight = coverWeight,
                positionId = positionId,
                defaultFurniture = defaultFurniture,
                positionX = positionX,
                positionY = positionY,
                width = width,
                height = height
        )
    }

    override fun toJson(writer: JsonWriter, value_: Position?) {
        // Only non-null Position values are written; callers that want null output need the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field name is written, but whether null fields appear in the output depends on the
        // writer's serializeNulls setting.
        writer.name("coverWeight")
        nullableIntAdapter.toJson(writer, value_.coverWeight)
        writer.name("positionId")
        nullableStringAdapter.toJson(writer, value_.positionId)
        writer.name("defaultFurniture")
        nullableStringAdapter.toJson(writer, value_.defaultFurniture)
        writer.name("positionX")
        nullableIntAdapter.toJson(writer, value_.positionX)
        writer.name("positionY")
        nullableIntAdapter.toJson(writer, value_.positionY)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
