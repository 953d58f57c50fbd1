/*
 * Converts AppActiveRespWrapper to and from a JSON object for Moshi. The delegate adapters are
 * taken from the given Moshi at construction. The active key is handed to the AppActiveResp
 * adapter that Moshi resolves, so the nested object is read and written in the same pass as the
 * outer one. Keys are matched by index against options, and unknown keys are skipped. Any missing
 * key leaves its field null.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppActiveRespWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppActiveRespWrapper>() {

    /**
     * The order here fixes the indices 0, 1 and 2 that the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "report_status",
        "reason",
        "active"
    )

    /**
     * The boxed Boolean type lets a JSON null decode to null instead of failing on a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "report_status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    private val nullableAppActiveRespAdapter: JsonAdapter<AppActiveResp?> =
        moshi.adapter(AppActiveResp::class.java, emptySet(), "active")

    override fun fromJson(reader: JsonReader): AppActiveRespWrapper {
        var reportStatus: Boolean? = null
        var reason: String? = null
        var active: AppActiveResp? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reportStatus = nullableBooleanAdapter.fromJson(reader)
                1 -> reason = nullableStringAdapter.fromJson(reader)
                // The reader is positioned at the nested value, and the delegate consumes the
                // whole inner object before the loop continues.
                2 -> active = nullableAppActiveRespAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AppActiveRespWrapper(
            report_status = reportStatus,
            reason = reason,
            active = active
        )
    }

    override fun toJson(writer: JsonWriter, value: AppActiveRespWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("report_status")
        nullableBooleanAdapter.toJson(writer, value.report_status)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)
        writer.name("active")
        // The nested value is written by its own adapter, giving an object inside this one.
        nullableAppActiveRespAdapter.toJson(writer, value.active)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppActiveRespWrapper)"
    }
}
