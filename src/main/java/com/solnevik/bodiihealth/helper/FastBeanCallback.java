/*
 * Callback that receives a FastBean together with its long id.
 */
package com.solnevik.bodiihealth.helper;

import com.solnevik.bodiihealth.beans.FastBean;

import org.jetbrains.annotations.NotNull;

public interface FastBeanCallback {
    void onFastBean(long fastId, @NotNull FastBean fastBean);
}
