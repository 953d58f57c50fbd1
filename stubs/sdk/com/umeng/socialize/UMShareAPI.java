// Stand-in for umeng share (com.umeng.umsdk:share-core / share-wx), which no registry serves. Sign-in:
// a plain stand-in; no QQ or WeChat client is reachable through it, so every sign-in fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Whether the platform's client app is installed: none can be reached through this stand-in. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException("sign-in with " + platform + " is not available"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_DELETE, new UnsupportedOperationException("sign-in with " + platform + " is not available"));
    }

    /** Hands a client app's answer on to the sign-in under way: there is none here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
