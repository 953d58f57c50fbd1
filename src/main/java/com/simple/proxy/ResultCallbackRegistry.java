package com.simple.proxy;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Pending activity-result callbacks for ProxyFragment; the last one registered receives the next
 * result.
 */
public final class ResultCallbackRegistry {
    public static final ArrayList<ResultCallback> callbacks = new ArrayList<>();

    public interface ResultCallback {
        void onResult(int requestCode, int resultCode, Intent data);
    }
}
