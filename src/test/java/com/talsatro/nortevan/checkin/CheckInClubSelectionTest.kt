package com.talsatro.nortevan.checkin

import android.widget.TextView
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.home.homeTileShowing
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
        driver.until { driver.homeTileShowing(driver.current.getString(R.string.android_check_in_qr_code_title))?.isShown == true }
        driver.homeTileShowing(driver.current.getString(R.string.android_check_in_qr_code_title))!!.performClick()
        driver.waitFor(CheckInClubSelectionActivity::class)
        driver.until { driver.texts().contains("North Riverside") }
        // The clubs of the member's company.
        assertEquals(listOf("North Centre", "North Riverside"), driver.all<TextView>().filter { it.text.startsWith("North") }.map { it.text.toString() })
        driver.clickText("North Riverside")
        driver.waitFor(CheckInGenerateQrCodeActivity::class)
        driver.until { ServerRunner.server.records("qrCodes").isNotEmpty() }
        // the code is asked for again when its time is up: every request is for that club
        assertEquals(setOf("11"), ServerRunner.server.records("qrCodes").map { it["clubId"].toString() }.toSet())
    }
}
