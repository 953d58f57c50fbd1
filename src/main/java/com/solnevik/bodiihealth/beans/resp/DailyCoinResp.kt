package com.solnevik.bodiihealth.beans.resp

/**
 * 每日领取金币返回信息
 */
data class DailyCoinResp(
    var dailyLoginTokens: Int?,
    var lockAppTokens: Int?
)
