// Stand-in for the aliyun SLS Android producer (aliyun-log-android-sdk), which no registry serves.
// The results the tracker tells apart; a result code is the constant's ordinal.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_SEND_UNAUTHORIZED,
    LOG_PRODUCER_PARAMETERS_INVALID;

    /** Null for a code that is no ordinal here. */
    public static LogProducerResult fromInt(int code) {
        LogProducerResult[] all = values();
        return code >= 0 && code < all.length ? all[code] : null;
    }
}
