/*
 * Formats a Float with a DecimalFormat pattern, by default up to three decimals.
 */
package com.solnevik.bodiihealth.ktx

import java.text.DecimalFormat

fun Float.formatFloat(pattern: String = "#.###"): String {
    val df = DecimalFormat(pattern)
    return df.format(this)
}
