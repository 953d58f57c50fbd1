/*
 * Exposes create(), which returns YfTrackerSDKImpl.INSTANCE typed as ITrackerApi, so callers of
 * create() see it only as that interface.
 */
package com.solnevik.yftracker;

import com.solnevik.yftracker.interf.ITrackerApi;

import org.jetbrains.annotations.NotNull;

/*
* Sdk 创建单例
 */
public final class YfTrackerSdk {
    @NotNull
    public final static YfTrackerSdk INSTANCE = new YfTrackerSdk();

    private YfTrackerSdk() {
    }

    @NotNull
    public final ITrackerApi create() {
        return YfTrackerSDKImpl.INSTANCE;
    }


}
