/*
 * Opens this app's store page through a market: link; FLAG_ACTIVITY_NEW_TASK lets the call work
 * from a context that is not an activity.
 */
package com.solnevik.bodiihealth.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUninstallHelper {

    /**
     * Opens this app's page in an app store. Returns null when no store app can take the link.
     */
    fun openAppStore(context: Context): Unit? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // startActivity returns Unit, so a launch yields Unit, ActivityNotFoundException yields
        // null, and any other exception reaches the caller.
        return try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            null
        }
    }
}
