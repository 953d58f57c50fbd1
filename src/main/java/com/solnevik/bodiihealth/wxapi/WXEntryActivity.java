/*
 * Subclasses the library's WXCallbackActivity and adds no behaviour, so all callback handling is
 * inherited unchanged.
 */
package com.solnevik.bodiihealth.wxapi;

import androidx.compose.runtime.internal.StabilityInferred;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

@StabilityInferred(parameters = 1)
public final class WXEntryActivity extends WXCallbackActivity {
    public static final int $stable = 0;
}
