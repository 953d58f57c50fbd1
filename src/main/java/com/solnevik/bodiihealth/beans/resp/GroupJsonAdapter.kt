/*
 * Converts Group to and from a JSON object keyed list and statusType, handing each value to an
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order, skips
 * unknown ones, and leaves missing ones null; toJson emits list then statusType.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Group>() {
    /**
     * Index order here is what selectName returns: 0 for list, 1 for statusType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "statusType")

    private val nullableListOfNullableItem0Adapter: JsonAdapter<List<Item0>?> =
        moshi.adapter<List<Item0>?>(
            Types.newParameterizedType(
                List::class.java,
                Item0::class.java
            ), setOf(), "list"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(kotlin.Int::class.javaObjectType, setOf(), "statusType")

    override fun fromJson(reader: JsonReader): Group {
        var _lists: List<Item0>? = null
        var statusType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, name and value both; a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> _lists = nullableListOfNullableItem0Adapter.fromJson(reader)
                1 -> statusType = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Group(
            list = _lists,
            statusType = statusType
        )
    }

    override fun toJson(writer: JsonWriter, value_: Group?) {
        // Null is rejected here; wrapping this adapter with nullSafe() is the way to write a null
        // Group.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        nullableListOfNullableItem0Adapter.toJson(writer, value_.list)
        writer.name("statusType")
        nullableIntAdapter.toJson(writer, value_.statusType)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Group").append(')')
    }
}
