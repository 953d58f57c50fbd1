/*
 * Completes a login by storing the returned user and refreshing meal, room and config state. It
 * registers the user id with the ThinkingData and YlReportHelper trackers, opens the next screen
 * and closes the loading screen.
 */
package com.solnevik.bodiihealth.helper

import cn.thinkingdata.analytics.TDAnalytics
import com.solnevik.bodiihealth.MainActivity
import com.solnevik.bodiihealth.activity.guide.NewUserGuideActivity
import com.solnevik.bodiihealth.beans.resp.UserResp
import me.simple.nm.LoadingActivity

class LoginHelper {
    fun finishLogin(ctx:LoadingActivity, user: UserResp, func: () -> Unit) {
        UserHelper.saveLoginResponse(user)
        MealHelper.refreshShareCalories()
        AnalyticsTracker.setChannelOnce()
        TDAnalytics.login(user.userId)
        YlReportHelper.login2("${user.userId}")
        RoomHelper.refreshAll()
        // finishBuddyInfo is nullable, so both null and false send the user to the new-user guide.
        if (user.finishBuddyInfo == true) {
            MainActivity.start(ctx)
        } else {
            NewUserGuideActivity.start(ctx, false)
        }
        ConfigHelper.reload()
        // The loading screen is finished after the next activity starts, so pressing back does not
        // return to it.
        ctx.finish()
    }
}
