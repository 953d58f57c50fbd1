/*
 * Static string constants naming the common event properties. Every value except YF_APP_ID starts
 * with '#', and no two constants share a value. Because each is a compile-time constant, callers
 * inline the string, so a changed value takes effect only after they are recompiled. The last key
 * is marked @Deprecated.
 */
package com.solnevik.yftracker;

import org.jetbrains.annotations.NotNull;

/**
 * 事件公共属性
 */
public final class PropertyName {
    /**
     * The only key whose value lacks the leading '#', and the only constant name without the KEY_
     * prefix.
     */
    @NotNull
    public static final String YF_APP_ID = "yf_app_id";
    //BundleId
    @NotNull
    public static final String KEY_BUNDLE_ID = "#bundle_id";


    /**
     * Value is just '#type'; keep it distinct from KEY_EVENT_TYPE ('#event_type') and
     * KEY_DEVICE_TYPE ('#device_type').
     */
    @NotNull
    public static final String KEY_TYPE = "#type";


    //App指定channel
    @NotNull
    public static final String KEY_INSTALL_CHANNEL = "#install_channel";
    //App发版channel
    @NotNull
    public static final String KEY_APP_CHANNEL = "#app_channel";
    /**
     * KEY_APP_KEY ('#app_key') is a separate key from YF_APP_ID ('yf_app_id'); both must stay
     * distinct strings.
     */
    @NotNull
    public static final String KEY_APP_KEY = "#app_key";
    //Apk安装时版本
    @NotNull
    public static final String KEY_INSTALL_APP_VERSION = "#install_app_version";
    //App版本
    @NotNull
    public static final String KEY_APP_VERSION = "#app_version";
    //App安装时间
    @NotNull
    public static final String KEY_INSTALL_TIME = "#install_time";


    //设备id
    @NotNull
    public static final String KEY_DEVICE_ID = "#device_id";
    //品牌
    @NotNull
    public static final String KEY_DEVICE_BRAND = "#device_brand";
    //机型
    @NotNull
    public static final String KEY_DEVICE_MODEL = "#device_model";
    //用户分辨率
    @NotNull
    public static final String KEY_RESOLUTION = "#resolution";


    @NotNull
    public static final String KEY_SOLNEVIK_DID = "#solnevik_did";


    //运营商
    @NotNull
    public static final String KEY_CARRIER = "#carrier";


    //UUID
    @NotNull
    public static final String KEY_UUID = "#uuid";


    //网络状态
    @NotNull
    public static final String KEY_NETWORK_TYPE = "#network_type";


    //事件Key
    @NotNull
    public static final String KEY_EVENT_NAME = "#event_name";
    //data_source
    @NotNull
    public static final String KEY_DATA_SOURCE = "#data_source";
    @NotNull
    public static final String KEY_IS_RECEPTION = "#is_reception";
    //时区
    @NotNull
    public static final String KEY_ZONE_OFFSET = "#zone_offset";

    /**
     * Height and width are kept as two keys, apart from KEY_RESOLUTION.
     */
    @NotNull
    public static final String KEY_SCREEN_HEIGHT = "#screen_height";
    @NotNull
    public static final String KEY_SCREEN_WIDTH = "#screen_width";
    //后台时常
    @NotNull
    public static final String KEY_BACKGROUND_DURATION = "#background_duration";
    //系统名称 Android / iOs
    @NotNull
    public static final String KEY_OS = "#os";
    @NotNull
    public static final String KEY_SESSION_ID = "#session_id";
    //SDK类型，如；Sdk
    @NotNull
    public static final String KEY_SDK_TYPE = "#sdk_type";
    //SDK版本
    @NotNull
    public static final String KEY_SDK_VERSION = "#sdk_version";
    //系统语言
    @NotNull
    public static final String KEY_SYSTEM_LANGUAGE = "#system_language";

    /**
     * Values are the bare strings '#ram' and '#disk'; the constants carry no unit.
     */
    @NotNull
    public static final String KEY_RAM = "#ram";
    @NotNull
    public static final String KEY_DISK = "#disk";
    //恢复后台
    @NotNull
    public static final String KEY_RESUME_FROM_BACKGROUND = "#resume_from_background";

    @NotNull
    public static final String KEY_START_REASON = "#start_reason";
    @NotNull
    public static final String KEY_EVENT_TYPE = "#event_type";
    @NotNull
    public static final String KEY_EVENT_DURATION = "#event_duration";
    @NotNull
    public static final String KEY_EVENT_TIME = "#event_time";
    @NotNull
    public static final String KEY_PAGE_TITLE = "#page_title";
    /**
     * These keys sit beside KEY_DEVICE_ID and KEY_SOLNEVIK_DID; each value is distinct, so adding
     * another identifier needs a new '#' string.
     */
    @NotNull
    public static final String KEY_IMEI = "#imei";
    @NotNull
    public static final String KEY_MAC = "#mac";
    @NotNull
    public static final String KEY_ANDROID_ID = "#android_id";
    @NotNull
    public static final String KEY_OS_VERSION = "#os_version";
    @NotNull
    public static final String KEY_ACCOUNT_ID = "#account_id";
    @NotNull
    public static final String KEY_DEVICE_TYPE = "#device_type";
    /**
     * The constant name mentions a user property, but the value is plain '#time', distinct from
     * KEY_EVENT_TIME ('#event_time').
     */
    @NotNull
    public static final String KEY_USER_PROPERTY_TIME = "#time";

    @NotNull
    public static final PropertyName INSTANCE = new PropertyName();

    /**
     * Private, so no code outside this class can create a second PropertyName besides INSTANCE.
     */
    private PropertyName() {
    }


    /**
     * @deprecated 已删除，不再上报
     */
    @Deprecated
    @NotNull
    public static final String KEY_SOLNEVIK_USERID = "#solnevik_userid";

}
