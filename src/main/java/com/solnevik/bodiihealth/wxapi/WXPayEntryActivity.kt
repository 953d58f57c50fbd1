/*
 * Receives WeChat callbacks as a WXCallbackActivity subclass and forwards payment results as a
 * ShareResultEvent on the default EventBus. The event carries the SDK's error code and string, and
 * the activity then closes itself.
 */
package com.solnevik.bodiihealth.wxapi

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity
import event.ShareResultEvent
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : WXCallbackActivity() {
    companion object {
        const val LOG_TAG = "WXPayEntryActivity"
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp?) {
        // Only non-null payment responses are handled; any other response type posts nothing and
        // leaves the activity open.
        if (baseResp != null && baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(ShareResultEvent(
                code = baseResp.errCode,
                msg = baseResp.errStr,
                type = 2
            ))
            finish()
        }
    }

}
