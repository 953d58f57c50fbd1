/*
 * Converts Item0 to and from a JSON object with subtitle and title, both nullable strings that
 * share one string adapter. fromJson walks the keys by their index in options and skips unknown
 * ones. toJson always writes both keys, even when they are null.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class Item0JsonAdapter(moshi: Moshi) : JsonAdapter<Item0>() {
    /**
     * Index 0 is subtitle and index 1 is title, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subtitle")

    override fun fromJson(reader: JsonReader): Item0 {
        var subtitle: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subtitle = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys leave their field null, so an empty object yields Item0(null, null).
        return Item0(
            subtitle = subtitle,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: Item0?) {
        if (value_ == null) {
            // A null value throws at once; the message points to nullSafe for writing nullable
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 27 is the exact length of GeneratedJsonAdapter(Item0): 21 plus 5 plus 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Item0").append(')')
    }
}
