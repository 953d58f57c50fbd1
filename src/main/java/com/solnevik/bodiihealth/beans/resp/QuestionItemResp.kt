/*
 * Holds one question's id and title, both nullable; these are QuestionResp's list entries.
 */
package com.solnevik.bodiihealth.beans.resp

data class QuestionItemResp(
    var id: Int?,
    var title: String?,
)
