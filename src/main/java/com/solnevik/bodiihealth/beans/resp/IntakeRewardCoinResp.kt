package com.solnevik.bodiihealth.beans.resp

data class IntakeRewardCoinResp(
    val intakeIds: List<Int>?,
    val mealId: Int?,
    val tokens: Int?,
    val changeTokens: Int?
) {
    /**
     * Missing token counts become 0, so the reward response never carries null.
     */
    fun toRewardCoinResp(): RewardCoinResp {
        // The first parameter keeps its default value
        return RewardCoinResp(tokens = tokens ?: 0, changeTokens = changeTokens ?: 0)
    }
}
