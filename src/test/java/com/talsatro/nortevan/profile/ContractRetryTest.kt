package com.talsatro.nortevan.profile

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.contracts.ContractsActivity
import com.talsatro.nortevan.profile.contracts.details.ContractDetailsActivity
import com.talsatro.nortevan.pt.clickRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers

/**
 * Job 47: a contract payment that the payment page refused shows as failed once the member pulls
 * to refresh; retrying asks the stand-in for a new payment link for the same charge, and dismissing
 * the failure offers the pay button again.
 */
@RunWith(ServerRunner::class)
class ContractRetryTest {

    @Test
    fun retriesAndDismissesAFailedPayment() {
        val driver = AppDriver()
        driver.loggedInAt(Screen.CONTRACTS).waitFor(ContractsActivity::class)
        driver.until { "Open 12 months" in driver.texts() }
        driver.clickRow("Open 12 months")
        val details = driver.waitFor(ContractDetailsActivity::class)
        val shown = { id: Int -> driver.all<View>().firstOrNull { it.id == id } }
        // The member pulls the screen down, as the swipe's listener hears it.
        val refresh = {
            val swipe = details.findViewById<SwipeRefreshLayout>(R.id.contractDetailsSwipeToRefresh)
            ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        }
        // The payment page refuses the card: the stand-in's payment fails.
        val refuse = { paymentId: String ->
            val payment = ServerRunner.server.records("payments").first { it["paymentId"] == paymentId }
            ServerRunner.server.update("payments", payment["id"] as Long, mapOf("status" to "Failed"))
        }

        // The driver's click would drop the browser intents: the member taps the buttons himself.
        driver.until { shown(R.id.chargePaymentButton) != null }
        shown(R.id.chargePaymentButton)!!.performClick()
        val first = startedIntent().data!!.lastPathSegment!!
        refuse(first)
        refresh()
        driver.until { "GET /payments/$first" in ServerRunner.server.requests && shown(R.id.chargePaymentRetryButton) != null }

        // Retrying opens a new payment page for the same charge.
        shown(R.id.chargePaymentRetryButton)!!.performClick()
        val second = startedIntent().data!!.lastPathSegment!!
        assertNotEquals(first, second)
        val payments = ServerRunner.server.records("payments")
        assertEquals(payments.toString(), payments.first { it["paymentId"] == first }["contractChargesIds"], payments.first { it["paymentId"] == second }["contractChargesIds"])

        // The new payment fails too; dismissing it offers the pay button again.
        refuse(second)
        refresh()
        driver.until { "GET /payments/$second" in ServerRunner.server.requests && shown(R.id.chargePaymentDismissButton) != null }
        shown(R.id.chargePaymentDismissButton)!!.performClick()
        driver.until { shown(R.id.chargePaymentButton) != null }
        assertTrue(driver.dump(), shown(R.id.chargePaymentFailureLay) == null)
    }
}
