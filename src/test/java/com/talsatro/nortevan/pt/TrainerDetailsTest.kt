package com.talsatro.nortevan.pt

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.trainers.details.TrainerDetailsActivity
import org.junit.Test
import org.junit.runner.RunWith

/** Job 42: a club trainer's details. */
@RunWith(ServerRunner::class)
class TrainerDetailsTest {

    @Test
    fun theDetailsShowTheTrainer() {
        val driver = AppDriver().loggedInAt(Screen.PT_BOOKED_TRAININGS)
        driver.waitFor(com.talsatro.nortevan.pt.booked.BookedTrainingsActivity::class)
        // the club screen's trainer row sends this: the navigation model then opens the details
        (org.robolectric.RuntimeEnvironment.getApplication() as com.talsatro.nortevan.NorteVanApplication)
            .appComponent.eventS.accept(AppEvent.User.Trainers.ChooseTrainerDetails(70))
        driver.waitFor(TrainerDetailsActivity::class)
        driver.waitForText("Ewa Trener").waitForText("Strength and mobility")
    }
}
