// Stand-in for the aliyun SLS Android producer (aliyun-log-android-sdk), which no registry serves.
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
