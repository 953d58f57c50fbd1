/*
 * Sends app analytics events to ThinkingData. Each track* helper builds a property map from its
 * arguments and hands it to track, which turns the map into a JSONObject and calls
 * TDAnalytics.track. init must run before any event is sent, because it starts ThinkingData and
 * then passes ThinkingData's distinct id to YlReportHelper. The UI click and launch helpers also
 * forward the same map to that helper's tracker API. The only mutable state is the running trash
 * count that trackTrashClear keeps between calls.
 */
package com.solnevik.bodiihealth.helper

import android.content.Context
import cn.thinkingdata.analytics.TDAnalytics
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.AppConfig
import com.solnevik.bodiihealth.ktx.formatMillis
import org.json.JSONObject

object AnalyticsTracker {
    /**
     * CHANNEL_KEY is the user property name that setChannelOnce writes.
     */
    const val CHANNEL_KEY = "channel"
    const val TE_TAG_KEY = "TE_TAG"
    const val DISTINCT_ID_KEY = "DistinctId"
    const val DEVICE_ID_KEY = "DeviceId"
    const val DID_KEY = "Did"
    const val OUDID_KEY = "Oudid"
    const val SOLNEVIK_DID_KEY = "SolnevikDid"
    const val AD_CHANNEL_KEY = "AdChannel"
    const val AD_DEVICE_ID_KEY = "AdDeviceId"
    const val ACTIVE_EXPIRE_KEY = "ActiveExpire"


    /**
     * Both values are passed to TDAnalytics.init in init.
     */
    private const val TD_APP_ID = "YOUR_THINKING_DATA_APP_ID"
    private const val TD_SERVER_URL = "https://td.example"

    /**
     * Starts ThinkingData, then the yftracker SDK with ThinkingData's distinct id; called once the
     * user has agreed to the privacy policy.
     */
    fun init(ctx: Context) {
        // ThinkingData is initialized first because the next line reads its distinct id. A null id
        // is passed on as an empty string.
        TDAnalytics.init(ctx, TD_APP_ID, TD_SERVER_URL)
        YlReportHelper.init(TDAnalytics.getDistinctId() ?: "")
    }

    /**
     * Clears the logged-in account id in both, so later events are sent anonymously.
     */
    fun logout() {
        // Both trackers are logged out together, so neither keeps the old account id.
        TDAnalytics.logout()
        YlReportHelper.logout()
    }

    /**
     * The value -1 means no total has been taken yet. trackTrashClear seeds it from its count on
     * the first call and lowers it by one on every call, including that first one.
     */
    private var trashTotal = -1

    /**
     * is_select_challenge is true only when the cached lock-app sport list has at least one entry.
     * A null or empty list gives false.
     */
    fun trackOpenLockApp() {
        track(
            "open_lockapp", maps = mapOf(
                "is_select_challenge" to !AppCache.getLockAppSportList().isNullOrEmpty()
            )
        )
    }




    fun trackFurniturePreview(pos: String, roomNo: String, goodsName: String, level: String) {
        track(
            "furniture_preview",
            maps =
                mapOf(
                    "entrance_scenario" to pos,
                    "room_type" to roomNo,
                    "furniture_type" to goodsName,
                    "furniture_level" to level,
                )
        )
    }


    /**
     * With a null map the event is sent without properties. A non-null map is always sent as a
     * JSONObject, even when it is empty, so callers that build an empty map still produce an
     * event.
     */
    fun track(eventName: String, maps: Map<String, Any?>? = null) {
        maps?.let {
            val param = JSONObject().apply {
                it.forEach { (k, v) ->
                    // empty strings are left out of the event properties
                    if (v is String) {
                        if (v.isNotEmpty()) put(k, v)
                    } else {
                        // A null value reaches JSONObject.put, which removes the key instead of
                        // storing a JSON null. As a result, null properties are left out just like
                        // empty strings.
                        put(k, v)
                    }
                }
            }
            TDAnalytics.track(
                eventName,
                param
            )
        } ?: run {
            TDAnalytics.track(eventName)
        }
    }

    /**
     * Exceptions go to CrashReporter, not to ThinkingData.
     */
    fun logError(e: Throwable) {
        CrashReporter.reportException(e)
    }

