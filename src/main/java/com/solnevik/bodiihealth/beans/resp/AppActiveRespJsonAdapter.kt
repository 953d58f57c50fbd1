/*
 * Converts AppActiveResp to and from a JSON object for Moshi. The delegate adapters are resolved
 * once from the given Moshi when the adapter is built. fromJson matches each key by index against
 * the options table and fills local variables. It builds the value only after the object closes.
 * Every field is optional: a missing key leaves its field null, and an unknown key is skipped with
 * its value.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppActiveRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppActiveResp>() {

    /**
     * selectName returns the position in this list, so indices 0, 1 and 2 must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ad_device_id",
        "channel",
        "active_expire"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ad_device_id")

    /**
     * javaObjectType gives the boxed Long, so a JSON null can be held where a primitive long could
     * not.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "active_expire")

    override fun fromJson(reader: JsonReader): AppActiveResp {
        var adDeviceId: String? = null
        var channel: String? = null
        var activeExpire: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so with two active_expire entries the
            // last one wins.
            when (reader.selectName(options)) {
                0 -> adDeviceId = nullableStringAdapter.fromJson(reader)
                1 -> channel = nullableStringAdapter.fromJson(reader)
                2 -> activeExpire = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AppActiveResp(
            ad_device_id = adDeviceId,
            channel = channel,
            active_expire = activeExpire
        )
    }

    override fun toJson(writer: JsonWriter, value: AppActiveResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written in fixed order, and null fields are passed to the delegates
        // as null.
        writer.beginObject()
        writer.name("ad_device_id")
        nullableStringAdapter.toJson(writer, value.ad_device_id)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.name("active_expire")
        nullableLongAdapter.toJson(writer, value.active_expire)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppActiveResp)"
    }
}
