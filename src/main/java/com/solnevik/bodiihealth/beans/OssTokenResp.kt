/*
 * Holds temporary object-storage credentials and upload target settings; every field is mutable,
 * nullable and defaults to null.
 */
package com.solnevik.bodiihealth.beans

data class OssTokenResp(
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var securityToken: String? = null,
    var expiration: String? = null,
    var bucket: String? = null,
    var cdnHost: String? = null,
    var endpoint: String? = null,
    var uploadDir: String? = null,
)
