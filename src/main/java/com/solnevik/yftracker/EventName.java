package com.solnevik.yftracker;

import ij.l_2;

/**
 * 上报事件名称
 */
public final class EventName {
    /**
     * These values are the event names reported for each event. Changing one changes the wire
     * name, not just the Java identifier.
     */
    @l_2
    public static final String KEY_UI_LAUNCH = "#ui_launch";
    @l_2
    public static final String KEY_UI_CLICK = "#ui_click";
    @l_2
    public static final String KEY_AD_EVENT = "#ad_event";
    //登录状态
    @l_2
    public static final String KEY_USER_LOGIN = "#user_login";

    @l_2
    public static final String KEY_ORDER_EVENT = "#order_event";

    @l_2
    public static final EventName INSTANCE = new EventName();

    /**
     * Private, so INSTANCE is the only instance; the names are read through the static constants.
     */
    private EventName() {

    }
}
