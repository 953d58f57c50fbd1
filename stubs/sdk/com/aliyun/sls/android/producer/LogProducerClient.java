// Stand-in for the aliyun SLS Android producer (aliyun-log-android-sdk), which no registry serves.
// Analytics upload: plain. No log service is reached from here, so no log is ever sent: each log
// is answered at once through the callback, as unauthorized while the config holds no credentials
// (which is what makes the tracker fetch its STS credentials) and as a network error after that.
package com.aliyun.sls.android.producer;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback)
            throws LogProducerException {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        return addLog(log, 0);
    }

    /** flush is 1 to send at once; there is nothing to send to, so it changes nothing here. */
    public LogProducerResult addLog(Log log, int flush) {
        if (callback != null) {
            LogProducerResult result = config.hasCredentials()
                    ? LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR
                    : LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED;
            callback.onCall(result.ordinal(), "", "log not sent: no log service in this build", 0, 0);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
