/*
 * Wraps a nullable list of LockAppTextItem entries from a response.
 */
package com.solnevik.bodiihealth.beans.resp

import androidx.annotation.Keep

@Keep
data class LockAppTextResp(
  var list: List<LockAppTextItem>?
)
