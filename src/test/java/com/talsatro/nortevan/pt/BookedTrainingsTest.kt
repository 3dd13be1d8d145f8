package com.talsatro.nortevan.pt

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.pt.booked.BookedTrainingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job 37: the booked personal trainings (the seed books anna's training 950 with Ewa Trener), and cancelling one. */
@RunWith(ServerRunner::class)
class BookedTrainingsTest {

    @Test
    fun theBookedTrainingShowsAndIsCancelled() {
        val driver = AppDriver().loggedInAt(Screen.PT_BOOKED_TRAININGS)
        driver.waitFor(BookedTrainingsActivity::class)
        driver.waitForText("Ewa Trener").waitForText("North Centre").click(R.id.cancelBookingButton)
        driver.clickInDialog(driver.current.getString(R.string.android_dialog_booking_confirmation_cancellation_button_confirm))
        repeat(40) { if (ServerRunner.server.records("torreRexBookings")[0]["status"] == "Booked") driver.step() }
        assertEquals("Cancelled", ServerRunner.server.records("torreRexBookings")[0]["status"])
        // The summary says so and stays until its OK is tapped.
        val title = driver.current.getString(R.string.android_dialog_booking_success_cancellation_title)
        fun summaryShown() = ShadowDialog.getLatestDialog()?.let { it.isShowing && title in driver.texts(it.window!!.decorView) } == true
        repeat(60) { if (!summaryShown()) driver.step() }
        repeat(10) { driver.step() }
        assertTrue(driver.dump(), summaryShown())
        driver.clickInDialog(driver.current.getString(R.string.android_dialog_booking_success_cancellation_ok))
        // the list is fetched again after the cancellation: the row goes
        repeat(60) { if ("Ewa Trener" in driver.layout().texts()) driver.step() }
        assertFalse(driver.dump(), "Ewa Trener" in driver.texts())
    }
}
