package com.solnevik.yftracker;

import com.solnevik.yftracker.interf.ITrackerApi;

import ij.l_2;

/*
* Sdk 创建单例
 */
public final class YfTrackerSdk {
    /**
     * Entry point for the SDK. Its private constructor keeps this as the only instance.
     */
    @l_2
    public final static YfTrackerSdk INSTANCE = new YfTrackerSdk();

    private YfTrackerSdk() {
    }

    /**
     * Every call returns the same shared YfTrackerSDKImpl.INSTANCE, not a new tracker.
     */
    @l_2
    public final ITrackerApi create() {
        return YfTrackerSDKImpl.INSTANCE;
    }


}
