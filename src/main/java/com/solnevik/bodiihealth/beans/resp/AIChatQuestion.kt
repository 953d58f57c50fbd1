/*
 * Four nullable strings with no defaults, so each must be passed, even as null.
 */
package com.solnevik.bodiihealth.beans.resp

data class AIChatQuestion(
    val text: String?,
    val file_url:String?,
    val meal_type:String?,
    val version:String?,
)
