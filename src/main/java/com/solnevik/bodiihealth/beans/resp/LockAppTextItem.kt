/*
 * Holds seven fields, any of which may be null, and Moshi code generation builds its JSON adapter.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class LockAppTextItem(
    var btnActiveText: String?,
    var btnLongPressText: String?,
    var btnText: String?,
    var id: Int?,
    var page: Int?,
    var tag: String?,
    var title: String?
)
