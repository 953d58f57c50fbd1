/*
 * Reads and writes RoomGoodsData as a JSON object with the keys roomNum and goods. Each value is
 * passed to an adapter taken from the Moshi instance at construction. fromJson matches keys by
 * their index in options, so the order of the names in options must match the when branches, and
 * unknown keys are skipped. Both fields are required and non-null: a null value or a missing key
 * throws. toJson throws on a null value instead of writing JSON null.
 */
package com.solnevik.bodiihealth.beans.room

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnevik.bodiihealth.beans.resp.FurnitureResp
import com.squareup.moshi.internal.Util

class RoomGoodsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoomGoodsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("roomNum",
            "goods")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            setOf(), "roomNum")

    private val furnitureRespAdapter: JsonAdapter<FurnitureResp> =
            moshi.adapter(FurnitureResp::class.java, setOf(), "goods")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("RoomGoodsData").append(')') }

    override fun fromJson(reader: JsonReader): RoomGoodsData {
        var roomNum: Int? = null
        var goods: FurnitureResp? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for roomNum, 1 for goods and -1 for any other name; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> roomNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomNum",
                        "roomNum", reader)

                1 -> goods = furnitureRespAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goods", "goods",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run only after endObject, so the whole object is read before a
        // missing property throws.
        return RoomGoodsData(
            roomNum = roomNum ?: throw Util.missingProperty("roomNum", "roomNum", reader),
            goods = goods ?: throw Util.missingProperty("goods", "goods", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoomGoodsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomNum")
        intAdapter.toJson(writer, value_.roomNum)
        writer.name("goods")
        furnitureRespAdapter.toJson(writer, value_.goods)
        writer.endObject()
    }
}
