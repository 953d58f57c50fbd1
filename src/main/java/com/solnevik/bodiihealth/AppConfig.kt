/*
 * Holds app-wide configuration in one singleton: identifiers and keys, agreement page addresses, a
 * server-clock offset, showcase data for the membership and permission-guide screens, and the
 * fasting plan and body-state tables. Most values are computed once, when the object or its nested
 * object is first touched, and any text is pulled from string resources at that moment. The nested
 * FastConfig pairs each table with lookup functions: findPlanById picks a plan by id, and the two
 * findBodyState functions map elapsed fasting time to a stage by scaling each stage's hour bounds
 * with SECONDS_PER_HOUR. Every lookup falls back to the first entry of its table when nothing
 * matches, so callers always get a non-null bean.
 */
package com.solnevik.bodiihealth

import android.graphics.Color
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.beans.FastBodyStateBean
import com.solnevik.bodiihealth.beans.FastPlanBean
import com.solnevik.bodiihealth.beans.PermissionSettingStep
import com.solnevik.bodiihealth.beans.TransFormBean
import metadata.MetaDataReader

/**
 * Initializing AppConfig does not initialize PayChannel or FastConfig; each nested object runs its
 * own initializers on its own first access.
 */
object AppConfig {

    /**
     * A getter with no backing field, so each read calls AppCache.isAgreeLogin() again and the
     * result follows the current agreement state rather than the state at startup. Despite the
     * name, the value returned is a device identifier taken from AppCache, not an address.
     */
    val serverUrl: String
        get() {
            //判断是否同意登录
            return if (!AppCache.isAgreeLogin()) {
                // Taken while isAgreeLogin() is false; getDeviceId() is reached only after it
                // becomes true.
                AppCache.getDeviceIdOrEmpty()
            } else {
                // Reached only when isAgreeLogin() is true; before that, the getDeviceIdOrEmpty
                // branch above is used instead.
                AppCache.getDeviceId()
            }
        }

    /**
     * As a const val it is inlined into each call site at compile time, so a change only takes
     * effect in code that is recompiled.
     */
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    /**
     * Unlike WECHAT_APP_ID, this is a plain property and is read through AppConfig at runtime.
     */
    val signKey = "YOUR_SIGN_KEY"

    // 扶摇上报 SDK 的 key
    fun getTrackerKey(): String? = "YOUR_TRACKER_KEY"
    /**
     * Read from manifest metadata under the key "test" while AppConfig is being initialized.
     * App.context must therefore already be set when any AppConfig member is first read. The value
     * is read once and is not refreshed later.
     */
    val testFlag = MetaDataReader.getString(App.context, "test")

    /**
     * Scales the hour bounds in bodyStates to seconds in findBodyStateBySeconds. Multiplied
     * further by 1000L, it scales them to milliseconds in findBodyStateByMillis.
     */
    const val SECONDS_PER_HOUR = 3600
    /**
     * Equals 24 * SECONDS_PER_HOUR.
     */
    const val SECONDS_PER_DAY = 86400

    //免责协议
    val disclaimerUrl =
        "https://h5.example:12443/bodii-h5/agreement/disclaimer.html"

    //注销协议
    val accountDeletionUrl =
        "https://h5.example:12443/bodii-h5/agreement/account_deletion_agreement.html"

    //会员协议
    val membershipTermsUrl =
        "https://h5.example:12443/bodii-h5/agreement/membership_terms.html"

    //续费协议
    val autoRenewalTermsUrl =
        "https://h5.example:12443/bodii-h5/agreement/auto_renewal_terms.html"

    //隐私政策
    val privacyPolicyUrl =
        "https://h5.example:12443/bodii-h5/agreement/privacy_policy.html"

    //用户服务协议
    val termsOfServiceUrl =
        "https://h5.example:12443/bodii-h5/agreement/terms_of_service.html"

    //服器时间和本地时间 时间偏移量
    var timeOffset = 0L

    //默认取数据条数
    const val DEFAULT_LIMIT = 50

