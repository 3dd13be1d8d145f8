package com.talsatro.nortevan.checkin

import android.view.View
import android.widget.TextView
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.home.homeTile
import com.talsatro.nortevan.checkin.clubselection.CheckInClubSelectionActivity
import com.talsatro.nortevan.checkin.qrcode.generator.CheckInGenerateQrCodeActivity
import com.talsatro.nortevan.login.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 34: Home's check-in tile opens the choice of the club to check in at; its entry code is asked for there. */
@RunWith(ServerRunner::class)
class CheckInClubSelectionTest {

    @Test
    fun theMemberChoosesTheClub() {
        val driver = AppDriver().onHome()
        driver.homeTile("generateQrCodeTile").performClick()
        driver.waitFor(CheckInClubSelectionActivity::class)
        driver.until { driver.texts().contains("North Riverside") }
        // The clubs of the member's company.
        assertEquals(listOf("North Centre", "North Riverside"), driver.all<TextView>().filter { it.text.startsWith("North") }.map { it.text.toString() })
        (driver.find<TextView> { it.text == "North Riverside" }!!.parent.parent.parent as View).performClick()
        driver.waitFor(CheckInGenerateQrCodeActivity::class)
        driver.until { ServerRunner.server.records("qrCodes").isNotEmpty() }
        // the code is asked for again when its time is up: every request is for that club
        assertEquals(setOf("11"), ServerRunner.server.records("qrCodes").map { it["clubId"].toString() }.toSet())
    }
}
