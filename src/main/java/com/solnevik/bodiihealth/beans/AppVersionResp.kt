/*
 * Wraps one optional AppVersionBean, which stays null unless set.
 */
package com.solnevik.bodiihealth.beans

data class AppVersionResp(
    var appVersion: AppVersionBean? = null
)