    //用户成功案例
    val bodyCaseList = listOf(
        TransFormBean(
            aBeforeWeight = 77f,
            aAfterWeight = 56f,
            userId = "634023571",
            aBeforeImage = R.drawable.image_membership_case_1_2,
            aAfterImage = R.drawable.image_membership_case_1_1,
            ""
        ),
        TransFormBean(
            aBeforeWeight = 78f,
            aAfterWeight = 60f,
            userId = "163947294",
            aBeforeImage = R.drawable.image_membership_case_2_2,
            aAfterImage = R.drawable.image_membership_case_2_1,
            ""
        ),
        TransFormBean(
            aBeforeWeight = 77f,
            aAfterWeight = 62f,
            userId = "324781649",
            aBeforeImage = R.drawable.image_membership_case_3_2,
            aAfterImage = R.drawable.image_membership_case_3_1,
            ""
        ),
        TransFormBean(
            aBeforeWeight = 75f,
            aAfterWeight = 60f,
            userId = "198563244",
            aBeforeImage = R.drawable.image_membership_case_4_2,
            aAfterImage = R.drawable.image_membership_case_4_1,
            ""
        ),
        TransFormBean(
            aBeforeWeight = 74f,
            aAfterWeight = 58f,
            userId = "442314681",
            aBeforeImage = R.drawable.image_membership_case_5_2,
            aAfterImage = R.drawable.image_membership_case_5_1,
            ""
        )
    )

    /**
     * The outer list holds four groups of steps, and the second group holds a single CENTER-type
     * step that sets only content. Both list levels are mutable and shared across the app, so an
     * edit by any caller is seen by every later reader. The strings are resolved once, when
     * AppConfig is initialized.
     */
    val permissionSteps = mutableListOf(
        mutableListOf(
            PermissionSettingStep(
                type = PermissionSettingStep.NORMAL,
                title = StringUtils.getString(R.string.permission_setting_step_title_1),
                content = StringUtils.getString(R.string.permission_setting_step_content_1_1),
                desc = "",
                imageRes = R.drawable.ic_permission_step_1_1,
                spanKeys = mutableListOf(StringUtils.getString(R.string.permission_setting_step_content_1_1_span))
            ),
            PermissionSettingStep(
                type = PermissionSettingStep.NORMAL,
                title = StringUtils.getString(R.string.permission_setting_step_title_2),
                content = StringUtils.getString(R.string.permission_setting_step_content_1_2),
                desc = StringUtils.getString(R.string.permission_setting_step_desc),
                imageRes = R.drawable.ic_permission_step_1_2,
                spanKeys = mutableListOf(StringUtils.getString(R.string.permission_setting_step_content_1_2_span))
            )
        ),
        mutableListOf(
            PermissionSettingStep(
                type = PermissionSettingStep.CENTER,
                content = StringUtils.getString(R.string.permission_setting_step_content_2_1)
            )
        ),
        mutableListOf(
            PermissionSettingStep(
                type = PermissionSettingStep.NORMAL,
                title = StringUtils.getString(R.string.permission_setting_step_title_1),
                content = StringUtils.getString(R.string.permission_setting_step_content_3_1),
                desc = "",
                imageRes = R.drawable.ic_permission_step_3_1,
                spanKeys = mutableListOf(StringUtils.getString(R.string.permission_setting_step_content_3_1_span))
            ),
            PermissionSettingStep(
                type = PermissionSettingStep.NORMAL,
                title = StringUtils.getString(R.string.permission_setting_step_title_2),
                content = StringUtils.getString(R.string.permission_setting_step_content_3_2),
                desc = StringUtils.getString(R.string.permission_setting_step_desc),
                imageRes = R.drawable.ic_permission_step_3_2,
                spanKeys = mutableListOf(StringUtils.getString(R.string.permission_setting_step_content_3_2_span))
            )
        ),
        mutableListOf(
            PermissionSettingStep(
                type = PermissionSettingStep.NORMAL,
                title = StringUtils.getString(R.string.permission_setting_step_title_1),
                content = StringUtils.getString(R.string.permission_setting_step_content_4_1),
                imageRes = R.drawable.ic_permission_step_4_1,
                spanKeys = mutableListOf(StringUtils.getString(R.string.permission_setting_step_content_4_1_span))
            ),
            PermissionSettingStep(
                type = PermissionSettingStep.NORMAL,
                title = StringUtils.getString(R.string.permission_setting_step_title_2),
                content = StringUtils.getString(R.string.permission_setting_step_content_4_2),
                desc = StringUtils.getString(R.string.permission_setting_step_desc),
                imageRes = R.drawable.ic_permission_step_4_2,
                spanKeys = mutableListOf(StringUtils.getString(R.string.permission_setting_step_content_4_2_span))
            ),
            PermissionSettingStep(
                type = PermissionSettingStep.NORMAL,
                title = StringUtils.getString(R.string.permission_setting_step_title_3),
                content = StringUtils.getString(R.string.permission_setting_step_content_4_3),
                imageRes = R.drawable.ic_permission_step_4_3,
                spanKeys = mutableListOf(StringUtils.getString(R.string.permission_setting_step_content_4_3_span))
            ),
            PermissionSettingStep(
                type = PermissionSettingStep.NORMAL,
                title = StringUtils.getString(R.string.permission_setting_step_title_4),
                content = StringUtils.getString(R.string.permission_setting_step_content_4_4),
                imageRes = R.drawable.ic_permission_step_4_4,
                spanKeys = mutableListOf(StringUtils.getString(R.string.permission_setting_step_content_4_4_span))
            ),
            PermissionSettingStep(
                type = PermissionSettingStep.NORMAL,
                title = StringUtils.getString(R.string.permission_setting_step_title_5),
                content = StringUtils.getString(R.string.permission_setting_step_content_4_5),
                imageRes = R.drawable.ic_permission_step_4_5,
                spanKeys = mutableListOf(
                    StringUtils.getString(R.string.permission_setting_step_content_4_5_span_1),
                    StringUtils.getString(R.string.permission_setting_step_content_4_5_span_2)
                )
            )
        )
    )

