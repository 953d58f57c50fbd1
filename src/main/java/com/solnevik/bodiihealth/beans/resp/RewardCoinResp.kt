/*
 * id defaults to 0 but may be null; tokens and changeTokens are required non-null Ints.
 */
package com.solnevik.bodiihealth.beans.resp

data class RewardCoinResp(val id:Int? = 0, val tokens: Int, val changeTokens: Int)
