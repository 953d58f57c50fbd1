/*
 * Holds a nullable subtitle and title, and Moshi code generation builds its JSON adapter.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class Item0(
    var subtitle: String?,
    var title: String?
)