    //支付渠道
    object PayChannel {

        // These are plain String vals rather than const, so callers read them through PayChannel
        // at runtime.
        val wechat = "wechat"
        // Read through PayChannel at runtime, the same way as wechat above.
        val alipay = "alipay"
    }


    /**
     * This object's initializers run on its first access, and that is when every plan and
     * body-state string and array is loaded from resources. Later resource changes are not picked
     * up.
     */
    object FastConfig {

        /**
         * Only ids 1 to 4 have named constants. The fifth plan in fastPlans uses the literal 5, so
         * a lookup of that plan must pass 5 directly.
         */
        val experiencePlanId = 1

        /**
         * The 14-hour fast, 10-hour eating plan, and the first one marked proPlan.
         */
        val beginnerPlanId = 2

        /**
         * The 16-hour fast, 8-hour eating plan.
         */
        val classicPlanId = 3

        /**
         * The 18-hour fast, 6-hour eating plan.
         */
        val advancedPlanId = 4

        /**
         * In every plan fastTime + eatTime = 24, and id equals star. findPlanById relies on the ids
         * staying unique.
         */
        val fastPlans: List<FastPlanBean> = listOf(

            FastPlanBean(
                id = experiencePlanId,
                title = StringUtils.getString(R.string.fasting_mode_experience),
                fastTime = 12,
                eatTime = 12,
                themeColor = Color.parseColor("#F7EB65"),
                themeTextColor = Color.parseColor("#5D4700"),
                proPlan = false,
                targetAudiences = StringUtils.getStringArray(R.array.fasting_mode_experience_tag).toMutableList(),
                star = 1
            ),

            FastPlanBean(
                id = beginnerPlanId,
                title = StringUtils.getString(R.string.fasting_mode_beginner),
                fastTime = 14,
                eatTime = 10,
                themeColor = Color.parseColor("#FFC078"),
                themeTextColor = Color.parseColor("#8F4406"),
                proPlan = true,
                targetAudiences = StringUtils.getStringArray(R.array.fasting_mode_beginner_tag).toMutableList(),
                star = 2
            ),

            FastPlanBean(
                id = classicPlanId,
                title = StringUtils.getString(R.string.fasting_mode_classic),
                fastTime = 16,
                eatTime = 8,
                themeColor = Color.parseColor("#FFA68E"),
                themeTextColor = Color.parseColor("#86260B"),
                proPlan = true,
                targetAudiences = StringUtils.getStringArray(R.array.fasting_mode_classic_tag).toMutableList(),
                star = 3
            ),

            FastPlanBean(
                id = advancedPlanId,
                title = StringUtils.getString(R.string.fasting_mode_advanced),
                fastTime = 18,
                eatTime = 6,
                themeColor = Color.parseColor("#8ED6FC"),
                themeTextColor = Color.parseColor("#09457A"),
                proPlan = true,
                targetAudiences = StringUtils.getStringArray(R.array.fasting_mode_advanced_tag).toMutableList(),
                star = 4
            ),

            FastPlanBean(
                id = 5,
                title = StringUtils.getString(R.string.fasting_mode_challenge),
                fastTime = 20,
                eatTime = 4,
                themeColor = Color.parseColor("#B9F766"),
                themeTextColor = Color.parseColor("#396103"),
                proPlan = true,
                targetAudiences = StringUtils.getStringArray(R.array.fasting_mode_challenge_tag).toMutableList(),
                star = 5
            )
        )

