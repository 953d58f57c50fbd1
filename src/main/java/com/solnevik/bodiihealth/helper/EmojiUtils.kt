/*
 * Strips or detects emoji by walking a string one code point at a time and testing each against
 * the fixed numeric ranges in isEmojiCodePoint. Surrogate pairs are read as a single code point,
 * so a supplementary character is kept or dropped whole.
 */
package com.solnevik.bodiihealth.helper

object EmojiUtils {
    fun removeEmoji(text: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            if (!isEmojiCodePoint(codePoint)) {
                sb.appendCodePoint(codePoint)
            }
            // Advancing by charCount steps over both halves of a surrogate pair, e.g. 2 chars for
            // a code point above 0xFFFF, so a low surrogate is never read on its own.
            i += Character.charCount(codePoint)
        }
        return sb.toString()
    }

    /**
     * Returns at the first match; an empty string yields false.
     */
    fun containsEmoji(text: String): Boolean {
        var i = 0
        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            if (isEmojiCodePoint(codePoint)) {
                return true
            }
            i += Character.charCount(codePoint)
        }
        return false
    }

    /**
     * Each Unicode code point is tested against these ranges. Single-value ranges such as
     * 0x1F004 match exactly one code.
     */
    private fun isEmojiCodePoint(codePoint: Int): Boolean {
        return (codePoint in 0x1F300..0x1F5FF) ||
                (codePoint in 0x1F600..0x1F64F) ||
                (codePoint in 0x1F680..0x1F6FF) ||
                (codePoint in 0x2600..0x26FF) ||
                (codePoint in 0x2700..0x27BF) ||
                (codePoint in 0x1F1E6..0x1F1FF) ||
                (codePoint in 0x1F900..0x1F9FF) ||
                (codePoint in 0x1F004..0x1F004) ||
                (codePoint in 0x1F0CF..0x1F0CF) ||
                (codePoint in 0x1F170..0x1F251) ||
                (codePoint in 0xE0020..0xE007F)
    }
}
