/*
 * Converts RoomInfoResp to and from a JSON object with Moshi. fromJson goes through the object
 * once and uses selectName on a seven-name options table to find each field. Each value is then
 * read with one of three shared nullable adapters, for String, Int or Long, chosen by the field's
 * type. Unknown names and their values are skipped. toJson writes the same seven names in the same
 * order through the matching adapters. The position of a name in the options table and the when
 * branch that handles it must stay in step. Every field is nullable, so neither direction rejects
 * a missing or null field.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoomInfoRespJsonAdapter(moshi: Moshi) : JsonAdapter<RoomInfoResp>() {

    /**
     * The positions 0 to 6 here are the branch numbers in fromJson; changing this order without
     * renumbering would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentRoomId","currentRoomNumber","lastCleanAt","roomId","roomNumber","roomScore","trashNum")

    /**
     * The String adapter is shared by currentRoomId, roomId and roomScore.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currentRoomId")

    /**
     * The Int adapter is shared by currentRoomNumber, roomNumber and trashNum.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currentRoomNumber")

    /**
     * The Long adapter is used only for lastCleanAt.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lastCleanAt")

    override fun fromJson(reader: JsonReader): RoomInfoResp {
        reader.beginObject()

        // Defaults are null, so any key left out of the JSON becomes null in the result.
        var currentRoomId: String? = null
        var currentRoomNumber: Int? = null
        var lastCleanAt: Long? = null
        var roomId: String? = null
        var roomNumber: Int? = null
        var roomScore: String? = null
        var trashNum: Int? = null

        while (reader.hasNext()) {
            // For {"roomId":"a","x":1,"trashNum":2}, index 3 sets roomId, -1 skips x, and index 6
            // sets trashNum, so the other five fields stay null.
            when (reader.selectName(options)) {
                0 -> currentRoomId = nullableStringAdapter.fromJson(reader)
                1 -> currentRoomNumber = nullableIntAdapter.fromJson(reader)
                2 -> lastCleanAt = nullableLongAdapter.fromJson(reader)
                3 -> roomId = nullableStringAdapter.fromJson(reader)
                4 -> roomNumber = nullableIntAdapter.fromJson(reader)
                5 -> roomScore = nullableStringAdapter.fromJson(reader)
                6 -> trashNum = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The object must be closed only after hasNext reports no more names.
        reader.endObject()
        return RoomInfoResp(
            currentRoomId,
            currentRoomNumber,
            lastCleanAt,
            roomId,
            roomNumber,
            roomScore,
            trashNum
        )
    }

    override fun toJson(writer: JsonWriter, roomInfoResp: RoomInfoResp?) {
        // A null root throws here, so writing a nullable value needs nullSafe.
        if (roomInfoResp == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are handed to the writer, and its serializeNulls setting decides whether
        // they are kept as null.
        writer.beginObject()
        writer.name("currentRoomId")
        nullableStringAdapter.toJson(writer, roomInfoResp.currentRoomId)

        writer.name("currentRoomNumber")
        nullableIntAdapter.toJson(writer, roomInfoResp.currentRoomNumber)

        writer.name("lastCleanAt")
        nullableLongAdapter.toJson(writer, roomInfoResp.lastCleanAt)

        writer.name("roomId")
        nullableStringAdapter.toJson(writer, roomInfoResp.roomId)

        writer.name("roomNumber")
        nullableIntAdapter.toJson(writer, roomInfoResp.roomNumber)

        writer.name("roomScore")
        nullableStringAdapter.toJson(writer, roomInfoResp.roomScore)

        writer.name("trashNum")
        nullableIntAdapter.toJson(writer, roomInfoResp.trashNum)

        writer.endObject()
    }

    /**
     * Gives the adapter a readable name, for example in logs.
     */
    override fun toString() = "GeneratedJsonAdapter(${"RoomInfoResp"})"
}
