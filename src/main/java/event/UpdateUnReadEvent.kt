/*
 * Carries one UnReadData to subscribers on the default EventBus.
 */
package event

import com.solnevik.bodiihealth.beans.UnReadData

class UpdateUnReadEvent(val data: UnReadData) : BaseEvent()
