package com.solnevik.yftracker

import android.content.Context
import com.solnevik.yftracker.util.PreferenceUtil
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import java.util.UUID

object IdsManager {

    @Volatile
    private var _distinctId: String? = null

    //获取distinct id，没有则生成并保存
    private val YfDistinctId: String
        get() {

            // The id persists under "#solnevik_did", so it stays stable across launches until app
            // data is cleared; a new random UUID is made only when the stored value is empty.
            var uuid = PreferenceUtil.getString("#solnevik_did")
            if (uuid.isEmpty()) {
                uuid = generateUUId()
                PreferenceUtil.put("#solnevik_did", uuid)
            }

            return uuid
        }


    fun generateUUId():String{
        return UUID.randomUUID().toString()
    }

    val mDistinctId: String
        get() {
            // Double-checked lazy load: the volatile field lets callers skip the lock once the id
            // is cached, and the second check stops two threads from both reading preferences.
            if (_distinctId.isNullOrEmpty()) {
                synchronized(this@IdsManager) {
                    if (_distinctId.isNullOrEmpty()) {
                        _distinctId = YfDistinctId
                    }
                }
            }
            return _distinctId ?: ""
        }


    /**
     * The callback fires exactly once with the cached OAID, the fresh result, or null on error or
     * thrown exception. A successful result is cached, so later calls skip DeviceID.getOAID.
     */
    fun getOAID(context: Context, callback: (String?) -> Unit) {
        val oAIDbyPref =  PreferenceUtil.getString("key_oaid_util")
        if(oAIDbyPref.isEmpty()){
            kotlin.runCatching {
                DeviceID.getOAID(context, object : IGetter {
                    override fun onOAIDGetComplete(result: String) {
                        PreferenceUtil.put("key_oaid_util", result)
                        callback(result)
                    }

                    override fun onOAIDGetError(error: Exception) {

                        callback(null)
                    }
                })
            }.onFailure {
                callback(null)
            }
        }else{
            callback(oAIDbyPref)
        }
    }

     /**
      * Returns only the cached value, so it is empty until an earlier getOAID succeeded.
      */
     fun getOAIDSync():String{
       return PreferenceUtil.getString("key_oaid_util")
    }

}
