/*
 * Gson adapter that reads Int fields leniently and writes null as 0. Numbers and numeric strings
 * are read as doubles and truncated toward zero, so 3.9 and "3.9" both give 3. JSON null,
 * booleans, non-numeric strings, objects and arrays all give 0, as does any exception thrown while
 * reading.
 */
package com.solnevik.bodiihealth.helper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class IntegerTypeAdapter : JsonSerializer<Int>, JsonDeserializer<Int> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Int {
        try {
            json?.let { jsonElement ->
                if (!jsonElement.isJsonNull) {
                    return if (jsonElement.asJsonPrimitive.isNumber) {
                        // Double-to-Int conversion also clamps, so "1e10" becomes Int.MAX_VALUE
                        // and NaN becomes 0.
                        jsonElement.asDouble.toInt()
                    } else if (jsonElement.asJsonPrimitive.isString) {
                        val value = jsonElement.asString
                        return value.toDoubleOrNull()?.toInt()?: 0
                    } else 0
                }

            }
        } catch (e: Exception) {
            // 无法解析时按 0 处理
        }
        return 0
    }

    override fun serialize(
        src: Int?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Null and 0 are written the same way, so they can't be told apart after a round trip.
        return JsonPrimitive(src ?: 0)
    }
}
