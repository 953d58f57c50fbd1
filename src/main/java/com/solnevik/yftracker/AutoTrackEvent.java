/*
 * Fixed set of three event constants, each holding the '#'-prefixed name string that getEventName
 * returns unchanged.
 */
package com.solnevik.yftracker;

import org.jetbrains.annotations.NotNull;

public enum AutoTrackEvent {
    YF_APP_INSTALL("#yf_app_install"),
    YF_APP_START("#yf_app_start"),
    YF_APP_END("#yf_app_end");

    @NotNull
    private final String eventName;

    AutoTrackEvent(String eventName) {
        this.eventName = eventName;
    }


    @NotNull
    public final String getEventName() {
        return eventName;
    }

}