        /**
         * findLast scans from the end of the list; with unique ids it returns the single match. A
         * null planId, or an id outside 1 to 5 such as 9, matches nothing and falls back to
         * fastPlans[0], the 12/12 experience plan. The result is therefore never null.
         */
        fun findPlanById(planId: Int? = null): FastPlanBean {
            return fastPlans.findLast { it.id == planId } ?: fastPlans[0]
        }


        //身体变化的各个节点状态
        val bodyStates = listOf<FastBodyStateBean>(
            FastBodyStateBean(
                id = 1,
                minimum = 0,
                maximum = 4,
                title = StringUtils.getStringArray(R.array.fasting_body_state_title)[0],
                tips = StringUtils.getStringArray(R.array.fasting_body_state_tips)[0],
                content = StringUtils.getStringArray(R.array.fasting_body_state_content)[0],
                lottieRaw = R.raw.fasting_state_1,
                lottieRepeatCount = 1
            ),
            FastBodyStateBean(
                id = 2,
                minimum = 4,
                maximum = 8,
                title = StringUtils.getStringArray(R.array.fasting_body_state_title)[1],
                tips = StringUtils.getStringArray(R.array.fasting_body_state_tips)[1],
                content = StringUtils.getStringArray(R.array.fasting_body_state_content)[1],
                lottieRaw = R.raw.fasting_state_2,
                lottieRepeatCount = 3
            ),
            FastBodyStateBean(
                id = 3,
                minimum = 8,
                maximum = 12,
                title = StringUtils.getStringArray(R.array.fasting_body_state_title)[2],
                tips = StringUtils.getStringArray(R.array.fasting_body_state_tips)[2],
                content = StringUtils.getStringArray(R.array.fasting_body_state_content)[2],
                lottieRaw = R.raw.fasting_state_3,
                lottieRepeatCount = 1
            ),
            FastBodyStateBean(
                id = 4,
                minimum = 12,
                maximum = 18,
                title = StringUtils.getStringArray(R.array.fasting_body_state_title)[3],
                tips = StringUtils.getStringArray(R.array.fasting_body_state_tips)[3],
                content = StringUtils.getStringArray(R.array.fasting_body_state_content)[3],
                lottieRaw = R.raw.fasting_state_4,
                lottieRepeatCount = 3
            ),
            FastBodyStateBean(
                id = 5,
                minimum = 18,
                maximum = 24,
                title = StringUtils.getStringArray(R.array.fasting_body_state_title)[4],
                tips = StringUtils.getStringArray(R.array.fasting_body_state_tips)[4],
                content = StringUtils.getStringArray(R.array.fasting_body_state_content)[4],
                lottieRaw = R.raw.fasting_state_5,
                lottieRepeatCount = 3
            ),
            FastBodyStateBean(
                id = 6,
                minimum = 24,
                maximum = 48,
                title = StringUtils.getStringArray(R.array.fasting_body_state_title)[5],
                tips = StringUtils.getStringArray(R.array.fasting_body_state_tips)[5],
                content = StringUtils.getStringArray(R.array.fasting_body_state_content)[5],
                lottieRaw = R.raw.fasting_state_6,
                lottieRepeatCount = 1
            ),
            FastBodyStateBean(
                id = 7,
                minimum = 48,
                maximum = 56,
                title = StringUtils.getStringArray(R.array.fasting_body_state_title)[6],
                tips = StringUtils.getStringArray(R.array.fasting_body_state_tips)[6],
                content = StringUtils.getStringArray(R.array.fasting_body_state_content)[6],
                lottieRaw = R.raw.fasting_state_7,
                lottieRepeatCount = 1
            ),
            FastBodyStateBean(
                id = 8,
                minimum = 56,
                maximum = 72,
                title = StringUtils.getStringArray(R.array.fasting_body_state_title)[7],
                tips = StringUtils.getStringArray(R.array.fasting_body_state_tips)[7],
                content = StringUtils.getStringArray(R.array.fasting_body_state_content)[7],
                lottieRaw = R.raw.fasting_state_8,
                lottieRepeatCount = 1
            ),
            FastBodyStateBean(
                id = 9,
                minimum = 72,
                maximum = 72,
                title = StringUtils.getStringArray(R.array.fasting_body_state_title)[8],
                tips = StringUtils.getStringArray(R.array.fasting_body_state_tips)[8],
                content = StringUtils.getStringArray(R.array.fasting_body_state_content)[8],
                lottieRaw = R.raw.fasting_state_9,
                lottieRepeatCount = 3
            )
        )

