/*
 * Reads and writes LockingAppStep for Moshi as a JSON object with the keys userId and step.
 * fromJson walks the object once and fills nullable locals by key. It builds the bean only if both
 * keys were present. toJson always writes both fields in a fixed order.
 */
package com.solnevik.bodiihealth.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LockingAppStepJsonAdapter(moshi: Moshi) : JsonAdapter<LockingAppStep>() {

    /**
     * The order matters: selectName returns 0 for userId and 1 for step, which matches the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("userId", "step")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "step")

    override fun fromJson(reader: JsonReader): LockingAppStep {
        var userId: String? = null
        var step: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is present with an explicit null value fails at once here, while an
            // absent key fails only after endObject.
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId", "userId", reader
                )
                1 -> step =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "step", "step",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LockingAppStep(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            step = step ?: throw Util.missingProperty("step", "step", reader)
        )
    }

    /**
     * Only non-null values are accepted here; writing nullable values needs the nullSafe wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: LockingAppStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("userId")
            stringAdapter.toJson(writer, value_.userId)
            name("step")
            intAdapter.toJson(writer, value_.step)
            endObject()
        }
    }

    /**
     * The capacity of 36 only presizes the builder, and the result reads
     * GeneratedJsonAdapter(LockingAppStep).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LockingAppStep").append(')')
    }
}
