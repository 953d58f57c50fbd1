/*
 * Logs each stage of removing the cached WeChat authorization through the Umeng social SDK,
 * writing one fixed message per callback under LoginActivity's tag. It keeps no state, and the
 * platform, action, returned map and throwable all go unused.
 */
package com.solnevik.bodiihealth.activity

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.bodiihealth.helper.PlanLogger

class DeleteWeixinOauthListener : UMAuthListener {
    override fun onStart(platform: SHARE_MEDIA?) {
        PlanLogger.logTagged("onStartDeleteOauthWEIXIN", LoginActivity.TAG)
    }

    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
        PlanLogger.logTagged("onCompleteDeleteOauthWEIXIN", LoginActivity.TAG)
    }

    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
        PlanLogger.logTagged("onErrorDeleteOauthWEIXIN", LoginActivity.TAG)
    }

    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        PlanLogger.logTagged("onCancelDeleteOauthWEIXIN", LoginActivity.TAG)
    }

}
