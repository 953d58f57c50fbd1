/*
 * Loads the nativelib library when the companion object is first used, and hands out one lazily
 * built instance whose external methods return native strings.
 */
package com.solnevik.nativelib

/**
 * 加载so
 *
 */
class NativeLib {

    companion object {
        @Volatile
        private var instance: NativeLib? = null

        init {
            System.loadLibrary("nativelib")
        }

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: NativeLib().also { instance = it }
        }
    }

    external fun stringFromJNI(): String
    external fun getVoiceAppId(): String
    external fun getVoiceToken(): String
    external fun getVoiceCluster(): String

}
