/*
 * General extensions: emoji checks that walk strings by code point and share one range table, JSON
 * and decimal-string cleanup, a seconds-to-milliseconds guess for timestamps, and two weighted
 * random pickers. runSafely passes failures to AnalyticsTracker.logError, while the other catching
 * helpers drop them silently.
 */
package com.solnevik.bodiihealth.ktx

import com.google.gson.JsonParser
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import java.math.RoundingMode
import kotlin.random.Random

fun String.containsEmoji(): Boolean {
    if (isEmpty()) return false
    var i = 0
    // Advancing by Character.charCount tests a surrogate pair as one code point rather than as two
    // halves.
    while (i < length) {
        val codePoint = codePointAt(i)
        if (isEmojiCodePoint(codePoint)) return true
        i += Character.charCount(codePoint)
    }
    return false
}

/**
 * 判断单个 codePoint 是否属于 emoji 范围
 */
fun isEmojiCodePoint(codePoint: Int): Boolean {
    return when {
        codePoint in 0x1F600..0x1F64F -> true // 表情（Emoticons）
        codePoint in 0x1F300..0x1F5FF -> true // 符号和象形图（Misc Symbols & Pictographs）
        codePoint in 0x1F680..0x1F6FF -> true // 交通运输（Transport & Map）
        codePoint in 0x1F900..0x1F9FF -> true // 补充符号和图形（Supplemental）
        codePoint in 0x1FA70..0x1FAFF -> true // 更多象形符号（Extended-A）
        codePoint in 0x2600..0x26FF -> true   // 杂项符号（Misc symbols）
        codePoint in 0x2700..0x27BF -> true   // 装饰符号（Dingbats）
        codePoint in 0x1F1E6..0x1F1FF -> true // 国旗（Regional indicator）
        codePoint in 0x2300..0x23FF -> true   // 技术符号（Misc Technical）
        else -> false
    }
}

fun String.isValidJson(): Boolean {
    return try {
        JsonParser.parseString(this)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * 判断字符串是否全部为 Emoji（允许组合 emoji 序列）
 */
fun String.isEmojiOnly(): Boolean {
    if (this.isBlank()) return false
    var index = 0
    var containsEmoji = false

    while (index < this.length) {
        val codePoint = this.codePointAt(index)


        // 判断是否为 emoji 或组合字符（如修饰符、变量选择器、零宽连接符）
        val isEmoji = isEmojiCodePoint(codePoint)
        val isZwj = codePoint == 0x200D // Zero Width Joiner
        val isVariationSelector = codePoint == 0xFE0F // Variation Selector-16
        val isSkinTone = codePoint in 0x1F3FB..0x1F3FF // Emoji Modifier skin tone

        if (isEmoji) containsEmoji = true

        // Joiners and selector 16 pass without counting as emoji, so a string made only of them
        // returns false. Any other code point, even a space, fails the whole string.
        if (!isEmoji && !isZwj && !isVariationSelector && !isSkinTone) {
            return false
        }

        index += Character.charCount(codePoint)
    }

    return containsEmoji
}

fun Long.toMillis(): Long {
    // Values under 10^12 are taken as seconds and scaled, so 1_700_000_000 becomes
    // 1_700_000_000_000. Larger values pass unchanged as milliseconds.
    return if (this < 1_000_000_000_000L) this * 1000 else this
}

// 输入：选项及其概率（总和为 100）
// 输出：根据概率返回一个值
fun <T> List<Pair<T, Int>>.pickWeighted(): T {
    // rand is 0..99. With weights 50, 30, 20, a rand of 65 falls in B's range 50..79. If the
    // weights sum below 100, the leftover rand values return the last item.
    val rand = Random.nextInt(100)
    var cumulative = 0
    for ((item, weight) in this) {
        val next = cumulative + weight
        if (cumulative <= rand && rand < next) return item
        cumulative = next
    }
    return last().first
}

/**
 * 安全删除集合
 * @param index 要删除的元素所在下标
 */
fun MutableList<*>.removeAtSafely(index: Int) {
    runCatching {
        // Out-of-range indexes are ignored rather than throwing, and any other exception from
        // removeAt is swallowed by runCatching.
        if (index >= 0 && index <= this.lastIndex) {
            removeAt(index)
        }
    }
}

fun runSafely(block: () -> Unit) {
    runCatching {
        block.invoke()
    }.onFailure {
        AnalyticsTracker.logError(it)
    }
}
fun String?.nullToEmpty(): String {
    return this ?: ""
}
fun String.trimTrailingZeros(): String {
    if (!this.contains(".")) return this
    // Only strings with a dot are trimmed, so "100" keeps its zeros while "1.500" gives "1.5" and
    // "2.0" gives "2".
    return this.trimEnd('0').trimEnd('.')
}
fun String.formatDecimal(maxScale: Int = Int.MAX_VALUE): String {
    // 不含小数点则直接返回
    if (!this.contains(".")) return this
    val bigDecimal = this.toBigDecimalOrNull() ?: return this
    val scaled = try {
        // "2.005" with maxScale 2 rounds HALF_UP to 2.01, and trailing zeros are stripped
        // afterwards.
        bigDecimal.setScale(maxScale, RoundingMode.HALF_UP)
    } catch (e: ArithmeticException) {
        // 无法调整精度时保留原值
        bigDecimal
    }
    val plain = scaled.toPlainString()
    // 去掉小数点后的尾随 0
    return if (plain.contains(".")) plain.trimEnd('0').trimEnd('.') else plain
}


/**
 * 根据概率权重，从集合中随机选择一个元素
 *
 * @receiver 元素 + 权重（int）组成的 Pair 列表，例如：
 *             listOf("A" to 50, "B" to 30, "C" to 20) 表示 A 50%，B 30%，C 20%
 * @return 随机选择的元素
 *
 * ## 示例：
 * val actions = listOf(
 *     Pair("轻快", 50),
 *     Pair("深灰", 30),
 *     Pair("厌烦", 20)
 * )
 * val selected = actions.pickWeightedByTotal()
 */
fun <T> List<Pair<T, Int>>.pickWeightedByTotal(): T {
    val total = sumOf { it.second }
    // Throws if total is zero or negative. With weights 50, 30, 20 and rand 85: 85-50 = 35, 35-30
    // = 5, and 5 < 20 picks C.
    var rand = Random.nextInt(total)
    for ((item, weight) in this) {
        if (rand < weight) {
            return item
        }
        rand -= weight
    }
    // 理论上不会执行到这里
    return last().first
}
