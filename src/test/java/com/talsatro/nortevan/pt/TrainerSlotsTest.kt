package com.talsatro.nortevan.pt

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.pt.trainer.TrainerActivity
import com.talsatro.nortevan.pt.trainers.PtTrainersActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 40: the trainer page lists the days and the free slots that the stand-in computes from its
 * bookings (Ewa's 12:00 slot is taken by anna's booking, her 10:00 slot is free).
 */
@RunWith(ServerRunner::class)
class TrainerSlotsTest {

    @Test
    fun theTrainerPageShowsTheFreeSlotsOfTheDay() {
        ptSlotsTomorrow()
        ServerRunner.server.update("torreRexBookings", 950, mapOf("startDateTime" to tomorrowAt(12)))
        val driver = AppDriver().loggedInAt(Screen.PT_TRAINERS)
        driver.waitFor(PtTrainersActivity::class)
        driver.clickRow("Ewa Trener")
        driver.waitFor(TrainerActivity::class)
        driver.waitForText("10:00").waitForText(driver.current.getString(com.nortevan.perfectgymgo2.babelgroup.R.string.glossary_tomorrow))
        assertFalse(driver.dump(), "12:00" in driver.texts())
    }
}

/** Tomorrow at [hour] o'clock, as the stand-in stores slot and booking times. */
fun tomorrowAt(hour: Int): String = java.time.LocalDate.now().plusDays(1).atTime(hour, 0, 0).toString() + ":00"

/** Moves Ewa's seeded free slots 1300 and 1301 (North Centre) to tomorrow 10:00 and 12:00, a day the trainer page lists. */
fun ptSlotsTomorrow() {
    ServerRunner.server.update("trainerSlots", 1300, mapOf("startDateTime" to tomorrowAt(10)))
    ServerRunner.server.update("trainerSlots", 1301, mapOf("startDateTime" to tomorrowAt(12)))
}
