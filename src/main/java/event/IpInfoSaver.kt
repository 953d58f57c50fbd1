package event

import com.solnevik.bodiihealth.beans.resp.IpInfoResp

/**
 * Posted after the IP info (skin, name) has been stored, so views showing the IP reload it.
 */
class IpInfoSaver(val info: IpInfoResp) : BaseEvent()
