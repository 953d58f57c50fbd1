/*
 * Drives the statistics tab end to end against a fresh stub server. Meals are recorded through the
 * server API, the app is brought to the home screen, and the tests read the visible texts and the
 * top activity to check the calorie summary, the month calendar's paging and the day record. Each
 * test records its data before it opens tab_stat, so the data is already on the server when the
 * tab loads. limit() asks the server for today's recommended calories, and the expected texts are
 * derived from that figure.
 */
package com.solnevik.bodiihealth.meals

import com.solnevik.bodiihealth.activity.MealRecordActivity
import com.solnevik.bodiihealth.activity.ScanFoodConfirmActivity
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.time.LocalDate
import java.time.ZoneId

/** Statistics, the meal calendar and the day's meal record, from the home screen's statistics tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MealStatsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, which stop()
     * shuts down afterwards.
     */
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Reads today's recommended calories from the same endpoint the app uses. With a limit of
     * 1500, the tests expect "Daily limit 1500 kcal" and 1200 left after a 300 kcal meal.
     */
    private fun AppDriver.limit() = api("GET", "api/v1/food/v2/intake/mealStat?date=${LocalDate.now()}").getJSONObject("data").getInt("recommendEatCalorie")

    @Test
    fun statisticsShowTodaysCaloriesAgainstThePlan() {
        val d = home(server)
        d.recordMeal("米饭", 300)
        // The calendar shows first. Touching the top tab bar three quarters of the way across
        // switches to the statistics page.
        d.tap("tab_stat").touch("topTabView", 0.75f).idle(1000)
        val texts = d.texts()
        // The figure left over must be the text right after the "Calories left" label, so the
        // index check ties the number to its label.
        assertTrue(texts.toString(), "300 kcal" in texts && "Daily limit ${d.limit()} kcal" in texts &&
            texts.indexOf("${d.limit() - 300} kcal") == texts.indexOf("Calories left") + 1)
        assertTrue(d.tap("tvMealTitle").top is MealRecordActivity)
    }

    @Test
    fun calendarShowsTheMonthsDaysAndPages() {
        val d = home(server)
        d.recordMeal("米饭", 300)
        val month = LocalDate.now()
        // The calendar header's form is the year, a dot and the month padded to two digits, so the
        // third month ends in ".03".
        fun label(m: LocalDate) = "%d.%02d".format(m.year, m.monthValue)
        d.tap("tab_stat").idle(1000)
        assertEquals(label(month), d.text("centerDate"))
        // the day row shows on the first open
        assertTrue(d.texts().toString(), "300 kcal" in d.texts() && "%02d".format(month.dayOfMonth) in d.texts())
        d.tap("leftPre").idle(1000)
        assertEquals(label(month.minusMonths(1)), d.text("centerDate"))
        // The meal exists only in this month, so the previous month must not show its row.
        assertTrue(d.texts().toString(), "300 kcal" !in d.texts())
        // back to this month: its days again
        d.tap("rightNext").idle(1000)
        assertEquals(label(month), d.text("centerDate"))
        assertTrue(d.texts().toString(), "300 kcal" in d.texts() && "%02d".format(month.dayOfMonth) in d.texts())
        // Touching the tab bar three quarters of the way across moves the calendar pager to its
        // second page, item 1.
        d.touch("tabView", 0.75f).idle(1000)
        assertEquals(1, (d.find("vpCalendar") as androidx.viewpager2.widget.ViewPager2).currentItem)
    }

    @Test
    fun calendarPullsInAMonthsEarlierDaysOnce() {
        val d = home(server)
        // This is the first day of the previous month, so days 10 to 21 always exist and all lie
        // in the past.
        val month = LocalDate.now().withDayOfMonth(1).minusMonths(1)
        val days = 10..21
        // Each day gets a distinct figure from 110 to 121 kcal, so every row text names exactly
        // one day. Noon in the system zone keeps each meal inside its own local day.
        days.forEach { d.recordMeal("米饭", 100 + it, month.withDayOfMonth(it).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()) }
        // Opens statistics, then steps back to the month the meals were recorded in.
        d.tap("tab_stat").idle(1000).tap("leftPre").idle(1000)
        // the finger goes on the month's latest day (the months beside it are laid out too)
        repeat(4) { d.swipe("${100 + days.last} kcal", 0.5f, 0.5f, -1500f) }
        // five days a page, each day's row once
        assertEquals(days.map { 1 }, days.map { n -> d.texts().count { it == "${100 + n} kcal" } })
    }

    @Test
    fun dayRecordShowsEachMealAndEditsOne() {
        val d = home(server)
        // One meal with two foods and no recordAt. The day record later shows their total, 300 +
        // 80 = 380, with the names joined by "、".
        d.api("POST", "api/v1/food/intake", """{"mealType":2,"foods":[{"description":"米饭","calorie":300},{"description":"鸡蛋","calorie":80}]}""")
        // One day earlier, so this meal lands on yesterday's record page.
        d.recordMeal("面条", 200, System.currentTimeMillis() - 86_400_000L)
        // the calendar shows first; the statistics tab holds the meal card
        d.tap("tab_stat").touch("topTabView", 0.75f).idle(1000).tap("tvMealTitle")
        // The meal card shows eaten/allowed, where the allowance is a quarter of the daily limit
        // truncated to an Int; a limit of 1500 gives "380/375 kcal".
        assertTrue(d.texts().toString(), "380/${(d.limit() * 0.25).toInt()} kcal" in d.texts() && "米饭、鸡蛋" in d.texts())
        d.tap("leftPre").idle(1000)
        assertTrue(d.texts().toString(), "Yesterday" in d.texts() && "面条" in d.texts())
        // Goes back to today and opens the meal by its food line, which brings up the confirm page
        // for editing.
        d.tap("rightNext").idle(1000).tap("米饭、鸡蛋")
        assertTrue(d.top is ScanFoodConfirmActivity)
        // Opens the food list, picks the egg, deletes it through the confirm dialog, and saves the
        // meal.
        d.tap("goodImg").tap("鸡蛋").tap("deleteIv").tap("Delete").tap("confirmTv").idle(1000)
        assertEquals(mapOf("米饭" to 300), d.mealFoods())
        // back on the day record, refreshed from the server
        assertTrue(d.texts().toString(), d.top is MealRecordActivity && "300/${(d.limit() * 0.25).toInt()} kcal" in d.texts())
        // The first food group of the first meal in today's stats holds the edited meal's id.
        val mealId = d.api("GET", "api/v1/food/v2/intake/mealStat?date=${LocalDate.now()}").getJSONObject("data")
            .getJSONArray("meals").getJSONObject(0).getJSONArray("list").getJSONObject(0).getInt("mealId")
        // After the edit, the server's meal detail reports evaluateState 1.
        assertEquals(1, d.api("GET", "api/v1/food/meal/$mealId").getJSONObject("data").getInt("evaluateState"))
    }
}
