/*
 * Catalogue of SDK result codes: some are bare int constants, others StatusEntity objects pairing
 * a code with a message. Most codes are SDK_CODE_ERROR plus a small offset, giving 901000 + n;
 * INIT_SUCCESS, INIT_NOT_YET and INIT_ERROR stand apart. Every getter on the INSTANCE singleton
 * returns one of the static fields, so callers reach the same values through either the field or
 * the getter.
 */
package com.solnevik.yftracker;

import com.solnevik.yftracker.entity.StatusEntity;

import org.jetbrains.annotations.NotNull;

public final class YfStatusCode {
    /**
     * INSTANCE is built during static initialisation before the StatusEntity fields declared
     * further down, which are still null at that moment; this works only because the constructor
     * reads none of them, and callers see them filled in once class initialisation ends.
     */
    @NotNull
    public final static YfStatusCode INSTANCE = new YfStatusCode();

    private YfStatusCode() {
    }

    @NotNull
    public final StatusEntity getADD_LOG_SUCCESS() {
        return ADD_LOG_SUCCESS;
    }

    @NotNull
    public final StatusEntity getHANDLE_DATA_FAILED() {
        return HANDLE_DATA_FAILED;
    }

    @NotNull
    public final StatusEntity getINIT_HANDLE_DATA_FAILED() {
        return INIT_HANDLE_DATA_FAILED;
    }

    @NotNull
    public final StatusEntity getPROPERTY_ERROR() {
        return PROPERTY_ERROR;
    }

    /**
     * The int getters return compile-time constants, so code using the fields directly gets the
     * value inlined and needs recompiling if a number changes.
     */
    public final int getINIT_ERROR() {
        return INIT_ERROR;
    }

    public final int getINIT_ERROR_REQUEST_STS_ERROR() {
        return INIT_ERROR_REQUEST_STS_ERROR;

    }

    public final int getINIT_ERROR_REQUEST_STS_SERVER_ERROR_CODE() {
        return INIT_ERROR_REQUEST_STS_SERVER_ERROR_CODE;

    }

    public final int getINIT_ERROR_REQUEST_STS_SERVER_DATA_ERROR() {
        return INIT_ERROR_REQUEST_STS_SERVER_DATA_ERROR;
    }

    public final int getINIT_ERROR_RESP_DEAL_ERROR() {
        return INIT_ERROR_RESP_DEAL_ERROR;
    }

    public final int getATTRIBUTE_API_ON_ERROR() {
        return ATTRIBUTE_API_ON_ERROR;
    }

    public final int getAPI_EXCEPTION() {
        return API_EXCEPTION;
    }

    public final int getEVENT_LESS_THAN_INTERVAL() {
        return EVENT_LESS_THAN_INTERVAL;
    }

    public final int getSDK_CODE_ERROR() {
        return SDK_CODE_ERROR;
    }

    @NotNull
    public final StatusEntity getRECORD_ERROR() {
        return RECORD_ERROR;
    }

    @NotNull
    public final StatusEntity getINIT_ERROR_NO_APP_ID() {
        return INIT_ERROR_NO_APP_ID;
    }

    @NotNull
    public final StatusEntity getINIT_SUCCESS() {
        return INIT_SUCCESS;
    }

    @NotNull
    public final StatusEntity getINIT_NOT_YET() {
        return INIT_NOT_YET;
    }

    @NotNull
    public final StatusEntity getGDT_NOT_IMPLEMENTATION() {
        return GDT_NOT_IMPLEMENTATION;
    }

    @NotNull
    public final StatusEntity getGDT_PARAMS_NULL_WARNING() {
        return GDT_PARAMS_NULL_WARNING;
    }

    /**
     * 0 marks success and -1 means not yet initialised, both outside the 901000 block.
     */
    @NotNull
    public final static StatusEntity INIT_SUCCESS = new StatusEntity(0, "success");
    @NotNull
    public final static StatusEntity INIT_NOT_YET = new StatusEntity(-1, "sdk has not been initialized yet! ");

    /**
     * INIT_ERROR is a standalone value, 900600, not derived from SDK_CODE_ERROR.
     */
    public static final int INIT_ERROR = 900600;
    public static final int SDK_CODE_ERROR = 901000;
    /**
     * SDK_CODE_ERROR + 1 = 901001; later entries continue the offsets, e.g. RECORD_ERROR is
     * 901002.
     */
    @NotNull
    public final static StatusEntity INIT_ERROR_NO_APP_ID =
            new StatusEntity(SDK_CODE_ERROR + 1, "init failure," + "ware you set appId  in your manifest? ");


    @NotNull
    public final static StatusEntity RECORD_ERROR = new StatusEntity(SDK_CODE_ERROR + 2, "isInvalidName！");
    @NotNull
    public final static StatusEntity PROPERTY_ERROR = new StatusEntity(SDK_CODE_ERROR + 3, "custom property error");
    @NotNull
    public final static StatusEntity INIT_HANDLE_DATA_FAILED =
            new StatusEntity(SDK_CODE_ERROR +4, "init method dataHandler has not been initialized yet! ");

    @NotNull
    public final static StatusEntity HANDLE_DATA_FAILED =
            new StatusEntity(SDK_CODE_ERROR +5, "dataHandler handle data failed");

    @NotNull
    public final static StatusEntity ADD_LOG_SUCCESS = new StatusEntity(SDK_CODE_ERROR +6, "add log success");

    /**
     * Offsets 7 to 10 give 901007 to 901010, kept as plain ints with no message attached.
     */
    public static final int INIT_ERROR_REQUEST_STS_ERROR = SDK_CODE_ERROR +7;  //请求Sts失败

    public static final int INIT_ERROR_REQUEST_STS_SERVER_ERROR_CODE = SDK_CODE_ERROR +8;  //请求Sts服务端错误码

    public static final int INIT_ERROR_REQUEST_STS_SERVER_DATA_ERROR = SDK_CODE_ERROR +9;  //Sts解析失败，服务端格式错误

    public static final int INIT_ERROR_RESP_DEAL_ERROR = SDK_CODE_ERROR +10;  //服务端返回后处理时有异常

    /**
     * Numbering resumes at offset 20: 901020, 901021 and 901022.
     */
    public static final int ATTRIBUTE_API_ON_ERROR = SDK_CODE_ERROR +20;
    public static final int API_EXCEPTION = SDK_CODE_ERROR +21;
    public static final int EVENT_LESS_THAN_INTERVAL = SDK_CODE_ERROR +22;



    /**
     * 901023 and 901024 carry messages that begin with "warning:", though they share the error
     * range.
     */
    @NotNull
    public final static StatusEntity GDT_PARAMS_NULL_WARNING = new StatusEntity(SDK_CODE_ERROR +23, "warning:" +
            "腾讯预归因参数为空, 如果不需要腾讯预归因，请忽略");

    @NotNull
    public final static StatusEntity GDT_NOT_IMPLEMENTATION = new StatusEntity(SDK_CODE_ERROR +24, "warning:" +
            "如果不需要腾讯预归因，请忽略，否则会影响归因结果");

}
