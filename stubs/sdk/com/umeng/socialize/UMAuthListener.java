// Stand-in for umeng share (com.umeng.umsdk:share-core / share-wx), which no registry serves. Sign-in:
// a plain stand-in; no QQ or WeChat client is reachable through it, so every sign-in fails.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
