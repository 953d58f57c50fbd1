/*
 * Reads and writes AllRoomConfigResp as a JSON object whose only recognized key is roomList,
 * handing the list contents to an adapter Moshi supplies for RoomPositionResp lists. Reading
 * requires roomList to be present and non-null, and writing refuses a null value.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class AllRoomConfigRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AllRoomConfigResp>() {
  /**
   * Index 0 from selectName means roomList; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roomList")

  private val mutableListOfRoomPositionRespAdapter:
      JsonAdapter<List<RoomPositionResp>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      RoomPositionResp::class.java), emptySet(), "roomList")

  public override fun fromJson(reader: JsonReader): AllRoomConfigResp {
    var roomList: List<RoomPositionResp>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, and a repeated key keeps the last value.
        0 -> roomList = mutableListOfRoomPositionRespAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("roomList", "roomList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without the key throws a missing-property error, e.g. for {} or {"other":1}.
    return AllRoomConfigResp(
        roomList = roomList ?: throw Util.missingProperty("roomList", "roomList", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AllRoomConfigResp?) {
    // Nulls must go through nullSafe() instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomList")
    mutableListOfRoomPositionRespAdapter.toJson(writer, value_.roomList)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AllRoomConfigResp").append(')')
  }
}
