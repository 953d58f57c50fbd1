/*
 * Records meals through the photo scan, with a separate BackendServer for each test. The first
 * test compares the confirm page's food and calories with the server's meal stats afterwards, and
 * checks the coin reward and that the meal's image can be fetched. The second test edits the
 * scanned meal before confirming: it adds a food by text, saves under a locale that writes decimal
 * commas, and deletes the scanned food. The meal must then hold only the added food.
 */
package com.solnevik.bodiihealth.meals

import com.solnevik.bodiihealth.activity.ScanFoodConfirmActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.util.Locale

/** Photo scan and confirming a meal, from the home screen's record menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MealScanTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun aPickedPhotoIsAnalysedAndRecorded() {
        val d = home(server)
        // The balance is read before the scan, so the reward of 5 can be checked as a difference.
        val coins = d.text("leftCoinTv").toInt()
        d.scanPhoto()
        assertTrue(d.top is ScanFoodConfirmActivity)
        val food = d.text("tvFoodName")
        val kcal = d.text("calorieValueTv").toInt()
        // the camera screen closes once the confirm page covers it on a device; here it is left by back
        d.tap("confirmTv").back().waitFor("${coins + 5}")
        assertEquals(coins + 5, d.text("leftCoinTv").toInt()) // the meal's reward
        assertEquals(mapOf(food to kcal), d.mealFoods())
        // the meal's picture is the cut-out the server made of the uploaded photo
        val meal = d.api("GET", "api/v1/food/v2/intake/mealStat?date=${java.time.LocalDate.now()}").getJSONObject("data")
            .getJSONArray("meals").getJSONObject(0).getJSONArray("list").getJSONObject(0)
        // The image is fetched with a plain OkHttp client, outside the app, so its URL must be
        // reachable on its own.
        val image = OkHttpClient().newCall(Request.Builder().url(meal.getString("image")).build()).execute()
        assertTrue(image.isSuccessful && image.body!!.bytes().size > 8)
    }

    @Test
    fun foodsAddedByTextAndDeletedMakeTheMeal() {
        val d = home(server).scanPhoto()
        val scanned = d.text("tvFoodName")
        d.tap("addFoodImg").type("etWeightInput", "200").tap("btnEstimateCalories")
        // A weight without a food name is refused with a toast before any estimate is made.
        assertEquals("Please enter a food name", lastToast())
        d.type("etFoodInput", "米饭").tap("btnEstimateCalories").waitFor("米饭")
        // a food's amount is saved on a device that writes decimal commas too
        val locale = Locale.getDefault()
        // The German locale formats decimals with a comma, for example 1.5 as 1,5. finally
        // restores the old default, so a failed save cannot leak the locale into later code.
        Locale.setDefault(Locale.GERMANY)
        try {
            d.tap(scanned).tap("btnSave")
        } finally {
            Locale.setDefault(locale)
        }
        d.tap(scanned).tap("deleteIv").tap("Delete")
        // After the deletion only the added food's label remains among the texts.
        assertEquals(listOf("米饭"), d.texts().filter { it == "米饭" || it == scanned })
        val total = d.text("calorieValueTv").toInt()
        d.tap("confirmTv").idle(1000)
        assertEquals(mapOf("米饭" to total), d.mealFoods())
        // 200 g at 116 kcal per 100 g gives 200 × 116 / 100 = 232. With the scanned food deleted,
        // this is the whole meal.
        assertEquals(232, total) // 116 kcal per 100 g in the server's table
    }
}
