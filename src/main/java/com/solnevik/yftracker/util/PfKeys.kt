/*
 * Storage key constants, all starting with "#"; renaming one leaves anything saved under the old
 * key unread, since lookups match the exact string.
 */
package com.solnevik.yftracker.util

/**
 * Keys of the values the SDK keeps in PreferenceUtil.
 */
object PfKeys {
    /** The activation result (AttributeResult as JSON). */
    const val ACTIVE_INFO = "#active_info"

    /** Set once the activation report has been answered. */
    const val HAVE_ACTIVE_APP = "#have_active_app"

    /** The super properties (JSON). */
    const val CUSTOM_PROPERTIES = "#custom_properties"

    const val DEVICE_INFO_IMEI = "#device_info_imei"

    const val DEVICE_INFO_MAC = "#device_info_mac"
}
