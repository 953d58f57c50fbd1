/*
 * Single-method callback the tracker queries per event; the returned map may be null.
 */
package com.solnevik.yftracker.interf

/**
 * Asked for properties at the time of each event; they are added to every tracked event.
 */
interface DynamicSuperPropertiesTracker {
    fun dynamicSuperProperties(): Map<String, Any>?
}
