/*
 * Holds five event-name string constants, each starting with '#'; they are static compile-time
 * constants, so callers inline them and never need INSTANCE to read them.
 */
package com.solnevik.yftracker;

import org.jetbrains.annotations.NotNull;

/**
 * 上报事件名称
 */
public final class EventName {
    @NotNull
    public static final String KEY_UI_LAUNCH = "#ui_launch";
    @NotNull
    public static final String KEY_UI_CLICK = "#ui_click";
    @NotNull
    public static final String KEY_AD_EVENT = "#ad_event";
    //登录状态
    @NotNull
    public static final String KEY_USER_LOGIN = "#user_login";

    @NotNull
    public static final String KEY_ORDER_EVENT = "#order_event";

    @NotNull
    public static final EventName INSTANCE = new EventName();

    private EventName() {

    }
}
