/*
 * Receives tracker callbacks for per-event status with optional extra data, activation results and
 * ASDK state changes.
 */
package com.solnevik.yftracker.interf

import com.solnevik.yftracker.entity.ASDKState
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.entity.StatusEntity

interface ITrackerListener {
    fun onTrackCallBack(entity: StatusEntity,extra:Any?=null)

    fun onActiveCallBack(result: AttributeResult)

    fun onASDKCallBack(state: ASDKState)
}
