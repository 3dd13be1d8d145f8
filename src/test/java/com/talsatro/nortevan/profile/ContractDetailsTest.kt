package com.talsatro.nortevan.profile

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.pt.clickRow
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.contracts.ContractsActivity
import com.talsatro.nortevan.profile.contracts.details.ContractDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 47: the contract's details list its charges; paying asks the stand-in for a payment link; freezing opens the freeze page the stand-in links to. */
@RunWith(ServerRunner::class)
class ContractDetailsTest {

    @Test
    fun listsTheChargesFreezesAndPays() {
        val driver = AppDriver()
        driver.loggedInAt(Screen.CONTRACTS).waitFor(ContractsActivity::class)
        driver.until { "Open 12 months" in driver.texts() }
        driver.clickRow("Open 12 months")
        driver.waitFor(ContractDetailsActivity::class)
        driver.until { driver.texts().any { "€49.00" in it && "1 Dec 2029" in it } }
        assertTrue(driver.texts().toString(), "Valid from 1 Jan 2029 to 31 Dec 2029" in driver.texts())
        // The driver's click would drop the browser intents: the member taps the buttons himself.
        // Freezing opens the club's freeze page the stand-in links to.
        val freeze = { driver.current.findViewById<android.view.View>(R.id.freezeContractButton) }
        driver.until(60) { freeze().visibility == android.view.View.VISIBLE }
        freeze().performClick()
        val freezePage = startedIntent(60)
        assertTrue(freezePage.dataString, freezePage.dataString!!.startsWith("https://club.example/freeze/1/600"))
        assertTrue(ServerRunner.server.requests.toString(), "POST /contracts/600/freeze-link" in ServerRunner.server.requests)
        // Paying asks for a payment link.
        val pay = { driver.find<android.widget.TextView> { it.text.toString() == driver.current.getString(R.string.android_charges_pay_button) } }
        driver.until { pay() != null }
        pay()!!.performClick()
        val intent = startedIntent()
        assertTrue(intent.dataString, intent.dataString!!.startsWith("https://pay.example/"))
        assertTrue(ServerRunner.server.requests.toString(), ServerRunner.server.requests.contains("POST /payments/links"))
    }
}

