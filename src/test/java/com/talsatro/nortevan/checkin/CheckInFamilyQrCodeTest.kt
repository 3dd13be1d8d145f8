package com.talsatro.nortevan.checkin

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 35 (family): a family member listed under the member's code is tapped; the sheet shows the code the server made for them. */
@RunWith(ServerRunner::class)
class CheckInFamilyQrCodeTest {

    @Test
    fun aFamilyMembersCodeShows() {
        val (driver, screen) = openEntryCode()
        driver.until { ServerRunner.server.records("qrCodes").isNotEmpty() }

        // Anna's family is listed under her code (the seed's relations 11 and 12); a tap on the
        // first row shown asks the server for that family member's code.
        val relations = mapOf("Ola Kowal" to 11L, "Jan Kowal" to 12L)
        val list = screen.findViewById<View>(R.id.familyMembersList)
        driver.until { driver.texts(list).any { it in relations } }
        val row = driver.find<TextView>(list) { it.text in relations }!!
        val name = row.text.toString()
        (row.parent as View).performClick()
        driver.until { ServerRunner.server.records("qrCodes").any { it["relationId"] == relations[name] } }
        val code = ServerRunner.server.records("qrCodes").last { it["relationId"] == relations[name] }
        assertEquals(listOf(1L, 10L), listOf(code["accountId"], code["clubId"]))
        assertTrue(code["code"].toString().startsWith("QR-1-${relations[name]}-10-"))

        // The sheet shows that family member with their code drawn.
        val sheetLay = screen.findViewById<LinearLayout>(R.id.familyMemberQrCodeLay)
        val sheet = sheetLay.findViewById<View>(R.id.qrCodeContent)
        driver.until { sheet.findViewById<ImageView>(R.id.qrImage).drawable is BitmapDrawable }
        assertTrue(driver.texts(sheet).contains(name))
        driver.until { BottomSheetBehavior.from(sheetLay).state == BottomSheetBehavior.STATE_EXPANDED }

        // Closing the sheet goes back to Anna's own code.
        check(sheetLay.findViewById<View>(R.id.closeBtn).performClick())
        driver.until { BottomSheetBehavior.from(sheetLay).state == BottomSheetBehavior.STATE_HIDDEN }
    }
}
