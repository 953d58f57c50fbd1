/*
 * Converts Furniture to and from JSON by matching the nine property names against a prebuilt
 * options table. fromJson reads each known property into a local, skips unknown ones and builds
 * the object only after the closing brace. toJson writes all nine names in a fixed order. Both
 * directions pass each value through an adapter obtained once from the Moshi instance when the
 * adapter is constructed.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FurnitureJsonAdapter(moshi: Moshi) : JsonAdapter<Furniture>() {
    /**
     * The order of these names sets the index that selectName returns, so the branches 0 to 8 in
     * fromJson must follow this list; for example, "mark" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "furnitureId",
        "furnitureSize", "icon", "name", "positionId", "mark", "acquiredAt", "position")

    /**
     * One String adapter serves all six string-valued properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "content")

    /**
     * The boxed Integer type lets mark hold null; acquiredAt below uses a boxed Long for the same
     * reason.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "mark")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "acquiredAt")

    private val nullablePositionAdapter: JsonAdapter<Position?> = moshi.adapter(Position::class.java, emptySet(),
        "position")

    /**
     * The initial capacity matches the length of the 31-character result exactly.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Furniture").append(')')
    }

    /**
     * Each local starts null and is set only when its name appears, so absent properties stay null
     * and a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Furniture {
        var content: String? = null
        var furnitureId: String? = null
        var furnitureSize: String? = null
        var icon: String? = null
        var name: String? = null
        var positionId: String? = null
        var mark: Int? = null
        var acquiredAt: Long? = null
        var position: Position? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the options index of the next name, or -1 when the name is not in
            // the table.
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> content = nullableStringAdapter.fromJson(reader)
                1 -> furnitureId = nullableStringAdapter.fromJson(reader)
                2 -> furnitureSize = nullableStringAdapter.fromJson(reader)
                3 -> icon = this.nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> positionId = nullableStringAdapter.fromJson(reader)
                6 -> mark = nullableIntAdapter.fromJson(reader)
                7 -> acquiredAt = this.nullableLongAdapter.fromJson(reader)
                8 -> position = this.nullablePositionAdapter.fromJson(reader)
            }
        }
        // This call has to come after the loop, to consume the closing brace before the Furniture
        // is built.
        reader.endObject()
        return Furniture(
            content = content,
            furnitureId = furnitureId,
            furnitureSize = furnitureSize,
            icon = icon,
            name = name,
            positionId = positionId,
            mark = mark,
            acquiredAt = acquiredAt,
            position = position
        )
    }

    /**
     * A null Furniture is rejected with an exception, so nullable values need the adapter wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Furniture?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written even when its value is null, in the same order as the
        // options table.
        writer.beginObject()
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("furnitureId")
        nullableStringAdapter.toJson(writer, value_.furnitureId)
        writer.name("furnitureSize")
        nullableStringAdapter.toJson(writer, value_.furnitureSize)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("positionId")
        nullableStringAdapter.toJson(writer, value_.positionId)
        writer.name("mark")
        nullableIntAdapter.toJson(writer, value_.mark)
        writer.name("acquiredAt")
        nullableLongAdapter.toJson(writer, value_.acquiredAt)
        writer.name("position")
        nullablePositionAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

}
