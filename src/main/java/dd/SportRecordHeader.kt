/*
 * Wraps the optional sport summary response shown by the sport header row.
 */
package dd

import com.solnevik.bodiihealth.beans.resp.SportDataResp

data class SportRecordHeader(
    var data: SportDataResp? = null
)
