/*
 * Converts RoomGarbageConfigResp to and from a JSON object with Moshi, field by field. fromJson
 * walks the object's names once, matches each against a fixed option list, and reads the value
 * through one shared nullable Int adapter. Unknown names are skipped, so extra server fields do no
 * harm. toJson writes the four fields back in a fixed order through the same adapter. The options
 * table and the when branches must stay in matching order, because the index that selectName
 * returns picks the field.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoomGarbageConfigRespJsonAdapter(moshi: Moshi) : JsonAdapter<RoomGarbageConfigResp>() {

    /**
     * The index of each name here is the branch number used in fromJson, so adding or reordering
     * names means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trashHighNum","trashHighScore","trashLowNum","trashLowScore")

    /**
     * One adapter serves all four fields because each is an Int?.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "trashHighNum")

    override fun fromJson(reader: JsonReader): RoomGarbageConfigResp {
        reader.beginObject()

        // Each field starts as null, so a missing key and an explicit JSON null both give null;
        // for {"trashHighNum":5} the result is (5, null, null, null).
        var trashHighNum: Int? = null
        var trashHighScore: Int? = null
        var trashLowNum: Int? = null
        var trashLowScore: Int? = null

        while (reader.hasNext()) {
            // selectName returns 0 to 3 for a known name or -1 otherwise; if a key appears twice,
            // the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> trashHighNum = nullableIntAdapter.fromJson(reader)
                1 -> trashHighScore = nullableIntAdapter.fromJson(reader)
                2 -> trashLowNum = nullableIntAdapter.fromJson(reader)
                3 ->trashLowScore = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // hasNext is false here, so the closing brace is consumed before the object is built.
        reader.endObject()
        return RoomGarbageConfigResp(
            trashHighNum,
            trashHighScore,
            trashLowNum,
            trashLowScore
        )
    }

    override fun toJson(writer: JsonWriter, roomGarbageConfigResp: RoomGarbageConfigResp?) {
        // A null root value is rejected rather than written as JSON null; callers must wrap the
        // adapter with nullSafe for that.
        if (roomGarbageConfigResp == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed to the writer, and its serializeNulls setting decides whether
        // they appear as null or are dropped with their names.
        writer.beginObject()
        writer.name("trashHighNum")
        nullableIntAdapter.toJson(writer, roomGarbageConfigResp.trashHighNum)

        writer.name("trashHighScore")
        nullableIntAdapter.toJson(writer, roomGarbageConfigResp.trashHighScore)

        writer.name("trashLowNum")
        nullableIntAdapter.toJson(writer, roomGarbageConfigResp.trashLowNum)

        writer.name("trashLowScore")
        nullableIntAdapter.toJson(writer, roomGarbageConfigResp.trashLowScore)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"RoomGarbageConfigResp"})"
}
