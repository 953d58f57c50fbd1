package event

import com.solnevik.bodiihealth.beans.resp.Position
import com.solnevik.bodiihealth.widget.room.RoomGoodsViewGroup

/**
 * A tapped room position and the slot view that shows it.
 */
class SelectPosEvent(val position: Position, val state: RoomGoodsViewGroup) : BaseEvent()
