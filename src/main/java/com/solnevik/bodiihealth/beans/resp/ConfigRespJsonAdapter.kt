/*
 * Converts ConfigResp to and from a JSON object with three named fields. Each name read is matched
 * against a fixed options table, and its value is passed to one of two nested adapters.
 * vipLeavePopSwitch may be absent or null, while aiKfUrl and aiKfAppId must both appear with
 * non-null strings or parsing throws.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigRespJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResp>() {
    /**
     * The position of each name sets the index that the when branches in fromJson match: 0 is
     * vipLeavePopSwitch, 1 is aiKfUrl and 2 is aiKfAppId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vipLeavePopSwitch", "aiKfUrl",
            "aiKfAppId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "vipLeavePopSwitch")

    /**
     * This single String adapter serves both aiKfUrl and aiKfAppId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "aiKfUrl")

    override fun fromJson(reader: JsonReader): ConfigResp {
        var vipLeavePopSwitch: Int? = null
        var aiKfUrl: String? = null
        var aiKfAppId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vipLeavePopSwitch = nullableIntAdapter.fromJson(reader)
                // A key that is present with a null value throws here, while a key that is absent
                // is caught only after the loop.
                1 -> aiKfUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aiKfUrl",
                        "aiKfUrl", reader)
                2 -> aiKfAppId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aiKfAppId",
                        "aiKfAppId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader lined up on the next
                    // name, so the loop can continue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only once the whole object has been read, so {"aiKfUrl":"x"}
        // fails on aiKfAppId at this point.
        return ConfigResp(
                vipLeavePopSwitch,
                aiKfUrl ?: throw Util.missingProperty("aiKfUrl", "aiKfUrl", reader),
                aiKfAppId ?: throw Util.missingProperty("aiKfAppId", "aiKfAppId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigResp?) {
        if (value == null) {
            // This adapter accepts only non-null values, and callers must wrap it with nullSafe()
            // to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vipLeavePopSwitch")
        nullableIntAdapter.toJson(writer, value.vipLeavePopSwitch)
        writer.name("aiKfUrl")
        stringAdapter.toJson(writer, value.aiKfUrl)
        writer.name("aiKfAppId")
        stringAdapter.toJson(writer, value.aiKfAppId)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ConfigResp").append(')') }
}
