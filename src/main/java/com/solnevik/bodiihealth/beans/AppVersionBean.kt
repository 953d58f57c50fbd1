/*
 * Holds one app version record; every field is nullable and defaults to null, so a partially
 * filled record is valid.
 */
package com.solnevik.bodiihealth.beans

data class AppVersionBean(
    var av: String? = null,
    var avInt: Int? = null,
    var cid: String? = null,
    var createAt: Long? = null,
    var description: String? = null,
    var forcedUpdate: Int? = null,
    var id: Int? = null,
    var title: String? = null,
    var updateAt: Long? = null,
    var url: String? = null
)
