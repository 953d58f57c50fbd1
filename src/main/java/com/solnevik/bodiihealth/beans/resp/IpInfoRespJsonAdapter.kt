/*
 * Reads and writes IpInfoResp JSON. fromJson walks the object and maps each known key, by its
 * index in options, to a local variable. It then builds the bean directly, since no field has a
 * default. toJson emits the same five keys in the same order.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IpInfoRespJsonAdapter(moshi: Moshi): JsonAdapter<IpInfoResp>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
        "icon",
        "lumiName",
        "skinId",
        "skinCode"
    )

    /**
     * One nullable String adapter serves all five fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content"
    )

    override fun fromJson(reader: JsonReader): IpInfoResp {
        reader.beginObject()
        var content: String? = null
        var icon: String? = null
        var lumiName: String? = null
        var skinId: String? = null
        var skinCode: String? = null

        // Keys not in options give -1 and are skipped with their values. A duplicate key keeps the
        // last value, and missing keys leave null with no required-field check.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> content = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> lumiName = nullableStringAdapter.fromJson(reader)
                3 -> skinId = nullableStringAdapter.fromJson(reader)
                4 -> skinCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No defaults exist, so the plain constructor covers every case.
        return IpInfoResp(
            content = content,
            icon = icon,
            lumiName = lumiName,
            skinId = skinId,
            skinCode = skinCode
        )
    }

    /**
     * A null bean throws; null fields still get their name written and are passed to the adapter.
     */
    override fun toJson(writer: JsonWriter, resp: IpInfoResp?) {
        if (resp == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("content")
            nullableStringAdapter.toJson(writer, resp.content)
            writer.name("icon")
            nullableStringAdapter.toJson(writer, resp.icon)
            writer.name("lumiName")
            nullableStringAdapter.toJson(writer, resp.lumiName)
            writer.name("skinId")
            nullableStringAdapter.toJson(writer, resp.skinId)
            writer.name("skinCode")
            nullableStringAdapter.toJson(writer, resp.skinCode)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"IpInfoResp"})"
    }
}
