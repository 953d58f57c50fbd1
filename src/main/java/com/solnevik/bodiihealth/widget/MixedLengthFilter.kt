package com.solnevik.bodiihealth.widget

import android.text.InputFilter
import android.text.Spanned

/**
 * Caps mixed Chinese/Latin input at [maxLength] characters, where a Chinese (any non-ASCII)
 * character counts as one and an ASCII character as half. Input beyond the cap is cut off.
 */
class MixedLengthFilter(private val maxLength: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Counted in halves: the kept part of dest plus the new text must stay within maxLength * 2.
        var left = maxLength * 2 - halves(dest, 0, dstart) - halves(dest, dend, dest.length)
        if (left <= 0) return ""
        for (i in start until end) {
            left -= halves(source, i, i + 1)
            if (left < 0) return source.subSequence(start, i)
        }
        return null
    }

    private fun halves(text: CharSequence, from: Int, to: Int): Int {
        var count = 0
        for (i in from until to) count += if (text[i].code < 0x80) 1 else 2
        return count
    }
}