    /**
     * The channel is read from AppConfig.testFlag. When it is null or empty nothing is sent.
     * Otherwise it goes through userSetOnce, which only sets the property if the user has no value
     * for it yet.
     */
    fun setChannelOnce() {
        val props = JSONObject()
        val channel = AppConfig.testFlag ?: ""
        if (channel.isNotEmpty()) {
            props.put(CHANNEL_KEY, channel)
            TDAnalytics.userSetOnce(props)
        }
    }


    fun trackRecognizedFoods(isSuccess: Boolean, duration: Int, failReason: String?) {
        track(
            "recognized_foods", maps = mapOf(
                "is_recognition_success" to (isSuccess),
                "recognition_duration" to duration,
            ).also { map ->
                failReason?.let {
                    (map as MutableMap<String, Any?>)["fail_reason"] = it
                }

            }
        )
    }

    fun trackSkinApply(name: String) {
        track(
            "skin_apply", maps = mapOf(
                "skin_type" to name
            )
        )
    }


    fun trackSkinPreview(name: String) {
        track(
            "skin_preview", maps = mapOf(
                "skin_type" to name
            )
        )
    }

    fun trackSportsRecord(recordTime: String, location: String) {
        track(
            "sports_record", maps = mapOf(
                "sports_record_location" to location,
                "sports_record_time" to recordTime
            )
        )
    }

    /**
     * Only type 1 (delete) and type 2 (record) add properties. Any other type leaves the map
     * empty, and the check below then sends no event. modifySource is used only for type 2, and
     * the optional sources are added only when they are non-empty.
     */
    fun trackSportsRecordOp(
        modifySource: String,
        type: Int,
        recordSource: String?,
        deleteSource: String?
    ) {
        val param = mutableMapOf<String, Any?>().apply {
            when (type) {
                1 -> {
                    put("is_delete_sports", true)
                    if (!deleteSource.isNullOrEmpty()) put("delete_source", deleteSource)
                }

                2 -> {
                    put("sports_recording_type", modifySource)
                    if (!recordSource.isNullOrEmpty()) put("record_source", recordSource)
                }
            }
        }
        if (param.isNotEmpty()) {
            track(
                "sports_record_op",
                maps = param
            )
        }
    }

    fun trackStartFasting(plan: String, startTime: String, state: String, pos: String) {
        track(
            "start_fasting_op", maps = mapOf(
                "fasting_plan" to plan,
                "fasting_start_time" to startTime,
                "current_fasting_state" to state,
                "fasting_location" to pos,
            )
        )
    }

    /**
     * The map is passed through unchanged. A null map sends the event with no properties.
     */
    fun trackYfSlsError(param: HashMap<String, Any?>?) {
        track(
            "yf_sls_error",
            maps = param
        )
    }

    fun trackWeightRecord(recordTime: String, location: String) {
        track(
            "weight_record", maps = mapOf(
                "record_time" to recordTime,
                "record_location" to location
            )
        )
    }

    /**
     * modify_source is always put first, so every type sends an event, and an unknown type sends
     * only that property. Type 1 marks a delete, type 2 reports the changed time formatted by
     * formatMillis (the default 0 is formatted too), and type 3 marks a plain edit.
     */
    fun trackWeightRecordOp(
        modifySource: String,
        type: Int,
        time: Long = 0,
        deleteSource: String? = null
    ) {
        val param = mutableMapOf<String, Any?>().apply {
            put("modify_source", modifySource)
            when (type) {
                1 -> {
                    put("is_delete_weight", true)
                    if (!deleteSource.isNullOrEmpty()) put("delete_source", deleteSource)
                }

                2 -> {
                    put("modify_weight_time", formatMillis(time))
                }

                3 -> {
                    put("is_modify_weight", true)
                }
            }
        }
        track(
            "weight_record_op",
            maps = param
        )
    }

    /**
     * An empty path sends nothing at all. The same map goes first to ThinkingData and then to the
     * yftracker API, so both receive element_path and, when it is non-empty, from_ui_path.
     */
    fun trackUiClick(elementPath: String, fromUiPath: String? = null) {
        if (elementPath.isEmpty()) return
        val param = mutableMapOf<String, Any>(
            "element_path" to elementPath
        ).also {
            if (!fromUiPath.isNullOrEmpty()) it["from_ui_path"] = fromUiPath
        }
        track(
            "ui_click",
            maps = param
        )
        YlReportHelper.getTrackerApi().uiClick(param)
    }

