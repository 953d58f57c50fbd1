/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and Retrofit builds the
 * implementation at runtime. Every method ends in a Continuation parameter, so Retrofit treats it
 * as a suspending call: it sends the request and later resumes the caller with the decoded body.
 * Most calls decode into BaseResp wrapping a typed payload. removeBackgroundAt is the one call
 * that targets a caller-chosen URL and decodes its body directly. The nested DefaultImpls methods
 * fill in default argument values for some of these calls, then forward to the real method on the
 * given api instance.
 */
package com.solnevik.bodiihealth.net;

import com.solnevik.bodiihealth.beans.AppVersionResp;
import com.solnevik.bodiihealth.beans.EatingBean;
import com.solnevik.bodiihealth.beans.FastDailyStatResp;
import com.solnevik.bodiihealth.beans.FastStatBean;
import com.solnevik.bodiihealth.beans.HealthPlanData;
import com.solnevik.bodiihealth.beans.LastFastBean;
import com.solnevik.bodiihealth.beans.MealCalendarDayData;
import com.solnevik.bodiihealth.beans.MealCalendarMonthData;
import com.solnevik.bodiihealth.beans.OssTokenResp;
import com.solnevik.bodiihealth.beans.UserLimit;
import com.solnevik.bodiihealth.beans.req.AddFastingReq;
import com.solnevik.bodiihealth.beans.req.CreateOrderReq;
import com.solnevik.bodiihealth.beans.req.EditFoodReq;
import com.solnevik.bodiihealth.beans.req.EditSportReq;
import com.solnevik.bodiihealth.beans.req.ExerciseBatchReq;
import com.solnevik.bodiihealth.beans.req.GuideInfoReq;
import com.solnevik.bodiihealth.beans.req.IntakeFood;
import com.solnevik.bodiihealth.beans.req.IntakeFoodReq;
import com.solnevik.bodiihealth.beans.req.LoginReq;
import com.solnevik.bodiihealth.beans.req.WaterBatchReq;
import com.solnevik.bodiihealth.beans.resp.AIChatHistoryResp;
import com.solnevik.bodiihealth.beans.resp.AIChatRspContent;
import com.solnevik.bodiihealth.beans.resp.AllRoomConfigResp;
import com.solnevik.bodiihealth.beans.resp.BaseResp;
import com.solnevik.bodiihealth.beans.resp.CleanGarbageResp;
import com.solnevik.bodiihealth.beans.resp.CoinResp;
import com.solnevik.bodiihealth.beans.resp.ConfigResp;
import com.solnevik.bodiihealth.beans.resp.CreateOrderResp;
import com.solnevik.bodiihealth.beans.resp.DailyCoinResp;
import com.solnevik.bodiihealth.beans.resp.DrinkWaterResp;
import com.solnevik.bodiihealth.beans.resp.EmotionResp;
import com.solnevik.bodiihealth.beans.resp.FoodCalorieResp;
import com.solnevik.bodiihealth.beans.resp.FoodEvaluateResp;
import com.solnevik.bodiihealth.beans.resp.Furniture;
import com.solnevik.bodiihealth.beans.resp.FurnitureRedResp;
import com.solnevik.bodiihealth.beans.resp.FurnitureResp;
import com.solnevik.bodiihealth.beans.resp.GTPNResp;
import com.solnevik.bodiihealth.beans.resp.GoodsDetailResp;
import com.solnevik.bodiihealth.beans.resp.HealthCalcResp;
import com.solnevik.bodiihealth.beans.resp.IntakeRewardCoinResp;
import com.solnevik.bodiihealth.beans.resp.IpConfigResp;
import com.solnevik.bodiihealth.beans.resp.IpDetailWordResp;
import com.solnevik.bodiihealth.beans.resp.IpInfoResp;
import com.solnevik.bodiihealth.beans.resp.LockAppListResp;
import com.solnevik.bodiihealth.beans.resp.LockAppTextResp;
import com.solnevik.bodiihealth.beans.resp.MealStatResp;
import com.solnevik.bodiihealth.beans.resp.MembershipResp;
import com.solnevik.bodiihealth.beans.resp.MembershipRightResp;
import com.solnevik.bodiihealth.beans.resp.PhoneMessageResp;
import com.solnevik.bodiihealth.beans.resp.PositionGoodsResp;
import com.solnevik.bodiihealth.beans.resp.PurchaseResp;
import com.solnevik.bodiihealth.beans.resp.QuestionDetailResp;
import com.solnevik.bodiihealth.beans.resp.QuestionResp;
import com.solnevik.bodiihealth.beans.resp.RemoveBackgroundResp;
import com.solnevik.bodiihealth.beans.resp.RewardCoinResp;
import com.solnevik.bodiihealth.beans.resp.RoomGarbageConfigResp;
import com.solnevik.bodiihealth.beans.resp.RoomInfoResp;
import com.solnevik.bodiihealth.beans.resp.ShareCaloriesResp;
import com.solnevik.bodiihealth.beans.resp.SkinStoreResp;
import com.solnevik.bodiihealth.beans.resp.SkinZipResp;
import com.solnevik.bodiihealth.beans.resp.SportDataResp;
import com.solnevik.bodiihealth.beans.resp.SportGroupResp;
import com.solnevik.bodiihealth.beans.resp.SysReportRedResp;
import com.solnevik.bodiihealth.beans.resp.SysReportResp;
import com.solnevik.bodiihealth.beans.resp.TodayCalorieResp;
import com.solnevik.bodiihealth.beans.resp.UserInfoResp;
import com.solnevik.bodiihealth.beans.resp.UserResp;
import com.solnevik.bodiihealth.beans.resp.VipMemberInfoResp;
import com.solnevik.bodiihealth.beans.resp.WeightListGroupResp;
import com.solnevik.bodiihealth.beans.resp.WeightListResp;
import com.solnevik.bodiihealth.beans.resp.WeightRecordListResp;
import com.solnevik.bodiihealth.helper.RoomHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.RequestBody;