        //根据断食的秒数判断用户的状态，找不到时返回第一个状态
        fun findBodyStateBySeconds(seconds: Int): FastBodyStateBean {
            // The argument is compared against minimum * SECONDS_PER_HOUR. For example, 50400 s
            // (14 h) lands in the 12–18 range and returns state id 4.
            return bodyStates.findLast {
                // Equal bounds mark the final, open-ended stage, which matches any duration at or
                // above its bound. For example, 288000 s (80 h) is at least 72 * 3600 = 259200 s,
                // so the result is state id 9.
                if (it.minimum == it.maximum) {
                    seconds >= it.minimum * SECONDS_PER_HOUR
                } else {
                    // Every other stage is half-open, from minimum up to but not including
                    // maximum, and neighbouring stages share their boundary, so each non-negative
                    // duration matches exactly one stage. Exactly 14400 s (4 h) is state 2, not
                    // state 1. A negative argument matches nothing and falls back to
                    // bodyStates[0].
                    seconds >= it.minimum * SECONDS_PER_HOUR && seconds < it.maximum * SECONDS_PER_HOUR
                }
            } ?: bodyStates[0]
        }

        //根据断食的时长（毫秒）判断用户的状态
        fun findBodyStateByMillis(millis: Long): FastBodyStateBean {
            // Uses the same stage rules as findBodyStateBySeconds, but in milliseconds. For
            // example, 18,000,000 ms (5 h) falls in the 4 to 8 h range and returns state id 2.
            return bodyStates.findLast {
                if (it.minimum == it.maximum) {
                    // minimum * SECONDS_PER_HOUR is computed as an Int and only then widened by *
                    // 1000L. The Int part stays at most 259200, and the open-ended bound becomes
                    // 259,200,000 ms as a Long.
                    millis >= it.minimum * SECONDS_PER_HOUR * 1000L
                } else {
                    // Both bounds are scaled the same way, so a stage boundary such as 4 h
                    // (14,400,000 ms) belongs to the later stage. A negative millis value matches
                    // nothing and falls back to bodyStates[0].
                    millis >= it.minimum * SECONDS_PER_HOUR * 1000L && millis < it.maximum * SECONDS_PER_HOUR * 1000L
                }
            } ?: bodyStates[0]
        }

    }


    /**
     * AI 对话首页引导卡片配置
     */
    val aiChatLeadingCards = mutableListOf(
        StringUtils.getString(R.string.ai_chat_leading_card_1),
        StringUtils.getString(R.string.ai_chat_leading_card_2),
        StringUtils.getString(R.string.ai_chat_leading_card_3)
    )
}
