/*
 * Holds a nullable mutable list of QuestionItemResp, so callers must handle null separately from
 * empty.
 */
package com.solnevik.bodiihealth.beans.resp

data class QuestionResp(
    var list: MutableList<QuestionItemResp>?,
)
