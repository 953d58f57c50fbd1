// Stand-in for the ByteDance (Ocean Engine) conversion SDK the tracker names BDConvertSdk, which no
// registry serves (its real package is not known from the tree). Ad attribution: a plain stand-in
// that reports nothing and never calls back.
package bdcallback;

public interface BDConvertCallback {
    void onInitSuccess();

    void onInitFailure(int reason, Throwable error);

    void onEventSendSuccess(String eventName, String requestId);

    void onEventSendFailure(String eventName, int reason, String requestId, Throwable error);

    void onOtherError(int message, Throwable error);
}
