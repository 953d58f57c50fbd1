/*
 * Pairs a nullable WaterLog with a nullable WaterSetting in a single reassignable holder.
 */
package com.solnevik.bodiihealth.beans.resp

data class DrinkWaterResp(
        var waterLog: WaterLog?,
        var waterSetting: WaterSetting?
)
