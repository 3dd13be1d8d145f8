package com.talsatro.nortevan.profile

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.pt.clickRow
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.integrations.IntegrationsActivity
import com.talsatro.nortevan.profile.integrations.details.IntegrationDetailsActivity
import com.talsatro.nortevan.pt.clickInDialog
import com.talsatro.nortevan.pt.layout
import com.talsatro.nortevan.pt.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 57: a connected tracker's details (its activity types), switching one off, and disconnecting the tracker. */
@RunWith(ServerRunner::class)
class IntegrationDetailsTest {

    private val requests get() = ServerRunner.server.requests

    /** Taps the row that shows [text]. */
    @Test
    fun switchesAnActivityAndDisconnectsAConnectedTracker() {
        // marta has Run Log connected
        val driver = AppDriver().loggedInAt(Screen.INTEGRATIONS, "marta@example.com")
        driver.waitFor(IntegrationsActivity::class)
        driver.until { driver.texts().contains("Run Log") }
        driver.clickRow("Run Log")
        driver.waitFor(IntegrationDetailsActivity::class)

        // the tracker's name and its activity type, switched on
        driver.waitForText("Running")
        assertTrue(driver.dump(), driver.texts().containsAll(listOf("Run Log", "Disconnect Run Log")))
        assertTrue(driver.find<CheckBox> { true }!!.isChecked)

        // tapping the activity switches it off: the stand-in stores it and the row shows it off
        driver.clickRow("Running")
        driver.until { requests.contains("PUT /activities-configurations/62") }
        assertEquals(false, ServerRunner.server.records("activitiesConfigurations").first { (it["id"] as Number).toLong() == 67L }["isEnabled"])
        driver.layout()
        assertFalse(driver.find<CheckBox> { true }!!.isChecked)

        // disconnect refused in its dialog: nothing is sent, the details stay
        driver.click(R.id.integrationDetailsRemoveButton)
        driver.clickInDialog("No")
        repeat(10) { driver.step() }
        assertTrue(driver.current is IntegrationDetailsActivity)
        assertFalse(requests.any { it.startsWith("DELETE ") })

        // disconnect, confirmed in its dialog: the stand-in drops the connection and the list shows again
        driver.click(R.id.integrationDetailsRemoveButton)
        driver.clickInDialog("Yes")
        driver.waitFor(IntegrationsActivity::class)
        assertTrue(requests.contains("DELETE /tracking-services/61/connection"))
        assertEquals(true, ServerRunner.server.records("trackingServicesConnections").first { (it["id"] as Number).toLong() == 65L }["isDeleted"])
    }
}
