/*
 * Converts RoomPositionResp to and from JSON with Moshi. fromJson matches each key against a fixed
 * names table, hands the value to one of four adapters taken from the Moshi instance at
 * construction, and builds the response after the object closes. toJson writes the same four names
 * in a fixed order. roomNumber is required and non-null, while the three lists may be absent or
 * null.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RoomPositionRespJsonAdapter(moshi: Moshi) : JsonAdapter<RoomPositionResp>() {
  /**
   * The index of each name here is the branch number in fromJson (0 roomNumber through 3
   * trashList), so reordering names without reordering branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roomNumber", "positionList",
      "lumiPositionList", "trashList")

  /**
   * This is a primitive int adapter, and a JSON null read through it becomes an unexpectedNull
   * error in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "roomNumber")

  /**
   * Each list adapter is requested for MutableList of its element type, and a JSON null leaves the
   * field null.
   */
  private val nullableMutableListOfPositionAdapter: JsonAdapter<List<Position>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Position::class.java),
      emptySet(), "positionList")

  private val nullableMutableListOfIpPositionAdapter: JsonAdapter<List<IpPosition>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, IpPosition::class.java),
      emptySet(), "lumiPositionList")

  private val nullableMutableListOfGarbagePositionRespAdapter:
      JsonAdapter<List<GarbagePositionResp>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      GarbagePositionResp::class.java), emptySet(), "trashList")

  override fun fromJson(reader: JsonReader): RoomPositionResp {
    // Locals start null so that a missing key can be told apart from a present one; a key that
    // appears twice keeps its last value.
    var roomNumber: Int? = null
    var positionList: List<Position>? = null
    var lumiPositionList: List<IpPosition>? = null
    var trashList: List<GarbagePositionResp>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so extra keys from the server are
      // ignored.
      when (reader.selectName(options)) {
        // For example, {"roomNumber":null} fails here, while {} fails only after the loop, with a
        // missing-property error.
        0 -> roomNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomNumber",
            "roomNumber", reader)
        1 -> positionList = nullableMutableListOfPositionAdapter.fromJson(reader)
        2 -> lumiPositionList = nullableMutableListOfIpPositionAdapter.fromJson(reader)
        3 -> trashList = nullableMutableListOfGarbagePositionRespAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent lists stay null rather than becoming empty lists.
    return RoomPositionResp(
        roomNumber = roomNumber ?: throw Util.missingProperty("roomNumber", "roomNumber", reader),
        positionList = positionList,
        lumiPositionList = lumiPositionList,
        trashList = trashList
    )
  }

  override fun toJson(writer: JsonWriter, value_: RoomPositionResp?) {
    // A null value is rejected, so callers that need to write null must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomNumber")
    intAdapter.toJson(writer, value_.roomNumber)
    writer.name("positionList")
    nullableMutableListOfPositionAdapter.toJson(writer, value_.positionList)
    writer.name("lumiPositionList")
    nullableMutableListOfIpPositionAdapter.toJson(writer, value_.lumiPositionList)
    writer.name("trashList")
    nullableMutableListOfGarbagePositionRespAdapter.toJson(writer, value_.trashList)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length of "GeneratedJsonAdapter(RoomPositionResp)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RoomPositionResp").append(')') }
}
