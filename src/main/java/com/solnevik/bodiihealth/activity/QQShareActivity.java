/*
 * Abstract base activity for view-binding screens that forwards every activity result to the
 * UMShareAPI instance bound to this activity.
 */
package com.solnevik.bodiihealth.activity;

import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import com.umeng.socialize.UMShareAPI;

import androidx.annotation.Nullable;

import me.simple.nm.NiceActivity;

@StabilityInferred(parameters = 2)
public abstract class QQShareActivity<V extends ViewBinding> extends NiceActivity<V> {
    public static final int stableFlag = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the superclass handling; without this forward, share results returning to
        // this activity would never reach UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
