package com.talsatro.nortevan.classes

import android.view.View
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Job 21: a full class offers its waiting list; joining it puts the member on the list, the dialog
 * says so, and the member's booked class at an overlapping time shows in the overlapping-sessions dialog.
 */
@RunWith(ServerRunner::class)
class ClassesWaitingListTest {

    @Test
    fun aFullClassOffersTheWaitingListAndShowsTheOverlappingSession() {
        // Yoga's one place is taken (by another member); anna's booked Spinning starts during Yoga.
        classesTomorrow()
        val tomorrow = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault())
        ServerRunner.server.update("classes", 500, mapOf("limit" to 1, "standbyLimit" to 1))
        ServerRunner.server.update("classes", 501, mapOf("startDate" to tomorrow.plusMinutes(630).toInstant().toString(),
            "endDate" to tomorrow.plusMinutes(690).toInstant().toString()))
        val driver = AppDriver().loggedInAt(Screen.CLASSES)
        driver.waitFor(ClassesActivity::class)
        repeat(20) { driver.step() }
        driver.find<androidx.recyclerview.widget.RecyclerView>(driver.current.findViewById(R.id.calendarView))!!.getChildAt(1).performClick()
        repeat(20) { driver.step() }

        val yoga = classRow(driver, "Yoga")
        assertFalse(yoga.findViewById<View>(R.id.signUpForClassButton).isShown)
        yoga.findViewById<View>(R.id.signUpForWaitingListButton).also { assertTrue(driver.dump(), it.isShown) }.performClick()

        val app = RuntimeEnvironment.getApplication()
        val title = app.getString(R.string.android_dialog_booking_success_reservation_title)
        driver.waitUntil { ShadowDialog.getShownDialogs().any { title in driver.texts(it.window!!.decorView) } }
        assertTrue(bookings().toString(), bookings().any { it["classId"] == 500L && it["accountId"] == 1L && it["status"] == "Standby" })
        // The overlapping-sessions dialog lists anna's Spinning.
        driver.waitUntil { ShadowDialog.getShownDialogs().any { "Spinning" in driver.texts(it.window!!.decorView) && it.findViewById<View>(R.id.overlappingClassesView) != null } }
    }
}
