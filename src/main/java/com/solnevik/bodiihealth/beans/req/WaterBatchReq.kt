/*
 * Groups any number of WaterBatch records in one nullable list.
 */
package com.solnevik.bodiihealth.beans.req

data class WaterBatchReq(var items: List<WaterBatch>?)
