package com.talsatro.nortevan.classes

import android.view.View
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.classes.details.ClassesDetailsActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 23 (and 21's unbooking): from the schedule a class opens its details; the details book it
 * after the dialog's confirmation, cancel it the same way, and favourite the class's type.
 */
@RunWith(ServerRunner::class)
class ClassDetailsTest {

    @Test
    fun theDetailsBookCancelAndFavouriteTheClass() {
        val driver = openClasses()
        driver.find<androidx.recyclerview.widget.RecyclerView>(driver.current.findViewById(R.id.calendarView))!!.getChildAt(1).performClick()
        driver.waitUntil { classRow(driver, "Yoga").isShown }
        classRow(driver, "Yoga").performClick()
        driver.waitFor(ClassesDetailsActivity::class)
        driver.waitUntil { "Yoga" in driver.texts() && driver.boxButton(R.id.classesDetailsBoxSignUpButton).isShown }

        // Book: the dialog asks to confirm; confirmed, the stand-in records the booking.
        driver.boxButton(R.id.classesDetailsBoxSignUpButton).performClick()
        driver.confirmDialog()
        driver.waitUntil { bookings().any { it["classId"] == 500L && it["accountId"] == 1L && it["relationId"] == null && it["status"] == "Booked" } }
        driver.closeDialog()
        driver.waitUntil { driver.boxButton(R.id.classesDetailsBoxCancelBookingButton).isShown }

        // Unbook the same way.
        driver.boxButton(R.id.classesDetailsBoxCancelBookingButton).performClick()
        driver.confirmDialog()
        driver.waitUntil { bookings().any { it["classId"] == 500L && it["accountId"] == 1L && it["status"] == "Cancelled" } }
        driver.closeDialog()

        // The heart makes Yoga's type (50) a favourite.
        driver.boxButton(R.id.classesDetailsBoxIsFavourite).performClick()
        driver.waitUntil { ServerRunner.server.records("favourites").any { it["kind"] == "classes-types" && it["itemId"] == 50L && it["accountId"] == 1L } }
    }
}

/** The view [id] of the details box on the current screen. */
fun AppDriver.boxButton(id: Int): View = current.findViewById<View>(R.id.classesDetailsBox).findViewById(id)

/** Presses the confirm button of the booking dialog (the one holding a class box), once it shows. */
fun AppDriver.confirmDialog() {
    val button = { org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.classesDetailsBoxLayout) != null }
        .map { it.findViewById<View>(R.id.confirmButton) }.lastOrNull { it.isShown } }
    waitUntil { button() != null }
    button()!!.performClick()
    step()
}

/** Waits for the booking dialog's answer and closes it with its button. */
fun AppDriver.closeDialog() = confirmDialog()
