// Stand-in for the aliyun SLS Android producer (aliyun-log-android-sdk), which no registry serves.
package com.aliyun.sls.android.producer;

/** Told the result of each send; resultCode is the ordinal of a LogProducerResult. */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
