/*
 * Converts stored integer amounts to display values and back using BigDecimal arithmetic, so
 * binary float rounding never enters the divide or multiply steps. Divisions keep one or two
 * decimals rounded half-up, strip trailing zeros and print in plain notation before becoming a
 * Float or String. Multiplications truncate to Int, and compact numbers truncate toward zero.
 */
package com.solnevik.bodiihealth.helper

import java.math.BigDecimal
import java.math.RoundingMode

fun toHalfYuanOneDecimal(raw: Int): Float {
    // For example, 1275 / 500 = 2.55, which rounds half-up to 2.6.
    val yuan = BigDecimal(raw.toString()).divide(BigDecimal(500), 1, RoundingMode.HALF_UP)
    return yuan.stripTrailingZeros().toPlainString().toFloat()
}

fun toKiloOneDecimal(raw: Int): Float {
    val kilo = BigDecimal(raw.toString()).divide(BigDecimal(1000), 1, RoundingMode.HALF_UP)
    return kilo.stripTrailingZeros().toPlainString().toFloat()
}

fun Float.scaleByFiveHundred(): Int {
    // The float goes through its decimal text, so 2.6f becomes exactly 2.6 and yields 1300. toInt
    // then drops any remaining fraction.
    return BigDecimal(toString()).multiply(BigDecimal(500)).toInt()
}

fun Float.scaleByThousand(): Int {
    return BigDecimal(toString()).multiply(BigDecimal(1000)).toInt()
}

fun Int?.toTenthsFloat(): Float {
    if (this == null) {
        return 0f
    }
    val value = BigDecimal(toString())
        .divide(BigDecimal(10), 1, RoundingMode.HALF_UP)
    return value.stripTrailingZeros().toPlainString().toFloat()
}

fun Int.toKiloOneDecimalFloat(): Float {
    val kilo = BigDecimal(toString()).divide(BigDecimal(1000), 1, RoundingMode.HALF_UP)
    return kilo.stripTrailingZeros().toPlainString().toFloat()
}

fun Int?.scaleByTen(): Int {
    if (this == null) {
        return 0
    }
    return BigDecimal(toString()).multiply(BigDecimal(10)).toInt()
}

fun toYuanOneDecimal(raw: Int): Float {
    // toPlainString matters after stripping zeros: 1999 gives 20.0, which strips to 2E+1 and
    // prints as "20".
    val yuan = BigDecimal(raw.toString()).divide(BigDecimal(100), 1, RoundingMode.HALF_UP)
    return yuan.stripTrailingZeros().toPlainString().toFloat()
}

fun Int?.formatCentsString(): String {
    if (this == null) {
        return "0"
    }
    // For example, 1050 gives "10.5" and 1000 gives "10".
    val value = BigDecimal(toString()).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
    return value.stripTrailingZeros().toPlainString()
}

fun Int?.formatCompactNumber(): String {
    return (this?.toLong() ?: 0L).formatCompactNumber()
}

fun Long?.formatCompactNumber(): String {
    val raw = this ?: 0L
    val value = raw.toBigDecimal().abs()
    val sign = if (raw < 0) "-" else ""
    // Below ten thousand, the exact digits are returned with their sign.
    if (value < BigDecimal(10_000)) {
        return raw.toString()
    }
    if (value < BigDecimal(1_000_000)) {
        return sign + value.formatScaled(BigDecimal(1_000), "k")
    }
    return sign + value.formatScaled(BigDecimal(1_000_000), "M")
}

fun BigDecimal.formatScaled(divisor: BigDecimal, suffix: String): String {
    // Rounding DOWN truncates rather than rounds: 12345 gives "12.3k", 999999 gives "999.9k" and
    // 1999999 gives "1.9M".
    return divide(divisor, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + suffix
}
