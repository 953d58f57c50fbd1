/*
 * Holds one mutable, nullable token count returned as a response.
 */
package com.solnevik.bodiihealth.beans.resp

data class CoinResp(
    var tokens: Int?
)
