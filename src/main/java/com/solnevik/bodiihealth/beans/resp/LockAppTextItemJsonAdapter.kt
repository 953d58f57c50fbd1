/*
 * Converts LockAppTextItem to and from a JSON object with Moshi, covering seven nullable fields:
 * five strings through one shared adapter, plus id and page through a boxed integer adapter.
 * fromJson matches each key against the options table, stores the value in a local and builds the
 * item when the object ends, so keys may come in any order. toJson writes all seven names in a
 * fixed order.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class LockAppTextItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LockAppTextItem>() {
  /**
   * Positions must match the when branches in fromJson: "id" is index 3 and "page" is index 4, so
   * reordering this list alone would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("btnActiveText", "btnLongPressText", "btnText", "id", "page", "tag", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "btnActiveText")

  /**
   * The boxed Integer class lets a JSON null come back as null instead of failing as it would for
   * a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): LockAppTextItem {
    var btnActiveText: String? = null
    var btnLongPressText: String? = null
    var btnText: String? = null
    var id: Int? = null
    var page: Int? = null
    var tag: String? = null
    var title: String? = null
    reader.beginObject()
    // A key seen twice keeps its last value, and a missing key leaves its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> btnActiveText = nullableStringAdapter.fromJson(reader)
        1 -> btnLongPressText = nullableStringAdapter.fromJson(reader)
        2 -> btnText = nullableStringAdapter.fromJson(reader)
        3 -> id = nullableIntAdapter.fromJson(reader)
        4 -> page = nullableIntAdapter.fromJson(reader)
        5 -> tag = nullableStringAdapter.fromJson(reader)
        6 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object yields an item with every field null.
    return LockAppTextItem(
        btnActiveText = btnActiveText,
        btnLongPressText = btnLongPressText,
        btnText = btnText,
        id = id,
        page = page,
        tag = tag,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: LockAppTextItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("btnActiveText")
    nullableStringAdapter.toJson(writer, value_.btnActiveText)
    writer.name("btnLongPressText")
    nullableStringAdapter.toJson(writer, value_.btnLongPressText)
    writer.name("btnText")
    nullableStringAdapter.toJson(writer, value_.btnText)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("page")
    nullableIntAdapter.toJson(writer, value_.page)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LockAppTextItem").append(')') }
}
