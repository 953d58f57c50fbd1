/*
 * Opens the plan list from the centre of the fasting screen and picks the plan at adapter position
 * 2, once before and once after the user becomes a member, then checks where the app goes.
 * Membership is granted on the stub server by creating an order through the API and marking it
 * paid. The app is then restarted so that it learns the new status.
 */
package com.solnevik.bodiihealth.fasting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.FastingActivity
import com.solnevik.bodiihealth.activity.FastingPlanListActivity
import com.solnevik.bodiihealth.activity.vip.MembershipActivity
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * From the plan title the plan list opens; a members' plan sends a non-member to membership, and once the
 * user is a member (the test's own order, paid; the app learns it on its next start) picking it makes the fasting screen follow it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class FastingPlanTest {

    /**
     * The !! fails if the row at that position is not bound. The tap gets both the button view and
     * its id name.
     */
    private fun pickPlan(d: AppDriver, position: Int) {
        d.tap((d.find("rvFastingPlans") as RecyclerView).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<View>(R.id.btnStartPlan), "btnStartPlan")
        d.idle(1500)
    }

    @Test
    fun membersPlanNeedsMembershipThenScreenFollowsIt() {
        val server = BackendServer.start(0)
        val d = fastingScreen(server)
        // The screen starts on the 12-12 plan.
        assertTrue(d.texts().contains("12-12"))
        d.tap("containerCenter").idle(1000)
        assertTrue(d.top is FastingPlanListActivity)
        pickPlan(d, 2)
        assertTrue(d.top is MembershipActivity)

        // Creates a monthly membership order as the signed-in user; its tradeNo is what the server
        // marks as paid.
        val order = d.data("POST", "api/v1/pay/createOrder", """{"orderType":"vip","code":"Month","payType":"alipay"}""")!!
        server.markPaid(order.getString("tradeNo"))
        // Restarts the app, then reaches the fasting tab again with the start dialogs closed.
        d.restart().idle(1000).fastingTab()
        d.tap("containerCenter").idle(1000)
        pickPlan(d, 2)
        assertTrue(d.top is FastingActivity)
        // The fasting screen now follows the picked plan, 16-8.
        assertTrue(d.texts().contains("16-8"))
        server.stop()
    }
}
