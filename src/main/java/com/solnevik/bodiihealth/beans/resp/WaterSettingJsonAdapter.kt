package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * WaterSetting的JSON适配器
 */
class WaterSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WaterSetting>() {
    
    /**
     * Index order here must match the when branches below: 0 is cupCapacity, 1 is waterTarget.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cupCapacity", "waterTarget"
    )
    
    /**
     * One nullable Int adapter serves both fields, so an explicit JSON null stays null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = 
        moshi.adapter(Int::class.javaObjectType, emptySet(), "cupCapacity")

    override fun fromJson(reader: JsonReader): WaterSetting {
        var cupCapacity: Int? = null
        var waterTarget: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, so extra server fields never break parsing.
            when (reader.selectName(options)) {
                0 -> cupCapacity = nullableIntAdapter.fromJson(reader)
                1 -> waterTarget = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object leaves its field null; nothing is required.
        return WaterSetting(
            cupCapacity = cupCapacity,
            waterTarget = waterTarget
        )
    }

    override fun toJson(writer: JsonWriter, value: WaterSetting?) {
        if (value == null) {
            // A null value is rejected here; callers needing null output must wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, with null values written as JSON null.
        writer.name("cupCapacity")
        nullableIntAdapter.toJson(writer, value.cupCapacity)
        writer.name("waterTarget")
        nullableIntAdapter.toJson(writer, value.waterTarget)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("WaterSetting").append(')')
    }
}