    /**
     * Works like trackUiClick, but uses the ui_path key and the tracker API's uiLaunch call.
     */
    fun trackUiLaunch(uiPath: String, fromUiPath: String? = null) {
        if (uiPath.isEmpty()) return
        val param = mutableMapOf<String, Any>(
            "ui_path" to uiPath
        ).also {
            if (!fromUiPath.isNullOrEmpty()) it["from_ui_path"] = fromUiPath
        }
        track(
            "ui_launch",
            maps = param
        )
        YlReportHelper.getTrackerApi().uiLaunch(param)
    }

    fun trackAddChallenge(isAdd: Boolean, challengeNumber: Int) {
        track(
            "add_challenge", maps = mapOf(
                "is_add_challenge" to isAdd,
                "challenge_number" to challengeNumber,
            )
        )
    }

    /**
     * is_VIP is read from UserHelper at the moment the event is sent, not when the message was
     * created.
     */
    fun trackAiChatSendMessage(messageType: String, isResend: Boolean = false) {
        track(
            "ai_chat_send_message", maps = mapOf(
                "message_type" to messageType,
                "is_message_resend" to isResend,
                "is_VIP" to UserHelper.isVip()
            )
        )
    }

    fun trackAiRecognitionRating(isPositive: Boolean) {
        track(
            "ai_recognition_rating", maps = mapOf(
                "is_positive_feedback" to isPositive
            )
        )
    }

    /**
     * An empty failReason is dropped by track, so send_fail_reason appears only when a reason is
     * given.
     */
    fun trackFoodPhotoSubmit(isSuccess: Boolean, failReason: String, photoType: String) {
        track(
            "food_photo_submit", maps = mapOf(
                "is_send_success" to isSuccess,
                "is_VIP" to UserHelper.isVip(),
                "send_fail_reason" to failReason,
                "photo_type" to photoType
            )
        )
    }

    /**
     * count is used only while trashTotal is still -1. For example, with count 5 on the first
     * call, trash_total is sent as 5 and trash_remaining as 4, because the pre-decrement runs
     * after trash_total has been read. A second call with any count then sends 4 and 3. room_type
     * is left out when no room info is cached.
     */
    fun trackTrashClear(count: Int, posId: String) {
        if (trashTotal == -1) trashTotal = count
        track(
            "trash_clear", maps = mapOf(
                "trash_total" to trashTotal,
                "trash_cleared" to 1,
                "trash_remaining" to --trashTotal,
                "trash_source" to posId,
                "room_type" to RoomHelper.getCachedRoomInfo()?.currentRoomNumber
            )
        )
    }

    fun trackDrinkRecord(cupCapacity: Int, location: String) {
        track(
            "drink_record", maps = mapOf(
                "cup_capacity" to cupCapacity,
                "drink_record_location" to location
            )
        )
    }

    fun trackEatRecord(
        mealTime: String,
        recordingType: String,
        location: String,
        isManuallyAdd: Boolean = false,
    ) {
        track(
            "eat_record", maps = mapOf(
                "meal_time" to mealTime,
                "recording_type" to recordingType,
                "recording_location" to location,
                "is_manually_add" to isManuallyAdd
            )
        )
    }

    /**
     * modify_source is added only when it is non-empty, and add_meal whenever it is non-null; an
     * empty add_meal still reaches track, which drops it. Type 2 sends the meal name MealHelper
     * returns for mealType, type 1 a delete with an optional location, and type 3 a plain edit. An
     * event is sent even if the map stays empty.
     */
    fun trackEatRecordOp(
        modifySource: String,
        type: Int,
        mealType: Int = 0,
        addMeal: String? = null,
        deleteLocation: String? = null
    ) {
        val param = mutableMapOf<String, Any?>().apply {
            if (modifySource.isNotEmpty()) put("modify_source", modifySource)
            if (addMeal != null) put("add_meal", addMeal)
            when (type) {
                1 -> {
                    put("is_delete_eat", true)
                    if (!deleteLocation.isNullOrEmpty()) put("delete_location", deleteLocation)
                }

                2 -> {
                    put("modify_meal_time", MealHelper.getMealName(mealType))
                }

                3 -> {
                    put("is_modify_eat", true)
                }
            }

        }
        track(
            "eat_record_op",
            maps = param
        )
    }

