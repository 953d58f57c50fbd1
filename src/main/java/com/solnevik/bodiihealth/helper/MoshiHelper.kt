/*
 * Holds a single Moshi built with the builder's defaults on first use and hands out a JsonAdapter
 * for a requested class.
 */
package com.solnevik.bodiihealth.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * One Moshi instance for the cached JSON the app reads back; its adapters are built once per type
 * and reused.
 */
object MoshiHelper {

    private val moshi: Moshi by lazy { Moshi.Builder().build() }

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
}
