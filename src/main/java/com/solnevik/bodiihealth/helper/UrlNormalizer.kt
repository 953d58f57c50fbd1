package com.solnevik.bodiihealth.helper

/**
 * URL normalization utility
 */
object UrlNormalizer {

    /**
     * Normalize image URL - returns input as-is
     */
    fun normalizeUrl(url: String): String = url
}
