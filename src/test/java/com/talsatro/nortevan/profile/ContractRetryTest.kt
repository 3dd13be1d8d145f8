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
        // A button as the member finds it: by its word.
        val button = { word: Int -> driver.find<android.widget.TextView> { it.text.toString() == details.getString(word) } }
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
        driver.until { button(R.string.android_charges_pay_button) != null }
        button(R.string.android_charges_pay_button)!!.performClick()
        val first = startedIntent().data!!.lastPathSegment!!
        refuse(first)
        refresh()
        driver.until { "GET /payments/$first" in ServerRunner.server.requests && button(R.string.android_products_retry_payment) != null }
        assertTrue(driver.dump(), "!" in driver.texts())

        // Retrying opens a new payment page for the same charge.
        button(R.string.android_products_retry_payment)!!.performClick()
        val second = startedIntent().data!!.lastPathSegment!!
        assertNotEquals(first, second)
        val payments = ServerRunner.server.records("payments")
        assertEquals(payments.toString(), payments.first { it["paymentId"] == first }["contractChargesIds"], payments.first { it["paymentId"] == second }["contractChargesIds"])

        // The new payment fails too; dismissing it offers the pay button again.
        refuse(second)
        refresh()
        driver.until { "GET /payments/$second" in ServerRunner.server.requests && button(R.string.android_dismiss) != null }
        button(R.string.android_dismiss)!!.performClick()
        driver.until { button(R.string.android_charges_pay_button) != null }
        assertTrue(driver.dump(), shown(R.id.chargePaymentFailureLay) == null)
    }
}
