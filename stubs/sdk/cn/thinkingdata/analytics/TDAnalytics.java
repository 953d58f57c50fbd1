// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android:ThinkingAnalyticsSDK),
// which no registry serves. Analytics upload: a plain stand-in that records and sends nothing.
package cn.thinkingdata.analytics;

import android.content.Context;

import org.json.JSONObject;

public final class TDAnalytics {
    private TDAnalytics() {
    }

    public static void init(Context context, String appId, String serverUrl) {
    }

    public static void login(String accountId) {
    }

    public static void logout() {
    }

    public static void track(String eventName) {
    }

    public static void track(String eventName, JSONObject properties) {
    }

    public static void userSet(JSONObject properties) {
    }

    public static void userSetOnce(JSONObject properties) {
    }

    /** No SDK instance runs here, so there is no distinct id. */
    public static String getDistinctId() {
        return null;
    }

    /** No SDK instance runs here, so there is no device id. */
    public static String getDeviceId() {
        return null;
    }
}
