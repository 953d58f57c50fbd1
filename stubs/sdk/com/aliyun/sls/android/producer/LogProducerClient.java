// Stand-in for the aliyun SLS Android producer (aliyun-log-android-sdk), which no registry serves.
// Analytics upload: plain. No log service is reached from here, so no log is ever sent. The one
// answer it gives: the first log added while the config holds no credentials is answered at once
// as unauthorized (which is what makes the tracker fetch its STS credentials); every other log is
// dropped without an answer.
package com.aliyun.sls.android.producer;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private boolean answeredUnauthorized;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback)
            throws LogProducerException {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        return addLog(log, 0);
    }

    /** flush is 1 to send at once; there is nothing to send to, so it changes nothing here. */
    public synchronized LogProducerResult addLog(Log log, int flush) {
        if (!config.hasCredentials() && !answeredUnauthorized) {
            answeredUnauthorized = true;
            callback.onCall(LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED.ordinal(), "",
                    "no credentials: log not sent", 0, 0);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
