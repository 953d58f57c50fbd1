/*
 * Wraps one private SharedPreferences file and a single shared Editor, both set up by init. Until
 * init runs, writes do nothing and reads return the caller's default. Every read and write holds
 * the same lock, so a put and its commit or apply happen as one step on the shared editor. String,
 * Long and Boolean puts commit synchronously, while the Int put, clear and remove use apply, which
 * writes in the background.
 */
package com.solnevik.yftracker.util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.SPUtils

object PreferenceUtil {
    val TAG = "YfTrackerSDK.PreferenceUtil"
    /**
     * Null until init; every other method checks it and falls back silently.
     */
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Created once in init and reused by every write method.
     */
    private var editor: SharedPreferences.Editor? = null

    private val preferenceName = "yf_tracker_preference"

    /**
     * Guards every read and write; init locks on a different object.
     */
    private val sOldLoginIdLock: Any = Any()

    /**
     * commit blocks until the value is written to disk.
     */
    fun put(key: String, value: String?) {
        synchronized(sOldLoginIdLock) {
            if (editor != null) {
                editor!!.putString(key, value)
            }
            if (editor != null) {
                editor!!.commit()
            }
        }
    }

    fun put(key: String?, value: Int) {
        synchronized(sOldLoginIdLock) {
            if (editor != null) {
                editor!!.putInt(key, value)
            }
            if (editor != null) {
                // apply updates memory at once and writes to disk later.
                editor!!.apply()
            }
        }
    }

    fun put(key: String?, value: Long) {
        synchronized(sOldLoginIdLock) {
            if (editor != null) {
                editor!!.putLong(key, value)
            }
            if (editor != null) {
                editor!!.commit()
            }
        }
    }

    fun put(key: String?, value: Boolean) {
        synchronized(sOldLoginIdLock) {
            if (editor != null) {
                editor!!.putBoolean(key, value)
            }
            if (editor != null) {
                editor!!.commit()
            }
        }
    }

    private fun SharedPreferencesUtil() {
    }

    /**
     * Removes every key in this preference file, not only keys written through this object.
     */
    fun clear() {
        synchronized(sOldLoginIdLock) {
            if (editor != null) {
                editor!!.clear()
            }
            if (editor != null) {
                editor!!.apply()
            }
        }
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        var returnValue: Boolean = defaultValue
        synchronized(sOldLoginIdLock) {
            if (sharedPreferences != null) {
                returnValue = sharedPreferences!!.getBoolean(key, defaultValue)
            }
        }
        return returnValue
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        var returnValue: Int = defaultValue
        synchronized(sOldLoginIdLock) {
            if (sharedPreferences != null) {
                returnValue = sharedPreferences!!.getInt(key, defaultValue)
            }
        }
        return returnValue
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        var returnValue: Long = defaultValue
        synchronized(sOldLoginIdLock) {
            if (sharedPreferences != null) {
                returnValue = sharedPreferences!!.getLong(key, defaultValue)
            }
        }
        return returnValue
    }

    fun getString(key: String, defaultValue: String = ""): String {
        var returnValue: String = defaultValue
        synchronized(sOldLoginIdLock) {
            if (sharedPreferences != null) {
                // A null from the store also falls back to defaultValue, so the result is never
                // null.
                returnValue = sharedPreferences!!.getString(key, defaultValue) ?: defaultValue
            }
        }
        return returnValue
    }

    /**
     * Double-checked: the outer test skips locking once set, the inner test stops two racing
     * callers from both opening the file. Later calls keep the first instance whatever Context
     * they pass.
     */
    fun init(context: Context) {
        if (sharedPreferences == null) {
            synchronized(SPUtils::class.java) {
                if (sharedPreferences == null) {
                    sharedPreferences = context.getSharedPreferences(
                        preferenceName,
                        Context.MODE_PRIVATE
                    )
                    editor = sharedPreferences?.edit()
                }
            }
        }
    }

    /**
     * A null key is passed through to the editor unchanged.
     */
    fun remove(key: String?) {
        synchronized(sOldLoginIdLock) {
            if (editor != null) {
                editor!!.remove(key)
            }
            if (editor != null) {
                editor!!.apply()
            }
        }
    }
}