/**
 * API 接口
 */
public interface BodiiApi {

    /**
     * The declared return type is Object because the call suspends. The method returns either the
     * finished result or the coroutine suspension marker, and the BaseResp<UserResp> reaches the
     * caller through the continuation.
     */
    @POST("api/v1/account/login")
    Object login(@Body @NotNull LoginReq req, @NotNull Continuation<? super BaseResp<UserResp>> continuation);

    /**
     * Neither logout nor deleteAccount sends a body. Their BaseResp<Object> payload binds no
     * specific response shape.
     */
    @POST("api/v1/account/logout")
    Object logout(@NotNull Continuation<? super BaseResp<Object>> continuation);

    @POST("api/v1/account/delete")
    Object deleteAccount(@NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * GET and PUT share the api/v1/user/info path and are told apart only by the HTTP method.
     */
    @GET("api/v1/user/info")
    Object getUserInfo(@NotNull Continuation<? super BaseResp<UserInfoResp>> continuation);

    /**
     * The body is an untyped map, so the caller decides which keys are sent. Its values are
     * serialized by whichever converter the Retrofit instance was built with.
     */
    @PUT("api/v1/user/info")
    Object updateUserInfo(@Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * Unlike the other user update calls, this one decodes its payload as a Furniture object
     * rather than leaving it untyped.
     */
    @PUT("api/v1/user/helpLetterStep")
    Object updateHelpLetterStep(@Body @NotNull Map<String, Integer> body,
            @NotNull Continuation<? super BaseResp<Furniture>> continuation);

    @PUT("api/v1/user/accountInfo")
    Object updateAccountInfo(@Body @NotNull Map<String, String> body,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * This is the only user update in this group that takes a typed request object instead of a
     * map.
     */
    @PUT("api/v1/user/guideInfo")
    Object updateGuideInfo(@Body @NotNull GuideInfoReq req,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    @POST("api/v1/user/feedback")
    Object submitFeedback(@Body @NotNull Map<String, String> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    @GET("api/v1/vip")
    Object getMembership(@NotNull Continuation<? super BaseResp<MembershipResp>> continuation);

    @GET("api/v1/vip/right")
    Object getMembershipRight(@NotNull Continuation<? super BaseResp<MembershipRightResp>> continuation);

    /**
     * This call uses a different path from getMembership but decodes into the same MembershipResp
     * payload type.
     */
    @GET("api/v1/vip/guideList")
    Object getMembershipGuide(@NotNull Continuation<? super BaseResp<MembershipResp>> continuation);

    /**
     * roomNumber is a nullable Integer. Retrofit leaves out a query parameter whose value is null,
     * so passing null sends api/v1/room/info with no roomNumber at all.
     */
    @GET("api/v1/room/info")
    Object getRoomInfo(@Query("roomNumber") @Nullable Integer roomNumber,
            @NotNull Continuation<? super BaseResp<RoomInfoResp>> continuation);

    @GET("api/v1/sys/appVersion")
    Object getAppVersion(@NotNull Continuation<? super BaseResp<AppVersionResp>> continuation);

    /**
     * Here roomNumber is a primitive int, so it is always sent. For example, 2 becomes
     * ?roomNumber=2, and there is no way to leave it out.
     */
    @GET("api/v1/furniture/positionRed")
    Object getFurniturePositionRed(
            @Query("roomNumber") int roomNumber,
            @NotNull Continuation<? super BaseResp<FurnitureRedResp>> continuation);

    /**
     * The two report calls differ in their map value types: this one carries Integer values and
     * the next carries String values.
     */
    @POST("api/v1/account/mediaReportCustom")
    Object reportMediaCustom(
            @Body @NotNull Map<String, Integer> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    @POST("api/v1/account/installAttributionReport")
    Object reportInstallAttribution(
            @Body @NotNull Map<String, String> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * 获取分享热量相关信息
     */
    @GET("api/v1/user/shareCalorieInfo")
    Object getShareCalorieInfo(@NotNull Continuation<? super BaseResp<ShareCaloriesResp>> continuation);

    /**
     * position is a primitive int, so it is always added to the query string.
     */
    @GET("api/v1/vip/purchaseDanmu")
    Object getPurchaseDanmu(@Query("position") int position,
            @NotNull Continuation<? super BaseResp<VipMemberInfoResp>> continuation);

    @POST("api/v1/user/water/setting")
    Object setWaterSetting(@Body @NotNull Map<String, Integer> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * The body map takes Object values, so mixed value types can be sent in one request.
     */
    @POST("api/v1/food/analyse")
    Object analyseFood(@Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super BaseResp<FoodCalorieResp>> continuation);

    /**
     * Adding an intake decodes into IntakeRewardCoinResp, the same payload type that
     * resetFoodIntake returns.
     */
    @POST("api/v1/food/intake")
    Object addFoodIntake(@Body @NotNull IntakeFoodReq request,
            @NotNull Continuation<? super BaseResp<IntakeRewardCoinResp>> continuation);

    /**
     * This path has a v2 segment. meal_type is omitted when null, but date is always sent.
     */
    @GET("api/v1/food/v2/intake/mealStat")
    Object getMealStat(
            @Query("meal_type") @Nullable Integer mealType,
            @Query("date") @NotNull String date,
            @NotNull Continuation<? super BaseResp<MealStatResp>> continuation);

    @GET("api/v1/user/tokens")
    Object getUserTokens(@NotNull Continuation<? super BaseResp<CoinResp>> continuation);

    /**
     * Because of the leading slash, Retrofit resolves this path against the host root rather than
     * the base URL. If the base URL ends in /prefix/, this call goes to host/api/v1/lumi/config
     * while the other calls go to host/prefix/api/v1/....
     */
    @GET("/api/v1/lumi/config")
    Object getIpConfig(@NotNull Continuation<? super BaseResp<IpConfigResp>> continuation);

    @GET("api/v1/fasting/stat")
    Object getFastingStat(@NotNull Continuation<? super BaseResp<FastStatBean>> continuation);

    /**
     * Both bounds are primitive longs, so both are always written into the query string as decimal
     * text.
     */
    @GET("api/v1/fasting/dailyList")
    Object getFastingDailyList(
            @Query("dateStart") long dateStart,
            @Query("dateEnd") long dateEnd,
            @NotNull Continuation<? super BaseResp<FastDailyStatResp>> continuation);

    /**
     * This POST carries no body; the path alone names the action.
     */
    @POST("api/v1/fasting/interrupt")
    Object interruptFasting(@NotNull Continuation<? super BaseResp<Object>> continuation);

    @GET("api/v1/faq/list")
    Object getFaqList(@NotNull Continuation<? super BaseResp<QuestionResp>> continuation);

    @GET("api/v1/upload/token")
    Object getUploadToken(@NotNull Continuation<? super BaseResp<OssTokenResp>> continuation);

    /**
     * Creating a fasting record and updating one both decode into RewardCoinResp.
     */
    @POST("api/v1/fasting")
    Object addFasting(@Body @NotNull AddFastingReq req,
            @NotNull Continuation<? super BaseResp<RewardCoinResp>> continuation);

    /**
     * Retrofit puts the int id into {id}, so id 42 requests api/v1/fasting/42. The change itself
     * travels in the body map.
     */
    @PUT("api/v1/fasting/{id}")
    Object updateFasting(
            @Path("id") int id,
            @Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super BaseResp<RewardCoinResp>> continuation);

    @GET("api/v1/user/limit")
    Object getUserLimit(@NotNull Continuation<? super BaseResp<UserLimit>> continuation);

    /**
     * Cleaning trash decodes into CleanGarbageResp, unlike the untyped payloads returned by
     * setFurniture and unsetFurniture.
     */
    @POST("api/v1/room/cleanTrash")
    Object cleanRoomTrash(@Body @NotNull Map<String, Integer> map,
            @NotNull Continuation<? super BaseResp<CleanGarbageResp>> continuation);

    @POST("api/v1/furniture/set")
    Object setFurniture(@Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * Of the furniture calls that take a body map, this is the only one that decodes into a typed
     * result.
     */
    @POST("api/v1/furniture/purchase")
    Object purchaseFurniture(@Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super BaseResp<PurchaseResp>> continuation);

    /**
     * Both query values are always sent. Callers that go through DefaultImpls without a roomNumber
     * get the cached current room instead.
     */
    @GET("api/v1/furniture/detail")
    Object getFurnitureDetail(
            @Query("furnitureId") @NotNull String furnitureId,
            @Query("roomNumber") int roomNumber,
            @NotNull Continuation<? super BaseResp<GoodsDetailResp>> continuation);

    @POST("api/v1/user/dailyToken")
    Object claimDailyToken(@Body @NotNull Map<String, Integer> request,
            @NotNull Continuation<? super BaseResp<DailyCoinResp>> continuation);

    /**
     * The record id goes in the path and the request has no body.
     */
    @DELETE("api/v1/user/weight/{id}")
    Object deleteWeightRecord(@Path("id") int id, @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * Adding a weight record decodes into RewardCoinResp, while updating one decodes into an
     * untyped payload.
     */
    @POST("api/v1/user/weight")
    Object addWeightRecord(@Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super BaseResp<RewardCoinResp>> continuation);

    /**
     * Unlike deleteWeightRecord, this PUT has no {id} in its path.
     */
    @PUT("api/v1/user/weight")
    Object updateWeightRecord(@Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * isFilterZero is an int rather than a boolean, so it is sent as a number.
     */
    @GET("api/v1/user/weightList")
    Object getWeightList(
            @Query("dateStart") long dateStart,
            @Query("dateEnd") long dateEnd,
            @Query("isFilterZero") int isFilterZero,
            @NotNull Continuation<? super BaseResp<WeightListResp>> continuation);

    /**
     * lastDate is omitted when null, and days falls back to 10 through DefaultImpls. The generic
     * wrapper WeightRecordListResp is also used by getSportDailyList, with SportGroupResp as its
     * element type.
     */
    @GET("api/v1/user/weight/dailyList")
    Object getWeightDailyList(
            @Query("days") int days,
            @Query("lastDate") @Nullable String lastDate,
            @NotNull Continuation<? super BaseResp<WeightRecordListResp<WeightListGroupResp>>> continuation);

    @POST("api/v1/user/exercise/batch")
    Object addExerciseBatch(@Body @NotNull ExerciseBatchReq request,
            @NotNull Continuation<? super BaseResp<RewardCoinResp>> continuation);

    /**
     * When called through DefaultImpls without days, this requests ?days=7.
     */
    @GET("api/v1/user/exercise/stat")
    Object getSportStat(@Query("days") int days, @NotNull Continuation<? super BaseResp<SportDataResp>> continuation);

    /**
     * This has the same query shape as getWeightDailyList: days is always sent and lastDate is
     * dropped when null.
     */
    @GET("api/v1/user/exercise/dailyList")
    Object getSportDailyList(
            @Query("days") int days,
            @Query("lastDate") @Nullable String lastDate,
            @NotNull Continuation<? super BaseResp<WeightRecordListResp<SportGroupResp>>> continuation);

    @PUT("api/v1/user/exercise")
    Object updateSportRecord(@Body @NotNull EditSportReq request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * Sport records use an int path id, the same as weight records.
     */
    @DELETE("api/v1/user/exercise/{id}")
    Object deleteSportRecord(@Path("id") int id, @NotNull Continuation<? super BaseResp<Object>> continuation);

    @POST("api/v1/food/meal/evaluate")
    Object evaluateMeal(@Body @NotNull Map<String, Integer> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * The id is a String path value. Retrofit percent-encodes path values by default, so a '/' in
     * id becomes %2F and does not add a path segment.
     */
    @GET("api/v1/food/meal/{id}")
    Object getFoodEvaluate(@Path("id") @NotNull String id,
            @NotNull Continuation<? super BaseResp<FoodEvaluateResp>> continuation);

    /**
     * This image analysis call takes only String values and decodes into AIChatRspContent, not
     * FoodCalorieResp.
     */
    @POST("api/v1/food/imgAnalyse")
    Object analyseFoodImage(@Body @NotNull Map<String, String> request,
            @NotNull Continuation<? super BaseResp<AIChatRspContent>> continuation);

    @POST("api/v1/sys/removeImageBackground")
    Object removeImageBackground(
            @Body @NotNull Map<String, String> request,
            @NotNull Continuation<? super BaseResp<RemoveBackgroundResp>> continuation);

    @POST
    Object removeBackgroundAt(
            @Url @NotNull String url,
            @Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super RemoveBackgroundResp> continuation);

    /**
     * Shares its path with updateIpUser and is told apart only by GET versus PUT.
     */
    @GET("api/v1/lumi/user")
    Object getIpInfo(@NotNull Continuation<? super BaseResp<IpInfoResp>> continuation);

    @GET("api/v1/sys/config")
    Object getSysConfig(@NotNull Continuation<? super BaseResp<ConfigResp>> continuation);

    /**
     * limit is always sent. beforeId and afterId are each omitted when null, so a call with both
     * null has no cursor. order must not be null, and DefaultImpls supplies "desc" for it.
     */
    @GET("api/v1/chat/list")
    Object getChatList(
            @Query("limit") int limit,
            @Query("beforeId") @Nullable String beforeId,
            @Query("afterId") @Nullable String afterId,
            @Query("order") @NotNull String order,
            @NotNull Continuation<? super BaseResp<AIChatHistoryResp>> continuation);

    /**
     * Decodes into the same payload type as addFoodIntake.
     */
    @POST("api/v1/food/intake/reset")
    Object resetFoodIntake(@Body @NotNull EditFoodReq request,
            @NotNull Continuation<? super BaseResp<IntakeRewardCoinResp>> continuation);

    /**
     * Food intake ids are longs, unlike the int ids used by weight, sport and fasting records.
     */
    @DELETE("api/v1/food/intake/{id}")
    Object deleteFoodIntake(@Path("id") long id, @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * Updating an intake sends one IntakeFood in the body, not the IntakeFoodReq used to add
     * intakes.
     */
    @PUT("api/v1/food/intake/{id}")
    Object updateFoodIntake(
            @Path("id") long id,
            @Body @NotNull IntakeFood request,
            @NotNull Continuation<? super BaseResp<RewardCoinResp>> continuation);

    /**
     * pageSize falls back to 5 through DefaultImpls. The payload is a list of per-day entries.
     */
    @GET("api/v1/food/intake/monthDaily")
    Object getMonthDailyMeals(
            @Query("date") @NotNull String date,
            @Query("pageSize") int pageSize,
            @NotNull Continuation<? super BaseResp<List<MealCalendarDayData>>> continuation);

    /**
     * month is a String query value and is always sent.
     */
    @GET("api/v1/food/intake/monthImages")
    Object getMonthMealImages(
            @Query("month") @NotNull String month,
            @NotNull Continuation<? super BaseResp<List<MealCalendarMonthData>>> continuation);

    @POST("api/v1/chat/msgDelete")
    Object deleteChatMessage(@Body @NotNull Map<String, String> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    @POST("api/v1/chat/msgEdit")
    Object editChatMessage(@Body @NotNull Map<String, String> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * Cancelling takes no body and no id.
     */
    @POST("api/v1/chat/cancel")
    Object cancelChat(@NotNull Continuation<? super BaseResp<Object>> continuation);

    @POST("api/v1/smsCode")
    Object sendSmsCode(@Body @NotNull Map<String, String> map,
            @NotNull Continuation<? super BaseResp<PhoneMessageResp>> continuation);

    @POST("api/v1/user/inviteShareCalorie")
    Object inviteShareCalorie(@Body @NotNull Map<String, String> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * The body is a raw RequestBody, which Retrofit writes exactly as given without the converter.
     * The caller therefore sets both the bytes and the content type.
     */
    @POST("api/v1/user/unbindShareCalorie")
    Object unbindShareCalorie(@Body @NotNull RequestBody req,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * The order request is a typed object, and the result decodes into CreateOrderResp.
     */
    @POST("api/v1/pay/createOrder")
    Object createOrder(@Body @NotNull CreateOrderReq request,
            @NotNull Continuation<? super BaseResp<CreateOrderResp>> continuation);

    @POST("api/v1/getuiPn")
    Object submitGetuiPn(@Body @NotNull Map<String, String> map,
            @NotNull Continuation<? super BaseResp<GTPNResp>> continuation);

    @POST("api/v1/pay/donate")
    Object donate(@Body @NotNull Map<String, String> map,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    @GET("api/v1/lumi/textConfigGroup")
    Object getIpTextConfig(@NotNull Continuation<? super BaseResp<IpDetailWordResp>> continuation);

    /**
     * The long timestamp is always sent as a query value.
     */
    @GET("api/v1/lumi/newGoods")
    Object getNewSkinGoods(
            @Query("timestamp") long timestamp,
            @NotNull Continuation<? super BaseResp<SkinZipResp>> continuation);

    /**
     * latestGoodsStore is a primitive long, so it is always present in the query.
     */
    @GET("api/v1/lumi/storeList")
    Object getSkinStoreList(
            @Query("latestGoodsStore") long latestGoodsStore,
            @NotNull Continuation<? super BaseResp<SkinStoreResp>> continuation);

    @PUT("api/v1/lumi/user")
    Object updateIpUser(@Body @NotNull Map<String, String> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * Like getRoomInfo, a null roomNumber drops the parameter from the request.
     */
    @GET("api/v1/furniture/room")
    Object getRoomFurniture(
            @Query("roomNumber") @Nullable Integer roomNumber,
            @NotNull Continuation<? super BaseResp<FurnitureResp>> continuation);

    /**
     * All three query values are always sent; only positionId is an object type that must not be
     * null.
     */
    @GET("api/v1/furniture/position")
    Object getFurniturePosition(
            @Query("positionId") @NotNull String positionId,
            @Query("roomNumber") int roomNumber,
            @Query("positionLatest") long positionLatest,
            @NotNull Continuation<? super BaseResp<PositionGoodsResp>> continuation);

    /**
     * Liking and unsetting furniture both send an untyped map and decode into an untyped payload.
     */
    @POST("api/v1/furniture/like")
    Object likeFurniture(@Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    @POST("api/v1/furniture/unset")
    Object unsetFurniture(@Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * type falls back to 1 through DefaultImpls.
     */
    @GET("api/v1/user/appLockText")
    Object getAppLockText(@Query("type") int type,
            @NotNull Continuation<? super BaseResp<LockAppTextResp>> continuation);

    @GET("api/v1/room/scoreConfig")
    Object getRoomScoreConfig(@NotNull Continuation<? super BaseResp<RoomGarbageConfigResp>> continuation);

    @GET("api/v1/room/positionConfig")
    Object getRoomPositionConfig(@NotNull Continuation<? super BaseResp<AllRoomConfigResp>> continuation);

    /**
     * GET and POST share this path. The upload takes the same LockAppListResp type that this call
     * returns, so a fetched list can be posted back unchanged.
     */
    @GET("api/v1/user/appLockList")
    Object getAppLockList(@NotNull Continuation<? super BaseResp<LockAppListResp>> continuation);

    @POST("api/v1/user/appLockList")
    Object uploadAppLockList(@Body @NotNull LockAppListResp data,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    /**
     * date is a long query value, unlike the String date used by getMealStat.
     */
    @GET("api/v1/user/water/stat")
    Object getWaterStat(@Query("date") long date, @NotNull Continuation<? super BaseResp<DrinkWaterResp>> continuation);

    /**
     * Adding water logs in a batch decodes into RewardCoinResp, as do the exercise and weight
     * additions.
     */
    @POST("api/v1/user/water/log/batch")
    Object addWaterLogBatch(@Body @NotNull WaterBatchReq request,
            @NotNull Continuation<? super BaseResp<RewardCoinResp>> continuation);

    @GET("api/v1/user/healthInfo")
    Object getHealthPlan(@NotNull Continuation<? super BaseResp<HealthPlanData>> continuation);

    @GET("api/v1/fasting/latest")
    Object getLatestFasting(@NotNull Continuation<? super BaseResp<LastFastBean>> continuation);

    /**
     * The health reads in this group take no parameters; each differs only in its path and payload
     * type.
     */
    @GET("api/v1/user/healthTodayInfo")
    Object getTodayHealthInfo(@NotNull Continuation<? super BaseResp<TodayCalorieResp>> continuation);

    @POST("api/v1/user/appLockLog")
    Object logAppLock(@Body @NotNull Map<String, Object> request,
            @NotNull Continuation<? super BaseResp<Object>> continuation);

    @GET("api/v1/faq/detail")
    Object getFaqDetail(@Query("id") int id, @NotNull Continuation<? super BaseResp<QuestionDetailResp>> continuation);

    @GET("api/v1/user/eating")
    Object getUserEating(@NotNull Continuation<? super BaseResp<EatingBean>> continuation);

    @GET("api/v1/user/emotionScore")
    Object getEmotionScore(@NotNull Continuation<? super BaseResp<EmotionResp>> continuation);

    @GET("api/v1/user/healthCalc")
    Object getHealthCalc(@NotNull Continuation<? super BaseResp<HealthCalcResp>> continuation);

    @GET("api/v1/sys/report")
    Object getSysReport(@NotNull Continuation<? super BaseResp<SysReportResp>> continuation);

    /**
     * Paired with getSysReport under the api/v1/sys path, and decodes into its own
     * SysReportRedResp payload.
     */
    @GET("api/v1/sys/reportRed")
    Object getSysReportRed(@NotNull Continuation<? super BaseResp<SysReportRedResp>> continuation);

    // Fills in default arguments: each set bit in mask marks the matching argument as omitted.
    final class DefaultImpls {
        /**
         * Bit 1 stands for type. With mask 1 and type 0, the call becomes getAppLockText(1, ...);
         * with mask 0, the caller's type is passed through unchanged.
         */
        public static Object getAppLockText$default(BodiiApi api, int type, Continuation continuation, int mask,
                Object superMarker) {
            // Any non-null superMarker throws UnsupportedOperationException before the request is
            // built. Every method in DefaultImpls makes this same check first.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: appLockText");
            }
            return api.getAppLockText((mask & 1) != 0 ? 1 : type, continuation);
        }

        /**
         * The bit values 1, 2, 4 and 8 match limit, beforeId, afterId and order. Only bit 8 has a
         * substitute, so a mask of 2 still passes beforeId through exactly as given.
         */
        public static Object getChatList$default(BodiiApi api, int limit, String beforeId, String afterId, String order,
                Continuation continuation, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: chatList");
            }
            // For example, mask 8 with order null sends order=desc, while mask 0 forwards the
            // caller's order.
            return api.getChatList(limit, beforeId, afterId, (mask & 8) != 0 ? "desc" : order, continuation);
        }

        /**
         * Bit 2 stands for roomNumber, the second argument. furnitureId has no default and is
         * always forwarded.
         */
        public static Object getFurnitureDetail$default(BodiiApi api, String furnitureId, int roomNumber,
                Continuation continuation, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: furnitureDetail");
            }
            if ((mask & 2) != 0) {
                // The room number is read from RoomHelper's cached room info at call time, so the
                // value it holds when the call is made is the one used.
                RoomInfoResp resp = RoomHelper.INSTANCE.getCachedRoomInfo();
                if (resp != null) {
                    // If the cache holds room 3, the request sends roomNumber=3. If the cache is
                    // empty or its room number is null, room 1 is used.
                    Integer currentRoom = resp.getRoomNumber();
                    if (currentRoom != null) {
                        roomNumber = currentRoom;
                    } else {
                        roomNumber = 1;
                    }
                } else {
                    roomNumber = 1;
                }
            }
            return api.getFurnitureDetail(furnitureId, roomNumber, continuation);
        }

        /**
         * Bit 1 stands for days: mask 1 sends days=10, and lastDate is always forwarded as given.
         */
        public static Object getSportDailyList$default(BodiiApi api, int days, String lastDate,
                Continuation continuation, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSportList");
            }
            return api.getSportDailyList((mask & 1) != 0 ? 10 : days, lastDate, continuation);
        }

        /**
         * Bit 1 stands for days, and the fallback is 7.
         */
        public static Object getSportStat$default(BodiiApi api, int days, Continuation continuation, int mask,
                Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSportWeekData");
            }
            return api.getSportStat((mask & 1) != 0 ? 7 : days, continuation);
        }

        /**
         * Same rule as getSportDailyList: bit 1 replaces days with 10 and lastDate passes through.
         */
        public static Object getWeightDailyList$default(BodiiApi api, int days, String lastDate,
                Continuation continuation, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWeightList");
            }
            return api.getWeightDailyList((mask & 1) != 0 ? 10 : days, lastDate, continuation);
        }

        /**
         * Bit 2 stands for pageSize, so mask 2 sends pageSize=5. date is always taken from the
         * caller.
         */
        public static Object getMonthDailyMeals$default(BodiiApi api, String date, int pageSize,
                Continuation continuation, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: monthDaily");
            }
            return api.getMonthDailyMeals(date, (mask & 2) != 0 ? 5 : pageSize, continuation);
        }

        /**
         * Bit 1 stands for url. When it is set, the caller's url is replaced with a fixed absolute
         * endpoint, so the request goes there instead of to the base URL's host.
         */
        public static Object removeBackgroundAt$default(BodiiApi api, String url, Map request,
                Continuation continuation, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeBackground");
            }
            return api.removeBackgroundAt((mask & 1) != 0
                    ? "https://mediakit.cn-beijing.volces.com/api/v1/tools-sync/remove-image-background" : url, request,
                    continuation);
        }
    }
}
