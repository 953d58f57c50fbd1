/*
 * One drink record; waterAmount and recordAt have no defaults, so callers must pass them.
 */
package com.solnevik.bodiihealth.beans.req

data class WaterBatch(
    var drinkType:String? = null,
    var waterAmount:Int?,
    var drinkAmount:Int? = null,
    var waterRatio:Float? = null,
    var recordAt:Long?
)
