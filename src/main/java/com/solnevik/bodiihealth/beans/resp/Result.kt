/*
 * Describes an image by format, url, width, height and size, each of which may be null.
 */
package com.solnevik.bodiihealth.beans.resp

data class Result(
    var image_format: String?,
    var image_height: Int?,
    var image_size: Int?,
    var image_url: String?,
    var image_width: Int?
)
