/*
 * Holds an evaluation reply whose four fields may each be null.
 */
package com.solnevik.bodiihealth.beans.resp

data class FoodEvaluateResp(
    var evaluateState: Int?,
    var image: String?,
    var messageId: String?,
    var suggestion: String?
)
