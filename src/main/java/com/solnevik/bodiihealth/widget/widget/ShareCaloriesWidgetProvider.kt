/*
 * Draws a home-screen widget with two sides, one for the current user's shared calorie data and
 * one for a buddy's. Each refresh first publishes whatever is cached, then runs a background
 * coroutine under goAsync that may fetch fresh data, loads images through Glide and publishes
 * again. The companion's AtomicLong renderVersion is shared by every refresh and orders them, so a
 * slower render cannot overwrite a newer one. Other code calls updateAll to re-render from cache.
 * It sends an explicit ACTION_RENDER broadcast that onReceive turns into a refresh without a
 * fetch.
 */
package com.solnevik.bodiihealth.widget.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.solnevik.bodiihealth.MainActivity
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.ShareCaloriesModel
import com.solnevik.bodiihealth.beans.resp.AccountFood
import com.solnevik.bodiihealth.beans.resp.ShareCaloriesResp
import com.solnevik.bodiihealth.helper.MealHelper
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class ShareCaloriesWidgetProvider : AppWidgetProvider() {
    companion object {
        fun updateAll(context: Context) {

            // Skips the broadcast when no instance of this widget is placed.
            if (widgetIds(context).isEmpty()) return

            context.sendBroadcast(
                Intent(context, ShareCaloriesWidgetProvider::class.java)
                    .setAction(ACTION_RENDER)
            )
        }

        private const val ACTION_RENDER =
            "com.solnevik.bodiihealth.widget.action.RENDER_SHARE_CALORIES"

        /**
         * SupervisorJob keeps one failed render coroutine from cancelling later ones launched in
         * this shared scope.
         */
        private val widgetScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private val renderVersion = AtomicLong()

        private fun publish(
            context: Context,
            resp: ShareCaloriesResp?,
            images: Map<Int, Bitmap>,
        ) {
            // A fresh RemoteViews is built each time and sent with updateAppWidget, so every
            // publish restates all visibilities and texts rather than patching earlier ones.
            val views = RemoteViews(context.packageName, R.layout.widget_share_calories)
            bindSide(context, views, resp?.self, isSelf = true)
            bindSide(context, views, resp?.buddy, isSelf = false)
            // Runs after both bindSide calls, so any avatar Glide loaded replaces the default
            // avatar that loadAvatar just set. An empty map leaves the defaults in place.
            images.forEach { (id, bitmap) -> views.setImageViewBitmap(id, bitmap) }

            val manager = AppWidgetManager.getInstance(context)
            // The same views go to every placed instance, so all copies of the widget show
            // identical content.
            widgetIds(context).forEach { manager.updateAppWidget(it, views) }
        }

        private fun bindSide(
            context: Context,
            views: RemoteViews,
            food: AccountFood?,
            isSelf: Boolean,
        ) {
            // Resolves each view id for the requested side, which lets one body serve both halves
            // of the layout.
            val root = if (isSelf) R.id.selfRoot else R.id.buddyRoot
            val header = if (isSelf) R.id.ffSelfHeader else R.id.ffBuddyHeader
            val avatar = if (isSelf) R.id.selfAvatar else R.id.buddyAvatar
            val totalLayout = if (isSelf) R.id.llSelfTotal else R.id.llBuddyTotal
            val total = if (isSelf) R.id.selfTotal else R.id.buddyTotal
            val image = if (isSelf) R.id.selfFoodImage else R.id.buddyFoodImage
            val name = if (isSelf) R.id.selfFoodName else R.id.buddyFoodName
            val emptyImage = if (isSelf) R.id.selfEmptyImage else R.id.buddyEmptyImage
            val emptyText = if (isSelf) R.id.selfEmptyText else R.id.buddyEmptyText
            val meal = food?.food

            if (isSelf) {
                views.setViewVisibility(header, View.VISIBLE)
                views.setViewVisibility(avatar, View.VISIBLE)
                loadAvatar(context, views, avatar, food?.gender)
                // A null entry or a total of zero or less hides the total row. For example,
                // totalCalorie 0 hides it, and 450 shows "450".
                if (food != null && food.totalCalorie > 0) {
                    views.setViewVisibility(totalLayout, View.VISIBLE)
                    views.setTextViewText(total, food.totalCalorie.toString())
                } else {
                    views.setViewVisibility(totalLayout, View.GONE)
                    views.setTextViewText(total, "0")
                }
                if (meal == null) {
                    views.setViewVisibility(image, View.GONE)
                    views.setViewVisibility(name, View.GONE)
                    views.setViewVisibility(emptyImage, View.VISIBLE)
                    views.setViewVisibility(emptyText, View.VISIBLE)
                    views.setTextViewText(emptyText, context.getString(R.string.share_calories_self_empty))
                } else {
                    views.setViewVisibility(image, View.VISIBLE)
                    views.setViewVisibility(name, View.VISIBLE)
                    views.setViewVisibility(emptyImage, View.GONE)
                    views.setViewVisibility(emptyText, View.GONE)
                    // Joins the meal's name and calories with a full-width colon, so a meal named
                    // Rice with 320 calories reads "Rice：320kcal".
                    views.setTextViewText(name, "${meal.name}：${meal.calorie}kcal")
                }
            } else if (food == null) {
                // No buddy matched yet
                views.setViewVisibility(header, View.GONE)
                views.setViewVisibility(avatar, View.GONE)
                views.setViewVisibility(totalLayout, View.GONE)
                views.setViewVisibility(image, View.GONE)
                views.setViewVisibility(name, View.GONE)
                views.setViewVisibility(emptyImage, View.GONE)
                views.setViewVisibility(emptyText, View.VISIBLE)
                views.setTextViewText(emptyText, context.getString(R.string.share_calories_unmatched))
            } else {
                views.setViewVisibility(header, View.VISIBLE)
                views.setViewVisibility(avatar, View.VISIBLE)
                loadAvatar(context, views, avatar, food.gender)

                val totalCalories = food.totalCalorie
                if (totalCalories > 0) {
                    views.setViewVisibility(totalLayout, View.VISIBLE)
                    views.setTextViewText(total, totalCalories.toString())
                } else {
                    views.setViewVisibility(totalLayout, View.GONE)
                    views.setTextViewText(total, "0")
                }

                if (meal == null) {
                    views.setViewVisibility(image, View.GONE)
                    views.setViewVisibility(name, View.GONE)
                    views.setViewVisibility(emptyImage, View.VISIBLE)
                    views.setViewVisibility(emptyText, View.VISIBLE)
                    views.setTextViewText(emptyText, context.getString(R.string.share_calories_buddy_empty))
                } else {
                    views.setViewVisibility(image, View.VISIBLE)
                    views.setViewVisibility(name, View.VISIBLE)
                    views.setViewVisibility(emptyImage, View.GONE)
                    views.setViewVisibility(emptyText, View.GONE)
                    views.setTextViewText(name, "${meal.name}：${meal.calorie}kcal")
                }
            }
            // A matched buddy side is not clickable
            views.setOnClickPendingIntent(
                root,
                if (!isSelf && food != null) null else openIntent(context, isSelf)
            )
        }

        private fun loadAvatar(
            context: Context,
            views: RemoteViews,
            avatarId: Int,
            gender: Int?,
        ) {
            // Gender 1 picks the boy drawable. Any other value, including null, picks the girl
            // drawable.
            val resource = when (gender) {
                1 -> R.drawable.ic_default_avatar_boy
                else -> (R.drawable.ic_default_avatar_girl)
            }
            val sizePx = context.resources.getDimensionPixelSize(R.dimen.dp_26)
            // Throws if the drawable cannot be resolved. Inside refresh, that happens before
            // goAsync and outside any catch.
            val drawable = requireNotNull(
                AppCompatResources.getDrawable(context, resource)
            )
            val source = drawable.toBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
            // Draws a circle filled through a clamped BitmapShader onto a transparent square of
            // the same size. Only the circular centre of the source shows, which gives a round
            // avatar.
            val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
            val paint = Paint(
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            ).apply {
                shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            Canvas(bitmap).drawCircle(
                sizePx / 2f,
                sizePx / 2f,
                sizePx / 2f,
                paint,
            )
            views.setImageViewBitmap(avatarId, bitmap)
        }

        private suspend fun loadImages(
            context: Context,
            data: ShareCaloriesResp?,
        ): Map<Int, Bitmap> = coroutineScope {
            // Each Triple holds a target view id, a URL that may be null, and whether the image is
            // an avatar. The four loads run concurrently.
            listOf(
                Triple(R.id.selfAvatar, data?.self?.avatar, true),
                Triple(R.id.buddyAvatar, data?.buddy?.avatar, true),
                Triple(R.id.selfFoodImage, data?.self?.food?.image, false),
                Triple(R.id.buddyFoodImage, data?.buddy?.food?.image, false),
            ).map { (id, url, isAvatar) ->
                async(Dispatchers.IO) {
                    // A missing or blank URL yields null, and mapNotNull drops it, so that view
                    // keeps what bindSide set.
                    if (url.isNullOrBlank()) return@async null
                    val request = Glide.with(context).asBitmap().load(url)
                    val size = context.resources.getDimensionPixelSize(
                        if (isAvatar) R.dimen.dp_28 else R.dimen.dp_76
                    )
                    // Avatars are cropped to a circle at the dp_28 size, and food images are
                    // centre-cropped to dp_76.
                    val target = if (isAvatar) request.circleCrop().submit(size, size)
                    else request.centerCrop().submit(size, size)
                    try {
                        // get waits at most one second for each image. The bitmap is copied before
                        // the finally block clears the target, because clearing hands Glide's own
                        // bitmap back to Glide. A timeout or load error becomes null.
                        id to target.get(1L, TimeUnit.SECONDS).copy(Bitmap.Config.ARGB_8888, false)
                    } catch (_: Exception) {
                        null
                    } finally {
                        Glide.with(context).clear(target)
                    }
                }
            }.mapNotNull { it.await() }.toMap()
        }

        private fun openIntent(context: Context, isSelf: Boolean): PendingIntent {
            val intent = Intent(context, MainActivity::class.java).apply {
                action = if (isSelf) {
                    "${context.packageName}.SHARE_SELF"
                } else {
                    "${context.packageName}.SHARE_BUDDY"
                }
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("share_calories_self", isSelf)
            }
            // Distinct request codes and actions keep the self and buddy PendingIntents apart.
            // FLAG_UPDATE_CURRENT refreshes the extras on a match.
            return PendingIntent.getActivity(
                context,
                if (isSelf) 2801 else 2802,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Returns an empty array when no instance is placed. Both updateAll and refresh check for
         * that.
         */
        private fun widgetIds(context: Context): IntArray {
            val manager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(
                context,
                ShareCaloriesWidgetProvider::class.java
            )
            return manager.getAppWidgetIds(componentName)
        }
    }

    /**
     * The ids argument is not used, because publish always updates every placed instance.
     */
    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        ids: IntArray,
    ) {
        refresh(context, fetch = true)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // A render broadcast re-renders from cache. Every other action goes to the base class,
            // which dispatches onUpdate and the other callbacks.
            ACTION_RENDER -> refresh(context, fetch = false)
            else -> super.onReceive(context, intent)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        options: Bundle,
    ) {
        // Options changes also re-render from cache only, without a fetch.
        refresh(context, fetch = false)
    }

    private fun refresh(context: Context, fetch: Boolean) {
        // The application context is used because the coroutine outlives this receiver call.
        val appContext = context.applicationContext
        if (widgetIds(appContext).isEmpty()) return

        // Every refresh takes a new version before its first publish, so the check after image
        // loading drops any render overtaken by a later refresh, even one that only re-rendered
        // from cache. A fetch refresh takes another version once its fetch ends.
        val version = renderVersion.incrementAndGet()
        // The cached render appears at once, with no network images, while the slower work
        // continues.
        publish(appContext, MealHelper.loadCachedShareCalories(), emptyMap())
        // goAsync keeps the broadcast alive past onReceive. The finally block must call finish
        // exactly once, or the system treats the receiver as stuck.
        val pendingResult = goAsync()
        widgetScope.launch {
            try {
                // The whole background render has 8 seconds, and the fetch inside it has 4.5
                // seconds. A timeout throws, the empty catch swallows it, and the cached render
                // from step one stays on screen.
                withTimeout(8_000) {
                    if (fetch) {
                        withTimeout(4_500) {
                            ShareCaloriesModel.refreshSharedCalories()
                        }
                    }
                    // A cache-only render started during the fetch is older than this one now.
                    val latest = if (fetch) renderVersion.incrementAndGet() else version
                    val data = MealHelper.loadCachedShareCalories()
                    // The date and account are captured before the slow image loads, so the check
                    // below can tell whether midnight passed or the user changed in the meantime.
                    val date = LocalDate.now()
                    val ownerId = MealHelper.getCurrentUserId()
                    val images = loadImages(appContext, data)
                    // Drop the result if a newer render started or the day, account or data changed meanwhile
                    if (
                        latest == renderVersion.get() &&
                        date == LocalDate.now() &&
                        ownerId == MealHelper.getCurrentUserId() &&
                        data == MealHelper.loadCachedShareCalories()
                    ) {
                        publish(appContext, data, images)
                    }
                }
            } catch (_: Exception) {
            } finally {
                pendingResult.finish()
            }
        }
    }
}
