/*
 * All events extend this class, so sending any of them is just event.post().
 */
package event

import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's EventBus events: post() sends the event on the default bus.
 */
abstract class BaseEvent {
    fun post() {
        EventBus.getDefault().post(this)
    }
}
