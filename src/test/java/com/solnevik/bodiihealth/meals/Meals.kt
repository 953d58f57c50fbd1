/*
 * Helpers the meal tests share. home() brings a signed-in user to the home screen. scanPhoto() and
 * pickPhoto() feed a picture into the photo flow as if the gallery had returned it. recordMeal()
 * writes a meal straight to the server, and mealFoods() reads a day back as food name to calories.
 * The picture path needs the app's FileProvider created before a content uri is made for the file.
 */
package com.solnevik.bodiihealth.meals

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.FileProvider
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.start.AppDriver
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.io.File
import java.time.LocalDate

/** A signed-in user past the home guide, on the home screen with the fasting invitation answered. */
fun home(server: BackendServer): AppDriver = AppDriver(server).signIn().homeGuided().launch().idle(3000).closeStartDialogs()

/** From home: the record menu's photo scan, a picture picked from the gallery, up to the confirm page. */
fun AppDriver.scanPhoto(): AppDriver = tap("tab_diet").idle(1000).tap("iconFood").pickPhoto()

/** On the camera: a picture picked from the gallery, up to the confirm page. */
fun AppDriver.pickPhoto(): AppDriver {
    // The picker is launched from the camera screen, which is then the top activity that receives
    // the result.
    tap("ivSelectPhoto")
    val screen = top
    val png = File(screen.cacheDir, "picked.png")
    // Writes a 64 by 64 PNG of one solid colour to the screen's cache dir, for the provider to
    // serve.
    png.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(255, 170, 60)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The gallery hands back a content uri; the app's own file provider (Robolectric installs none) serves it.
    Robolectric.buildContentProvider(FileProvider::class.java).create()
    // receiveResult answers a started intent equal to this one, so the intent is built the same
    // way the picker contract builds it.
    val picker = PickVisualMedia().createIntent(screen, PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(screen, screen.packageName + ".fileprovider", png)))
    // Waits for the confirm page's "Record" text, then lets the page settle.
    return waitFor("Record").idle(1000)
}

/** The day's meals as the server holds them: food name -> calories. */
fun AppDriver.mealFoods(date: LocalDate = LocalDate.now()): Map<String, Int> {
    // Meals hold groups under "list", and groups hold foods under "list"; both levels are
    // flattened. A food name that appears twice keeps the later calorie value, and a day with no
    // meals gives an empty map.
    val meals = api("GET", "api/v1/food/v2/intake/mealStat?date=$date").getJSONObject("data").getJSONArray("meals")
    return (0 until meals.length()).flatMap { m -> meals.getJSONObject(m).getJSONArray("list").let { g -> (0 until g.length()).map { g.getJSONObject(it) } } }
        .flatMap { g -> g.getJSONArray("list").let { l -> (0 until l.length()).map { l.getJSONObject(it) } } }
        .associate { it.getString("foodName") to it.getInt("calorie") }
}

/** A meal recorded on the server as another screen (the AI chat) would record it. */
fun AppDriver.recordMeal(name: String, calorie: Int, at: Long = System.currentTimeMillis()): JSONObject =
    api("POST", "api/v1/food/intake", """{"mealType":2,"recordAt":$at,"foods":[{"description":"$name","calorie":$calorie,"intakeSize":100}]}""")

/**
 * Throws a ClassCastException if the target is not a TextView.
 */
fun AppDriver.text(target: String): String = (find(target) as TextView).text.toString()

/**
 * Prefers the plain toast text and falls back to the helper layout's text view; the mine package's
 * toast() checks them in the opposite order.
 */
fun lastToast(): String? = (ShadowToast.getTextOfLatestToast()
    ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_helper)?.text)?.toString()
