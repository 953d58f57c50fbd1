package com.solnevik.bodiihealth.helper;

import com.solnevik.bodiihealth.beans.FastBean;

import ij.NonNull2;

public interface FastBeanCallback {
    /**
     * Receives a bean together with its id; the bean is never null.
     */
    void onFastBean(long fastId, @NonNull2 FastBean fastBean);
}
