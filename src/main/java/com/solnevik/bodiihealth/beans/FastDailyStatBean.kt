/*
 * Holds one day's fasting total in milliseconds and exposes it as whole minutes.
 */
package com.solnevik.bodiihealth.beans

data class FastDailyStatBean(
    val fastingDate: String,
    var totalDuration: Long,
    var fastingPlan:Int
){
    val totalMin: Int
        get() {
            if(totalDuration <= 0){
                return 0
            }
            val durationSec = totalDuration / 1000
            // Division truncates: 150000 ms gives 150 s, then 2 minutes.
            return (durationSec/60).toInt()
        }
}
