package com.solnevik.yftracker

import com.blankj.utilcode.util.k1_2

object Constant  {
    var BASE_URL = "https://tracker.example"

    val STS_METHOD = "/api/app/sls/sts"

    val ACTIVE_APP = "/api/app/data/report/protobuf"

    val baseUrl: String
        get() {
            // The configured host URL wins whenever the k1_2.g check on it is false; otherwise, or
            // if the config is absent, BASE_URL is used.
            if(k1_2.g(YfTrackerSDKImpl.mYfSDKConfig?.hostUrl)) return BASE_URL else return YfTrackerSDKImpl.mYfSDKConfig?.hostUrl ?: BASE_URL
        }

}
