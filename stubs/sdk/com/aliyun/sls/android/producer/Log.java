// Stand-in for the aliyun SLS Android producer (aliyun-log-android-sdk), which no registry serves.
// One log record: the key/value contents the app puts in.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Log {
    /**
     * The contents are only kept in this map and are never read back or sent, whereas the real
     * client serializes and uploads them.
     */
    private final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }

    public void putContent(String key, int value) {
        contents.put(key, String.valueOf(value));
    }

    public void putContent(String key, long value) {
        contents.put(key, String.valueOf(value));
    }

    public void putContent(String key, float value) {
        contents.put(key, String.valueOf(value));
    }

    public void putContent(String key, double value) {
        contents.put(key, String.valueOf(value));
    }

    public void putContent(String key, boolean value) {
        contents.put(key, String.valueOf(value));
    }

    public void putContent(String key, JSONObject value) {
        contents.put(key, value == null ? null : value.toString());
    }

    public void putContent(String key, JSONArray value) {
        contents.put(key, value == null ? null : value.toString());
    }
}
