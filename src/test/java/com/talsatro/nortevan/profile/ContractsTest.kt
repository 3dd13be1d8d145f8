package com.talsatro.nortevan.profile

import android.content.Intent
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.contracts.ContractsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 46: the contracts list shows the member's contract; buying one opens the stand-in's link. */
@RunWith(ServerRunner::class)
class ContractsTest {

    @Test
    fun listsTheContractAndBuysANewOne() {
        val driver = AppDriver()
        driver.loggedInAt(Screen.CONTRACTS).waitFor(ContractsActivity::class)
        driver.until { "Open 12 months" in driver.texts() }
        assertTrue(driver.texts().toString(), driver.current.getString(R.string.android_contracts_header_active) in driver.texts())
        driver.until { driver.current.findViewById<android.view.View>(R.id.buyContractButton).isShown }
        // The driver's click would drop the browser intent: the member taps the button itself.
        driver.current.findViewById<android.view.View>(R.id.buyContractButton).performClick()
        val intent = startedIntent()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString, intent.dataString!!.startsWith("https://club.example/contracts/new/"))
    }
}
