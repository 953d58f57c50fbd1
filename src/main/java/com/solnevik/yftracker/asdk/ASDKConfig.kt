/*
 * Plain settings holder with defaults; every field is a var, so callers fill endpoint, project,
 * logStore and keys after construction.
 */
package com.solnevik.yftracker.asdk

class ASDKConfig {
    var dropDelayLog: Int =0
    var dropUnauthorizedLog :Int=0
    var tag: Map<String, String>? = null

    var endpoint: String = ""
    var topic :String =""
    var source:String = "Native_SDK"
    var  persistentMaxFileCount = 10
    var  persistentMaxFileSize = 5
    var  persistentMaxLogCount = 65536
    var  connectTimeoutSec = 20
    var  sendTimeoutSec = 20
    var  appId = ""
    var  appKey = ""

    var  project = ""
    var  logStore = ""
}
