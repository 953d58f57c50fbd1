/*
 * Wraps a single Faq value, which may be null when no detail exists.
 */
package com.solnevik.bodiihealth.beans.resp

data class QuestionDetailResp(
    var faq: Faq?,
)
