// Stand-in for umeng share (com.umeng.umsdk:share-core / share-wx), which no registry serves. Sign-in:
// a plain stand-in; no QQ or WeChat client is reachable through it, so every sign-in fails.
// The activity WeChat calls back: a plain Activity here, since no WeChat request is ever made.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
