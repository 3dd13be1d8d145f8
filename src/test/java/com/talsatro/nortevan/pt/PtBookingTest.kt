package com.talsatro.nortevan.pt

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.pt.booked.BookedTrainingsActivity
import com.talsatro.nortevan.pt.trainer.TrainerActivity
import com.talsatro.nortevan.pt.trainer.book.BookTorreRexActivity
import com.talsatro.nortevan.pt.trainers.PtTrainersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 41: Ewa's free 10:00 slot, tapped on the trainer page, is booked from its row on the booking
 * screen: it leaves the free slots and shows under booked trainings. Her 12:00 slot, once anna's
 * product is used up, is refused and the missing-product dialog shows.
 */
@RunWith(ServerRunner::class)
class PtBookingTest {

    @Test
    fun aFreeSlotIsBookedAndWithoutTheProductTheDialogShows() {
        ptSlotsTomorrow()
        ServerRunner.server.update("torreRexBookings", 950, mapOf("status" to "Cancelled"))
        val driver = AppDriver().loggedInAt(Screen.PT_TRAINERS)
        driver.openBooking("10:00").clickRow("North Centre")
        driver.clickInDialog(driver.current.getString(R.string.android_common_dialog_button_confirm))
        repeat(60) { if (bookings().isEmpty()) driver.step() }
        assertEquals(tomorrowAt(10), bookings().single()["startDateTime"])
        driver.clickInDialog(driver.current.getString(R.string.android_dialog_booking_success_button_confirm))
        repeat(60) { if ("North Centre" in driver.layout().texts()) driver.step() }
        assertFalse(driver.dump(), "North Centre" in driver.texts())
        // Back to the booked trainings, where the trainers list was opened from.
        repeat(3) { if (driver.current !is BookedTrainingsActivity) driver.back().settle(10) }
        driver.waitFor(BookedTrainingsActivity::class)
        driver.waitForText("Ewa Trener").waitForText("North Centre")

        driver.click(R.id.bookTrainingButton)
        driver.openBooking("12:00")
        ServerRunner.server.update("accountProducts", 310, mapOf("remaining" to 0)) // used up at the club meanwhile
        driver.clickRow("North Centre").clickInDialog(driver.current.getString(R.string.android_common_dialog_button_confirm))
        val title = driver.current.getString(R.string.android_dialog_pt_buy_product_title)
        repeat(60) { if (title !in dialogTexts(driver)) driver.step() }
        assertEquals(dialogTexts(driver).toString(), true, title in dialogTexts(driver))
        assertEquals(1, bookings().size)
    }

    /** From the trainers list: Ewa's page, then the booking screen of her slot at [time], with its North Centre row. */
    private fun AppDriver.openBooking(time: String): AppDriver {
        waitFor(PtTrainersActivity::class)
        clickRow("Ewa Trener")
        waitFor(TrainerActivity::class)
        clickRow(time)
        waitFor(BookTorreRexActivity::class)
        return waitForText("North Centre")
    }

    private fun bookings() = ServerRunner.server.records("torreRexBookings").filter { it["status"] == "Booked" }

    private fun dialogTexts(driver: AppDriver) =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { driver.texts(it.window!!.decorView) }.orEmpty()
}
