package com.talsatro.nortevan.checkin

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.checkin.clubselection.CheckInClubSelectionActivity
import com.talsatro.nortevan.checkin.qrcode.generator.CheckInGenerateQrCodeActivity
import com.talsatro.nortevan.login.until
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 35: the member's entry code at the chosen club, drawn from the code the server made; a tap makes a new one. */
@RunWith(ServerRunner::class)
class CheckInQrCodeTest {

    @Test
    fun theEntryCodeShows() {
        val (driver, screen) = openEntryCode()
        driver.until { ServerRunner.server.records("qrCodes").isNotEmpty() }
        val content = screen.findViewById<View>(R.id.qrContent)
        driver.until { content.findViewById<ImageView>(R.id.qrImage).drawable is BitmapDrawable }
        assertTrue(driver.texts().containsAll(listOf("Anna Kowal", "Valid until")))
        assertTrue(ServerRunner.server.records("qrCodes").first()["code"].toString().startsWith("QR-1-0-10-"))

        // A tap on the code asks the server for a new one, which is drawn in place of the first.
        val image = content.findViewById<ImageView>(R.id.qrImage)
        val first = image.drawable
        val asked = ServerRunner.server.records("qrCodes").size
        check(image.performClick())
        driver.until { ServerRunner.server.records("qrCodes").size > asked }
        val codes = ServerRunner.server.records("qrCodes").map { it["code"].toString() }
        assertTrue(codes.toString(), codes[asked].startsWith("QR-1-0-10-") && codes[asked] != codes[asked - 1])
        driver.until { image.drawable is BitmapDrawable && image.drawable !== first }
    }
}

/** Logs anna in and chooses North Centre for check-in; [beforeChoosing] runs once the club shows. The entry-code screen opens. */
internal fun openEntryCode(beforeChoosing: () -> Unit = {}): Pair<AppDriver, CheckInGenerateQrCodeActivity> {
    val driver = AppDriver().loggedInAt(Screen.CHECK_IN_CLUB_SELECTION)
    driver.waitFor(CheckInClubSelectionActivity::class)
    driver.until { driver.texts().contains("North Centre") }
    beforeChoosing()
    (driver.find<TextView> { it.text == "North Centre" }!!.parent.parent.parent as View).performClick()
    return driver to driver.waitFor(CheckInGenerateQrCodeActivity::class)
}
