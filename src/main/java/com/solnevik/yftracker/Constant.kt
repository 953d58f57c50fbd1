package com.solnevik.yftracker

import com.blankj.utilcode.util.StringUtils

object Constant  {
    var BASE_URL = "https://tracker.example"

    val STS_METHOD = "/api/app/sls/sts"

    val ACTIVE_APP = "/api/app/data/report/protobuf"

    val baseUrl: String
        get() {
            // The configured host URL wins whenever it is not empty; otherwise, or
            // if the config is absent, BASE_URL is used.
            if(StringUtils.isEmpty(YfTrackerSDKImpl.mYfSDKConfig?.hostUrl)) return BASE_URL else return YfTrackerSDKImpl.mYfSDKConfig?.hostUrl ?: BASE_URL
        }

}
