/*
 * Immutable usage counters paired with their maximums, for general counts, image errors and
 * food-image analysis.
 */
package com.solnevik.bodiihealth.beans

data class UserLimit (

    val cnt: Int,
    val maxCnt :Int,
    val imgErrCnt: Int,
    val imgErrMaxCnt: Int,
    val foodImgAnalyseLimit: Int,
    val foodImgAnalyseImageErrorLimit: Int,
    val foodImgAnalyseCnt: Int,
    val foodImgAnalyseImageErrorCnt: Int

)
