package com.talsatro.nortevan.classes

import android.view.View
import com.talsatro.nortevan.ServerRunner
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The booking error message: a full class's full waiting list refuses the booking (StandbyListLimitReached), and the dialog says so. */
@RunWith(ServerRunner::class)
class BookingErrorTest {

    @Test
    fun aFullWaitingListShowsTheFullClassMessage() {
        ServerRunner.server.update("classes", 500, mapOf("limit" to 1, "standbyLimit" to 0))
        val driver = openClasses()
        val days = driver.find<androidx.recyclerview.widget.RecyclerView>(driver.current.findViewById(R.id.calendarView))!!
        days.getChildAt(1).performClick()
        repeat(20) { driver.step() }
        val before = ShadowDialog.getShownDialogs().size
        classRow(driver, "Yoga").findViewById<View>(R.id.signUpForWaitingListButton).performClick()
        val app = RuntimeEnvironment.getApplication()
        val title = app.getString(R.string.android_dialog_booking_error_full_class_title)
        val message = app.getString(R.string.android_dialog_booking_error_full_class_description)
        driver.waitUntil { ShadowDialog.getShownDialogs().any { driver.texts(it.window!!.decorView).containsAll(listOf(title, message)) } }
        repeat(10) { driver.step() }
        // One dialog says it: no second one repeats the failure with the server's raw code.
        val shown = ShadowDialog.getShownDialogs().drop(before)
        assertTrue(shown.map { driver.texts(it.window!!.decorView) }.toString(), shown.size == 1)
        assertTrue(bookings().toString(), bookings().none { it["classId"] == 500L && it["accountId"] == 1L })
    }
}
