/*
 * Checks event and property names against one anchored pattern; checkProperty stops at the first
 * bad key of a JSONObject and logs only that one.
 */
package com.solnevik.yftracker.util

import org.json.JSONObject

/**
 * Name rules for events and properties: a name starts with a letter and holds only lowercase
 * letters, digits and "_", 50 characters at most.
 */
object PropertyUtils {
    /**
     * Allows 1 to 50 characters: "a" and "step_2" pass, "Step" fails on the capital and "_x" fails
     * on the leading underscore.
     */
    private val NAME = Regex("^[a-z][a-z0-9_]{0,49}$")

    fun isInvalidName(name: String?): Boolean = name == null || !NAME.matches(name)

    /**
     * False when any property name breaks the rule.
     */
    fun checkProperty(properties: JSONObject): Boolean {
        for (key in properties.keys()) {
            if (isInvalidName(key)) {
                YfLogUtil.w("YfTrackerSDK.PropertyUtils", "invalid property name: $key")
                return false
            }
        }
        return true
    }
}
