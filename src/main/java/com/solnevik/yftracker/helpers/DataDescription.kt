/*
 * Carries one queued analytics event: its kind, params, name and a creation timestamp taken when
 * the object is built. The four-argument constructor also assigns a fresh uuid, which the
 * no-argument one leaves empty, and neither constructor sets dataType.
 */
package com.solnevik.yftracker.helpers

import com.solnevik.yftracker.DataType
import com.solnevik.yftracker.IdsManager

class DataDescription {
    var descriptionType = DT_TRACK
    var dataType: String = DataType.TRACK.type
    var timeCreate: Long = System.currentTimeMillis()
    var eventName: String? = null
    var uuidForEvent: String = ""
    var mRecordParams: Map<String, Any>? = null

    constructor()

    constructor(
        datatypePs: String,
        eventNamePs: String,
        mParams: Map<String, Any>
    ) : this() {
        eventName = eventNamePs
        mRecordParams = mParams
        descriptionType = datatypePs
        uuidForEvent = IdsManager.generateUUId()
    }

    companion object {
        const val DT_TRACK = "dt_track"//track
        const val DT_USER_EVENT = "dt_user_event"//user_event
        const val DT_AUTO_TRACK = "dt_auto_track"//auto_track
        const val DT_PRE_TRACK = "dt_pre_track"//pretrack
    }

}
