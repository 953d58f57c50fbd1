/*
 * Carries one Skin to subscribers on the default EventBus.
 */
package event

import com.solnevik.bodiihealth.beans.resp.Skin

class UpdateSkinEvent(val skin: Skin) : BaseEvent()