    fun trackIpName(name: String) {
        track(
            "IP_name", maps = mapOf(
                "name" to name
            )
        )
    }

    fun trackEndFasting(plan: String, duration: String, isEndEarly: Boolean) {
        track(
            "end_fasting", maps = mapOf(
                "fasting_plan" to plan,
                "duration_of_fasting" to duration,
                "is_end_fasting_early" to isEndEarly,
            )
        )
    }

    fun trackFurniturePaymentConfirm(
        price: Int,
        userBalance: Int,
        pos: String,
        room: String,
        goodsName: String,
        level: String
    ) {
        track(
            "furniture_payment_confirm", maps = mapOf(
                "furniture_price" to price,
                "user_balance" to userBalance,
                "entrance_scenario" to pos,
                "room_type" to room,
                "furniture_type" to goodsName,
                "furniture_level" to level,
            )
        )
    }

    fun trackFurnitureDetailReview(
        price: Int?, entranceScenario: String?,
        room_type: String,
        furnitureType: String?,
        furniture_level: String,
        reviewType: String?,
        reviewText: String?,
        isLiked: Boolean
    ) {
        // The nullable arguments go into the map even when they are null, and JSONObject.put
        // inside track then removes them. Those properties are simply absent from the event.
        track(
            "furniture_detail_review", maps = mapOf(
                "furniture_price" to price,
                "entrance_scenario" to entranceScenario,
                "room_type" to room_type,
                "furniture_type" to furnitureType,
                "furniture_level" to furniture_level,
                "review_type" to reviewType,
                "review_text" to reviewText,
                "is_liked" to isLiked
            )
        )
    }

    fun trackInfoOp(type: String) {
        track(
            "info_op", maps = mapOf(
                "type" to type
            )
        )
    }

    fun trackFurnitureInstall(
        pos: String,
        roomNo: String,
        goodsName: String,
        level: String,
    ) {
        track(
            "furniture_install", maps =
                mapOf(
                    "entrance_scenario" to pos,
                    "room_type" to roomNo,
                    "furniture_type" to goodsName,
                    "furniture_level" to level,
                )
        )
    }

    fun trackInterruptMotionRecognition(
        challenge_progress: String,
        dwellTime: Int,
        challenge_type: String
    ) {
        track(
            "interrupt_motion_recognition", maps = mapOf(
                "challenge_progress" to challenge_progress,
                "dwell_time" to dwellTime,
                "challenge_type" to challenge_type
            )
        )
    }

    fun trackIpClick(action: String, calorie_status: String) {
        track(
            "ip_click", maps = mapOf(
                "ip_action" to action,
                "calorie_status" to calorie_status,
            )
        )
    }

    fun trackLockAppOp(
        isUsagePermissionOn: Boolean? = null,
        isFloatingWindowOn: Boolean? = null,
        isReleaseDormancyOn: Boolean? = null,
        isSelfStartingOn: Boolean? = null,
        lockAppName: String? = null
    ) {
        // Only the arguments that are non-null become properties. If every argument is null,
        // buildMap yields an empty map and the event is still sent with no properties.
        track(
            "lock_app_op", maps = buildMap {
                if (isUsagePermissionOn != null)
                    put("is_app_usage_permission_on", isUsagePermissionOn)
                if (isFloatingWindowOn != null) put("is_floatingwindow_on", isFloatingWindowOn)
                if (isReleaseDormancyOn != null) put("is_release_dormancy_on", isReleaseDormancyOn)
                if (isSelfStartingOn != null) put("is_self_starting_on", isSelfStartingOn)
                lockAppName?.let { put("lockapp_name", lockAppName) }
            }
        )
    }

    /**
     * The caller's path is reported under the property name mode.
     */
    fun trackMemberSubscription(fromPath: String) {
        track(
            "member_subscription", maps = mapOf(
                "mode" to fromPath
            )
        )
    }
}
