/*
 * Requests background removal for an image URL, sending it in the request map together with a
 * fixed scene value of product.
 */
package com.solnevik.bodiihealth.activity

import com.solnevik.bodiihealth.beans.resp.BaseResp
import com.solnevik.bodiihealth.beans.resp.RemoveBackgroundResp
import com.solnevik.bodiihealth.net.NetHelper

suspend fun removeImageBackground(image_url: String): BaseResp<RemoveBackgroundResp> {
    return NetHelper.getApiService().removeImageBackground(mapOf("image_url" to image_url, "scene" to "product"))
}
