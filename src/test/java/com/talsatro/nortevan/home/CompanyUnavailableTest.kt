/*
 * Sets the server's company record 100 to inactive, logs in to Home and checks two dialogs one
 * after the other. The first is a platform alert carrying the server's inactive message. The
 * second is Home's own contact dialog, found by its phone view, whose title and description come
 * from the seeded club. Handlers for dialing, mail and the geo scheme are installed before the
 * taps. Each button's click is then read back through startedIntent as an intent of the matching
 * action and data.
 */
package com.talsatro.nortevan.home

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.login.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Job 19: the company of the member's selected membership is flagged unavailable: the app says so, and Home's
 * company-unavailable dialog offers the home club's phone, e-mail and map.
 */
@RunWith(ServerRunner::class)
class CompanyUnavailableTest {

    @Test
    fun unavailableCompanyShowsTheDialog() {
        // The record is changed before the driver starts, so the data Home loads already says the
        // company is not active.
        ServerRunner.server.update("companies", 100, mapOf("isActive" to false))
        val driver = AppDriver().loggedInAt(Screen.HOME)
        driver.waitFor(HomeActivity::class)
        // The alert shows some time after Home opens; until steps the app until it is showing, or
        // fails after 20 seconds with a dump of the screen.
        driver.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("This company is not active.", alert.message.toString())

        // The last shown dialog whose phone view is on screen. The earlier alert has no such view,
        // so its findViewById gives null and the comparison with true keeps it out.
        fun contacts(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.obroBexPhone)?.isShown == true }
        driver.until { contacts() != null }
        val dialog = contacts()!!
        assertEquals("Not available in the app", dialog.findViewById<TextView>(R.id.obroBexTitle).text.toString())
        assertEquals("North Fitness does not use this app.", dialog.findViewById<TextView>(R.id.obroBexDescription).text.toString())
        // Adds a dialer, a mail app and a maps app for the geo scheme, so the three buttons find
        // an app to take their intents.
        com.talsatro.nortevan.login.installDeviceHandlers("geo")
        // check fails the test if performClick reports that no click listener ran; startedIntent
        // then polls for the next intent the app starts.
        fun tap(id: Int): Intent { check(dialog.findViewById<View>(id).performClick()); return startedIntent() }
        val call = tap(R.id.obroBexPhone)
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+48221000010", call.dataString)
        val mail = tap(R.id.obroBexEmail)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("centre@north.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val map = tap(R.id.obroBexMap)
        assertEquals("geo:52.23,21.01", map.dataString)
    }

}
