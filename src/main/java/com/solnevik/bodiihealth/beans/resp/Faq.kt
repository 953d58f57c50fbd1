/*
 * Data class with mutable, nullable content, id and title fields.
 */
package com.solnevik.bodiihealth.beans.resp

data class Faq(
    var content: String?,
    var id: Int?,
    var title: String?
)
