package com.talsatro.nortevan.profile

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.membercard.MemberCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 45: the member card shows anna's card (name, membership number and its QR code, contract and
 * its end) and her family members' cards; tapping a family member shows that member's card.
 */
@RunWith(ServerRunner::class)
class MemberCardTest {

    @Test
    fun showsTheCardAndTheFamily() {
        val driver = AppDriver()
        val card = driver.loggedInAt(Screen.MEMBER_CARD).waitFor(MemberCardActivity::class)
        fun text(id: Int) = card.findViewById<TextView>(id).text.toString()
        driver.until { text(R.id.businessNumber) == "N-0001" }
        assertEquals(listOf("Anna", "Kowal", "Open 12 months"), listOf(text(R.id.memberFirstName), text(R.id.memberLastName), text(R.id.membership)))
        assertTrue(text(R.id.expiration), "2029" in text(R.id.expiration))
        assertTrue(card.findViewById<ImageView>(R.id.qrCode).drawable is BitmapDrawable)

        // The family: anna's own card first, then Jan and Ola.
        driver.until { driver.all<TextView>(card.findViewById(R.id.familyMembersList)).map { it.text.toString() }.containsAll(listOf("Anna", "Jan", "Ola")) }
        val jan = driver.all<TextView>(card.findViewById(R.id.familyMembersList)).first { it.text.toString() == "Jan" }
        check((jan.parent as View).performClick())
        driver.until { text(R.id.memberFirstName) == "Jan" }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.familyLabel).visibility)
    }
}
