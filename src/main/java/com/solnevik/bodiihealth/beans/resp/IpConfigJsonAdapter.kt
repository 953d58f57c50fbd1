/*
 * Reads and writes IpConfig JSON through Moshi. fromJson matches keys to options by index and
 * decodes each value with a shared nullable String or Int adapter. The bit mask i records whether
 * probability was seen, and it picks either the plain constructor or a reflective one that applies
 * defaults. toJson writes the fields in the same order.
 */
package com.solnevik.bodiihealth.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IpConfigJsonAdapter(moshi: Moshi): JsonAdapter<IpConfig>() {
    /**
     * Key order here fixes the indices used by the when branches in fromJson, so any reordering
     * must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action", 
        "emotionType", 
        "words", 
        "emotionCode", 
        "probability"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), 
        "action"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), 
        "emotionType"
    )

    /**
     * Reflective constructor, cached by the first fromJson call that lacks probability.
     */
    @Volatile
    private var constructorRef: Constructor<IpConfig>? = null

    override fun fromJson(reader: JsonReader): IpConfig {
        reader.beginObject()
        var action: String? = null
        var emotionType: Int? = null
        var words: String? = null
        var emotionCode: String? = null
        var probability: Int? = null
        // Bit mask of parameters that still need their default: -1 starts with every bit set, and
        // bit 4 (value 16) stands for probability.
        var i = -1
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values. A repeated key overwrites
            // the earlier value, and missing keys stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> action = nullableStringAdapter.fromJson(reader)
                1 -> emotionType = nullableIntAdapter.fromJson(reader)
                2 -> words = nullableStringAdapter.fromJson(reader)
                3 -> emotionCode = nullableStringAdapter.fromJson(reader)
                4 -> {
                    probability = nullableIntAdapter.fromJson(reader)
                    // Clears bit 4, so -1 and -17 gives -17 once probability appears, even when
                    // its JSON value is null.
                    i = i and -17
                }
            }
        }
        reader.endObject()
        // Only probability has a default, so -17 means every default-bearing field was given and
        // the normal constructor is enough; an explicit null stays null rather than becoming 0.
        if (i == -17) {
            return IpConfig(
                action = action,
                emotionType = emotionType,
                words = words,
                emotionCode = emotionCode,
                probability = probability
            )
        } else {
            // Falls back to the synthetic constructor so the default value of probability applies
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameters follow the data class order, then come the Int mask and the marker
                // that Kotlin's synthetic default constructor takes.
                localConstructor = IpConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, 
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // With i still -1, the constructor substitutes 0 for probability; the trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                action, 
                emotionType, 
                words, 
                emotionCode, 
                probability, 
                i,
                null)
        }
    }

    /**
     * Writes the name of every field and passes null fields to the adapters; a null bean itself is
     * rejected.
     */
    override fun toJson(writer: JsonWriter, value: IpConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("action")
            nullableStringAdapter.toJson(writer, value.action)
            writer.name("emotionType")
            nullableIntAdapter.toJson(writer, value.emotionType)
            writer.name("words")
            nullableStringAdapter.toJson(writer, value.words)
            writer.name("emotionCode")
            nullableStringAdapter.toJson(writer, value.emotionCode)
            writer.name("probability")
            nullableIntAdapter.toJson(writer, value.probability)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"IpConfig"})"
    }
}
