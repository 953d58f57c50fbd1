/*
 * Reads and writes FurnitureResp as a JSON object with a single furnitureList key, and hands the
 * list itself to a Moshi list adapter built for Furniture.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FurnitureRespJsonAdapter(moshi: Moshi): JsonAdapter<FurnitureResp>() {
    /**
     * selectName returns index 0 for furnitureList, which is the value the when branch in fromJson
     * matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("furnitureList")

    @Suppress("UNCHECKED_CAST")
    private val nullableListOfFurnitureAdapter: JsonAdapter<List<Furniture>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Furniture::class.java), emptySet(), "furnitureList")

    override fun fromJson(reader: JsonReader): FurnitureResp {
        var furnitureList: MutableList<Furniture>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key leaves the list null, and if the key repeats, the last value wins.
                0 -> furnitureList = nullableListOfFurnitureAdapter.fromJson(reader) as MutableList<Furniture>?
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FurnitureResp(
                furnitureList = furnitureList)
    }

    override fun toJson(writer: JsonWriter, value_: FurnitureResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("furnitureList")
        nullableListOfFurnitureAdapter.toJson(writer, value_.furnitureList)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of GeneratedJsonAdapter(FurnitureResp), which is 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FurnitureResp").append(')') }}
