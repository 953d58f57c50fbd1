/*
 * Chooses JSONObject or JSONArray by the trimmed text's first character and re-serializes with a
 * four-space indent; runCatching turns malformed input such as "{abc" back into the original,
 * untrimmed string.
 */
package com.solnevik.yftracker.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * Indents JSON for the log; text that is not a JSON object or array comes back as it is.
 */
object FormatJson {
    fun format(json: String): String {
        val text = json.trim()
        return runCatching {
            when {
                text.startsWith("{") -> JSONObject(text).toString(4)
                text.startsWith("[") -> JSONArray(text).toString(4)
                else -> json
            }
        }.getOrDefault(json)
    }
}
